/*
 * Shows the about screen: a footer with the app's version, three tappable rows that open the
 * privacy policy page, the open-source licences screen and the legal notice page, and a list of
 * the user's devices. The list comes from AboutViewModel's devices LiveData, and each new value
 * replaces the adapter.
 */
package com.lanritia.visualfy.ui.about

import app.about.AboutActivityBase
import app.about.AboutDeviceAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanritia.visualfy.lite.databinding.ActivityAboutBinding
import android.content.Intent
import android.net.Uri
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.lanritia.visualfy.lite.R

class AboutActivity : AboutActivityBase() {

    companion object {
        /**
         * Flags for getPackageInfo; zero asks for no extra package data beyond the basics such as
         * versionName.
         */
        const val INITIAL_VALUE = 0
    }

    private lateinit var binding: ActivityAboutBinding

    private val viewModel by viewModels<AboutViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val _binding = ActivityAboutBinding.inflate(layoutInflater)
        binding = _binding
        setContentView(_binding.root)
        setSupportActionBar(_binding.toolbar)
        setupTitleBar(getString(R.string.av_title))
        _binding.footer.text = buildString {
            append(getString(R.string.av_version))
            // If the lookup throws, the footer keeps only the av_version text and the stack trace
            // is printed.
            runCatching {
                packageManager.getPackageInfo(packageName, INITIAL_VALUE).versionName
            }.onSuccess {
                append(' ').append(it)
            }.onFailure { it.printStackTrace() }
        }
        _binding.itemOne.setOnClickListener { openPrivacyPoliciesWebsite() }
        _binding.itemTwo.setOnClickListener { openLicensesActivity() }
        _binding.header.setOnClickListener { openAdvertisement() }

        _binding.list.layoutManager = LinearLayoutManager(this@AboutActivity)
        viewModel.devices.observe(this) { devices ->
            _binding.list.adapter = AboutDeviceAdapter(devices)
            // Only an empty list hides the third row and its label, and nothing here shows them
            // again.
            if (devices.isEmpty()) {
                _binding.itemThree.isGone = true
                _binding.label.isGone = true
            }
        }
    }

    /** Opens the privacy policy web page in the browser. */
    fun openPrivacyPoliciesWebsite() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_policy))))
    }

    /** Opens the open-source licences screen, titled with av_appLicenses. */
    fun openLicensesActivity() {
        // The title is set on the licences screen and also passed as a "title" extra on the
        // intent.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.av_appLicenses))
        val intent = Intent(this, OssLicensesMenuActivity::class.java)
        intent.putExtra("title", getString(R.string.av_appLicenses))
        startActivity(intent)
    }

    /** Opens the legal notice ("aviso legal") web page in the browser. */
    fun openAdvertisement() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_legal))))
    }
}
