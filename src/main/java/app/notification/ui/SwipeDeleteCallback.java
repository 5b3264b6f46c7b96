package app.notification.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import app.hue.alert.ExtensionHelper;

import com.lanritia.visualfy.lite.R;

/**
 * Draws a red background and delete icon behind a swiped row; getMovementFlags returns nonzero only for rows of
 * the option_global_notification layout and 0 for every other row.
 */
public abstract class SwipeDeleteCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {

    /** Drawable que se usa para pintar el icono de borrar */
    public Drawable deleteIcon;

    /** ColorDrawable que se usa para pintar el fondo de color de borrar */
    public final ColorDrawable background;

    /** Margenes para pintar el icono */
    public int iconMargin;

    /**
     * Constructor
     * @param ctx Contexto con el que se cargan el icono y los colores
     */
    public SwipeDeleteCallback(Context ctx){
        super();

        deleteIcon = ContextCompat.getDrawable(ctx,R.drawable.ic_delete_white_24px);

        final int color = ResourcesCompat.getColor(ctx.getResources(),R.color.radical_red,null);

        background = new ColorDrawable(color);

        // Gap between the icon and the row edge, from 16 passed through dpToPx.
        iconMargin = ExtensionHelper.dpToPx(ctx,16);
    }

    /**
     * Comprueba si un viewholder ha de ejecutar o no los swipes
     * @param viewHolder: El view holder que se toca
     *
     * @see androidx.recyclerview.widget.ItemTouchHelper.Callback
     *
     * @return 0 si no debe ejecutarse, >0 en otro caso
     * */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){

        // only the option global notification viewHolder can be swiped, to the left and to the right
        if(viewHolder.getItemViewType() == R.layout.option_global_notification)
            return 3084;
        else
            return 0;
    }


    /**
     * Sobreescribe el comportamiento predeterminado de onChildDraw para mostrar el icono y el color
     * de fondo cuando la notificación esté deslizandose hacia un lado.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView rview, RecyclerView.ViewHolder vholder, float px_stepX, float px_stepY, int tag, boolean faction_starting ) {
        super.onChildDraw(canvas, rview, vholder, px_stepX, px_stepY, tag, faction_starting);

        // dame la vista de ese viewHolder
        final View viewToTreat = vholder.itemView;


        // Centers the icon vertically: top 100, height 80 and icon height 24 give iconTop 128 and
        // iconBottom 152.
        int iconTop = viewToTreat.getTop() + (viewToTreat.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();

        if (px_stepX > 0) { // Swiping to the right
            final int iconLeft = viewToTreat.getLeft() + iconMargin;
            final int iconRight = viewToTreat.getLeft() + iconMargin + deleteIcon.getIntrinsicWidth();

            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            // The red area spans from the left edge to the swipe offset plus one pixel, so it
            // tracks the row as it moves.
            background.setBounds(viewToTreat.getLeft(), viewToTreat.getTop(), viewToTreat.getLeft() + (int) px_stepX + 1, viewToTreat.getBottom());
        } else if (px_stepX < 0) { // Swiping to the left
            final int iconLeft = viewToTreat.getRight() - iconMargin - deleteIcon.getIntrinsicWidth();
            final int iconRight = viewToTreat.getRight() - iconMargin;

            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            // The offset is negative here, so adding it moves the left edge inward from the right.
            background.setBounds(viewToTreat.getRight() + (int) px_stepX, viewToTreat.getTop(), viewToTreat.getRight(), viewToTreat.getBottom());
        } else { // view is unSwiped
            // With no offset the background is emptied so no red shows.
            background.setBounds(0, 0, 0, 0);
        }

        // The background is drawn first so the icon is painted on top of it.
        background.draw(canvas);
        deleteIcon.draw(canvas);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
