package wearable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single int code is written under field id 2. ErrorCodeCreator reads only that id and skips the
 * rest.
 */
public final class ErrorCode extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorCode> CREATOR = new ErrorCodeCreator();
    public final int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = df.CoroutineHelper.writeHeader(parcel, 20293);
        df.CoroutineHelper.writeInt(parcel, 2, this.code);
        df.CoroutineHelper.finishHeader(parcel, beginObjectHeader);
    }
}
