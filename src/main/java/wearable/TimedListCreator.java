/*
 * Rebuilds a TimedList by reading safe-parcel fields until the end position from the object
 * header. Field 2 fills count, 3 fills timestamp and 4 fills the item list.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimedListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        long timestamp = 0;
        // Stays null when field 4 is absent, so the TimedList is built with a null list rather
        // than an empty one.
        ArrayList items = null;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The char cast takes the low 16 bits of the header as the field id; unknown ids are
            // skipped by their size.
            char id = (char) header;
            if (id == 2) {
                count = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (id != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Each element is rebuilt with TimedItem.CREATOR, so field 4 must hold TimedItem
                // objects.
                items = SafeParcelReader.createTypedList(parcel, header, TimedItem.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new TimedList(count, timestamp, items);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimedList[i];
    }
}
