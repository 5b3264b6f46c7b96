/*
 * Shows a help text whose last character is drawn as the overflow-menu icon, and closes when
 * okButtonTapped runs.
 */
package com.lanritia.visualfy.ui.lsehelp

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.toolbar.BaseActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityLseHelpBinding

class LseHelpActivity : BaseActivity<ActivityLseHelpBinding>() {

    override val titleRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup text
        val lastChar = getString(R.string.lse_help_info).length - 1

        // This is the exclusive end, so the span covers exactly one character: for a 40-character
        // text, 39 to 40. An empty text would give a start of -1.
        val lastIdx = getString(R.string.lse_help_info).length

        val resId = R.drawable.ic_baseline_more_vert_24px

        val drawable = AppCompatResources.getDrawable(this, resId)
        // ImageSpan draws the drawable inside its bounds, so they are set to its intrinsic size;
        // the !! throws if the resource can't be loaded.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val img = ImageSpan(drawable)

        val image = SpannableString(getString(R.string.lse_help_info))

        // the last character of the text is drawn as the overflow menu icon
        image.setSpan(img, lastChar, lastIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.infoTextView.text = image
    }

    fun okButtonTapped(view: View) {
        finish()
    }
}
