package com.lanritia.visualfy.ui.dssupdate

import android.view.View
import app.toolbar.ToolbarActivity

/** Sets up the action bar with the custom view resId, the title key and the listener (setupActionBar). */
internal fun ToolbarActivity.setToolbarTitle(title: String?, resId: Int, listener: View.OnClickListener?) =
    setupActionBar(title, resId, listener)
