/*
 * Plain data holder for one device system message. Each field has a getter and a setter, and
 * toString prints all of them.
 */
package com.quarevo.tteckidi.bean;

public class DeviceSysMsgBean {
    private String imei;
    private long id;
    private int type;
    /**
     * createtime is numeric while time is a String. The two are set independently and nothing here
     * converts between them or keeps them consistent.
     */
    private long createtime;
    private int msg_type;
    private String msg;
    private String time;
    private String introduction;

    public long getCreatetime() {
        return createtime;
    }

    public long getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes and numbers without them. A null string
        // prints as 'null', so a missing value and the text "null" look the same in logs.
        return "DeviceSysMsgBean{" +
                "imei='" + imei + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", createtime=" + createtime +
                ", msg_type=" + msg_type +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", introduction='" + introduction + '\'' +
                '}';
    }
}
