package opensessions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity

/**
 * Pull-to-refresh on the open sessions list: fetches the sessions again.
 */
class SessionsRefreshListener(private val activity: OpenSessionsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.getOpenSessions()
    }
}
