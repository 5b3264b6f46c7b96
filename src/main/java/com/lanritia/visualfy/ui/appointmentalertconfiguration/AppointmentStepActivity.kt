package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R

/**
 * Common frame of the appointment sub-screens opened from GaldeVoConfigurationActivity: the toolbar
 * over a scrolling column with an explanation, the screen's fields and one confirm button. Each
 * screen hands what the user entered back as result extras; the configuration screen sends it to
 * the backend.
 */
abstract class AppointmentStepActivity : ToolbarActivity() {

    protected lateinit var column: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        val scroll = ScrollView(this)
        scroll.addView(column)
        val toolbar = Toolbar(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(toolbar)
        root.addView(scroll)
        setContentView(root)
        setToolbar(toolbar)
        setupTitleBar(getString(R.string.appointment_title))
        buildForm()
    }

    /** Adds the explanation, fields and confirm button of the screen. */
    protected abstract fun buildForm()

    protected fun addText(textRes: Int): TextView {
        val text = TextView(this)
        text.setText(textRes)
        column.addView(text)
        return text
    }

    protected fun addField(hintRes: Int): EditText {
        val field = EditText(this)
        field.setHint(hintRes)
        column.addView(field)
        return field
    }

    protected fun addButton(textRes: Int, onClick: () -> Unit): Button {
        val button = Button(this)
        button.setText(textRes)
        button.setOnClickListener { onClick() }
        column.addView(button)
        return button
    }

    /** Closes the screen handing the extras back with RESULT_OK. */
    protected fun finishWith(result: Intent) {
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
