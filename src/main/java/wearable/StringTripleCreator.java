/*
 * Rebuilds a StringTriple from a safe-parcel object, reading strings from fields 2, 3 and 4 until
 * the end position given by the object header.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        // Each string starts as null, so any field missing from the parcel reaches the constructor
        // as null.
        String third = null;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits, the field id; id 4 lands in the final else
            // branch and other ids are skipped.
            char id = (char) header;
            if (id == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (id == 3) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (id != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        // The constructor receives the strings in field-id order 2, 3, 4.
        return new StringTriple(first, second, third);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringTriple[i];
    }
}
