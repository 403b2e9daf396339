/*
 * Holds one message record tied to a device imei, with plain getters and setters and no logic of
 * its own. DeviceSysMsgModel_Table reads and writes each field through these accessors.
 */
package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

public class DeviceSysMsgModel extends BaseModel {

    /**
     * Together with imei, id forms the table key. Left unset, id is 0 and imei is null, so callers
     * set both before saving.
     */
    private long id;
    private String  imei;
    private int     type;
    /**
     * createtime is a long stored as INTEGER, kept apart from the String time field; this class
     * fills in neither.
     */
    private long    createtime;
    private int     msg_type;
    private String  msg;
    private String  time;
    private String  introduction;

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
}
