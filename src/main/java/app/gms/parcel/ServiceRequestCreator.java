/*
 * Converts a ServiceRequest to and from a Parcel as a run of id-tagged fields. writeToParcel emits
 * each field under its id inside an object header opened and closed through CoroutineHelper.
 * createFromParcel validates the header with ParcelReader, reads tagged fields in any order,
 * dispatches on each id and skips unknown ones, then builds a ServiceRequest from the collected
 * values. Both sides must agree on each field's id and type, so changing one side alone breaks
 * reading. newArray supplies typed arrays for the Parcelable.Creator contract.
 */
package app.gms.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.gms.common.FeatureInfo;
import app.safeparcel.ParcelReader;
import df.CoroutineHelper;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequestCreator implements Parcelable.Creator {
    /**
     * Writes fields under ids 1 to 15, with 9 unused; createFromParcel maps the same ids back to
     * the same fields.
     */
    public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
        // The returned start must be passed to finishObjectHeader once every field has been
        // written.
        int start = CoroutineHelper.beginObjectHeader(parcel, 20293);
        CoroutineHelper.writeInt(parcel, 1, request.version);
        CoroutineHelper.writeInt(parcel, 2, request.serviceId);
        CoroutineHelper.writeInt(parcel, 3, request.clientVersion);
        CoroutineHelper.writeString(parcel, 4, request.callingPackage);
        CoroutineHelper.writeIBinder(parcel, 5, request.accountBinder);
        CoroutineHelper.writeTypedArray(parcel, 6, request.scopes, flags);
        CoroutineHelper.writeBundle(parcel, 7, request.extras);
        CoroutineHelper.writeParcelable(parcel, 8, request.account, flags);
        CoroutineHelper.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        CoroutineHelper.writeTypedArray(parcel, 11, request.apiFeatures, flags);
        CoroutineHelper.writeBoolean(parcel, 12, request.optionFlag);
        CoroutineHelper.writeInt(parcel, 13, request.optionValue);
        CoroutineHelper.writeBoolean(parcel, 14, request.infoFlag);
        CoroutineHelper.writeString(parcel, 15, request.attributionTag);
        CoroutineHelper.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String callingPackage = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        // Absent ids keep these defaults: the shared default scope and feature arrays, a fresh
        // empty Bundle, null for strings, binder and account, and zero or false for the rest.
        Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
        Bundle extras = new Bundle();
        FeatureInfo[] defaultFeatures = ServiceRequest.DEFAULT_FEATURES;
        // apiFeatures starts as the same array object as defaultFeatures; reading id 10 or 11
        // replaces only one of them.
        FeatureInfo[] apiFeatures = defaultFeatures;
        IBinder accountBinder = null;
        Account account = null;
        String attributionTag = null;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        boolean optionFlag = false;
        int optionValue = 0;
        boolean infoFlag = false;
        // Reads until the end value from validateObjectHeader, so field order does not matter and
        // a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the id: a header of
            // 0x0004000C gives 12 and sets optionFlag. The char literals stand for ids 8, 10, 12
            // and 13.
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    callingPackage = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    accountBinder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = ParcelReader.createBundle(parcel, header);
                    break;
                case '\b':
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case '\n':
                    defaultFeatures = ParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case 11:
                    apiFeatures = ParcelReader.createTypedArray(parcel, header, FeatureInfo.CREATOR);
                    break;
                case '\f':
                    optionFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case '\r':
                    optionValue = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    infoFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    attributionTag = ParcelReader.createString(parcel, header);
                    break;
                // Unknown ids, including 9, which writeToParcel never writes, go to
                // skipUnknownField instead of stopping the read.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs once the loop has stopped, with the same end value, before the request is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ServiceRequest(version, serviceId, clientVersion, callingPackage, accountBinder, scopes, extras, account, defaultFeatures, apiFeatures, optionFlag, optionValue, infoFlag, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of null slots with the requested length.
        return new ServiceRequest[size];
    }
}
