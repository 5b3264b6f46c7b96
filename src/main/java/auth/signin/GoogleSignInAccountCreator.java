/*
 * Rebuilds a GoogleSignInAccount from a Parcel written as tagged fields. After reading the header,
 * createFromParcel loops over field headers and reads each value by its numeric id, from 1 to 12,
 * into a local. It then checks the end through finishHeader and passes all twelve values to the
 * account constructor.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import d8.ParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    @Override
    public final GoogleSignInAccount createFromParcel(Parcel parcel) {
        // Read header
        int parcelHeader = ParcelReader.readHeader(parcel);

        // Read attributes
        int versionCode = 0;
        // Any field absent from the parcel keeps this default: null for objects and 0 for the
        // version code and expiration time.
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        long expirationTime = 0L;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String extraField = null;
        String lastField = null;
        // The value returned by readHeader is used as the end position of this object's data.
        // Reading stops once the parcel position reaches it.
        while (parcel.dataPosition() < parcelHeader) {
            int fieldHeader = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id. A header whose
            // low 16 bits equal 4 is therefore read as the email.
            switch ((char)fieldHeader) {
                case 1:
                    versionCode = ParcelReader.readIntField(parcel, fieldHeader);
                    break;
                case 2:
                    id = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 3:
                    idToken = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 4:
                    email = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 5:
                    displayName = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 6:
                    photoUrl = ParcelReader.readParcelableField(parcel, fieldHeader, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 8:
                    expirationTime = ParcelReader.readLongField(parcel, fieldHeader);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 10:
                    grantedScopes = ParcelReader.readTypedListField(parcel, fieldHeader, Scope.CREATOR);
                    break;
                case 11:
                    extraField = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 12:
                    lastField = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                // Unrecognised ids are skipped by skipField, so the loop still advances past them
                // instead of misreading the following fields.
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
            }
        }

        // Finish reading header
        ParcelReader.finishHeader(parcel, parcelHeader);
        // The argument order follows field ids 1 through 12. Reordering it would place values in
        // the wrong account properties.
        return new GoogleSignInAccount(
                versionCode,
                id,
                idToken,
                email,
                displayName,
                photoUrl,
                serverAuthCode,
                expirationTime,
                obfuscatedIdentifier,
                grantedScopes,
                extraField,
                lastField
        );
    }

    @Override
    public final GoogleSignInAccount[] newArray(int size) {
        // Returns an array of nulls of the requested length, as the Parcelable.Creator contract
        // expects.
        return new GoogleSignInAccount[size];
    }
}
