/*
 * Holds the icon, label and action views of one row layout. Each constructor fills these three
 * fields from differently typed arguments, matching fields to parameters by name, so a caller
 * picks the constructor whose argument types fit its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {
  /**
   * Typed as View because the constructors pass a Button, an image view or a Toolbar here.
   */
  public final View action;

  public final View icon;

  public final TextView label;

  public RowBinding(ConstraintLayout view, AppCompatImageView icon, TextView label,
      View action) {
    this.icon = icon;
    this.label = label;
    this.action = action;
  }

  public RowBinding(View view, AppCompatImageView icon, AppCompatImageView action,
      TextView label) {
    this.icon = icon;
    this.action = action;
    this.label = label;
  }

  public RowBinding(View view, TextView label, Button action, AppCompatImageView icon) {
    this.label = label;
    this.action = action;
    this.icon = icon;
  }

  public RowBinding(RelativeLayout view, TextView label, Button icon, Toolbar action) {
    this.label = label;
    this.icon = icon;
    this.action = action;
  }
}
