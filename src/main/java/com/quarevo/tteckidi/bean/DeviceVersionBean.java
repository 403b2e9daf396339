/*
 * Version record that can be passed between Android components as a Parcelable. writeToParcel
 * flattens the five fields, and the protected constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.quarevo.tteckidi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVersionBean implements Parcelable {
    private long version;
    private String url;
    private String description;
    private long createtime;
    private String dv;

    /**
     * The reads must match writeToParcel exactly: long, string, string, long, string. Reordering
     * or adding a field on only one side shifts every later value or corrupts it.
     */
    protected DeviceVersionBean(Parcel in) {
        version = in.readLong();
        url = in.readString();
        description = in.readString();
        createtime = in.readLong();
        dv = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<DeviceVersionBean> CREATOR = new Creator<DeviceVersionBean>() {
        @Override
        public DeviceVersionBean createFromParcel(Parcel in) {
            return new DeviceVersionBean(in);
        }

        @Override
        public DeviceVersionBean[] newArray(int size) {
            return new DeviceVersionBean[size];
        }
    };

    public long getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getDv() {
        return dv;
    }

    public String getUrl() {
        return url;
    }

    public long getVersion() {
        return version;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDv(String dv) {
        this.dv = dv;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(version);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeLong(createtime);
        dest.writeString(dv);
    }
}
