package iconpicker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bar of seven round week-day buttons, Monday first, shown in place of a ViewStub (or in a
 * RecyclerView with the given id). Item n stands for bit n of a timer's weekDays mask; its type is
 * the Calendar day constant, so 4 is Wednesday. The round badges come from the screen's
 * AvatarDrawableCallback or DrawableProvider; clicks toggle an item (IconClickListener) and are
 * reported to the WeekDaysSelectionListener.
 */
public class WeekDaysPicker {

    /** Told about each toggled day and about the whole selection after it. */
    public interface WeekDaysSelectionListener {
        void onWeekDayChanged(IconItem item);

        void onSelectionChanged(ArrayList<IconItem> selectedItems);
    }

    /** Draws a day badge (repeat screen). */
    public interface AvatarDrawableCallback {
        Drawable createStyle(int day, String label, boolean selected);
    }

    /** Draws a day badge (alarm clock screen). */
    public interface DrawableProvider {
        Drawable createStyledLabel(int day, String label, boolean selected);
    }

    private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    public final Activity activity;
    public RecyclerView recyclerView;

    public AvatarDrawableCallback callback;
    public DrawableProvider listener;
    public WeekDaysSelectionListener selectionListener;

    /** 2 allows several days at once; any other value keeps one day selected. */
    public int mode = 2;
    public boolean multiSelect = true;
    /** Kept as set by the screens; the icons themselves are centred with gravity. */
    public int alignment = 0;
    public int gravity = Gravity.CENTER;
    public boolean fillWidth = true;
    public boolean allChecked = false;

    public int layoutId = 0;
    public int itemViewId = 0;
    public int itemWidth;
    public int itemHeight;
    public int textColor = 0xFFFFFFFF;
    public int horizontalMargin;
    public int innerPadding;

    public ArrayList<IconItem> items = new ArrayList<>();

    public WeekDaysPicker(Activity activity, int viewId) {
        this.activity = activity;
        itemWidth = dp(36);
        itemHeight = dp(36);
        horizontalMargin = dp(2);
        innerPadding = dp(2);
        View view = activity.findViewById(viewId);
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else if (view instanceof ViewStub && view.getParent() instanceof ViewGroup) {
            // The stub is swapped for the list, keeping its id and layout parameters.
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewInLayout(view);
            recyclerView = new RecyclerView(activity);
            recyclerView.setId(viewId);
            parent.addView(recyclerView, index, params);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    /** The seven day items, none selected; the adapter is built on this list. */
    public ArrayList<IconItem> createItems() {
        items = new ArrayList<>();
        String[] names = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        for (int i = 0; i < DAYS.length; i++) {
            String name = names[DAYS[i]];
            String label = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            items.add(new IconItem(i, DAYS[i], label, createIcon(DAYS[i], 1, label, false), 1, i + 1, false));
        }
        return items;
    }

    public ArrayList<IconItem> getIconItems() {
        return createItems();
    }

    public Drawable createIcon(int type, int count, String label, boolean checked) {
        if (callback != null) {
            return callback.createStyle(type, label, checked);
        }
        if (listener != null) {
            return listener.createStyledLabel(type, label, checked);
        }
        return null;
    }

    public void setSelectionListener(WeekDaysSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Marks item index as selected without telling the listener (used to show stored days). */
    public void select(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        IconItem item = items.get(index);
        if (!item.checked && mode != 2 && !multiSelect) {
            for (IconItem other : items) {
                other.checked = false;
                other.icon = createIcon(other.type, other.count, other.label, false);
            }
        }
        item.checked = true;
        item.icon = createIcon(item.type, item.count, item.label, true);
        allChecked = getSelection().size() == items.size();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void selectItem(int index) {
        select(index);
    }

    public ArrayList<IconItem> getSelection() {
        ArrayList<IconItem> selected = new ArrayList<>();
        for (IconItem item : items) {
            if (item.checked) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void show(Activity activity) {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
