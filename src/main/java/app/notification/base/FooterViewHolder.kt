/*
 * Holds the bound views of the list's trailing loading or error row.
 */
package app.notification.base

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintItemBinding

class FooterViewHolder(val binding: ConstraintItemBinding): RecyclerView.ViewHolder(binding.root)
