package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field. Ids other than 2, 3 and 4 are
            // skipped.
            char id = (char) header;
            if (id == 2) {
                first = ParcelReader.readString(parcel, header);
            } else if (id == 3) {
                second = ParcelReader.readString(parcel, header);
            } else if (id != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                third = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.finishReading(parcel, endPosition);
        // Any string whose id never appears stays null, so StringTriple may receive nulls.
        return new StringTriple(first, second, third);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringTriple[i];
    }
}
