/*
 * Holds the views of one option_global_notification row: an icon, a background layout, a color
 * band and four text views for date, description, header title and title. There are no inflate or
 * bind methods, so every view is handed to the public constructor and none is checked.
 */
package app.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanritia.visualfy.ui.customviews.NotificationColorBand;
import com.lanritia.visualfy.ui.customviews.NotificationIcon;

/**
 * View binding for a notification row (layout option_global_notification.xml). The adapter
 * looks the views up itself and builds the binding with them.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotificationIcon notificationIcon;

  @NonNull
  public final ConstraintLayout constraintLayoutBackground;

  @NonNull
  public final NotificationColorBand colorBand;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeaderTitle;

  @NonNull
  public final TextView textViewTitle;

  public NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotificationIcon notificationIcon,
      @NonNull ConstraintLayout constraintLayoutBackground,
      @NonNull NotificationColorBand colorBand, @NonNull TextView textViewDate,
      @NonNull TextView textViewDescription, @NonNull TextView textViewHeaderTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.notificationIcon = notificationIcon;
    this.constraintLayoutBackground = constraintLayoutBackground;
    this.colorBand = colorBand;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewHeaderTitle = textViewHeaderTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given as rootView, typed narrower than the View that
    // ViewBinding declares.
    return rootView;
  }
}
