/*
 * Bare view holder for the footer row, with no extra state.
 */
package app.timers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
