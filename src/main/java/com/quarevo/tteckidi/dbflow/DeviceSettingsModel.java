/*
 * Holds one watch's settings for one account as plain fields that DBFlow's BaseModel persists
 * through a table adapter, so save, update and delete on an instance act on the row matching its
 * imei and u_id. Every setter stores its argument as given, with no parsing or range checks. A
 * value that arrives as text stays text here, and a null stays null until a caller reads it.
 * Callers fill the model and set both key fields before persisting it.
 */
package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * One account's stored settings of one watch, keyed by (imei, u_id). ip is the server the watch
 * was last reached on; dial_pad is "1" or "0"; other holds comma-separated flags; zone is the time
 * zone in quarter hours from UTC-12:00, summerzone 1 for summer time, index the time zone's
 * position in the list.
 */
public class DeviceSettingsModel extends BaseModel {

    /**
     * Together with u_id this forms the row key, so both must be set before saving; left at null
     * and 0 they address a different row than the intended one.
     */
    private String imei;
    /**
     * A primitive long, so an unset u_id reads as 0 rather than null.
     */
    private long u_id;
    private String ip;
    private String locationMode;
    private String wifi;
    private int wifiType;
    private String disabledInClass;
    private String automaticAnswer;
    /**
     * Kept as the raw joined string; a caller that needs one flag must split it on commas itself,
     * since nothing here splits or checks it.
     */
    private String other;
    private String loss;
    /**
     * Stored as the text "1" or "0", not a boolean, so a check should compare strings, for example
     * "1".equals(getDial_pad()), which also stays false while the field is null.
     */
    private String dial_pad;
    private String alarm_clock;
    private String step;
    private String devicestep;
    private String wifiStatus;
    private String webTraffic;
    private String phonebook;
    private String wificorrect;
    /**
     * Counted in quarter hours up from UTC-12:00, so the offset in hours is zone / 4 - 12.
     * UTC+8:00 is stored as 80, UTC+0:00 as 48, and UTC+5:30 as 70 (70 / 4 = 17.5, minus 12 gives
     * 5.5).
     */
    private int zone;
    /** Read and written directly by DeviceSettingsModel_Table. */
    int summerzone;
    /** Read and written directly by DeviceSettingsModel_Table. */
    int index;
    private String body_temperature;
    private String device_upload_time;
    private String sys_time;
    private String timetable_time;
    private String timetable_course;
    private String timetable;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public String getDisabledInClass() {
        return disabledInClass;
    }

    public void setDisabledInClass(String disabledInClass) {
        this.disabledInClass = disabledInClass;
    }

    public String getAutomaticAnswer() {
        return automaticAnswer;
    }

    public void setAutomaticAnswer(String automaticAnswer) {
        this.automaticAnswer = automaticAnswer;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getDial_pad() {
        return dial_pad;
    }

    public void setDial_pad(String dial_pad) {
        this.dial_pad = dial_pad;
    }

    public String getAlarm_clock() {
        return alarm_clock;
    }

    public void setAlarm_clock(String alarm_clock) {
        this.alarm_clock = alarm_clock;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDevicestep() {
        return devicestep;
    }

    public void setDevicestep(String devicestep) {
        this.devicestep = devicestep;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public String getWebTraffic() {
        return webTraffic;
    }

    public void setWebTraffic(String webTraffic) {
        this.webTraffic = webTraffic;
    }

    public String getPhonebook() {
        return phonebook;
    }

    public void setPhonebook(String phonebook) {
        this.phonebook = phonebook;
    }

    public String getWificorrect() {
        return wificorrect;
    }

    public void setWificorrect(String wificorrect) {
        this.wificorrect = wificorrect;
    }

    /**
     * Returns the raw quarter-hour count, not an offset; a caller showing the zone must convert
     * it, so 48 becomes UTC+0:00.
     */
    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    /**
     * Returns 1 when summer time applies; the setter accepts any int, so any other value comes
     * back unchanged.
     */
    public int getSummerzone() {
        return summerzone;
    }

    public void setSummerzone(int summerzone) {
        this.summerzone = summerzone;
    }

    /**
     * A position in the time-zone list that is never checked against the list's length, so a stale
     * or out-of-range index is returned as is.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBody_temperature() {
        return body_temperature;
    }

    public void setBody_temperature(String body_temperature) {
        this.body_temperature = body_temperature;
    }

    public String getDevice_upload_time() {
        return device_upload_time;
    }

    public void setDevice_upload_time(String device_upload_time) {
        this.device_upload_time = device_upload_time;
    }

    public String getSys_time() {
        return sys_time;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public String getTimetable_time() {
        return timetable_time;
    }

    public void setTimetable_time(String timetable_time) {
        this.timetable_time = timetable_time;
    }

    public String getTimetable_course() {
        return timetable_course;
    }

    public void setTimetable_course(String timetable_course) {
        this.timetable_course = timetable_course;
    }

    public String getTimetable() {
        return timetable;
    }

    public void setTimetable(String timetable) {
        this.timetable = timetable;
    }
}
