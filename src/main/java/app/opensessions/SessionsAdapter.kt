package app.opensessions

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PelteFenMicBinding
import app.listeners3.SessionListener
import app.timers.FooterViewHolder
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Session
import com.lanritia.visualfy.utils.Os
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 *  RecyclerView adapter for open sessions. Renders a list of [Session] items plus a footer item.
 */
class SessionsAdapter(
    val sessions: ArrayList<Session>,
    private val currentTokenString: String,
    private val itemClickListener: SessionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The token of this device's own session (listed first). */
    val currentToken: String get() = currentTokenString

    /**
     * One extra row for the footer, so an empty list still shows the footer alone.
     */
    override fun getItemCount(): Int = sessions.size + 1

    // Use a layout id as viewType so inflate can distinguish item vs footer.
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, so positions 0 to sessions.size - 1 index
        // straight into sessions.
        return when (position == itemCount - 1) {
            true -> R.layout.option_footer
            false -> R.layout.session_item
        }
    }

    // Use the position as the item id.
    override fun getItemId(position: Int): Long {
        // Ids follow position, so a session that moves to another index gets a different id.
        return position.toLong()
    }

    // Bind each field directly from the session record.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders are skipped because they have nothing to bind.
        if (holder is SessionViewHolder) {
            val session: Session = sessions[position]
            val current = session.token == currentTokenString

            with(holder.binding) {
                val context = root.context

                // Choose the device icon based on the OS enum.
                when (session.os) {
                    Os.Android -> {
                        imageView.setImageResource(R.drawable.ic_android)
                    }

                    Os.iOS -> {
                        imageView.setImageResource(R.drawable.ic_apple)
                    }

                    else -> {
                        imageView.setImageResource(R.drawable.ic_computer)
                    }
                }

                // Set session metadata fields.
                textViewIp.text = session.ip

                // A null location leaves the text view empty.
                textViewLocation.text = ""
                session.location?.let {
                    textViewLocation.text = session.location.toString()
                }

                // Shows only day and month, in dd/MM order for the default locale.
                textViewLastAccess.text =
                    context.getString(
                        R.string.last_access, SimpleDateFormat(
                            "dd/MM", Locale.getDefault()
                        ).format(session.lastAccess)
                    )

                // Style the action button based on whether this session is current.
                if (current) {
                    buttonLogout.setText(R.string.current_session)
                    buttonLogout.setTextColor(ContextCompat.getColor(context, R.color.line))
                } else {
                    buttonLogout.setText(R.string.close_session)
                    buttonLogout.setTextColor(Color.WHITE)
                }
                // The current session's button is disabled, but the listener is still given the
                // current flag.
                buttonLogout.isEnabled = !current

                // Wire the button click to notify the host about logout actions.
                buttonLogout.setOnClickListener {
                    itemClickListener.logoutSession(session, current)
                }
            }
        }
    }

    // The footer uses a different layout resource and must handle a different view holder type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.option_footer -> {
                val footerItemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.option_footer, parent, false)
                view = FooterViewHolder(footerItemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.session_item, parent, false)
                val dssSessionBinding = PelteFenMicBinding.bind(itemView)
                view = SessionViewHolder(dssSessionBinding)
            }
        }
        return view
    }
}
