/*
 * Lists the system locales and lets the user toggle which ones are selected, saving the selection
 * after every change. onCreate sorts the locale tags and gives them, with a mutable copy of the
 * stored codes, to ConnectLanguagesAdapter. The activity is also the adapter's TextListener: each
 * tapped code arrives in onTextChanged, which toggles it in the adapter's list, writes the whole
 * list back through the view model's preferences and redraws the rows.
 */
package com.lanritia.visualfy.ui.connectlanguages

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityConnectLanguagesBinding
import app.hue.alert.AppConstants
import java.util.Locale
import languages.ConnectLanguagesAdapter
import ui.connect.InjectableActivity
import app.listeners3.TextListener

class ConnectLanguagesActivity : InjectableActivity(), TextListener {
    private val viewModel by viewModels<ConnectLanguagesViewModel>()

    private lateinit var binding: ActivityConnectLanguagesBinding
    private lateinit var adapter: ConnectLanguagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectLanguagesBinding.inflate(layoutInflater)

        // Sorts by each tag's display name in the default locale. Tags with equal names keep their
        // order because sortedWith is stable.
        val comparator =
            Comparator<String> { lhs, rhs ->
                compareValues(Locale.forLanguageTag(lhs).displayName, Locale.forLanguageTag(rhs).displayName)
            }

        adapter =
            ConnectLanguagesAdapter(
                AppConstants.getSystemLocales().sortedWith(comparator),
                viewModel.sharedPreferencesHelper.connectSelectedLanguageCodes.toMutableList(), this
            )

        binding.languagesRecyclerView.adapter = adapter

        setContentView(binding.root)

        setSupportActionBar(binding.appToolbar)

        setupTitleBar(getString(R.string.visualfy_connect_new_language))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTextChanged(selectedLanguageCode: String?) {
        if (selectedLanguageCode == null) return
        // A code that is already present is removed and a missing one is added, so two taps cancel
        // out.
        if (adapter.selectedLanguages.contains(selectedLanguageCode)) {
            adapter.selectedLanguages.remove(selectedLanguageCode)
        } else {
            adapter.selectedLanguages.add(selectedLanguageCode)
        }

        val selectedLanguages = adapter.selectedLanguages

        // The full list is stored on every tap, not only the code that changed.
        viewModel.sharedPreferencesHelper.connectSelectedLanguageCodes = selectedLanguages
        // Every row is rebound, so each row's selected state follows the updated list.
        adapter.notifyDataSetChanged()
    }
}
