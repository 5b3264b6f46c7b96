package wearable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel ids are code 2, enabled 3 and active 4, the same ids IntBoolsCreator reads.
 */
public final class IntBools extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<IntBools> CREATOR = new IntBoolsCreator();
    public final boolean active;
    public final int code;
    public final boolean enabled;

    /**
     * Argument order is code, enabled, active, which differs from the field declaration order.
     */
    public IntBools(int code, boolean enabled, boolean active) {
        this.code = code;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = df.CoroutineHelper.writeHeader(parcel, 20293);
        df.CoroutineHelper.writeInt(parcel, 2, this.code);
        df.CoroutineHelper.writeBoolean(parcel, 3, this.enabled);
        df.CoroutineHelper.writeBoolean(parcel, 4, this.active);
        df.CoroutineHelper.finishHeader(parcel, beginObjectHeader);
    }
}
