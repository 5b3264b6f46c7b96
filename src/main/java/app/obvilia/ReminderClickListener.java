/*
 * One click listener shared by three screens. kind picks the branch, and the three stored objects
 * mean different things in each branch. Kind 0 either opens DssUpdateActivity for a device or
 * shows an alert naming that device. Kind 1 and every other kind open a DatePickerDialog preset to
 * the date in an EndDateHolder: kind 1 for ReminderConfigurationActivity, the others for
 * DrataRoConfigurationActivity. Picked dates go to the supplied listener; this class never writes
 * them back.
 */
package app.obvilia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.local.DssConnectionService;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

import df.h_2;

import java.io.Serializable;
import java.time.ZonedDateTime;

import text.FormatHelper;

import util.DialogHelper;
import df.EndDateHolder;

public final class ReminderClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Serializable payload;

    /**
     * Argument order differs from field order: obj becomes owner, obj2 becomes extra, serializable
     * becomes payload, and i becomes kind.
     */
    public ReminderClickListener(Object obj, Object obj2, Serializable serializable, int i) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
        this.payload = serializable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Device device = (Device) this.owner;
                    HomeFragment fragment = (HomeFragment) this.extra;
                    String deviceName = (String) this.payload;
                    String tag = HomeFragment.TAG;
                    h_2.f(device, "$device");
                    h_2.f(fragment, "this$0");
                    // The update screen opens only when DssConnectionService.connected is set and
                    // h_2.a accepts the device serial together with activeUserId. In every other
                    // case an alert is shown.
                    if (DssConnectionService.connected && h_2.a(device.getSerial(), DssConnectionService.activeUserId)) {
                        Intent intent = new Intent(fragment.requireContext(), DssUpdateActivity.class);
                        // The update screen receives two extras: the device serial, and
                        // isHotUpdate set to true.
                        intent.putExtra("serial", device.getSerial());
                        intent.putExtra("isHotUpdate", true);
                        fragment.startActivity(intent);
                    } else {
                        FragmentActivity host = fragment.requireActivity();
                        String title = fragment.getString(R.string.dss_needs_update_title);
                        h_2.e(title, "getString(R.string.dss_needs_update_title)");
                        // The title resource is a format string filled with the single argument
                        // deviceName.
                        String formattedTitle = FormatHelper.format(new Object[]{deviceName}, 1, title, "format(format, *args)");
                        String message = fragment.getString(R.string.no_dss_connection);
                        h_2.e(message, "getString(R.string.no_dss_connection)");
                        // The device name appears only in the title; the message is a fixed string
                        // resource.
                        DialogHelper.showAlert(host, formattedTitle, message, null, null, null, null, 248);
                    }
                    return;
                }
            case 1:
                {
                    ReminderConfigurationActivity activity = (ReminderConfigurationActivity) this.owner;
                    DatePickerDialog.OnDateSetListener dateSetListener = (DatePickerDialog.OnDateSetListener) this.extra;
                    EndDateHolder reminderDate = (EndDateHolder) this.payload;
                    int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
                    h_2.f(activity, "this$0");
                    h_2.f(dateSetListener, "$dateSetListener");
                    h_2.f(reminderDate, "$reminderDate");
                    h_2.f(view, "view");
                    // Only this branch gives haptic feedback; the default branch never touches the
                    // view.
                    view.performHapticFeedback(1);
                    // DatePickerDialog takes a zero-based month, while getMonthValue runs from 1
                    // to 12, hence the minus one. For example, 15 March gives year, month 2, day
                    // 15.
                    new DatePickerDialog(activity, R.style.dialogTheme, dateSetListener, ((ZonedDateTime) reminderDate.value).getYear(),
                            ((ZonedDateTime) reminderDate.value).getMonthValue() - 1, ((ZonedDateTime) reminderDate.value).getDayOfMonth()).show();
                    return;
                }
            // Reached for every kind except 0 and 1. Kind 2, for example, casts owner to
            // DrataRoConfigurationActivity and payload to EndDateHolder.
            default:
                {
                    DrataRoConfigurationActivity activity = (DrataRoConfigurationActivity) this.owner;
                    DatePickerDialog.OnDateSetListener dateSetListener = (DatePickerDialog.OnDateSetListener) this.extra;
                    EndDateHolder recurrenceEndDate = (EndDateHolder) this.payload;
                    int defaultMode = DrataRoConfigurationActivity.DEFAULT_MODE;
                    h_2.f(activity, "this$0");
                    h_2.f(dateSetListener, "$dateSetListener");
                    h_2.f(recurrenceEndDate, "$recurrenceEndDate");
                    // Applies the same zero-based month conversion, this time to the recurrence
                    // end date.
                    new DatePickerDialog(activity, R.style.dialogTheme, dateSetListener, ((ZonedDateTime) recurrenceEndDate.value).getYear(),
                            ((ZonedDateTime) recurrenceEndDate.value).getMonthValue() - 1, ((ZonedDateTime) recurrenceEndDate.value).getDayOfMonth()).show();
                    return;
                }
        }
    }
}
