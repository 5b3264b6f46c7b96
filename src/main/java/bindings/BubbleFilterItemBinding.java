/*
 * Groups the views of one bubble filter chip so callers reach them through typed fields rather
 * than findViewById. It does no lookup itself: the caller builds it with all four views, and
 * getRoot returns the one given as rootView.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

/**
 * View binding of R.layout.bubble_filter_item: the rounded root (also bubbleFilterItemRoot), the
 * rounded background inside it and the label.
 */
public final class BubbleFilterItemBinding implements ViewBinding {
    @NonNull
    private final RoundKornerRelativeLayout rootView;

    @NonNull
    public final RoundKornerRelativeLayout bubbleFilterItemBackground;

    @NonNull
    public final RoundKornerRelativeLayout bubbleFilterItemRoot;

    @NonNull
    public final TextView bubbleFilterItemText;

    public BubbleFilterItemBinding(@NonNull RoundKornerRelativeLayout rootView,
            @NonNull RoundKornerRelativeLayout bubbleFilterItemBackground,
            @NonNull RoundKornerRelativeLayout bubbleFilterItemRoot,
            @NonNull TextView bubbleFilterItemText) {
        this.rootView = rootView;
        this.bubbleFilterItemBackground = bubbleFilterItemBackground;
        this.bubbleFilterItemRoot = bubbleFilterItemRoot;
        this.bubbleFilterItemText = bubbleFilterItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument, the view the caller treats as the item's root.
        return rootView;
    }
}
