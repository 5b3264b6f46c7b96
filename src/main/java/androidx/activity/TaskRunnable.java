/*
 * Runs one action per call, chosen by opcode on a stored target. The actions cover back
 * navigation, removing a database observer, UI updates on several activities, a microphone add
 * command, event-bus posts and a messaging auto-init check. run() casts target to the type its
 * branch expects and returns after that branch, so branches never fall through. The observer
 * branch updates shared per-table counts under locks. The microphone branch replaces a repeating
 * Timer and cancels another timer and a Handler callback held by the activity.
 */
package androidx.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.repositories.MicrophoneRepository;
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.dssconfigurationdetailmovemic.SelsaNoDetailMoveMicActivity;
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity;
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.binding.AlertViews;

import app.request.ActivityRequestCallback;

import app.tasks2.s_2;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import com.google.android.youtube.player.YouTubePlayer;

import support.SupportCalls;

public final class TaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    /**
    * Create a Runnable that executes an action with a single parameter.
    *
    * @param opcode Selects the action executed when run() is called.
    * @param target The object the action works on; its type depends on opcode.
    */
    public TaskRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    /**
     * Any opcode without a case of its own, 1 included, reaches the default branch and must carry
     * a FirebaseMessaging target.
     */
    @Override
    public final void run() {
        switch (opcode) {
        case 0:
            final OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;

            onBackPressedDispatcher.onBackPressed();

            return;

        case 2:
            SupportCalls.requireTarget(target);
            Intrinsics.checkNotNullParameter(null, "this$0");
            throw null;

        case 3:
        {
            final j1.m_2 client = (j1.m_2) target;
            j1.k_2 tracker = client.b;
            j1.k_2.c_2 observer = client.e;
            // A null observer field throws before any lock is taken, so the counts stay unchanged.
            if (observer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("observer");
                throw null;
            }
            j1.k_2.d_2 wrapper;
            // The wrapper is obtained through h while holding the lock of tracker.j. A null result
            // skips all count updates and the sync.
            synchronized (tracker.j) {
                wrapper = tracker.j.h(observer);
            }
            if (wrapper != null) {
                j1.k_2.b_2 tableTracker = tracker.i;
                int[] wrapperTableIds = wrapper.b;
                // The loop iterates over a copy of the ids, so later changes to the wrapper's
                // array do not affect it.
                int[] tableIds = Arrays.copyOf(wrapperTableIds, wrapperTableIds.length);
                boolean needsSync;
                synchronized (tableTracker) {
                    int length = tableIds.length;
                    needsSync = false;
                    for (int index = 0; index < length; index++) {
                        int tableId = tableIds[index];
                        // The last observer of a table was removed.
                        if (tableTracker.a[tableId]-- == 1L) {
                            tableTracker.d = true;
                            needsSync = true;
                        }
                    }
                }
                // The sync runs outside the counts lock, and only when tracker.a.m() is true.
                // Otherwise flag d stays set and no database work happens here.
                if (needsSync && tracker.a.m()) {
                    tracker.e(tracker.a.g().getWritableDatabase());
                }
            }

            return;
        }

        case 4:
            final s_2 stripped = (s_2) target;

            stripped.getClass();
            throw null;

        case 5:
        {
            final i3.d_2 logger = (i3.d_2) target;
            // logger.b() runs only when y3.a_2.b returns false for this class. Any Throwable it
            // raises is handed to y3.a_2.a instead of propagating.
            if (!y3.a_2.b(i3.d_2.class)) {
                try {
                    logger.b();
                } catch (Throwable e) {
                    y3.a_2.a(i3.d_2.class, e);
                }
            }

            return;
        }

        case 6:
        {
            Activity activity = ((ActivityRequestCallback) target).activity;
            // Only these two activity types react. For any other activity this branch does
            // nothing.
            if (activity instanceof PrilaTraHomeActivity) {
                ((PrilaTraHomeActivity) activity).showNotFoundPage();
            } else if (activity instanceof ZalveMexHomeActivity) {
                ((ZalveMexHomeActivity) activity).showBridgeNotFound();
            }

            return;
        }

        case 7:
            // Nothing is done for the timer notification manager.
            return;

        case 8:
        {
            final TutorialVideoActivity tutorialVideoActivity = (TutorialVideoActivity) target;
            YouTubePlayer player = tutorialVideoActivity.selfSafetyPlayer;
            // checkNotNull throws if the player field is still null, so this runnable must run
            // only after the player has been assigned.
            Intrinsics.checkNotNull(player);
            player.setFullscreen(true);
            return;
        }

        case 9:
        {
            final AlertConfigurationActivity alertConfigurationActivity = (AlertConfigurationActivity) target;

            AlertViews disabledBinding = alertConfigurationActivity.disabledBinding;
            if (disabledBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("disabledBinding");
                throw null;
            }
            // The button's loading state is cleared first, then a short toast with the connection
            // message is shown.
            disabledBinding.loadingButton.setLoading(false);

            Toast.makeText(alertConfigurationActivity, alertConfigurationActivity.getString(R.string.no_v_home_connection), Toast.LENGTH_SHORT).show();

            return;
        }

        case 10:
        {
            final SelsaNoDetailMoveMicActivity selsaNoDetailMoveMicActivity = (SelsaNoDetailMoveMicActivity) target;
            MicrophoneRepository repository = selsaNoDetailMoveMicActivity.microphoneRepository;
            String serial = selsaNoDetailMoveMicActivity.serial;
            if (serial == null) {
                Intrinsics.throwUninitializedPropertyAccessException("serial");
                throw null;
            }
            String nserial = selsaNoDetailMoveMicActivity.nserial;
            if (nserial == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nserial");
                throw null;
            }
            // The lookup takes both serials, and either one being unset throws before the
            // repository is queried.
            final Microphone microphone = repository.getMicrophone(serial, nserial);
            // Nothing below runs unless a microphone is found and its status string is empty.
            if (microphone != null && Intrinsics.areEqual(microphone.getStatus(), "")) {
                // Both counters restart at zero for the new command cycle.
                selsaNoDetailMoveMicActivity.emptyCommandCount = 0;
                selsaNoDetailMoveMicActivity.attemptCount = 0;
                // Mode 0 is Context.MODE_PRIVATE. apply() queues the write and returns without
                // waiting for it to reach disk.
                SharedPreferences.Editor edit = selsaNoDetailMoveMicActivity.getSharedPreferences("DSSCOMMAND", 0).edit();
                edit.putString("command", "@add_mic");
                edit.apply();

                TimerTask AddCommandTimerTask = selsaNoDetailMoveMicActivity.new AddCommandTimerTask();

                // A previous command timer is cancelled before its field is replaced, so the old
                // task does not keep repeating beside the new one.
                Timer timer = selsaNoDetailMoveMicActivity.commandTimer;
                if (timer != null) {
                    timer.cancel();
                }
                selsaNoDetailMoveMicActivity.commandTimer = new Timer("DSS_ADD_MIC_COMMAND_TIMER");
                // The first run comes after 10000 ms, then one every 500 ms at a fixed rate. For
                // example, 15 s after scheduling, runs have started at 10, 10.5 and so on up to 15
                // s, which is 11 runs.
                selsaNoDetailMoveMicActivity.commandTimer.scheduleAtFixedRate(AddCommandTimerTask, 10000L, 500L);


                // The status timer is stopped if one exists, so only the new command timer keeps
                // running from this branch.
                Timer timer2 = selsaNoDetailMoveMicActivity.statusTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }

                Handler handler = selsaNoDetailMoveMicActivity.checkMicDeregistered;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkMicDeregistered");
                    throw null;
                }
                // This removes pending posts of micDeregisteredChecker from the Handler. The
                // Handler field must already be set, or the branch throws before this point.
                handler.removeCallbacks(selsaNoDetailMoveMicActivity.micDeregisteredChecker);
            }

            return;
        }

        case 11:
            final Activity inn_function_activity_default = (DssFoundActivity) target;
            inn_function_activity_default.finish();
            // 0 means no enter animation, and the closing activity fades out. The override is made
            // right after finish() so it applies to that exit transition.
            inn_function_activity_default.overridePendingTransition(0, R.anim.fade_out);

        return;

        case 12:
            final DssRegisterStep2Activity dssRegisterStep2Activity = (DssRegisterStep2Activity) target;
            dssRegisterStep2Activity.updateDssInfo();

            return;

        case 13:
            final List buildings = (List)target;
            // Posts the list object itself. EventBus routes it by its runtime class to matching
            // subscribers.
            EventBus.getDefault().post(buildings);
            return;

        case 14:
            final la.m_2 eventMenu = (la.m_2) target;

            // The popup state is read once, passed to t and stored in j, so both see the same
            // value even if the popup changes afterwards.
            boolean isOpen = eventMenu.e.isPopupShowing();

            eventMenu.t(isOpen);

            eventMenu.j = isOpen;

            return;

        case 15:
            final com.google.android.material.timepicker.c_2 picker = (com.google.android.material.timepicker.c_2) target;
            picker.l();

            return;

        default:
            final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
            boolean autoInitEnabled = false;
            // Under the lock of g, a() runs before c is read. A non-null c decides the result,
            // otherwise the value of this$0.a.f() is used.
            synchronized (firebaseMessaging.g) {
                firebaseMessaging.g.a();
                Boolean bool = firebaseMessaging.g.c;
                if (bool != null) {
                    autoInitEnabled = bool.booleanValue();
                } else {
                    autoInitEnabled = firebaseMessaging.g.this$0.a.f();
                }
            }
            // e() is called outside the lock, and only when the resolved value is true.
            if (autoInitEnabled) {
                firebaseMessaging.e();
            }

            return;
        }
}
}
