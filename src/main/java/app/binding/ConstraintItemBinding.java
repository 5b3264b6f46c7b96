package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several small layouts with a root and two child views (as R8 merged
 * them): the custom views (TextArrow, ColoredAlertIcon, LoadingButton, NotificationIcon,
 * TextSubtext), the alerts subheader, the notification list footer (option_loading) and others.
 * The callers build it with the views they looked up; the named getters give the two children
 * under the names and types each layout's callers use.
 */
public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The first child view. */
  @NonNull
  public final View first;

  /** The second child view. */
  @NonNull
  public final View second;

  /** Same as {@link #first}. */
  @NonNull
  public final View primaryView;

  /** Same as {@link #second}. */
  @NonNull
  public final View secondaryView;

  /** Generic recording instructions page: the record button (second). */
  @NonNull
  public final View recordButton;

  /** Alerts subheader: the add-alert hint (first). */
  @NonNull
  public final View addAlertHelp;

  /** Alerts subheader: the alert count (second). */
  @NonNull
  public final View alertNumber;

  public ConstraintItemBinding(@NonNull View rootView, @NonNull View first, @NonNull View second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.primaryView = first;
    this.secondaryView = second;
    this.addAlertHelp = first;
    this.alertNumber = second;
    this.recordButton = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Notification list footer (option_loading): the error text (first). */
  @NonNull
  public TextView getErrorText() {
    return (TextView) first;
  }

  /** Notification list footer (option_loading): the flipper (second, also the root). */
  @NonNull
  public ViewFlipper getViewFlipper() {
    return (ViewFlipper) second;
  }

  /** NotificationIcon: the tinted background image (first). */
  @NonNull
  public ImageView getIconBackground() {
    return (ImageView) first;
  }

  /** NotificationIcon: the foreground image (second). */
  @NonNull
  public ImageView getIconImage() {
    return (ImageView) second;
  }
}
