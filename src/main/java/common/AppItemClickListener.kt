package common

import android.view.View
import android.widget.AdapterView
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity

/**
 * Click on a row of the installed apps list: hands the picked app to the screen, which asks for
 * the permissions the calls entry needs or returns the app straight away.
 */
class AppItemClickListener(private val activity: NewThirdPartyAppActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        view?.performHapticFeedback(1)
        val app = parent.getItemAtPosition(position) as? MonitoredApp ?: return
        activity.onAppSelected(app)
    }
}
