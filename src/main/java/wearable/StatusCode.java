/*
 * Wraps one int code and writes it as a safe-parcel object under field id 2, which
 * StatusCodeCreator reads back.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

public final class StatusCode extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusCode> CREATOR = new StatusCodeCreator();
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 2 must match the id checked in StatusCodeCreator, or the code reads back as 0.
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
