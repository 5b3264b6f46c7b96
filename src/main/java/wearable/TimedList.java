package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Written as count (id 2), timestamp (id 3) and a typed list (id 4), the ids TimedListCreator
 * reads.
 */
public final class TimedList extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedList> CREATOR = new TimedListCreator();
    public final int count;
    public final List items;
    public final long timestamp;

    /**
     * Count is stored as given and is not checked against the size of items. Items is null when
     * the parcel lacked id 4.
     */
    public TimedList(int count, long timestamp, ArrayList items) {
        this.count = count;
        this.timestamp = timestamp;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = df.CoroutineHelper.writeHeader(parcel, 20293);
        df.CoroutineHelper.writeInt(parcel, 2, this.count);
        df.CoroutineHelper.writeLong(parcel, 3, this.timestamp);
        df.CoroutineHelper.writeTypedList(parcel, 4, this.items);
        df.CoroutineHelper.finishHeader(parcel, beginObjectHeader);
    }
}
