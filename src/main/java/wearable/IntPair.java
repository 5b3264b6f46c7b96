package wearable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two ints are written under field ids 2 and 3, and IntPairCreator must read the same ids back.
 */
public final class IntPair extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPair> CREATOR = new IntPairCreator();
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = df.CoroutineHelper.writeHeader(parcel, 20293);
        df.CoroutineHelper.writeInt(parcel, 2, this.first);
        df.CoroutineHelper.writeInt(parcel, 3, this.second);
        df.CoroutineHelper.finishHeader(parcel, beginObjectHeader);
    }
}
