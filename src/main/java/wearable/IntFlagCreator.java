package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids 2 and 3 map to code and enabled. Other ids are skipped, and a repeated id keeps the
        // last value.
        int endPosition = ParcelReader.readHeader(parcel);
        int code = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            char id = (char) header;
            if (id == 2) {
                code = ParcelReader.readInt(parcel, header);
            } else if (id != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                enabled = ParcelReader.readBoolean(parcel, header);
            }
        }
        // Fields absent from the parcel keep code 0 and enabled false.
        ParcelReader.finishReading(parcel, endPosition);
        return new IntFlag(code, enabled);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntFlag[i];
    }
}
