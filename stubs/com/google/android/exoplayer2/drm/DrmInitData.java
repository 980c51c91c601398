// Stand-in for ExoPlayer 2 DRM init data: scheme data bytes, parcelable.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels a scheme type and then one byte array, read back in that order, unlike ExoPlayer's,
 * which holds a list of scheme data entries.
 */
public final class DrmInitData implements Parcelable {
    public final String schemeType;
    public final byte[] data;

    public DrmInitData(String schemeType, byte[] data) {
        this.schemeType = schemeType;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
        dest.writeByteArray(data);
    }

    public static final Creator<DrmInitData> CREATOR = new Creator<DrmInitData>() {
        @Override
        public DrmInitData createFromParcel(Parcel in) {
            return new DrmInitData(in.readString(), in.createByteArray());
        }

        @Override
        public DrmInitData[] newArray(int size) {
            return new DrmInitData[size];
        }
    };
}
