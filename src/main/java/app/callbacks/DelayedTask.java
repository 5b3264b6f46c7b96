/*
 * Runs one of four deferred actions, chosen by kind, using three untyped slots that each case
 * casts to its own types. Kind 0 applies a bundle of values to a request on d4.c_2 and reports the
 * outcome through o. Kind 1 shows a timer alert full screen. Kind 2 re-broadcasts to the Hue timer
 * receiver, and every other kind re-broadcasts to the vibration receiver. Both broadcasts mark
 * first_call false.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.services.TimerAlarmManager;
import com.lanritia.visualfy.services.TimerHueReceiver;
import com.lanritia.visualfy.services.TimerVibrationReceiver;

import df.Intrinsics;

import java.util.Objects;

public final class DelayedTask implements Runnable {
    /**
     * Only 0, 1 and 2 have their own cases, and every other value takes the vibration branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter names fit kind 0. For the other kinds the three slots hold the types named by
     * the casts in run, and a mismatch throws ClassCastException.
     */
    public DelayedTask(int kind, Object thiz, Object request, Object values) {
        this.kind = kind;
        this.first = thiz;
        this.second = request;
        this.third = values;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                d4.c_2 thiz = (d4.c_2) this.first;
                d4.t_2.d_2 request = (d4.t_2.d_2) this.second;
                Bundle values = (Bundle) this.third;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(values, "$values");
                try {
                    // o receives the values only when i returns without throwing. If i throws
                    // e3.t_2, o receives a null bundle and the exception instead.
                    thiz.i(values, request);
                    thiz.o(request, values, null);
                } catch (e3.t_2 e) {
                    thiz.o(request, null, e);
                }
                break;
            }
            case 1: {
                TimerAlarmManager thiz = (TimerAlarmManager) this.first;
                Alert timerAlert = (Alert) this.second;
                Context context = (Context) this.third;
                int i = TimerAlarmManager.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(timerAlert, "$alert");
                Intrinsics.checkNotNullParameter(context, "$context");
                thiz.showFullscreenAlert(context, timerAlert);
                break;
            }
            case 2: {
                TimerHueReceiver thiz = (TimerHueReceiver) this.first;
                Context context = (Context) this.second;
                String id = (String) this.third;
                boolean z = TimerHueReceiver.timerFinished;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(id, "$id");
                // Explicit intent to TimerHueReceiver that carries the alert id under ALERT_ID.
                Intent intent = new Intent(context, TimerHueReceiver.class);
                intent.putExtra("ALERT_ID", id);
                intent.putExtra("first_call", false);
                context.sendBroadcast(intent);
                break;
            }
            default: {
                TimerVibrationReceiver thiz = (TimerVibrationReceiver) this.first;
                Context context = (Context) this.second;
                long[] pattern = (long[]) this.third;
                boolean z = TimerVibrationReceiver.vibrationFlag;
                // Only thiz gets a plain null check here, and context and pattern are used
                // unchecked.
                Objects.requireNonNull(thiz);
                Intent intent = new Intent(context, TimerVibrationReceiver.class);
                // is_alarm_clock is always true for this broadcast, and the pattern array travels
                // as a long[] extra.
                intent.putExtra("is_alarm_clock", true);
                intent.putExtra("first_call", false);
                intent.putExtra("pattern", pattern);
                context.sendBroadcast(intent);
                break;
            }
        }
    }
}
