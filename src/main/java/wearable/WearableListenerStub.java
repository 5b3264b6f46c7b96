/*
 * Receives transactions for WearableListener and reads each code's argument from the parcel, then
 * checks the parcel end with validateEnd. No case calls a listener method. Each supported code
 * only consumes its data and returns true, none writes a reply, and unknown codes return false.
 */
package wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

public abstract class WearableListenerStub extends ipc.BinderStub implements WearableListener {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                DataHolder dataHolder = (DataHolder) ipc.ParcelHelper.readParcelable(parcel, DataHolder.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                // Nothing keeps the DataHolder after this case, so it is closed at once to release
                // what it holds.
                dataHolder.close();
                return true;
            }
            case 2: {
                RpcRequest rpcRequest = (RpcRequest) ipc.ParcelHelper.readParcelable(parcel, RpcRequest.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 3: {
                DataItem dataItem = (DataItem) ipc.ParcelHelper.readParcelable(parcel, DataItem.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 4: {
                DataItem dataItem = (DataItem) ipc.ParcelHelper.readParcelable(parcel, DataItem.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 5: {
                // Code 5 carries a typed list of DataItem rather than a single Parcelable, so it
                // is read with createTypedArrayList and dropped.
                parcel.createTypedArrayList(DataItem.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 6: {
                NodeEvent nodeEvent = (NodeEvent) ipc.ParcelHelper.readParcelable(parcel, NodeEvent.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 7: {
                AssetRequest assetRequest = (AssetRequest) ipc.ParcelHelper.readParcelable(parcel, AssetRequest.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 8: {
                DeviceCallbacks deviceCallbacks = (DeviceCallbacks) ipc.ParcelHelper.readParcelable(parcel, DeviceCallbacks.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 9: {
                EntityUpdate entityUpdate = (EntityUpdate) ipc.ParcelHelper.readParcelable(parcel, EntityUpdate.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            // Case 14 is listed before 13; the order of cases in a switch has no effect on which
            // one runs.
            case 14: {
                TokenInfo tokenInfo = (TokenInfo) ipc.ParcelHelper.readParcelable(parcel, TokenInfo.CREATOR);
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            case 13: {
                RpcRequest rpcRequest = (RpcRequest) ipc.ParcelHelper.readParcelable(parcel, RpcRequest.CREATOR);
                // The callback binder follows the RpcRequest in the parcel, so these reads must
                // stay in this order; a null binder leaves the callback null.
                IBinder binder = parcel.readStrongBinder();
                RpcResponseCallback rpcResponseCallback = null;
                if (binder != null) {
                    // queryLocalInterface returns an object only for a binder living in this
                    // process under that descriptor; for a remote binder it yields null.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    if (localInterface instanceof RpcResponseCallback) {
                        rpcResponseCallback = (RpcResponseCallback) localInterface;
                    }
                }
                ipc.ParcelHelper.validateEnd(parcel);
                return true;
            }
            default:
                // Unlisted codes, including 10 to 12, return false so the caller can treat them as
                // not handled.
                return false;
        }
    }
}
