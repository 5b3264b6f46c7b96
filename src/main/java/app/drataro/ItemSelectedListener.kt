/*
 * Keeps the repeat screen's recurrence in step with the spinner's end kind. Each choice clears the
 * values the other kinds use and shows only its own input; "until" opens a date picker whose
 * RecurrenceEndDateListener sets the end date.
 */
package app.drataro

import android.app.DatePickerDialog
import android.view.View
import android.widget.AdapterView
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar

/**
 * End of a custom repetition on the repeat screen: 0 "always" (no count, no end date), 1 "times"
 * (the counter field is used) and 2 "until" (a date picker sets the end date).
 */
class ItemSelectedListener(private val activity: DrataRoConfigurationActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The recurrence is edited in place on the configured timer; the !! throws if no timer
        // sound is set.
        val recurrence = activity.getTimerSound()!!.recurrence
        when (position) {
            0 -> {
                // -1 repetitions with end 0 means no count and no end date; the counter text is
                // cleared so an old count does not remain.
                recurrence.repetition = -1
                recurrence.recurrenceEnd = 0L
                activity.binding.repetitionCounter.text.clear()
                activity.binding.repetitionCounter.visibility = View.GONE
                activity.binding.endDateText.visibility = View.GONE
            }
            1 -> {
                // The repetition count is kept for the counter field; only the end date is
                // dropped.
                recurrence.recurrenceEnd = 0L
                activity.binding.repetitionCounter.visibility = View.VISIBLE
                activity.binding.endDateText.visibility = View.GONE
            }
            2 -> {
                recurrence.repetition = -1
                activity.binding.repetitionCounter.text.clear()
                activity.binding.repetitionCounter.visibility = View.GONE
                activity.binding.endDateText.visibility = View.VISIBLE
                // The picker opens on today; Calendar's zero-based month is the form
                // DatePickerDialog takes.
                val today = Calendar.getInstance()
                DatePickerDialog(
                    activity,
                    RecurrenceEndDateListener(activity, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM), kotlin.jvm.internal.Ref.ObjectRef<Any>()),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
