package app.alertduration.ui

import androidx.appcompat.widget.Toolbar
import toolbar.ToolbarBinding

/** The included toolbar layout's root is the Toolbar itself. */
val ToolbarBinding.toolbar: Toolbar
    get() = root

/**
 * f0 (an R8 name) turns the fragment's options menu on, so onCreateOptionsMenu is called and hides
 * the device settings item.
 */
@Suppress("DEPRECATION")
fun AlertDurationFragment.f0() = setHasOptionsMenu(true)
