package wearable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single int code is written under field id 2, read back by TypeParcelableCreator.
 */
public final class TypeParcelable extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<TypeParcelable> CREATOR = new TypeParcelableCreator();
    public final int code;

    public TypeParcelable(int code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = df.CoroutineHelper.writeHeader(parcel, 20293);
        df.CoroutineHelper.writeInt(parcel, 2, this.code);
        df.CoroutineHelper.finishHeader(parcel, beginObjectHeader);
    }
}
