package com.lanritia.visualfy.ui.microphonesearch

import android.view.View
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/*
 * ScreenBinding keeps its views as plain Views; in the microphone-search layout the body is a
 * ViewFlipper (start page 0, searching page 1) and the toolbar an androidx Toolbar.
 */

/** The shown page of the body flipper. */
internal var View.displayedChild: Int
    get() = (this as ViewFlipper).displayedChild
    set(value) {
        (this as ViewFlipper).displayedChild = value
    }

/** Makes the layout's toolbar the action bar. */
internal fun AppCompatActivity.setSupportToolbar(toolbar: View) = setSupportActionBar(toolbar as Toolbar)
