/*
 * Rebuilds an ErrorCode by scanning the safe-parcel fields up to the end position from the object
 * header, keeping only field 2.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent, so an empty object becomes ErrorCode(0).
        int code = 0;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; any other id is skipped by its
            // recorded size.
            if (((char) header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                code = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new ErrorCode(code);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ErrorCode[i];
    }
}
