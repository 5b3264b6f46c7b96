package com.lanritia.visualfy.ui.splash

import android.app.Activity
import android.content.Intent

/** Starts activity T from this one; extras fills the intent first (e.g. the FB or GOOGLE flag). */
internal inline fun <reified T : Activity> Activity.navigateToAnother(extras: Intent.() -> Unit = {}) {
    startActivity(Intent(this, T::class.java).apply(extras))
}
