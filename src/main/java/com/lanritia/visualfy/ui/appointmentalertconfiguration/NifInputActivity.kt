package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.content.Intent
import com.lanritia.visualfy.lite.R

/**
 * Asks for the user's identity number (NIF), needed before tickets can be added; the trimmed
 * number comes back as the extra "nif". An empty field is refused with an error on the field.
 */
class NifInputActivity : AppointmentStepActivity() {
    override fun buildForm() {
        addText(R.string.nif_input_explanation)
        val nif = addField(R.string.nif)
        addButton(R.string.accept) {
            val value = nif.text.toString().trim()
            if (value.isEmpty()) {
                nif.error = getString(R.string.nif_empty)
            } else {
                finishWith(Intent().putExtra(EXTRA_NIF, value))
            }
        }
    }

    companion object {
        const val EXTRA_NIF = "nif"
    }
}
