package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.app.DatePickerDialog
import android.content.Intent
import com.lanritia.visualfy.lite.R
import java.util.Calendar
import java.util.Locale

/**
 * Picks the day the ticket was issued (not before today, as for appointments); the day comes back
 * as the extra "date" in the form the backend takes, yyyy-MM-dd.
 */
class EmissionTicketsActivity : AppointmentStepActivity() {
    override fun buildForm() {
        addText(R.string.ticket_date_explanation)
        addButton(R.string.ticket_date) { pickDate() }
    }

    private fun pickDate() {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            finishWith(Intent().putExtra(EXTRA_DATE, formatDate(year, month, day)))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    companion object {
        const val EXTRA_DATE = "date"

        fun formatDate(year: Int, month: Int, day: Int): String =
            String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
    }
}
