/*
 * Carries one watch's heart rate settings as plain fields for DBFlow to persist. HealthModel_Table
 * keys them by imei, so two instances saved with the same imei write to one row.
 */
package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * A watch's heart rate settings: continuous measuring (open_status, every time minutes) and
 * the alarm limits with their on/off flags.
 */
public class HealthModel extends BaseModel {

    /**
     * The table's primary key and the only field that decides which row save, update and delete
     * touch.
     */
    private String imei;
    private int open_status;
    /**
     * Like the other int fields this starts at 0 when unset, and its setter accepts any value,
     * negatives included.
     */
    private int time;
    private int max_heart;
    private int min_heart;
    private int high_status;
    private int low_status;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMax_heart() {
        return max_heart;
    }

    public void setMax_heart(int max_heart) {
        this.max_heart = max_heart;
    }

    public int getMin_heart() {
        return min_heart;
    }

    public void setMin_heart(int min_heart) {
        this.min_heart = min_heart;
    }

    public int getHigh_status() {
        return high_status;
    }

    public void setHigh_status(int high_status) {
        this.high_status = high_status;
    }

    public int getLow_status() {
        return low_status;
    }

    public void setLow_status(int low_status) {
        this.low_status = low_status;
    }
}
