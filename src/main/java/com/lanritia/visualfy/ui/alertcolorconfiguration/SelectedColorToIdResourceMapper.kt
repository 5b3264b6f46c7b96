package com.lanritia.visualfy.ui.alertcolorconfiguration

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanritia.visualfy.ui.customviews.AlertColorIcon

/**
 * The colour resource of a colour icon: each icon's view id is named like its colour
 * (R.id.aquamarine -> R.color.aquamarine).
 */
class SelectedColorToIdResourceMapper {
    fun map(icon: AlertColorIcon): Int {
        val resources = icon.resources
        return resources.getIdentifier(resources.getResourceEntryName(icon.id), "color", icon.context.packageName)
    }
}

/** Makes the layout's toolbar the action bar. */
internal fun AppCompatActivity.setupToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)
