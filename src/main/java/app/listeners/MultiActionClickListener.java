/*
 * Handles two kinds of clicks, picked by action, with the three Object fields cast differently per
 * branch. Action 0 opens a time picker over the alarm clock screen, taking its listener from
 * payload and its starting hour and minute from the ZonedDateTime in extra. Any other action
 * belongs to MicrophoneAdapter: it marks the clicked row's microphone as selected unless that
 * microphone already has an alert for the adapter's sound, then redraws the list.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;

import app.listeners2.MicrophoneAdapter;

import kotlin.text.StringsKt;

import java.time.ZonedDateTime;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object owner, payload, extra;
    public final int action;

    public MultiActionClickListener(int action, Object owner, Object payload, Object extra) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // Use client local time format configuration to set proper 24h or 12h
                boolean is24HourFormat = DateFormat.is24HourFormat((AlarmClockConfigurationActivity) owner);

                // Show the time picker dialog with the given initial hour:min values from the zoned time
                TimePickerDialog timePickerDialog = new TimePickerDialog((AlarmClockConfigurationActivity) owner, R.style.dialogTheme,
                        (TimePickerDialog.OnTimeSetListener) payload, ((ZonedDateTime) extra).getHour(),
                        ((ZonedDateTime) extra).getMinute(), is24HourFormat);
                // The picked time goes to the OnTimeSetListener held in payload; this listener
                // does nothing further with it.
                timePickerDialog.show();
                return;
            default:

                // Select the microphone only if it has no alert for this sound yet
                List<Alert<Sound>> soundsByMicrophone = ((MicrophoneAdapter) owner).alertRepository.
                        getSoundsByMicrophones(((Microphone) payload).getSerial(), ((Microphone) payload).getNserial());
                boolean hasSound = false;
                // The loop has no break, so any matching name sets hasSound; case is ignored, so
                // "Bark" and "bark" count as the same sound.
                for (int size = soundsByMicrophone.size(), index = 0; index < size; ++index) {
                    // Compare sound names ignoring case
                    Alert<Sound> soundAlert = soundsByMicrophone.get(index);
                    if (StringsKt.equals(soundAlert.getSound().getName(), ((MicrophoneAdapter) owner).soundName, true)) {
                        hasSound = true;
                    }
                }
                // getAdapterPosition gives the clicked row's current position, and
                // notifyDataSetChanged rebinds every row so the old and the new selection are both
                // redrawn.
                if (!hasSound) {
                    ((MicrophoneAdapter) owner).selectedPosition = ((RecyclerView.ViewHolder) extra).getAdapterPosition();
                    ((MicrophoneAdapter) owner).notifyDataSetChanged();
                }
                return;
        }

    }
}
