/*
 * The chosen day lives in the field below between the date dialog and the accept click, so the
 * form's steps can run in any order and only the accept button decides whether the screen ends
 * with a result.
 */
package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.app.DatePickerDialog
import android.content.Intent
import com.lanritia.visualfy.lite.R
import java.util.Calendar

/**
 * Adds an appointment ticket: its number and its day. Both come back as the extras "ticket" and
 * "date" (yyyy-MM-dd); an empty number or a missing day is refused.
 */
class ScheduleEmitterActivity : AppointmentStepActivity() {
    /**
     * Stays null until the dialog returns a day, which is how the accept check knows none was
     * picked.
     */
    private var date: String? = null

    override fun buildForm() {
        addText(R.string.ticket_explanation)
        val number = addField(R.string.ticket_number)
        // Created with an empty action and then given its own listener, because the dialog
        // callback needs this button to show the picked day on it.
        val dateButton = addButton(R.string.ticket_date) {}
        dateButton.setOnClickListener {
            val today = Calendar.getInstance()
            // The picker's month is zero-based; formatDate adds one, so month index 0 and day 5
            // give "-01-05".
            val dialog = DatePickerDialog(this, { _, year, month, day ->
                date = EmissionTicketsActivity.formatDate(year, month, day)
                dateButton.text = date
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
            // A minimum of now keeps days before today out of reach.
            dialog.datePicker.minDate = System.currentTimeMillis()
            dialog.show()
        }
        addButton(R.string.accept) {
            val ticket = number.text.toString().trim()
            val day = date
            // The number is checked first, so an empty number hides the missing-day error until it
            // is filled in.
            when {
                ticket.isEmpty() -> number.error = getString(R.string.ticket_number_empty)
                day == null -> dateButton.error = getString(R.string.ticket_date_empty)
                else -> finishWith(Intent().putExtra(EXTRA_TICKET, ticket).putExtra(EmissionTicketsActivity.EXTRA_DATE, day))
            }
        }
    }

    companion object {
        const val EXTRA_TICKET = "ticket"
    }
}
