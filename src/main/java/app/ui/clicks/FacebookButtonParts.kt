package app.ui.clicks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerViews
import app.dss.compat.hideAlert
import app.dss.compat.mainLayout
import com.facebook.FacebookSdk

/** Facebook SDK settings read by the login button's click code (case 0 of ViewClickDispatcher). */
internal object SdkSettings {
    fun isAutoLogEnabled() = FacebookSdk.getAutoLogAppEventsEnabled()
}

/** The login button's base as case 0 sees it: logs the tap, then forwards the click. */
abstract class PowerUtils(context: Context) : AppCompatButton(context) {
    abstract val tapEventName: String
    var primaryClickListener: View.OnClickListener? = null
    var fallbackClickListener: View.OnClickListener? = null
}

// The fullscreen alert's poll controls: tapping the alert shows the poll, "hide" hides it.
internal val PlayerViews.showPollButton: View get() = mainLayout
internal val PlayerViews.hidePollButton: View get() = hideAlert

// Views that the merged binding classes type loosely, as the branches use them.
internal var ViewGroup.displayedChild: Int
    get() = (this as ViewFlipper).displayedChild
    set(value) {
        (this as ViewFlipper).displayedChild = value
    }

internal fun AppCompatActivity.setSupportActionBar(toolbar: ViewGroup) = setSupportActionBar(toolbar as Toolbar)

internal var ViewGroup.layoutManager: RecyclerView.LayoutManager?
    get() = (this as RecyclerView).layoutManager
    set(value) {
        (this as RecyclerView).layoutManager = value
    }

internal var ViewGroup.adapter: RecyclerView.Adapter<*>?
    get() = (this as RecyclerView).adapter
    set(value) {
        (this as RecyclerView).adapter = value
    }
