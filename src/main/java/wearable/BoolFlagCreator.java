/*
 * Rebuilds a BoolFlag from a safe-parcel object by reading field headers until the end position
 * given by the object header, matching the ids BoolFlag writes.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BoolFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so an object with no fields becomes
        // BoolFlag(0, false).
        int code = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which carry the field id; ids
            // other than 2 and 3 are skipped whole.
            char id = (char) header;
            if (id == 2) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (id != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new BoolFlag(code, enabled);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BoolFlag[i];
    }
}
