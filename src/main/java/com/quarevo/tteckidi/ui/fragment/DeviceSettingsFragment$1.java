package com.quarevo.tteckidi.ui.fragment;

import android.view.View;

import com.quarevo.tteckidi.bean.TimeZone;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;

/**
 * Time zone picker listener. options1 is a position in timeZones; that entry's value becomes
 * fragment.zone before the row is refreshed and the request is sent.
 */
class DeviceSettingsFragment$1 implements OnOptionsSelectListener {
    ArrayList timeZones;
    DeviceSettingsFragment fragment;

    DeviceSettingsFragment$1(DeviceSettingsFragment fragment, ArrayList timeZones) {
        this.fragment = fragment;
        this.timeZones = timeZones;
    }

    @Override
    public boolean onOptionsSelect(View view, int options1, int options2, int options3) {
        fragment.zone = ((TimeZone) timeZones.get(options1)).getValue();
        fragment.refreshItemContents();
        fragment.sendTimeZoneRequest();
        return false;
    }
}
