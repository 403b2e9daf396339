/*
 * Plain holder for heart-rate settings: an open status, a time value, upper and lower heart
 * limits, and a status flag for each limit. All values are stored as ints with a getter and a
 * setter each.
 */
package com.quarevo.tteckidi.bean;

public class HeartSettingBean {
    private int open_status;
    private int time;
    private int max_heart;
    private int min_heart;
    private int high_status;
    private int low_status;

    public int getHigh_status() {
        return high_status;
    }

    public int getLow_status() {
        return low_status;
    }

    public int getMax_heart() {
        return max_heart;
    }

    public int getMin_heart() {
        return min_heart;
    }

    public int getOpen_status() {
        return open_status;
    }

    public int getTime() {
        return time;
    }

    public void setHigh_status(int high_status) {
        this.high_status = high_status;
    }

    public void setLow_status(int low_status) {
        this.low_status = low_status;
    }

    /**
     * The setters store values exactly as given. Nothing here checks that min_heart stays at or
     * below max_heart, or limits any field to a range; callers must do that before values are
     * used.
     */
    public void setMax_heart(int max_heart) {
        this.max_heart = max_heart;
    }

    public void setMin_heart(int min_heart) {
        this.min_heart = min_heart;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Prints every field in declaration order, which makes it easy to compare two settings objects
     * in logs.
     */
    @Override
    public String toString() {
        return "HeartSettingBean{" +
                "open_status=" + open_status +
                ", time=" + time +
                ", max_heart=" + max_heart +
                ", min_heart=" + min_heart +
                ", high_status=" + high_status +
                ", low_status=" + low_status +
                '}';
    }
}
