package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class BoolFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readHeader(parcel);
        int code = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, and a repeated id overwrites the
            // earlier value.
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
        return new BoolFlag(code, enabled);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BoolFlag[i];
    }
}
