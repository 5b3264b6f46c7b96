package app.notification.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.BubbleFilterItemBinding;
import df.CoroutineHelper;
import res.ThemeResources;

import com.lanritia.visualfy.lite.R;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

/**
 * A filter bubble whose checked state switches font and color; the tag holds the notification type
 * it represents.
 */
public final class BubbleFilterItemView extends RelativeLayout {

    public final BubbleFilterItemBinding binding;

    public String tag;

    /** Si está seleccionado el item */
    public boolean checked = false;

    /**
     * Constructor
     * @param p: Contexto
     */
    public BubbleFilterItemView(Context p) {
        super(p);

        // inflamos la vista y comprobamos que no haya errores al hacerlo
        final LayoutInflater inflater = (LayoutInflater)p.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attachToRoot false gives root layout params from this view;
        // addView then attaches it once.
        final View root = inflater.inflate(R.layout.bubble_filter_item, this, false);

        this.addView(root);

        // id de la vista que falta, si alguna no se encuentra
        int missingId = R.id.bubble_filter_item_background;
        // missingId starts at the background id, so the exception names the first required view
        // that is missing.
        RoundKornerRelativeLayout background = (RoundKornerRelativeLayout) CoroutineHelper.findChildViewById(root,
                R.id.bubble_filter_item_background);
        if (background != null) {
            // The layout root itself must be a RoundKornerRelativeLayout, or this cast throws; it
            // fills two binding slots.
            RoundKornerRelativeLayout rootLayout = (RoundKornerRelativeLayout) root;
            TextView text = (TextView) CoroutineHelper.findChildViewById(root, R.id.bubble_filter_item_text);
            if (text != null) {
                binding = new BubbleFilterItemBinding(rootLayout, background, rootLayout, text);
                return;
            }
            missingId = R.id.bubble_filter_item_text;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // Reached only when a required child is absent, so the constructor never finishes with a
        // null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public String getText() {
        return ((TextView) binding.bubbleFilterItemText).getText().toString();
    }

    /**
     * Asocia el tipo de notificación que representa esta burbuja
     * @param value: El tipo de la burbuja
     */
    public void setTag(String value) {
        // Only this overload updates the field; View.setTag(Object) leaves it unchanged, while
        // getTag returns it.
        tag = value;
    }

    /**
     * Marca si este objeto se ha seleccionado
     * @param value: true si lo ha sido, false en cuyo caso
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean value) {

        checked = value;

        // El Ids de las fuentes y colores a usar
        int textFontId;
        int colorId;

        // el estilo del texto y el fondo dependerán de si se ha seleccionado o no
        if (checked) {
            textFontId = R.font.nexa_xbold;
            colorId = R.color.turquoise;
        } else {
            textFontId = R.font.nexa_regular;
            colorId = R.color.white;
        }
        final Typeface textFont = ThemeResources.getFont(getContext(),textFontId);

        // Root and background get the same color, so both change together when the checked state
        // flips.
        final int surface = ThemeResources.ColorAccess.getColor(super.getResources(),colorId,null);

        ((RoundKornerRelativeLayout) binding.bubbleFilterItemRoot).setBackgroundColor(surface);
        ((RoundKornerRelativeLayout) binding.bubbleFilterItemBackground).setBackgroundColor(surface);
        ((TextView) binding.bubbleFilterItemText).setTypeface(textFont);
    }

    public void setText(String p) {
        ((TextView) binding.bubbleFilterItemText).setText(p);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
