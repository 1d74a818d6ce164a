/*
 * Carries the hierarchy mode, level, selected code and level-1 name to the Brand screen across a
 * parcel. The fields are final and set only by the constructor. writeToParcel and createFromParcel
 * must keep the same order, two ints then two strings, because the parcel holds no field names.
 */
package com.evdenor.xnapp.xnappselfie.structure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hierarchy node that the Brand screen opens with.
 */
public class BrandData implements Parcelable {

    private final int miHierarchyMode, miHierarchyLevel;
    private final String mstrSelHierarchyCode, mstrHierarchyNameLevel1;

    public BrandData(int miHierarchyMode, int miHierarchyLevel, String mstrSelHierarchyCode, String mstrHierarchyNameLevel1) {
        this.miHierarchyMode = miHierarchyMode;
        this.miHierarchyLevel = miHierarchyLevel;
        this.mstrSelHierarchyCode = mstrSelHierarchyCode;
        this.mstrHierarchyNameLevel1 = mstrHierarchyNameLevel1;
    }

    public static final Creator<BrandData> CREATOR = new Creator<BrandData>() {
        @Override
        public BrandData createFromParcel(Parcel in) {
            // The read order matches the write order and the constructor's parameter order: mode,
            // level, code, name.
            return new BrandData(in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public BrandData[] newArray(int size) {
            return new BrandData[size];
        }
    };

    public int getMiHierarchyMode() {
        return miHierarchyMode;
    }

    public int getMiHierarchyLevel() {
        return miHierarchyLevel;
    }

    public String getMstrSelHierarchyCode() {
        return mstrSelHierarchyCode;
    }

    public String getMstrHierarchyNameLevel1() {
        return mstrHierarchyNameLevel1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(miHierarchyMode);
        dest.writeInt(miHierarchyLevel);
        dest.writeString(mstrSelHierarchyCode);
        dest.writeString(mstrHierarchyNameLevel1);
    }
}
