package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * A row of `DeviceInfoModel`. Nothing in the app reads it yet, so it holds its key alone.
 */
public class DeviceInfoModel extends BaseModel {

    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
