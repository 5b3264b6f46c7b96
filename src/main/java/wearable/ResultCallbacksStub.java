/*
 * Receives binder transactions for ResultCallbacks and turns the two supported ones into calls on
 * onResult and onComplete, which a subclass supplies. dispatchTransaction switches on the
 * transaction code and reads that code's Parcelable argument with ipc.ParcelHelper. For supported
 * codes it checks the parcel end, calls the callback and writes an empty reply. Every other listed
 * code ends in the exception from AppUtils.createUnsupportedParcel, and an unlisted code returns
 * false.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class ResultCallbacksStub extends ipc.BinderStub implements ResultCallbacks {
    /**
     * Returns true only after a supported callback has run and the reply carries the no-exception
     * marker. The listed unsupported codes never return normally, and unlisted codes such as 1,
     * 21, 24, 25 and 31 to 33 fall to default.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only the result (3) and completion (11) callbacks are handled; other known codes are rejected
        switch (code) {
            case 2: {
                // The argument is still read before the exception is thrown, so its creator runs
                // over the incoming data; the same read-then-throw shape repeats for each rejected
                // code below.
                SyncRequest syncRequest = (SyncRequest) ipc.ParcelHelper.readParcelable(parcel, SyncRequest.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 3: {
                // The ResultEvent is the only argument; validateEnd runs before onResult, so the
                // callback sees the event only after reading has finished.
                ResultEvent resultEvent = (ResultEvent) ipc.ParcelHelper.readParcelable(parcel, ResultEvent.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                onResult(resultEvent);
                break;
            }
            case 4: {
                DataRequest dataRequest = (DataRequest) ipc.ParcelHelper.readParcelable(parcel, DataRequest.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 5: {
                DataHolder dataHolder = (DataHolder) ipc.ParcelHelper.readParcelable(parcel, DataHolder.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 6: {
                NodeInfo nodeInfo = (NodeInfo) ipc.ParcelHelper.readParcelable(parcel, NodeInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 7: {
                // Under code 7 an IntPair is parsed, with fields 2 and 3 filling first and second,
                // before the rejection.
                IntPair intPair = (IntPair) ipc.ParcelHelper.readParcelable(parcel, IntPair.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 8: {
                ChannelInfo channelInfo = (ChannelInfo) ipc.ParcelHelper.readParcelable(parcel, ChannelInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 9: {
                ChannelEvent channelEvent = (ChannelEvent) ipc.ParcelHelper.readParcelable(parcel, ChannelEvent.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 10: {
                ReminderConfigurationBinding reminderConfigurationBinding = (ReminderConfigurationBinding) ipc.ParcelHelper.readParcelable(parcel, ReminderConfigurationBinding.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 11: {
                // Reading the Status moves the parcel past the argument, which validateEnd needs
                // done before onComplete runs.
                Status status = (Status) ipc.ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                onComplete();
                break;
            }
            case 12: {
                // The TimedList is parsed in full, including its TimedItem list, before the
                // exception is thrown.
                TimedList timedList = (TimedList) ipc.ParcelHelper.readParcelable(parcel, TimedList.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 13: {
                CapabilityInfo capabilityInfo = (CapabilityInfo) ipc.ParcelHelper.readParcelable(parcel, CapabilityInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 14: {
                MessageEvent messageEvent = (MessageEvent) ipc.ParcelHelper.readParcelable(parcel, MessageEvent.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 15: {
                // Codes 15 and 16 both carry an AssetEvent and differ here only by their code;
                // both are rejected.
                AssetEvent assetEvent = (AssetEvent) ipc.ParcelHelper.readParcelable(parcel, AssetEvent.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 16: {
                AssetEvent assetEvent = (AssetEvent) ipc.ParcelHelper.readParcelable(parcel, AssetEvent.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 17: {
                ActivityHost activityHost = (ActivityHost) ipc.ParcelHelper.readParcelable(parcel, ActivityHost.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 18: {
                ConnectionInfo connectionInfo = (ConnectionInfo) ipc.ParcelHelper.readParcelable(parcel, ConnectionInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 19: {
                // StatusCode and ErrorCode, under codes 19 and 20, each carry a single int in
                // field 2; both are parsed and then rejected.
                StatusCode statusCode = (StatusCode) ipc.ParcelHelper.readParcelable(parcel, StatusCode.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 20: {
                ErrorCode errorCode = (ErrorCode) ipc.ParcelHelper.readParcelable(parcel, ErrorCode.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 22: {
                CallbackResponse callbackResponse = (CallbackResponse) ipc.ParcelHelper.readParcelable(parcel, CallbackResponse.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 23: {
                AccountInfo accountInfo = (AccountInfo) ipc.ParcelHelper.readParcelable(parcel, AccountInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 26: {
                TypeParcelable typeParcelable = (TypeParcelable) ipc.ParcelHelper.readParcelable(parcel, TypeParcelable.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 27: {
                ParcelableEvent parcelableEvent = (ParcelableEvent) ipc.ParcelHelper.readParcelable(parcel, ParcelableEvent.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 28: {
                // Codes 28 to 30 carry the small flag types of this package: BoolFlag, IntFlag and
                // IntBools.
                BoolFlag boolFlag = (BoolFlag) ipc.ParcelHelper.readParcelable(parcel, BoolFlag.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 29: {
                IntFlag intFlag = (IntFlag) ipc.ParcelHelper.readParcelable(parcel, IntFlag.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 30: {
                IntBools intBools = (IntBools) ipc.ParcelHelper.readParcelable(parcel, IntBools.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 34: {
                SurfaceInfo surfaceInfo = (SurfaceInfo) ipc.ParcelHelper.readParcelable(parcel, SurfaceInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 35: {
                ConfigInfo configInfo = (ConfigInfo) ipc.ParcelHelper.readParcelable(parcel, ConfigInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 36: {
                ClientInfo clientInfo = (ClientInfo) ipc.ParcelHelper.readParcelable(parcel, ClientInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 37: {
                SessionInfo sessionInfo = (SessionInfo) ipc.ParcelHelper.readParcelable(parcel, SessionInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 38: {
                TokenInfo tokenInfo = (TokenInfo) ipc.ParcelHelper.readParcelable(parcel, TokenInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 39: {
                ErrorDetails errorDetails = (ErrorDetails) ipc.ParcelHelper.readParcelable(parcel, ErrorDetails.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            case 40: {
                StreamInfo streamInfo = (StreamInfo) ipc.ParcelHelper.readParcelable(parcel, StreamInfo.CREATOR);
                throw app.util.AppUtils.createUnsupportedParcel(parcel);
            }
            default:
                // Returning false tells the caller this code was not handled here, and no reply is
                // written.
                return false;
        }
        // Only codes 3 and 11 reach this point, because every other case either throws or returns.
        reply.writeNoException();
        return true;
    }
}
