package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import d8.ParcelReader;
import w7.ScopeWrapper;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator<GoogleSignInOptions> {
    @Override
    public final GoogleSignInOptions createFromParcel(Parcel parcel) {
        // Read header
        int parcelHeader = ParcelReader.readHeader(parcel);
        // Read attributes
        int versionCode = 0;
        ArrayList<Scope> scopes = null;
        Account account = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        String serverClientId = null;
        String idField = null;
        ArrayList<ScopeWrapper> scopeWrappers = null;
        String extraField = null;
        while (parcel.dataPosition() < parcelHeader) {
            int fieldHeader = parcel.readInt();
            switch ((char)fieldHeader) {
                case 1:
                    versionCode = ParcelReader.readIntField(parcel, fieldHeader);
                    break;
                case 2:
                    scopes = ParcelReader.readTypedListField(parcel, fieldHeader, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelableField(parcel, fieldHeader, Account.CREATOR);
                    break;
                case '\u0004':
                    firstFlag = ParcelReader.readBooleanField(parcel, fieldHeader);
                    break;
                case '\u0005':
                    secondFlag = ParcelReader.readBooleanField(parcel, fieldHeader);
                    break;
                case '\u0006':
                    thirdFlag = ParcelReader.readBooleanField(parcel, fieldHeader);
                    break;
                case '\u0007':
                    serverClientId = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case '\b':
                    idField = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case '\t':
                    scopeWrappers = ParcelReader.readTypedListField(parcel, fieldHeader, ScopeWrapper.CREATOR);
                    break;
                case '\n':
                    extraField = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        // Finish reading header
        ParcelReader.finishHeader(parcel, parcelHeader);
        return new GoogleSignInOptions(
                versionCode,
                scopes,
                account,
                firstFlag,
                secondFlag,
                thirdFlag,
                serverClientId,
                idField,
                GoogleSignInOptions.j0(scopeWrappers),
                extraField
        );
    }

    @Override
    public final GoogleSignInOptions[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
