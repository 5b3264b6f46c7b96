/*
 * Binds a device's alerts into a RecyclerView laid out as one header row, one subheader row, one
 * row per alert and a closing footer row. getItemViewType maps each adapter position to a view
 * type from 0 to 3, onCreateViewHolder inflates the matching layout and wraps it in a holder that
 * looks up its child views, and onBindViewHolder fills each holder from the device, the current
 * user and the user list. Alert rows read the alert list at adapter position minus 2. The listener
 * fields are built once and reused on every row. Each alert switch is bound with its listener
 * detached, so state set in code does not reach switchCheckListener.
 */
package alerts;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.hue.alert.NetworkTimeUtils;
import app.util.AppUtils;
import app.callbacks.ClickDispatcher;
import app.listeners.ToggleCheckedListener;
import app.listeners4.ViewClickListener;
import app.ui.clicks.ViewClickDispatcher;
import app.binding.ConstraintItemBinding;
import binding.HeaderBinding;
import app.binding.ScreenBinding;

import df.CoroutineHelper;
import logging.Logger2;

import com.airbnb.lottie.LottieAnimationView;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.MainActivity;
import com.lanritia.visualfy.ui.customviews.AvatarLayout;
import com.lanritia.visualfy.ui.customviews.ColorPreviewLayout;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to manage alerts in a recycler view
 */
public final class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Class fields
     */
    public List<Alert<Sound>> alerts;
    /**
     * Used for string lookups, dp conversions and alert image loading, and also read by
     * AlertSwitchClickListener when it hides an alert.
     */
    public Activity activity;
    /**
     * Shared by every alert row whose current user is an owner; rows shown to other users get a
     * new ViewClickDispatcher on each bind instead.
     */
    public final ClickDispatcher addAlertClickListener =
            new ClickDispatcher(8, this);
    public final List<DeviceUser> deviceUsers;
    /**
     * Attached to the header's avatar layout each time bindUsers runs.
     */
    public final ViewClickListener userClickListener =
            new ViewClickListener(6, this);
    /**
     * Attached again to each alert switch at the end of bindSwitch, and by
     * AlertSwitchClickListener after it unchecks a switch.
     */
    public final ToggleCheckedListener switchCheckListener =
            new ToggleCheckedListener(2, this);
    public Device device;
    public DeviceUser user;

    /**
     * Constructor
     *
     * @param activity    App activity
     * @param device      Device instance
     * @param user        DeviceUser instance
     * @param deviceUsers List of DeviceUser objects
     */
    public AlertsAdapter(
            MainActivity activity, Device device, DeviceUser user,
            ArrayList<DeviceUser> deviceUsers
    ) {
        this.activity = activity;
        // Alert rows read this list directly, so getItemCount, the count shown in the subheader
        // and the footer position all follow its current size.
        this.alerts = device.getAlerts();
        this.device = device;
        this.user = user;
        this.deviceUsers = deviceUsers;
    }

    /**
     * Changes the microphones
     *
     * @param holder HeaderHolder instance
     * @param device Device instance
     */
    public static void updateMicrophones(
            Device device, HeaderHolder holder
    ) {

        // Keeps the first child of the microphone strip and rebuilds the rest, so binding the
        // header again does not pile up icons.
        Context c = holder.itemView.getContext();
        ViewGroup l = holder.binding.micsImage;
        int count = l.getChildCount();
        // The strip must already hold at least one child, because the removal count is the child
        // count minus one.
        l.removeViews(1, count - 1);

        // Starts at 1 because child 0 stays in place. A device with zero or one microphone adds
        // nothing, and one with three microphones adds two icons.
        for (int i = 1; i < device.getMicrophones().size(); i++) {
            ViewGroup l2 = holder.binding.micsImage;
            AppCompatImageView i2 = new AppCompatImageView(c, null);
            i2.setImageResource(R.drawable.ic_micro_white_mini);
            // Each added icon is sized to its content, centered, and given a 2 dp margin on every
            // side.
            LinearLayout.LayoutParams p2 =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            p2.gravity = Gravity.CENTER;
            p2.setMargins(
                    NetworkTimeUtils.dpToPx(c, 2),
                    NetworkTimeUtils.dpToPx(c, 2),
                    NetworkTimeUtils.dpToPx(c, 2),
                    NetworkTimeUtils.dpToPx(c, 2)
            );
            i2.setLayoutParams(p2);
            q0.e.c(i2, ColorStateList
                    .valueOf(c0.a_2.c_2
                            .a(c, R.color.navy)));
            l2.addView(i2);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any exception raised while binding is logged and swallowed, which leaves that row partly
        // bound instead of crashing the list.
        try {
            if (holder instanceof AlertHolder) {
                AlertHolder h = (AlertHolder) holder;
                // Alert rows start at adapter position 2, so position 2 binds alerts.get(0). The
                // same alert index, not the adapter position, is stored as the tag of the row's
                // layout and switch.
                Alert<Sound> a = alerts.get(position - 2);
                ((ConstraintLayout) h.binding.primaryButton).setTag(position - 2);
                ((LoadingSwitch) h.binding.body).setTag(position - 2);
                // Owners share addAlertClickListener on the row layout, while other users get a
                // fresh ViewClickDispatcher created on every bind.
                if (user.isRoleOwner()) {
                    ((ConstraintLayout) h.binding.primaryButton).setOnClickListener(addAlertClickListener);
                } else {
                    ((ConstraintLayout) h.binding.primaryButton).setOnClickListener(new ViewClickDispatcher(6, this));
                }
                Sound s = a.getSound();
                ((TextView) h.binding.toolbar).setText(s.getNameLocaleFire(activity));
                a.getSound()
                        .setAlertImageDrawable(activity, (AppCompatImageView) h.binding.secondaryButton, "", true);
                // Both calls write the row title by the same rule: the all-detectors string for
                // organic sounds, otherwise the name of the device microphone that matches the
                // alert's first microphone.
                bindSwitch(this.device, h, a);
                updateMicrophoneName(this.device, h, a);
                // A hash is prepended to the alert's color string, so a value of FF0000 is passed
                // on as #FF0000.
                String color = a.getColor();
                ((ColorPreviewLayout) h.binding.status).setColor("#" + color);
                // Margins depend on the adapter position, not the alert index, so the first alert,
                // at position 2, takes the even-position margins.
                applyMargins(h, position);
            } else if (holder instanceof SubheaderHolder) {
                SubheaderHolder h = (SubheaderHolder) holder;
                ((TextView) h.binding.alertNumber).setText(Html.fromHtml(String.format(activity.getString(R.string.alerts_num), alerts.size())));
                // The heading shows the alert count through the alerts_num format, and the help
                // text is visible only while the alert list is empty.
                if (alerts.isEmpty()) {
                    ((TextView) h.binding.addAlertHelp).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) h.binding.addAlertHelp).setVisibility(View.GONE);
                }
            } else if (holder instanceof HeaderHolder) {
                HeaderHolder h = (HeaderHolder) holder;
                // The header shows the user list, the device's status string and status animation
                // resource, and one icon per microphone.
                bindUsers(this.deviceUsers, h);
                // The %1$s format passes the status string through unchanged.
                h.binding.statusText.setText(String.format("%1$s", activity.getString(device.getStringOnStatus())));
                int d = device.getDrawableOnStatus();
                h.binding.statusAnimation.setAnimation(d);
                updateMicrophones(this.device, h);
            }
        } catch (Exception error) {
            // The log tag joins the exception's class name with the method name.
            Logger2.error(error.getClass().getName() + "-onBindViewHolder", "Unexpected error", error);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                               int position) {

        // The argument is the view type returned by getItemViewType, not an adapter position, so
        // cases 0 to 3 match header, subheader, alert and footer.
        switch (position) {
            case 0:
                View view0 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_alert_header, parent, false);
                return new HeaderHolder(view0);
            case 1:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_alert_subheader,
                                parent, false);
                return new SubheaderHolder(view1);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_alert, parent, false);
                return new AlertHolder(view2);
            case 3:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_footer, parent, false);
                return new FooterHolder(view3);
            default:
                // Any other view type fails immediately with a runtime exception naming that
                // value.
                throw new RuntimeException(AppUtils.concatThree("No match for ", position, "."));
        }

    }

    @Override
    public int getItemViewType(int position) {

        boolean isHeader = (position == 0);
        boolean isSubheader = (position == 1);
        // Checked only after the header and subheader tests. With an empty alert list the count is
        // 3, so positions 0 and 1 keep their own types and position 2 becomes the footer.
        boolean isFooter = ((getItemCount() - 1) == position);

        if (isHeader) {
            return 0;
        }

        if (isSubheader) {
            return 1;
        }

        if (isFooter) {
            return 3;
        }

        // Every position between the subheader and the footer is an alert row. With 2 alerts the
        // count is 5, positions 2 and 3 are alerts, and position 4 is the footer.
        return 2;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an id names a slot in the list rather than a particular
        // alert.
        return position;
    }

    /**
     * Header, subheader and footer plus one row per alert
     */
    @Override
    public int getItemCount() {
        // With no alerts the list still holds its three fixed rows.
        return alerts.size() + 3;
    }

    /**
     * Changes the users in the list
     *
     * @param users List of users
     */
    public void bindUsers(List<DeviceUser> users, HeaderHolder holder) {

        // Edit DSS users
        holder.binding.usersAvatarLayout.setDeviceUsers(users);
        // The avatar layout receives the full user list and uses the single shared
        // userClickListener.
        holder.binding.usersAvatarLayout.setOnClickListener(userClickListener);

        // Change device user list
        int str = (users.size() > 1) ? R.string.users_x : R.string.user_x;
        // More than one user selects users_x and any other count selects user_x, so both 0 and 1
        // users use the singular string. The user count fills the format.
        String s = String.format(activity.getString(str), users.size());
        holder.binding.usersText.setText(s);

    }

    /**
     * Adapts the switch to the information received from the alert
     *
     * @param holder Alert holder object
     * @param alert  Alert instance
     */
    public void bindSwitch(
            Device device, AlertHolder holder,
            Alert<Sound> alert
    ) {

        ((LoadingSwitch) holder.binding.body).setOnCheckedChangeListener(null);
        ((LoadingSwitch) holder.binding.body).setLoading(false);
        // The switch listener was cleared just before this, so the setChecked calls below do not
        // reach switchCheckListener until it is attached at the end. For organic and trained
        // sounds the switch is checked when the alert's hide time is earlier than
        // NetworkTimeUtils.currentUnixTime(). An alert hidden a year ahead by
        // AlertSwitchClickListener therefore shows unchecked. The switch is enabled only for
        // owners while the device status is not loading, and only owners can focus or click it.
        if (alert.getSound().isOrganic()) {
            holder.binding.title.setText(activity.getString(R.string.all_detectors));
            ((LoadingSwitch) holder.binding.body).setChecked(alert.getHide() < NetworkTimeUtils.currentUnixTime());
            ((LoadingSwitch) holder.binding.body).setEnabled(!device.isStatusLoading() && user.isRoleOwner());
            ((LoadingSwitch) holder.binding.body).setFocusable(user.isRoleOwner());
            ((LoadingSwitch) holder.binding.body).setClickable(user.isRoleOwner());
        } else {
            // A non-organic alert is labeled with the device microphone whose serial matches the
            // alert's first microphone.
            Microphone m = device.getMicrophone(alert.getFirstMicrophone().getNserial());
            holder.binding.title.setText(m.getNameLocale(activity));
            // Trained sounds follow the same checked and enabled rules as organic ones.
            if (alert.getSound().getTrained()) {
                ((LoadingSwitch) holder.binding.body).setChecked(
                        alert.getHide() < NetworkTimeUtils.currentUnixTime()
                );
                ((LoadingSwitch) holder.binding.body).setEnabled(!device.isStatusLoading() && user.isRoleOwner());
                ((LoadingSwitch) holder.binding.body).setFocusable(user.isRoleOwner());
                ((LoadingSwitch) holder.binding.body).setClickable(user.isRoleOwner());
            } else {
                // Untrained sounds keep a disabled, unchecked switch
                ((LoadingSwitch) holder.binding.body).setChecked(false);
                ((LoadingSwitch) holder.binding.body).setEnabled(false);
                ((LoadingSwitch) holder.binding.body).setFocusable(false);
                ((LoadingSwitch) holder.binding.body).setClickable(false);
            }
        }
        ((LoadingSwitch) holder.binding.body).setOnCheckedChangeListener(switchCheckListener);

    }

    /**
     * Adapts the alerts name to the alert received
     * (DSS name or microphone name)
     *
     * @param device Device object
     * @param holder Holder with all the views of the adapter list component
     * @param alert  Alert received
     */
    public void updateMicrophoneName(
            Device device, AlertHolder holder, Alert<Sound> alert
    ) {
        // Organic sounds are labeled with the all-detectors string instead of a microphone name.
        if (alert.getSound().isOrganic()) {
            holder.binding.title.setText(activity.getString(R.string.all_detectors));
        } else {
            Microphone microphone = device.getMicrophone(alert.getFirstMicrophone().getNserial());
            holder.binding.title.setText(microphone.getNameLocale(activity));
        }
    }

    /**
     * Sets the card margins depending on whether the position is even or odd
     */
    public void applyMargins(AlertHolder holder, int position) {

        CardView card = (CardView) holder.binding.footer;
        ViewGroup.MarginLayoutParams margins =
                (ViewGroup.MarginLayoutParams) card.getLayoutParams();

        // Even and odd positions mirror the side margins. Even positions get 16 dp on the left and
        // 3 dp on the right, odd positions the reverse, and both get 0 dp at the top and 2 dp at
        // the bottom.
        if (position % 2 == 0) {
            margins.setMargins(
                    NetworkTimeUtils.dpToPx(activity, 16), NetworkTimeUtils.dpToPx(activity, 0),
                    NetworkTimeUtils.dpToPx(activity, 3), NetworkTimeUtils.dpToPx(activity, 2)
            );
        } else {
            margins.setMargins(
                    NetworkTimeUtils.dpToPx(activity, 3), NetworkTimeUtils.dpToPx(activity, 0),
                    NetworkTimeUtils.dpToPx(activity, 16), NetworkTimeUtils.dpToPx(activity, 2)
            );
        }

        // Setting the params back on the card makes the changed margins take effect.
        card.setLayoutParams(margins);

    }

    /**
     * Header holder
     */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {

        public final HeaderBinding binding;

        /**
         * Constructor, looks up the required child views
         *
         * @param view Container
         */
        public HeaderHolder(View view) {
            super(view);
            // id always holds the ID of the last view looked up, so when a lookup returns null the
            // exception names that missing view.
            int id = R.id.dss_info_dss_mics_image;
            LinearLayout micsImage = (LinearLayout) CoroutineHelper.findChildView(view, R.id.dss_info_dss_mics_image);
            if (micsImage != null) {
                id = R.id.dss_info_gif_status;
                LottieAnimationView statusAnimation = (LottieAnimationView) CoroutineHelper.findChildView(view, R.id.dss_info_gif_status);
                if (statusAnimation != null) {
                    id = R.id.dss_info_text_status;
                    TextView statusText = (TextView) CoroutineHelper.findChildView(view, R.id.dss_info_text_status);
                    if (statusText != null) {
                        id = R.id.dss_info_text_users;
                        TextView usersText = (TextView) CoroutineHelper.findChildView(view, R.id.dss_info_text_users);
                        if (usersText != null) {
                            id = R.id.guide;
                            // The guide, status layout and user info layout are only checked for
                            // presence and are not kept in the binding.
                            if ((Guideline) CoroutineHelper.findChildView(view, R.id.guide) != null) {
                                id = R.id.status_layout;
                                if ((ConstraintLayout) CoroutineHelper.findChildView(view, R.id.status_layout) != null) {
                                    id = R.id.user_info_layout;
                                    if ((LinearLayout) CoroutineHelper.findChildView(view, R.id.user_info_layout) != null) {
                                        id = R.id.users_avatar_layout;
                                        AvatarLayout usersAvatarLayout = (AvatarLayout) CoroutineHelper.findChildView(view, R.id.users_avatar_layout);
                                        if (usersAvatarLayout != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new HeaderBinding(micsImage, statusAnimation, statusText, usersText, usersAvatarLayout);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(s);
        }

    }

    /**
     * Subheader holder
     */
    public static final class SubheaderHolder
            extends RecyclerView.ViewHolder {

        public final ConstraintItemBinding binding;

        /**
         * Constructor, looks up the required child views
         *
         * @param view Container
         */
        public SubheaderHolder(View view) {
            super(view);
            // Follows the same lookup pattern as HeaderHolder: id tracks the view being checked,
            // so the error names the first one that is missing.
            int id = R.id.add_alert_help;
            TextView addAlertHelp = (TextView) CoroutineHelper.findChildView(view, R.id.add_alert_help);
            if (addAlertHelp != null) {
                id = R.id.alert_number;
                TextView alertNumber = (TextView) CoroutineHelper.findChildView(view, R.id.alert_number);
                if (alertNumber != null) {
                    binding = new ConstraintItemBinding((RelativeLayout) view, addAlertHelp, alertNumber);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    /**
     * Alert holder
     */
    public static final class AlertHolder extends RecyclerView.ViewHolder {

        // Fields
        public final ScreenBinding binding;

        /**
         * Constructor, looks up the required child views
         *
         * @param view Container
         */
        public AlertHolder(View view) {
            super(view);
            // Each required child is checked in turn, and id names the first one found missing.
            int id = R.id.alert_hide_switch;
            LoadingSwitch hideSwitch = (LoadingSwitch) CoroutineHelper.findChildView(view, R.id.alert_hide_switch);
            if (hideSwitch != null) {
                id = R.id.alert_layout;
                ConstraintLayout layout = (ConstraintLayout) CoroutineHelper.findChildView(view, R.id.alert_layout);
                if (layout != null) {
                    id = R.id.alert_microphones_name;
                    TextView microphonesName = (TextView) CoroutineHelper.findChildView(view, R.id.alert_microphones_name);
                    if (microphonesName != null) {
                        id = R.id.alert_sound_image;
                        AppCompatImageView soundImage = (AppCompatImageView) CoroutineHelper.findChildView(view, R.id.alert_sound_image);
                        if (soundImage != null) {
                            id = R.id.alert_sound_name;
                            TextView soundName = (TextView) CoroutineHelper.findChildView(view, R.id.alert_sound_name);
                            if (soundName != null) {
                                // The root view must be a CardView, and it is passed to the
                                // binding twice.
                                CardView card = (CardView) view;
                                id = R.id.color_drawable_layout;
                                ColorPreviewLayout colorPreview = (ColorPreviewLayout) CoroutineHelper.findChildView(view,
                                        R.id.color_drawable_layout);
                                if (colorPreview != null) {
                                    binding = new ScreenBinding(card, hideSwitch, layout, microphonesName, soundImage, soundName, card, colorPreview);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    /**
     * Footer holder
     */
    public final static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            // The footer has no child views to bind, so onBindViewHolder leaves it untouched.
            super(view);
        }

    }
}
