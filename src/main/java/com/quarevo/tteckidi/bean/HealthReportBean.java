/*
 * Holds one health report entry: an integer message value, a time string and a numeric upload
 * time, with accessors and a toString that lists all three.
 */
package com.quarevo.tteckidi.bean;

/**
 * 健康播报
 */
public class HealthReportBean {
    private int msg;
    private String time;
    private long uploadTime;

    public int getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        // Only time is quoted, because it is the one String field.
        return "HealthReportBean{" +
                "msg=" + msg +
                ", time='" + time + '\'' +
                ", uploadTime=" + uploadTime +
                '}';
    }
}
