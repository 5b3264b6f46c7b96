/*
 * Handles a tap on one item. It flips the item's checked state and redraws its icon through the
 * owner. It then reports the item, and after it the whole selection, to the owner's selection
 * listener.
 */
package iconpicker;

import android.view.View;

// Toggles the clicked icon item and notifies the owner
public final class IconClickListener implements View.OnClickListener {
    public final FabIconAdapter adapter;
    public final IconAdapter.ViewHolder holder;

    public IconClickListener(FabIconAdapter adapter, IconAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = this.holder.getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION for a holder that is no longer bound; such taps are
        // ignored.
        if (position != -1 && position < this.adapter.getItemCount()) {
            WeekDaysPicker.WeekDaysSelectionListener listener = this.adapter.owner.selectionListener;
            IconItem iconItem = this.adapter.items.get(position);

            iconItem.checked = !iconItem.checked;
            iconItem.icon = adapter.owner.createIcon(iconItem.type, iconItem.count, iconItem.label, iconItem.checked);

            // allChecked can only be cleared here: unchecking sets it false, and checking leaves
            // it unchanged.
            if (adapter.owner.allChecked)
                adapter.owner.allChecked = iconItem.checked; 

            listener.onWeekDayChanged(iconItem);

            this.adapter.notifyItemChanged(position);

            this.adapter.owner.selectionListener.onSelectionChanged(this.adapter.owner.getSelection());
        }
    }
}
