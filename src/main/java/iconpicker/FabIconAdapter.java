/*
 * Builds the item views for an icon row and wires each one to a click listener that reports back
 * to a WeekDaysPicker. An item view is inflated from layoutId when one is set; otherwise a padded
 * FrameLayout is created. An ImageView is added inside when itemViewId finds none. Binding and the
 * item list come from IconAdapter.
 */
package iconpicker;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

// Adapter that creates the icon item views and toggles items on click
public final class FabIconAdapter extends IconAdapter {
    /**
     * IconClickListener reaches the selection listener, createIcon, allChecked and getSelection
     * through this field.
     */
    public final WeekDaysPicker owner;

    public FabIconAdapter(WeekDaysPicker own, int layout, int viewId, ArrayList<IconItem> items, boolean fillWidth, int defWidth, int defHeight, int horizontal, int defGravity, int padding) {
        super(layout, viewId, items, fillWidth, defWidth, defHeight, horizontal, defGravity, padding);
        owner = own;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        // Only a positive layoutId is inflated. Otherwise the fallback FrameLayout fills the
        // parent's height, wraps its width and gets innerPadding on all sides.
        if (layoutId > 0)
            v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        
        if (v == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            v = new FrameLayout(parent.getContext());
            v.setLayoutParams(params);
            v.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        }

        ViewHolder vh = new ViewHolder(v, itemViewId);
        
        if (vh.iconView == null && vh.itemView instanceof ViewGroup) {
            // programmatically add icon view
            vh.iconView = new ImageView(parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    itemWidth,
                    itemHeight, gravity);

            params.setMargins(horizontalMargin, 0, horizontalMargin, 0);

            ((ViewGroup)vh.itemView).addView(vh.iconView, params);
        }

        // The icon is made non-clickable so taps fall through to the item view, which carries the
        // click listener.
        if (vh.iconView != null) {
            if (vh.iconView instanceof FloatingActionButton)
                vh.iconView.setPadding(0, 0, 0, 0);

            vh.iconView.setFocusable(true);
            vh.iconView.setClickable(false);
        }

        // The width is integer-divided before rounding, so a 705-pixel parent with 7 items gives
        // 100.
        if (fillWidth) {
            // divide the parent by count (array size)
            vh.itemView.setMinimumWidth(Math.round(parent.getWidth() / getItemCount()));
        }

        // Each holder gets its own listener, and the position is looked up at click time rather
        // than fixed here.
        v.setOnClickListener(new IconClickListener(this, vh));

        return vh;
    }
	
}
