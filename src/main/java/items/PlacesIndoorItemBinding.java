package items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanritia.visualfy.ui.customviews.PlacesIndoorItem;

/**
 * Views of the places_indoor_item layout merged into PlacesIndoorItem: the service name and the
 * arrow. kind names the merged layout (3 = indoor item), as the R8-merged binding carried it.
 */
public final class PlacesIndoorItemBinding implements ViewBinding {
    public final int kind;
    @NonNull
    private final PlacesIndoorItem rootView;
    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final TextView service;

    public PlacesIndoorItemBinding(int kind, @NonNull PlacesIndoorItem rootView, @NonNull AppCompatImageView arrow, @NonNull TextView service) {
        this.kind = kind;
        this.rootView = rootView;
        this.arrow = arrow;
        this.service = service;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
