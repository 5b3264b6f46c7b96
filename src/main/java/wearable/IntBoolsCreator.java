/*
 * Rebuilds an IntBools by reading safe-parcel fields until the end position from the object
 * header; ids 2, 3 and 4 fill code, enabled and active.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntBoolsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        boolean enabled = false;
        // Absent fields keep 0 and false, so an empty object becomes IntBools(0, false, false).
        boolean active = false;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits, the field id; a header whose id is 4 lands in
            // the final else branch.
            char id = (char) header;
            if (id == 2) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (id != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                active = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end position recorded in the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new IntBools(code, enabled, active);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntBools[i];
    }
}
