/*
 * Holds eight view references for one screen layout, with fields typed broadly enough that several
 * differently built layouts can share the class. Each constructor takes the concrete widget types
 * of one layout and only assigns fields; nothing is inflated, looked up or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanritia.visualfy.ui.customviews.ColorPreviewLayout;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenBinding {
  /**
   * Typed as View since the body argument ranges from a LinearLayout or ViewFlipper to a
   * LoadingSwitch or ConstraintLayout.
   */
  public final View body;

  /**
   * FrameLayout is the type shared by the ViewFlipper and CardView arguments the constructors
   * pass.
   */
  public final FrameLayout container;

  public final View footer;

  public final View primaryButton;

  public final View secondaryButton;

  public final View status;

  public final TextView title;

  public final View toolbar;

  public ScreenBinding(Button primaryButton, Button secondaryButton, LinearLayout body,
      TextView title, TextView footer, TextView status, ViewFlipper container,
      Toolbar toolbar) {
    this.body = body;
    this.title = title;
    this.footer = footer;
    this.primaryButton = primaryButton;
    this.status = status;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.container = container;
  }

  public ScreenBinding(ViewFlipper container, Button primaryButton, Button secondaryButton,
      ViewFlipper body, TextView title, Toolbar toolbar, Toolbar footer, Toolbar status) {
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.body = body;
    this.title = title;
    this.toolbar = toolbar;
    this.footer = footer;
    this.status = status;
  }

  /**
   * Unlike the other constructors, fields here are filled by position rather than by parameter
   * name: footer goes to status, status to primaryButton, primaryButton to secondaryButton,
   * secondaryButton to toolbar and toolbar to footer.
   */
  public ScreenBinding(ViewFlipper container, TextView title, TextView footer,
      Button status, Button primaryButton, Toolbar secondaryButton, Toolbar toolbar,
      ViewFlipper body) {
    this.container = container;
    this.title = title;
    this.status = footer;
    this.primaryButton = status;
    this.secondaryButton = primaryButton;
    this.toolbar = secondaryButton;
    this.footer = toolbar;
    this.body = body;
  }

  /**
   * Here the buttons are a ConstraintLayout and a Lottie animation view, and toolbar holds an
   * image view.
   */
  public ScreenBinding(CardView container, ConstraintLayout body, ConstraintLayout primaryButton,
      LottieAnimationView secondaryButton, AppCompatImageView toolbar, TextView title,
      TextView footer, TextView status) {
    this.container = container;
    this.body = body;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.title = title;
    this.footer = footer;
    this.status = status;
  }

  /**
   * body receives a LoadingSwitch, footer a CardView and status a ColorPreviewLayout, so callers
   * must cast these fields back to reach the widgets' own methods.
   */
  public ScreenBinding(CardView container, LoadingSwitch body, ConstraintLayout primaryButton,
      TextView title, AppCompatImageView secondaryButton, TextView toolbar, CardView footer,
      ColorPreviewLayout status) {
    this.container = container;
    this.body = body;
    this.primaryButton = primaryButton;
    this.title = title;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.footer = footer;
    this.status = status;
  }

  /**
   * The app bar fills primaryButton, the RecyclerView fills footer and the SwipeRefreshLayout
   * fills status.
   */
  public ScreenBinding(ConstraintLayout body, AppBarLayout primaryButton, TextView title,
      AppCompatImageView secondaryButton, RecyclerView footer, SwipeRefreshLayout status,
      Toolbar toolbar, ViewFlipper container) {
    this.body = body;
    this.primaryButton = primaryButton;
    this.title = title;
    this.secondaryButton = secondaryButton;
    this.footer = footer;
    this.status = status;
    this.toolbar = toolbar;
    this.container = container;
  }
}
