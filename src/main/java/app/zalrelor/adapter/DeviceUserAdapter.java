package app.zalrelor.adapter;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import avatar.AvatarDrawable;
import app.binding.CancelableDialog;
import app.hue.alert.AppConstants;
import app.hue.alert.ExtensionHelper;
import logging.Logger2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity;

import java.util.List;

/**
 * Adapter que muestra los usuarios de un dispositivo.
 */
public final class DeviceUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list of users to display.
     */
    public final List<DeviceUser> users;

    /**
     * Creates a new instance of the {@link DeviceUserAdapter} class.
     *
     * @param users The list of users to display.
     */
    public DeviceUserAdapter(List<DeviceUser> users) {
        // The caller's list is kept as given, so after changing it the adapter must be notified
        // for rows to refresh.
        this.users = users;
    }

    /**
     * Gets the number of items in the adapter.
     * @return The number of items in the adapter.
     */
    @Override
    public final int getItemCount() {
        return users.size();
    }

    /**
     * Binds the user at the given position to the view holder.
     * @param viewHolder The {@link DeviceUserViewHolder} to bind the data to.
     * @param position The position of the item in the adapter.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This read is outside the try, so an out-of-range position is not caught and reaches
        // RecyclerView.
        DeviceUser currentUser = users.get(position);
        try {
            int color = AppConstants.colorPalette.colorFor(currentUser.getEmail());
            AvatarDrawable.AvatarDrawableBuilder builder = new AvatarDrawable.AvatarDrawableBuilder();
            builder.size = ExtensionHelper.dpToPx(viewHolder.itemView.getContext(), 16);
            builder.roundOrSquare = true;
            AvatarDrawable avatarDrawable = builder.build(color, currentUser.getFirstNameFirstChar());
            // The cast assumes every holder comes from onCreateViewHolder. Any other holder throws
            // ClassCastException, which the catch below logs.
            DeviceUserViewHolder deviceUserViewHolder = (DeviceUserViewHolder) viewHolder;

            deviceUserViewHolder.binding.email.setText(currentUser.getEmail());
            deviceUserViewHolder.binding.name.setText(currentUser.getFirstName());
            deviceUserViewHolder.binding.image.setImageDrawable(avatarDrawable);
            bindRoleLabel(deviceUserViewHolder, viewHolder, currentUser);

            // Pending roles get their own text colour. Both values are ARGB ints whose first byte
            // 0xFF makes them fully opaque.
            if (currentUser.isRolePending()) {
                ((TextView) deviceUserViewHolder.binding.status).setTextColor(0xFF8C5703);
            } else {
                ((TextView) deviceUserViewHolder.binding.status).setTextColor(0xFFAFAFAF);
            }
        }
        catch (Exception e){
            // A failure part way through binding is only logged, with the exception class as tag,
            // so the recycled row may keep values from an earlier bind.
            Logger2.error(e.getClass().getName() + "-onBindViewHolder","Unexpected error",e);
        }
    }

    /**
     * Binds the role label of the given user to the given view holder.
     * @param viewHolder The {@link DeviceUserViewHolder} to bind the label to.
     * @param aViewHolder The {@link RecyclerView.ViewHolder} whose context resolves the label.
     * @param user The {@link DeviceUser} to get the label from.
     */
    public static void bindRoleLabel(DeviceUserViewHolder viewHolder, RecyclerView.ViewHolder aViewHolder, DeviceUser user) {
        // If the role resource cannot be resolved, the label becomes INVISIBLE rather than GONE,
        // so it still takes its layout space.
        try {
            ((TextView) viewHolder.binding.status).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.binding.status).setText(user.getRoleResource(aViewHolder.itemView.getContext()));
        } catch (Resources.NotFoundException e) {
            ((TextView) viewHolder.binding.status).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates a new instance of the {@link DeviceUserViewHolder} class.
     * @param parent The parent view.
     * @param viewType The type of view.
     * @return A new instance of the {@link DeviceUserViewHolder} class.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_dss_owner, parent, false);
        // The parent's context must be a ZalreLorActivity, otherwise this cast throws
        // ClassCastException.
        ZalreLorActivity activity = (ZalreLorActivity) parent.getContext();
        return new DeviceUserViewHolder(view, activity);
    }

    /**
     * This method returns the row id associated with this adapter at the given position.
     * @param position The position of the item within the adapter's data set.
     * @return The row id associated with this adapter at the given position.
     */
    @Override
    public final long getItemId(int position) {
        // The id equals the position, e.g. the third row gets id 2, so it follows the row and not
        // the user.
        return position;
    }

    /**
     * Class to handle the view holder of the adapter.
     * @see RecyclerView.ViewHolder
     */

    public static final class DeviceUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The views of the item.
         */
        public final CancelableDialog binding;

        /**
         * The {@link ZalreLorActivity} that handles the item clicks.
         */
        public ZalreLorActivity activity;

        /**
         * Creates a new instance of the {@link DeviceUserViewHolder} class.
         * @param itemView The parent view.
         * @param activity The {@link ZalreLorActivity} to attach the view holder to.
         */
        public DeviceUserViewHolder(View itemView, ZalreLorActivity activity) {
            super(itemView);
            this.activity = activity;
            // The item layout's root must be a LinearLayout or this cast fails.
            LinearLayout root = (LinearLayout) itemView;
            // id always holds the view currently being looked up, so the error below names the
            // first one that is missing.
            int id = R.id.option_multi_users_email;
            TextView email = (TextView) ViewBindings.findChildViewById(itemView, R.id.option_multi_users_email);
            if (email != null) {
                id = R.id.option_multi_users_image_view;
                ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, R.id.option_multi_users_image_view);
                if (image != null) {
                    id = R.id.option_multi_users_name;
                    TextView name = (TextView) ViewBindings.findChildViewById(itemView, R.id.option_multi_users_name);
                    if (name != null) {
                        id = R.id.option_multi_users_status;
                        TextView status = (TextView) ViewBindings.findChildViewById(itemView, R.id.option_multi_users_status);
                        if (status != null) {
                            // The binding is built and the row made clickable only when all four
                            // views exist.
                            binding = new CancelableDialog(root,  email,  image,  name,  status);
                            root.setOnClickListener(this);
                            return;
                        }
                    }
                }
            }
            // Reached when any lookup returned null, and the message gives that view's resource
            // name.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Handles the click event of the item associated with this view holder.
         * @param v The view that was clicked.
         */
        @Override
        public final void onClick(View v) {
            // Feedback is given before any role check, so every tap vibrates even when nothing
            // opens.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // The position indexes the activity's deviceUsers list rather than this adapter's
            // users, so both lists must keep the same order.
            activity.selectedUser = activity.deviceUsers.get(position);

            // Owners open the invitation screen for pending users and rebind for plain users,
            // while other roles do nothing. Non-owners rebind only when isCurrentUserSelected is
            // true.
            if (activity.currentDeviceUser.isRoleOwner()) {
                DeviceUser clickedUser = activity.selectedUser;

                if (clickedUser.isRolePending()) {
                    Intent intent = new Intent(activity, DssInvitationReceivedActivity.class);
                    // These extras are read back by key, so the names must match the receiving
                    // activity.
                    intent.putExtra("deviceUser", activity.selectedUser);
                    intent.putExtra("deviceDescription", activity.device.getDescription());
                    activity.startActivity(intent);
                }
                else if (clickedUser.isRoleUser()) {
                    activity.bindSelectedUser();
                }

            }
            else if (activity.isCurrentUserSelected()) {
                activity.bindSelectedUser();
            }
        }
    }
}
