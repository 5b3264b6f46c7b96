/*
 * Shows a screen that asks for notification access and closes itself once the access is on.
 * onCreate inflates the layout by hand, checks that each required view exists (failing with the
 * missing resource name otherwise), wraps the views in a ScrollViews binding and sets the root as
 * content. It then registers a callback for returning from a launched activity: if the
 * notification listener is enabled it logs, sets result 2 and finishes; otherwise it only logs.
 * Setting up the toolbar and the button's click listener, and a "permissions_asked" log, come
 * after.
 */
package com.lanritia.visualfy.ui.notificationaccesspermission

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import android.view.View
import app.clicks.ClickActionListener
import com.lanritia.visualfy.lite.R
import app.toolbar.ToolbarActivity
import app.hue.alert.PermissionChecks
import app.binding.ScrollViews

class NotificationAccessPermissionActivity : ToolbarActivity() {

    companion object {
        /**
         * Passed together with this activity to the button's ClickActionListener.
         */
        const val INDEX = 0
    }

    lateinit var binding: ScrollViews
    /**
     * Assigned in onCreate from PermissionChecks.registerActivityOpenResult; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var openResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Invocar al OnCreate de la clase padre
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so the returned view is the layout's own root.
        val activityNotificationAccessBinding = this.layoutInflater.inflate(
            R.layout.activity_notification_access,
            null,
            false
        )

        // Error cuando falta una vista requerida del layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " +
                activityNotificationAccessBinding.resources.getResourceName(id)
        )

        val activate = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.activate) as Button?
            ?: throw missingView(R.id.activate)
        // Looked up only to check that it exists; the view is not kept and is left out of the
        // binding.
        ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.connect_dss_help_label_title) as TextView?
            ?: throw missingView(R.id.connect_dss_help_label_title)
        val helpText1 = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.help_text_1) as TextView?
            ?: throw missingView(R.id.help_text_1)
        ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.help_text_2) as TextView?
            ?: throw missingView(R.id.help_text_2)
        val helpTexts = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.help_texts) as LinearLayout?
            ?: throw missingView(R.id.help_texts)
        val imageView1 = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.imageView1) as ImageView?
            ?: throw missingView(R.id.imageView1)
        val textView4 = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.textView4) as TextView?
            ?: throw missingView(R.id.textView4)
        val textView5 = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.textView5) as TextView?
            ?: throw missingView(R.id.textView5)
        val toolbar = ViewBindings.findChildViewById<View>(activityNotificationAccessBinding, R.id.toolbar) as Toolbar?
            ?: throw missingView(R.id.toolbar)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootLayout = activityNotificationAccessBinding as ConstraintLayout
        binding = ScrollViews(
            rootLayout,
            activate,
            helpText1,
            helpTexts,
            imageView1,
            textView4,
            textView5,
            toolbar
        )

        setContentView(rootLayout)

        // Listener para detectar cuando se vuelve de la actividad lanzada
        this.openResultLauncher = PermissionChecks.registerActivityOpenResult(this) {
            // Decides from the listener's current state, not from anything the launched activity
            // returned.
            if (PermissionChecks.isNotificationListenerEnabled(this)) {
                this.logScreenView(
                    this,
                    "NotificationAccessPermissionActivity",
                    "user_returns_with_permissions"
                )
                // Result code 2 is set only on this path, so the caller gets it just when access
                // was found enabled.
                this.setResult(2)
                this.finish()
            } else {
                this.logScreenView(
                    this,
                    "NotificationAccessPermissionActivity",
                    "user_returns_without_permissions"
                )
            }
        }

        // The binding's toolbar becomes the support action bar before setupActionBar is called
        // with the "APPS_PERMITS" string and the toolbar layout.
        setSupportActionBar(binding.toolbar)
        setupActionBar(
            "APPS_PERMITS",
            R.layout.toolbar,
            null
        )

        binding.buttonView.setOnClickListener(ClickActionListener(INDEX, this))

        // Log
        this.logScreenView(this, "NotificationAccessPermissionActivity", "permissions_asked")
    }

}
