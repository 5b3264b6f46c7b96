/*
 * Rebuilds a DialogHelper from a safe-parcel object with four optional fields: a binder under id
 * 2, an IntentFilter array under id 3, and strings under ids 4 and 5. Fields are read until the
 * end position from the object header.
 */
package wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReceiverRegistrationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        // All four values start as null, so any field absent from the parcel reaches the
        // constructor as null.
        IntentFilter[] filters = null;
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, the field id; ids outside 2 to 5
            // are skipped.
            char id = (char) header;
            if (id == 2) {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else if (id == 3) {
                // The array elements are rebuilt with IntentFilter.CREATOR, so field 3 must hold
                // IntentFilter objects.
                filters = SafeParcelReader.createTypedArray(parcel, header, IntentFilter.CREATOR);
            } else if (id == 4) {
                firstValue = SafeParcelReader.createString(parcel, header);
            } else if (id != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondValue = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        // The constructor receives the values in field-id order 2, 3, 4, 5.
        return new DialogHelper(binder, filters, firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DialogHelper[i];
    }
}
