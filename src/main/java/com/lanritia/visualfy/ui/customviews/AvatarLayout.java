/*
 * Row of round letter avatars for device users. Each call to setDeviceUsers clears the row and
 * adds one image per user, at most four, each colored by the user's email. A user whose role is
 * pending is drawn faded and pulsing.
 */
package com.lanritia.visualfy.ui.customviews;

import avatar.AvatarDrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.hue.alert.AppConstants;
import app.hue.alert.ExtensionHelper;

import com.lanritia.visualfy.models.DeviceUser;

import java.util.List;

public class AvatarLayout extends LinearLayout {

    public AvatarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeviceUsers(final List<DeviceUser> deviceUsers) {
        // Skipped in the layout editor, so the helper and palette calls do not run there.
        if (!this.isInEditMode()) {
            removeAllViews();

            // One params object is shared by every avatar: 35dp squares with 3dp side margins and
            // 5dp top and bottom margins.
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ExtensionHelper.dpToPx(this.getContext(), 35),
                            ExtensionHelper.dpToPx(this.getContext(), 35));

            params.setMargins(
                    ExtensionHelper.dpToPx(this.getContext(), 3),
                    ExtensionHelper.dpToPx(this.getContext(), 5),
                    ExtensionHelper.dpToPx(this.getContext(), 3),
                    ExtensionHelper.dpToPx(this.getContext(), 5));

            // Only the first four users are shown, and subList is a view of the caller's list, not
            // a copy. An empty list leaves the row empty.
            final List<DeviceUser> trimmedList = deviceUsers.size() > 4
                    ? deviceUsers.subList(0, 4) : deviceUsers;

            for (final DeviceUser deviceUser : trimmedList) {
                final ImageView imageView = new ImageView(this.getContext());

                final int avatarColor = AppConstants.colorPalette
                        .colorFor(deviceUser.getEmail());

                final AvatarDrawable.AvatarDrawableBuilder builder =
                        new AvatarDrawable.AvatarDrawableBuilder();
                builder.size = ExtensionHelper.dpToPx(this.getContext(), 16);
                builder.showBorder = true;
                final AvatarDrawable avatarDrawable = builder.build(
                        avatarColor,
                        deviceUser.getFirstNameFirstChar()
                );
                imageView.setImageDrawable(avatarDrawable);


                // Pending users are drawn at 45% opacity and pulse between full size and 80% size
                // around their center. Each cycle lasts 800 ms after a 1500 ms start delay, and
                // the pulse repeats without end.
                if (deviceUser.isRolePending()) {
                    imageView.setAlpha(0.45f);

                    final Animation anim = new ScaleAnimation(
                            1f, 0.8f,
                            1f, 0.8f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);
                    anim.setDuration(800);
                    anim.setStartOffset(1500);
                    anim.setRepeatCount(Animation.INFINITE);

                    imageView.startAnimation(anim);
                }

                addView(imageView, params);
            }
        }
    }
}
