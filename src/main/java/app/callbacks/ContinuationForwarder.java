/*
 * Adapts a single Kotlin function to Android activity-result, LiveData observer and Play services
 * success and failure callbacks, passing each incoming value on to that function. The kind field
 * changes the result only in onActivityResult: kind 0 forwards the ActivityResult itself, while
 * any other kind reduces a result map to one Boolean. onSuccess, onFailure and every onChanged
 * branch forward their argument unchanged, so the function's parameter type must match whichever
 * callback the instance is registered as.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.lanritia.visualfy.ui.about.AboutActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.settings.SettingsActivity;

import app.hue.alert.PermissionChecks;
import kotlin.jvm.functions.Function1;
import places2.PlacesFragment;
import df.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

/**
 * One instance is registered for one callback role; each interface method works alone, so the
 * unused methods of an instance are simply never called.
 */
public final class ContinuationForwarder implements ActivityResultCallback, Observer, OnSuccessListener, OnFailureListener {
    // Selects which callback this instance forwards for
    public final int kind;
    /**
     * Receives each forwarded value; Function1 is untyped here, so an argument of the wrong type
     * only fails inside the function.
     */
    public final Function1 continuation;

    /**
     * The argument order is function first, then kind.
     */
    public ContinuationForwarder(Function1 continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    /**
     * Kind 0 expects an ActivityResult and any other kind a Map, so the kind must match the
     * contract of the launcher the callback is registered with.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.continuation;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            default: {
                Function1 callback = this.continuation;
                Map it = (Map) obj;
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                Intrinsics.checkNotNullParameter(callback, "$onCompleted");
                // The map is folded into one flag that is true only if no value equals FALSE:
                // {camera: true, microphone: false} gives false, and an empty map gives true.
                callback.invoke(Boolean.valueOf(!it.containsValue(Boolean.FALSE)));
                break;
            }
        }
    }

    /**
     * Forwards the success value unchanged, whatever the kind.
     */
    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = this.continuation;
        int placeholderId = ConnectActivity.placeholderId;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Passes the exception itself to the function, so a function used as a failure listener must
     * accept an Exception.
     */
    @Override
    public final void onFailure(Exception exception) {
        Function1 callback = this.continuation;
        PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
        Intrinsics.checkNotNullParameter(callback, "$completion");
        Intrinsics.checkNotNullParameter(exception, "it");
        callback.invoke(exception);
    }

    /**
     * Every branch forwards the observed value unchanged and differs only in which screen constant
     * it reads, so the kind does not change what the function receives.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1: {
                Function1 callback = this.continuation;
                int initialValue = AboutActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 2: {
                Function1 callback = this.continuation;
                int defaultValue = AlertConfigurationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 3: {
                Function1 callback = this.continuation;
                int defaultValue = AlertConfigurationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 4: {
                Function1 callback = this.continuation;
                int defaultDuration = AlertDurationConfigurationActivity.DEFAULT_DURATION;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 5: {
                Function1 callback = this.continuation;
                int zeroIndex = AlertVibrationConfigurationActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 6: {
                Function1 callback = this.continuation;
                int noFlags = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 7: {
                Function1 callback = this.continuation;
                int noFlags = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 8: {
                Function1 callback = this.continuation;
                int placeholderId = ConnectActivity.placeholderId;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            // default sits in the middle of the switch but is taken only when no label matches, so
            // kinds 10 to 19 still reach their own branches below; kind 9 and unknown kinds share
            // this branch.
            case 9:
            default: {
                Function1 callback = this.continuation;
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            // Kinds 10 to 19 forward the value exactly as the branches above do.
            case 10: {
                Function1 callback = this.continuation;
                int stateIdle = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 11: {
                Function1 callback = this.continuation;
                int initialState = ZalveMexHomeActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 12: {
                Function1 callback = this.continuation;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 13: {
                Function1 callback = this.continuation;
                int initialState = NewPlacesSubscriptionActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 14: {
                Function1 callback = this.continuation;
                int defaultValue = OpenSessionsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 15: {
                Function1 callback = this.continuation;
                String str = PlacesFragment.TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 16: {
                Function1 callback = this.continuation;
                int defaultFlag = PlacesDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 17: {
                Function1 callback = this.continuation;
                int defaultFlag = PlacesDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 18: {
                Function1 callback = this.continuation;
                int none = ProfileActivity.NONE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
            case 19: {
                Function1 callback = this.continuation;
                int defaultState = RegisterActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                break;
            }
        }
    }
}
