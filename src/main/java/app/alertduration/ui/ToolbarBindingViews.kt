package app.alertduration.ui

import androidx.appcompat.widget.Toolbar
import toolbar.ToolbarBinding

/** The included toolbar layout's root is the Toolbar itself. */
val ToolbarBinding.toolbar: Toolbar
    get() = root
