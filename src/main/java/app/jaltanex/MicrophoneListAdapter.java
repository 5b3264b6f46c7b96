/*
 * Adapts a device's list of Microphone entries to a RecyclerView, with view type 0 for each entry
 * and a single footer row of type 1 at the end. Binding fills each entry's status text and icon,
 * localized name, and an icon chosen by whether the entry is a microphone. Each entry holder looks
 * up its child views by id and builds its binding by hand. Its row's click either opens
 * SelsaNoDetailActivity with the device serial and the row position, or goes to a
 * ViewClickDispatcher, depending on the DeviceUser's owner role. setData swaps the list and
 * redraws everything.
 */
package app.jaltanex;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity;
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity;

import app.binding.JaltaNexMainItemBinding;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import logging.Logger2;
import androidx.core.widget.ImageViewCompat;
import app.ui.clicks.ViewClickDispatcher;
import app.util.AppUtils;

import java.util.List;

/**
 * Lists a device's microphones followed by one footer row. Each row needs its RecyclerView to sit
 * directly in a SelsaNoListActivity.
 */
public final class MicrophoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only when creating entry holders, to pick each row's click behaviour.
     */
    public final DeviceUser deviceUser;

    /**
     * Replaced wholesale by setData; a null list would make getItemCount throw.
     */
    public List<Microphone> microphones;

    /**
     * Only the serial is kept from the Device; it is what the detail screen receives.
     */
    public final String serial;

    public MicrophoneListAdapter(Device device, DeviceUser deviceUser, List<Microphone> microphones) {
        this.serial = device.getSerial();
        this.microphones = microphones;
        this.deviceUser = deviceUser;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal the row index, so an entry's ID changes whenever rows shift.
        return position;
    }

    /** Shows microphones instead of the current list. */
    public void setData(List<Microphone> microphones) {
        this.microphones = microphones;
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer
        return this.microphones.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. For example, 3 microphones give 4 rows: positions
        // 0 to 2 are type 0 and position 3 is type 1. An empty list yields just the footer at
        // position 0.
        return (getItemCount() - 1 == position ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // Any failure is logged and swallowed, so a recycled holder that fails to bind keeps
        // whatever it last showed.
        try {
            // Footer holders fall through: they have nothing to bind.
            if (view instanceof MicrophoneViewHolder) {
                Context context = view.itemView.getContext();
                com.lanritia.visualfy.models.Microphone microphone = microphones.get(position);
                MicrophoneViewHolder microphoneViewHolder = (MicrophoneViewHolder) view;
                microphoneViewHolder.binding.description.setText(microphone.getStringOnStatus());
                // The status drawable goes on the start side of the description text, with no
                // drawables on the other sides.
                Drawable drawableFromType = AppCompatResources.getDrawable(context, microphone.getDrawableOnStatus());
                microphoneViewHolder.binding.description.setCompoundDrawablesWithIntrinsicBounds(drawableFromType, (Drawable) null, (Drawable) null, (Drawable) null);
                microphoneViewHolder.binding.number.setText(microphone.getNameLocale(context));
                if (microphone.isMicrophone()) {
                    ((AppCompatImageView) microphoneViewHolder.binding.image).setImageResource(R.drawable.ic_detector_small_navy);
                } else {
                    // A throwaway AppCompatImageView loads ic_dss_info and gets the navy tint
                    // list; then its drawable is placed on the row's image.
                    AppCompatImageView wrappedDrawable = (AppCompatImageView) microphoneViewHolder.binding.image;
                    AppCompatImageView appCompatImageView = new AppCompatImageView(context, null);
                    appCompatImageView.setImageResource(R.drawable.ic_dss_info);
                    ImageViewCompat.setImageTintList(appCompatImageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.navy)));
                    wrappedDrawable.setImageDrawable(appCompatImageView.getDrawable());
                }
            }
        } catch (Exception e) {
            Logger2.logError(e.getClass().getName() + "-onBindViewHolder", "Unexpected error", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int position) {
        // position here carries the view type from getItemViewType, not a row index. The parent's
        // context cast fails outside a SelsaNoListActivity.
        if (position == 0) {
            // Each entry holder gets the hosting activity, the serial and the device user at
            // creation, not at bind time.
            return new MicrophoneViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.dss_config_main_item, parent, false),
                    (SelsaNoListActivity)parent.getContext(), serial, this.deviceUser);
        }

        // Any view type other than 0 or 1 throws, with a message of the form "No match for 2.".
        if (position != 1) {
            throw new RuntimeException(AppUtils.concatThree("No match for ", position, "."));
        }

        return new FooterViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.option_footer, parent, false));
    }

    /**
     * Holds the footer layout; it has no binding and no click handling.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Entry row holder that builds its binding by hand and, for owners, handles its own click.
     */
    public static final class MicrophoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SelsaNoListActivity activity;
        public final JaltaNexMainItemBinding binding;
        public final String serial;

        public MicrophoneViewHolder(View view, SelsaNoListActivity activity, String str, DeviceUser deviceUser) {
            super(view);
            this.activity = activity;
            this.serial = str;
            // The layout's root must be a CardView; otherwise this cast throws.
            CardView cardView = (CardView) view;
            // i_1 always holds the id currently being looked up, so when a lookup returns null the
            // error names that view.
            int i_1 = R.id.dss_config_description;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, i_1);
            if (textView != null) {
                i_1 = R.id.dss_config_image;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i_1);
                if (appCompatImageView != null) {
                    i_1 = R.id.dss_config_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i_1);
                    if (constraintLayout != null) {
                        i_1 = R.id.dss_config_number;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i_1);
                        if (textView2 != null) {
                            this.binding = new JaltaNexMainItemBinding((CardView)cardView, (TextView)textView, (AppCompatImageView)appCompatImageView, (ConstraintLayout)constraintLayout, (TextView)textView2);
                            // Only owners can open the configuration detail
                            if (deviceUser.isRoleOwner()) {
                                constraintLayout.setOnClickListener(this);
                            } else {
                                // Non-owners' clicks go to a ViewClickDispatcher and never reach
                                // onClick below.
                                constraintLayout.setOnClickListener(new ViewClickDispatcher(10, activity));
                            }

                            // Returning here skips the throw below, which runs only when a
                            // required child was missing.
                            return;
                        }
                    }
                }
            }

            // Reached when any lookup fails; for example, if dss_config_layout is absent, the
            // message ends with that id's full resource name.
            String resourceName = view.getResources().getResourceName(i_1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.activity, SelsaNoDetailActivity.class);
            intent.putExtra("serial", this.serial);
            // The position is read at click time, so it reflects where the row sits now. Because
            // the footer is last, it equals the entry's index in the list.
            intent.putExtra("position", this.getAdapterPosition());
            this.activity.startActivity(intent);
        }
    }
}
