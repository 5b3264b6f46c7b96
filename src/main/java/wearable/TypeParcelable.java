/*
 * Wraps one int code and writes it as a safe-parcel object under field id 2, for its creator to
 * read back.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

public final class TypeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<TypeParcelable> CREATOR = new TypeParcelableCreator();
    public final int code;

    public TypeParcelable(int code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The single field sits between the object header calls, so the stored size covers only
        // field 2.
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
