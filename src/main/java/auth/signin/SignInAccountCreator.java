package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import d8.ParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator<SignInAccount> {
    @Override
    // Parcelable creator methods
    public final SignInAccount createFromParcel(Parcel parcel) {
        // Read header
        int parcelHeader = ParcelReader.readHeader(parcel);

        String firstValue = "";
        GoogleSignInAccount account = null;
        String secondValue = "";
        while (parcel.dataPosition() < parcelHeader) {
            int fieldHeader = parcel.readInt();
            switch ((char)fieldHeader) {
                case '\u0004':
                    firstValue = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case '\u0007':
                    account = ParcelReader.readParcelableField(parcel, fieldHeader, GoogleSignInAccount.CREATOR);
                    break;
                case '\b':
                    secondValue = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        // Finish reading header
        ParcelReader.finishHeader(parcel, parcelHeader);
        return new SignInAccount(firstValue, account, secondValue);
    }

    @Override
    public final SignInAccount[] newArray(int size) {
        return new SignInAccount[size];
    }
}
