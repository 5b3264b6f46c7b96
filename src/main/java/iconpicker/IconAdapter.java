package iconpicker;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// Adapter showing a list of icon items
public abstract class IconAdapter extends RecyclerView.Adapter {
	/**
	 * Adapter rows read their icon from these items by position.
	 */
	public ArrayList<IconItem> items;

	public int itemWidth = 36;
	public int itemHeight = 36;

	public int gravity = Gravity.CENTER;

	public int horizontalMargin = 2;
	public int layoutId;
	public int itemViewId;

	public int innerPadding = 0; 

	public boolean fillWidth = true;

	/**
     * Creates an adapter over a copy of the given items
     *
     * @param layout the resource id of the layout
     * @param items dataset for the recycler view
     * @param defWidth default width of icon
     * @param defHeight default height of icon
	 * @param defGravity default icon position gravity
     * @param horizontal the horizontal margin
     */	
	public IconAdapter(int layout, int viewId, ArrayList<IconItem> items, boolean fillWidth, int defWidth, int defHeight, int horizontal, int defGravity, int padding) {
        layoutId = layout;
        itemViewId = viewId;
        // Shallow copy: later adds or removals in the caller's list are not seen here, but the
        // IconItem objects are shared.
        this.items = new ArrayList<IconItem>(items);
        this.fillWidth = fillWidth;
        itemWidth = defWidth;
        itemHeight = defHeight;
        gravity = defGravity;
        horizontalMargin = horizontal;
        innerPadding = padding;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public final int getItemCount() {
        return items.size();
    }
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Holders are assumed to be this class's ViewHolder, as created by the subclass.
		ViewHolder vh = (ViewHolder)holder;

		// Without an icon view, the drawable becomes the background of the whole item view.
		if (vh.iconView != null)
			vh.iconView.setImageDrawable(items.get(position).icon);
		else
			vh.itemView.setBackgroundDrawable(items.get(position).icon);
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public ImageView iconView;

		/**
		 * iconView stays null when the item view has no child with iconId; the adapter may then
		 * add one.
		 */
		public ViewHolder(View itemView, int iconId) {
			super(itemView);
			this.itemView = itemView;
			iconView = (ImageView)itemView.findViewById(iconId);
		}

        @Override
		public final String toString() {
			return super.toString() + " '" + this.itemView.getTag();
		}
	}
}
