/*
 * Wraps one Kotlin Function1 so it can be registered as a Play services OnSuccessListener, a
 * LiveData Observer or an ActivityResultCallback. Each entry point passes its argument to the
 * wrapped function unchanged. The index picks a switch case, but every case runs the same null
 * check and invocation; cases differ only in which screen's constant they read into a local first.
 */
package app.injected;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

import app.hue.alert.PermissionChecks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import places2.PlacesFragment;

/**
 * Lets us pass a Kotlin lambda function as a listener or callback
 */
public final class ResultCallbackAdapter implements OnSuccessListener, Observer,
    ActivityResultCallback {
    /**
     * The function every entry point forwards to. It receives the success value, the observed
     * value or the ActivityResult as given.
     */
    public final Function1 callback;
    /**
     * Selects a case in onSuccess (1 to 20, anything else the default) and in onChanged (0,
     * anything else the default). onActivityResult does not read it.
     */
    public final int index;

    public ResultCallbackAdapter(Function1 function1, int i) {
        this.index = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        // All 21 branches end in the same call, so every index leads to the callback. For example,
        // index 7 reads ConnectActivity.placeholderId, checks the callback and then invokes it
        // with obj.
        switch (this.index) {
            case 1:
                Function1 function1 = this.callback;
                int i = AlertColorConfigurationActivity.DEFAULT_INDEX;
                // checkNotNullParameter throws if the wrapped function is null, so a null callback
                // fails at the first event, not at construction.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                Function1 function12 = this.callback;
                int i2 = AlertConfigurationActivity.NO_REQUEST;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 3:
                Function1 function13 = this.callback;
                int i3 = AlertConfigurationActivity.NO_REQUEST;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 4:
                Function1 function14 = this.callback;
                int i4 = AlertVibrationConfigurationActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 5:
                Function1 function15 = this.callback;
                int i5 = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 6:
                Function1 function16 = this.callback;
                int i6 = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 7:
                Function1 function17 = this.callback;
                int i7 = ConnectActivity.placeholderId;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 8:
                Function1 function18 = this.callback;
                int i8 = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 9:
                Function1 function19 = this.callback;
                int i9 = PrilaTraMobileActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 10:
                Function1 function110 = this.callback;
                int i10 = ZalveMexHomeActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 11:
                Function1 function111 = this.callback;
                int i11 = ZalveMexMobileActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 12:
                Function1 function112 = this.callback;
                int i12 = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 13:
                Function1 function113 = this.callback;
                int i13 = NewPlacesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 14:
                Function1 function114 = this.callback;
                int i14 = NewPlacesSubscriptionActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 15:
                Function1 function115 = this.callback;
                int i15 = OpenSessionsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            case 16:
                Function1 function116 = this.callback;
                String str = PlacesFragment.TAG;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            case 17:
                Function1 function117 = this.callback;
                int i16 = PlacesDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 18:
                Function1 function118 = this.callback;
                int i17 = ProfileActivity.NONE;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 19:
                Function1 function119 = this.callback;
                int i18 = RegisterActivity.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 20:
                Function1 function120 = this.callback;
                int i19 = RegisterActivity.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            // Index 0, negative values and anything above 20 fall through to this branch.
            default:
                Function1 function121 = this.callback;
                int i20 = SocialLoginActivity.MODE_NONE;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Both branches invoke the callback with the observed value. The default only reads
        // PermissionChecks.INSTANCE first, which does not change the call.
        switch (this.index) {
            case 0:
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.callback;
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Function1 function1 = this.callback;
        // The argument must be an ActivityResult; anything else throws ClassCastException before
        // the callback runs.
        ActivityResult result = (ActivityResult) obj;
        PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
        Intrinsics.checkNotNullParameter(function1, "$onCompleted");
        // A null result throws from checkNotNullExpressionValue, so the callback is only ever
        // given non-null results.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        function1.invoke(result);
    }
}
