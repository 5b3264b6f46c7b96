package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp

/**
 * Rows of the installed apps list: icon and label. The screen fills items in place and calls
 * notifyDataSetChanged; icons arrive later from AppIconLoadTask, until then each row shows none.
 */
class AppListAdapter(private val context: Context) : BaseAdapter() {
    val items: ArrayList<MonitoredApp> = ArrayList()
    var icons: Map<String, Drawable> = emptyMap()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): MonitoredApp = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_installed_app, parent, false)
        val app = items[position]
        view.findViewById<TextView>(R.id.app_name).text = app.appName
        view.findViewById<ImageView>(R.id.app_icon).setImageDrawable(icons[app.packageName])
        return view
    }
}
