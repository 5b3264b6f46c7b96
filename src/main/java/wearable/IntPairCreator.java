/*
 * Rebuilds an IntPair by reading safe-parcel fields until the end position from the object header;
 * field 2 fills first and field 3 fills second.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        // Both values start at 0, so a missing field reads back as 0, for example IntPair(5, 0)
        // when only field 2 is present.
        int second = 0;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; unknown ids are skipped by their
            // size.
            char id = (char) header;
            if (id == 2) {
                first = SafeParcelReader.readInt(parcel, header);
            } else if (id != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new IntPair(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntPair[i];
    }
}
