/*
 * Holds an int code and two boolean flags, written as safe-parcel fields 2, 3 and 4.
 * IntBoolsCreator reads them back by the same ids.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

public final class IntBools extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<IntBools> CREATOR = new IntBoolsCreator();
    public final boolean active;
    public final int code;
    public final boolean enabled;

    /**
     * The constructor takes code, enabled, active in the same order as the field ids 2, 3 and 4.
     */
    public IntBools(int code, boolean enabled, boolean active) {
        this.code = code;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The object header brackets all three fields so a reader can find the end and skip fields
        // it does not know.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.writeBoolean(parcel, 4, this.active);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
