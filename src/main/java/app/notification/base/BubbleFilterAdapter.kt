/*
 * Shows a row of toggleable filter chips, one per item, and remembers which tags are checked. A
 * tap first reaches the view holder, which plays haptic feedback and flips the chip. It then
 * reaches the adapter's shared listener, which records the chip's tag in the checked set before
 * passing the view to the caller's callback. Binding reads that set back, so the checked state
 * survives view recycling.
 */
package app.notification.base

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hue.alert.ExtensionHelper
import logging.Logger2
import app.notification.ui.BubbleFilterItemView
import app.ui.clicks.ViewClickDispatcher
import app.listeners3.TagProvider

class BubbleFilterAdapter<T: TagProvider>(
    items: List<T>,
    onBubbleFilterItemClick: (BubbleFilterItemView?) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: List<T> = items
    /**
     * Tags of checked chips; as a set it keeps each tag once, and removing a tag that is not there
     * does nothing.
     */
    private val checkedTags = mutableSetOf<Any?>()
    private val itemClickListener = View.OnClickListener {
        val view = it as BubbleFilterItemView?
        if (view != null) {
            if (view.getChecked()) checkedTags.add(view.tag) else checkedTags.remove(view.tag)
        }
        onBubbleFilterItemClick(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val model: T = items[position]
        try {
            (holder as BubbleFilterViewHolder).binding.also { b ->
                b.text = model.getTagLocale(context)
                b.tag = model.getTag()
                // A recycled chip may carry another item's state, so each bind resets the checked
                // flag from the set.
                b.setChecked(checkedTags.contains(model.getTag()))
                val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The first chip gets 12 dp before it and the last chip 12 dp after it, while
                // neighbours meet with 4 + 4 = 8 dp between them; a list of one item takes the
                // first branch and ends with only 4 dp.
                if (position == 0) {
                    lp.marginStart = ExtensionHelper.dpToPx(context, 12)
                    lp.marginEnd = ExtensionHelper.dpToPx(context, 4)
                }
                else if (position == items.size - 1) {
                    lp.marginStart = ExtensionHelper.dpToPx(context, 4)
                    lp.marginEnd = ExtensionHelper.dpToPx(context, 12)
                }
                else {
                    lp.marginStart = ExtensionHelper.dpToPx(context, 4)
                    lp.marginEnd = ExtensionHelper.dpToPx(context, 4)
                }
                b.layoutParams = lp
            }

        } catch (e: Exception) {
            Logger2.logError(e.javaClass.name + "-onBindViewHolder", "Unexpected error", e)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BubbleFilterItemView(viewGroup.context)
        binding.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BubbleFilterViewHolder(binding, itemClickListener)
    }

    class BubbleFilterViewHolder(val binding: BubbleFilterItemView, val onBubbleFilterItemClick: View.OnClickListener) : RecyclerView.ViewHolder(binding),
        View.OnClickListener {

        init {
            binding.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Only chip views toggle and report the click; any other view gets just the haptic
            // feedback.
            when(view) {
                is BubbleFilterItemView -> {
                    view.setChecked(!view.getChecked())
                    onBubbleFilterItemClick.onClick(view)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
