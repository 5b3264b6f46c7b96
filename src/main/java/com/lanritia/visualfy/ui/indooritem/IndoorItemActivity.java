/*
 * Shows a detail page for one indoor feature of a user's building. onCreate inflates the layout,
 * checks for the image, text and toolbar views and wraps them in a RowBinding. It then reads the
 * selected item and the building from the intent, closing at once if either is missing. A switch
 * picks a matching title, description and icon, which are written into the toolbar title, the
 * label and the image. A missing view makes onCreate throw with that view's resource name.
 */
package com.lanritia.visualfy.ui.indooritem;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.toolbar.ToolbarActivity;

import app.binding.RowBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.UserBuilding;

import enums.EnumOrdinals;

import androidx.viewbinding.ViewBindings;

import app.util.AppUtils;

public class IndoorItemActivity extends ToolbarActivity {

    public RowBinding viewBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Both defaults mean "nothing selected"; they survive when the intent is null, which sends
        // the activity to finish() below.
        UserBuilding userBuilding = null;
        int indoorItemSelected = 0;
        View view = layoutInflater.inflate(R.layout.activity_indoor_item, null, false);
        // Id of the view checked last, reported if it is missing
        int missingId = R.id.item_image;
        AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.item_image);
        if (itemImage != null) {
            missingId = R.id.item_text;
            TextView itemText = (TextView) ViewBindings.findChildViewById(view, R.id.item_text);
            if (itemText != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The binding is built only after all three views are found, so its fields are
                    // non-null from here on.
                    viewBinding = new RowBinding(root, itemImage, itemText, toolbar);

                    // The content view is set before the extras are checked, so an activity that
                    // finishes below has already attached its layout.
                    setContentView(root);

                    if(getIntent() != null) {
                        // AppUtils turns the string extra into an int, and 0 counts as no valid
                        // selection in the check below.
                        indoorItemSelected = AppUtils.parseIndoorItem(getIntent().getStringExtra("indoor_item_selected"));
                        userBuilding = (UserBuilding)getIntent().getSerializableExtra("user_building");
                    }

                    // Either a missing item or a missing building ends the activity, and the
                    // return skips all toolbar and content setup.
                    if(indoorItemSelected == 0 || userBuilding == null) {
                        finish();
                        return;
                    }

                    setSupportActionBar((Toolbar) viewBinding.action);

                    int title = -1;
                    int text;
                    int icon;

                    // The parsed value is mapped through EnumOrdinals.ordinal, and each of the
                    // five cases sets a title string, a detail string and an icon drawable that
                    // belong together.
                    switch (EnumOrdinals.ordinal(indoorItemSelected)) {
                        case 0:
                            title = R.string.places_indoor_services;
                            text = R.string.places_indoor_detail_services_generic;
                            icon = R.drawable.ic_indoor_services;
                            break;
                        case 1:
                            title = R.string.places_indoor_notifications;
                            text = R.string.places_indoor_detail_notifications;
                            icon = R.drawable.ic_indoor_notifications;
                            break;
                        case 2:
                            title = R.string.places_indoor_sos;
                            text = R.string.places_indoor_detail_sos;
                            icon = R.drawable.ic_indoor_sos;
                            break;
                        case 3:
                            title = R.string.places_indoor_panic;
                            text = R.string.places_indoor_detail_panic;
                            icon = R.drawable.ic_indoor_panic;
                            break;
                        case 4:
                            title = R.string.places_indoor_inactivity;
                            text = R.string.places_indoor_detail_inactivity;
                            icon = R.drawable.ic_indoor_inactivity;
                            break;
                        default:
                            text = -1;
                            icon = -1;
                            break;
                    }

                    // The title id is resolved to text here because setupTitleBar takes a String,
                    // not a resource id.
                    setupTitleBar(getString(title));

                    viewBinding.label.setText(text);
                    // AppCompatDrawableManager loads the icon by resource id for this context
                    // before it is set on the image view.
                    Drawable d = AppCompatDrawableManager.get().getDrawable(this, icon);
                    ((AppCompatImageView)viewBinding.icon).setImageDrawable(d);
                    return;
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId holds the id of
        // that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
