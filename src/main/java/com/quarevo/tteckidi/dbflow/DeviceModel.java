package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * A watch in an account's device list. ip is the "host:port" of the server the watch is on;
 * device_type is the watch model number and online 1 when it is connected.
 */
public class DeviceModel extends BaseModel {

    private String imei;
    private String u_id;
    private int d_id;
    private String name;
    private String ip;
    private int device_type;
    private int online;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public int getD_id() {
        return d_id;
    }

    public void setD_id(int d_id) {
        this.d_id = d_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
