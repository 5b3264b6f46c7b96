/*
 * Holds an int count, a long timestamp and a list of items, written as safe-parcel fields 2, 3 and
 * 4. TimedListCreator reads them back, building each list element with TimedItem.CREATOR.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TimedList extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedList> CREATOR = new TimedListCreator();
    public final int count;
    public final List items;
    public final long timestamp;

    /**
     * The ArrayList is stored as given without copying, and count is kept apart from the list
     * size.
     */
    public TimedList(int count, long timestamp, ArrayList items) {
        this.count = count;
        this.timestamp = timestamp;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        SafeParcelWriter.writeLong(parcel, 3, this.timestamp);
        // With the last argument false a null list is left out, so it reads back as null; the
        // elements must be TimedItem objects to round-trip.
        SafeParcelWriter.writeTypedList(parcel, 4, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
