package app.profile;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;

import app.hue.alert.Optional;
import app.hue.alert.PermissionChecks;
import app.timers.TimerViewHolder;


/**
 * Pairs two stored objects for one of two callbacks: apply schedules an exact alarm for a timer
 * alert and reports through the view holder, and onSuccess logs out with a token delivered by a
 * task. Each method casts both fields to its own types, so the pair stored decides which callback
 * can be used.
 */
public final class CallbackAdapter implements com.google.android.gms.tasks.OnSuccessListener, Optional.Consumer {
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void apply(Object item) {
        Alert timer = (Alert) this.first;
        TimerViewHolder holder = (TimerViewHolder) this.second;
        AlarmManager manager = (AlarmManager) item;
        // When exact alarms are not allowed, nothing is scheduled and the holder's callback is
        // told the timer stopped.
        if (PermissionChecks.canScheduleExactAlarms(manager)) {
            ((Timer) timer.getSound()).setCompleted(false);
            if (((Timer) timer.getSound()).isReminder()) {
                ((Timer) timer.getSound()).setAlarmDate(((Timer) timer.getSound()).getDueDate());
            } else if (((Timer) timer.getSound()).isAlarmClock()) {
                if (!((Timer) timer.getSound()).hasRecurrence()) {
                    // Example: a one-off alarm whose time today is 07:00, applied at 09:00, gets
                    // 86,400,000 ms added and so is set for 07:00 tomorrow; a time within the next
                    // second also counts as passed.
                    long dueDateAsPresentDay = ((Timer) timer.getSound()).getDueDateAsPresentDay();
                    // a time that has already passed today moves to the next day
                    long dueDate = dueDateAsPresentDay <= System.currentTimeMillis() + 1000 ? dueDateAsPresentDay + 86400000L
                            : dueDateAsPresentDay;
                    ((Timer) timer.getSound()).setDueDate(dueDate);
                } else if (((Timer) timer.getSound()).getDueDate() < System.currentTimeMillis()) {
                    ((Timer) timer.getSound()).setDueDate(((Timer) timer.getSound()).getNextPresentDate());
                }
                ((Timer) timer.getSound()).setAlarmDate(((Timer) timer.getSound()).getDueDate());
            }
            ((Timer) timer.getSound()).setOffsetDate(0L);
            ((Timer) timer.getSound()).setAlarm(holder.binding.getRoot().getContext(), manager);
            // The holder is told only after the offset is cleared and the alarm is set.
            holder.callback.onTimerAlert(timer);
        } else {
            holder.callback.onTimerStopped();
        }
    }

    @Override
    public final void onSuccess(Object item) {
        ProfileViewModel model = (ProfileViewModel) this.first;
        kotlin.jvm.functions.Function0 completion = (kotlin.jvm.functions.Function0) this.second;
        String token = (String) item;
        // A null token ends the call without sending any logout request.
        if (token != null) {
            model.userRepository.logout(token, new LogoutCallback(model, completion));
        }
    }
}
