/*
 * Holds an int code and a boolean flag and writes them as one safe-parcel object, with code under
 * field id 2 and enabled under id 3. BoolFlagCreator reads those same ids back.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

public final class BoolFlag extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BoolFlag> CREATOR = new BoolFlagCreator();
    public final int code;
    public final boolean enabled;

    public BoolFlag(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before the fields and finished after them, so the object size it
        // records covers exactly fields 2 and 3.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
