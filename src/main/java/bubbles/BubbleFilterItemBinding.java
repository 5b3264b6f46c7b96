package bubbles;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the text_radio_button layout merged into TextRadioButton: the separator line, the
 * radio button and its label.
 */
public final class BubbleFilterItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View line;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView text;

    public BubbleFilterItemBinding(@NonNull View rootView, @NonNull View line, @NonNull RadioButton radioButton, @NonNull TextView text) {
        this.rootView = rootView;
        this.line = line;
        this.radioButton = radioButton;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
