package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readHeader(parcel);
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits. A second field with the same id replaces
            // the first value.
            char id = (char) header;
            if (id == 2) {
                first = ParcelReader.readInt(parcel, header);
            } else if (id != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                second = ParcelReader.readInt(parcel, header);
            }
        }
        // Missing fields leave first and second at 0.
        ParcelReader.finishReading(parcel, endPosition);
        return new IntPair(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntPair[i];
    }
}
