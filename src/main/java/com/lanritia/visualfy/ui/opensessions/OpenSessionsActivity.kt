/*
 * Shows the user's open sessions in a refreshable list and lets the user close one after
 * confirming. onCreate builds the views and the adapter and subscribes to the view model's
 * loading, error and session LiveData. onResume then asks the view model to load sessions. Each
 * value the view model publishes reaches these observers, which switch the displayed container
 * child and refill the adapter.
 */
package com.lanritia.visualfy.ui.opensessions

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanritia.visualfy.lite.databinding.ActivityOpenSessionsBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Session
import com.google.gson.Gson as AppConfig
import dialogs.DialogHelper
import app.dialog.InputOrDeleteClickListener
import app.listeners3.SessionListener
import opensessions.BaseSessionsActivity
import app.opensessions.SessionsAdapter
import opensessions.SessionsRefreshListener
import app.hue.alert.SecurePreferences

class OpenSessionsActivity : BaseSessionsActivity(), SessionListener {

    /**
     * Obtained through viewModels, so it is scoped to this activity and outlives configuration
     * changes; each new onCreate observes the same LiveData again.
     */
    val viewModel: OpenSessionsViewModel by viewModels<OpenSessionsViewModel>()

    private lateinit var openSessionsAdapter: SessionsAdapter
    private lateinit var binding: ActivityOpenSessionsBinding

    companion object {

        /**
         * Container child index used at every resume and again when the loaded list is empty.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenSessionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupTitleBar(getString(R.string.open_sessions))
        binding.status.apply {
            setOnRefreshListener(SessionsRefreshListener(this@OpenSessionsActivity))
        }

        // The adapter starts with an empty list that the sessions observer fills later; the stored
        // access token, or an empty string when no login data exists, is passed as the current
        // token string.
        openSessionsAdapter = SessionsAdapter(
            sessions = arrayListOf(),
            currentTokenString = SecurePreferences(
                context = this,
                gson = AppConfig()
            ).loginData?.accessToken ?: "",
            itemClickListener = this
        )

        binding.footer.layoutManager = LinearLayoutManager(this)
        binding.footer.adapter = openSessionsAdapter

        // Ties the swipe-refresh spinner to the view model's loading flag, which starts as false.
        viewModel.loading.observe(this@OpenSessionsActivity, {
            binding.status.isRefreshing = it
        })

        // A null error is skipped; otherwise child 1 is shown with the empty-sessions text, and
        // code 602 also opens the no-internet dialog.
        viewModel.loadError.observe(this@OpenSessionsActivity, {
            it?.apply {
                binding.container.displayedChild = 1
                binding.title.text = getString(R.string.empty_sessions_text, "")
                if (it.first == 602) {
                    DialogHelper.showDialog(
                        context = this@OpenSessionsActivity,
                        title = getString(R.string.no_internet_error),
                        message = getString(R.string.no_internet_error_text),
                    )
                }
            }
        })

        // A failed close only shows a toast, plus the same no-internet dialog for code 602; the
        // displayed child and the list stay as they were.
        viewModel.closeError.observe(this@OpenSessionsActivity, {
            it?.apply {
                Toast.makeText(
                    this@OpenSessionsActivity,
                    resources.getString(R.string.unable_to_close_session, ""),
                    Toast.LENGTH_LONG
                ).show()
                if (it.first == 602) {
                    DialogHelper.showDialog(
                        context = this@OpenSessionsActivity,
                        title = getString(R.string.no_internet_error),
                        message = getString(R.string.no_internet_error_text),
                    )
                }
            }
        })


        viewModel.sessions.observe(this@OpenSessionsActivity, {
            binding.container.displayedChild = if (it.isEmpty()) {
                DEFAULT_VALUE
            } else {
                2
            }

            // The current session is listed first, followed by all the others
            openSessionsAdapter.sessions.clear()
            // Two filter passes keep each group in the order delivered, so [A, B(current), C]
            // becomes [B, A, C]; several sessions sharing the current token would all come first.
            openSessionsAdapter.sessions.addAll(
                it.filter { session -> session.token == openSessionsAdapter.currentToken }
            )
            openSessionsAdapter.sessions.addAll(
                it.filter { session -> session.token != openSessionsAdapter.currentToken }
            )

            // The backing list was changed in place, so the whole list is redrawn.
            openSessionsAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Nothing is closed here; only the dialog's positive button hands this activity and the
     * session to InputOrDeleteClickListener.
     */
    override fun onSessionChanged(session: Session) {
        DialogHelper.showDialog(
            context = this@OpenSessionsActivity,
            title = "",
            message = getString(R.string.close_session_confirm),
            positiveButtonText = getString(R.string.accept),
            negativeButtonText = getString(R.string.cancel),
            onPositiveClick = InputOrDeleteClickListener(
                this,
                session,
                1
            )
        )
    }

    /**
     * Runs after onCreate on every return to the foreground, so the observers are already attached
     * when the reload starts.
     */
    override fun onResume() {
        super.onResume()
        binding.container.displayedChild = DEFAULT_VALUE
        viewModel.getOpenSessions()
    }
}
