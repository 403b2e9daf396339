/*
 * Checks that a DeviceVersionBean written to a Parcel and read back through its CREATOR keeps
 * version, url, createtime and dv, and that description, which is never set, comes back null.
 */
package com.quarevo.tteckidi.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceVersionBeanTest {

    @Test
    public void parcelRoundTripKeepsEveryField() {
        // Reading an empty parcel serves only to get an instance; every field checked later except
        // description is first set through the setters.
        DeviceVersionBean bean = DeviceVersionBean.CREATOR.createFromParcel(Parcel.obtain());
        bean.setVersion(12);
        bean.setUrl("http://example.com/fw.bin");
        bean.setCreatetime(1700000000000L);
        bean.setDv("V1.2");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds to the start so the CREATOR reads exactly what writeToParcel has just written.
        parcel.setDataPosition(0);
        DeviceVersionBean copy = DeviceVersionBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(12, copy.getVersion());
        assertEquals("http://example.com/fw.bin", copy.getUrl());
        assertNull(copy.getDescription());
        assertEquals(1700000000000L, copy.getCreatetime());
        assertEquals("V1.2", copy.getDv());
    }
}
