/*
 * Binds the incident detail screen. inflate creates the layout and passes its root to bind. bind
 * resolves fourteen children by id: the toolbar and a view flipper, then titles, error codes,
 * images and a finish button for the bad signal, noise, problem and recovery cases. The children
 * are looked up in the order the constructor takes them, and the first one missing stops bind with
 * a NullPointerException naming its id. The root is kept as a plain View, so no cast can fail
 * there.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout activity_incident_detail.xml (written in the shape of a generated ViewBinding).
 */
public final class IncidentDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewFlipper under id incident_detail_view_flipper; it is one of the fourteen children, not
   * the root.
   */
  @NonNull
  public final ViewFlipper incidentDetailViewFlipper;

  @NonNull
  public final TextView incidentBadSignalTitle;

  @NonNull
  public final TextView incidentBadSignalErrorCode;

  @NonNull
  public final ImageView incidentBadSignalImage;

  /**
   * The only button in the binding, under id incident_bad_signal_finish_button; the other cases
   * have no button field.
   */
  @NonNull
  public final Button incidentBadSignalFinishButton;

  @NonNull
  public final TextView incidentAlertNoiseTitle;

  @NonNull
  public final TextView incidentAlertNoiseErrorCode;

  @NonNull
  public final ImageView incidentAlertNoiseImage;

  /**
   * The problem case has only a title and an error code, with no image field, unlike the bad
   * signal, noise and recovery cases.
   */
  @NonNull
  public final TextView incidentAlertProblemTitle;

  @NonNull
  public final TextView incidentAlertProblemErrorCode;

  @NonNull
  public final TextView incidentRecoveryTitle;

  /**
   * Found under id incident_recovery_code, while the other cases use ids ending in error_code.
   */
  @NonNull
  public final TextView incidentRecoveryCode;

  @NonNull
  public final ImageView incidentRecoveryImage;

  /**
   * Private; bind is the only caller and passes each view only after a non-null check. Because the
   * fields are final, every field stays non-null for the binding's life.
   */
  private IncidentDetailBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull ViewFlipper incidentDetailViewFlipper, @NonNull TextView incidentBadSignalTitle, @NonNull TextView incidentBadSignalErrorCode, @NonNull ImageView incidentBadSignalImage, @NonNull Button incidentBadSignalFinishButton, @NonNull TextView incidentAlertNoiseTitle, @NonNull TextView incidentAlertNoiseErrorCode, @NonNull ImageView incidentAlertNoiseImage, @NonNull TextView incidentAlertProblemTitle, @NonNull TextView incidentAlertProblemErrorCode, @NonNull TextView incidentRecoveryTitle, @NonNull TextView incidentRecoveryCode, @NonNull ImageView incidentRecoveryImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.incidentDetailViewFlipper = incidentDetailViewFlipper;
    this.incidentBadSignalTitle = incidentBadSignalTitle;
    this.incidentBadSignalErrorCode = incidentBadSignalErrorCode;
    this.incidentBadSignalImage = incidentBadSignalImage;
    this.incidentBadSignalFinishButton = incidentBadSignalFinishButton;
    this.incidentAlertNoiseTitle = incidentAlertNoiseTitle;
    this.incidentAlertNoiseErrorCode = incidentAlertNoiseErrorCode;
    this.incidentAlertNoiseImage = incidentAlertNoiseImage;
    this.incidentAlertProblemTitle = incidentAlertProblemTitle;
    this.incidentAlertProblemErrorCode = incidentAlertProblemErrorCode;
    this.incidentRecoveryTitle = incidentRecoveryTitle;
    this.incidentRecoveryCode = incidentRecoveryCode;
    this.incidentRecoveryImage = incidentRecoveryImage;
  }

  /**
   * Returns the same root given to bind, not the toolbar or the flipper.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root back. A true attachToParent then adds
    // the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_incident_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup so that a break leaves id on the failed lookup.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.incident_detail_view_flipper;
      ViewFlipper incidentDetailViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (incidentDetailViewFlipper == null) {
        break missingId;
      }

      id = R.id.incident_bad_signal_title;
      TextView incidentBadSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentBadSignalTitle == null) {
        break missingId;
      }

      id = R.id.incident_bad_signal_error_code;
      TextView incidentBadSignalErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (incidentBadSignalErrorCode == null) {
        break missingId;
      }

      // Worked case: if incident_bad_signal_image and incident_recovery_image are both absent, the
      // chain stops here at the fifth lookup. The nine later lookups never run, and the message
      // names the bad signal image id.
      id = R.id.incident_bad_signal_image;
      ImageView incidentBadSignalImage = ViewBindings.findChildViewById(rootView, id);
      if (incidentBadSignalImage == null) {
        break missingId;
      }

      id = R.id.incident_bad_signal_finish_button;
      Button incidentBadSignalFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (incidentBadSignalFinishButton == null) {
        break missingId;
      }

      id = R.id.incident_alert_noise_title;
      TextView incidentAlertNoiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentAlertNoiseTitle == null) {
        break missingId;
      }

      id = R.id.incident_alert_noise_error_code;
      TextView incidentAlertNoiseErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (incidentAlertNoiseErrorCode == null) {
        break missingId;
      }

      // The noise image is the ninth lookup; a view under this id that is not an ImageView throws
      // ClassCastException at the assignment instead of breaking.
      id = R.id.incident_alert_noise_image;
      ImageView incidentAlertNoiseImage = ViewBindings.findChildViewById(rootView, id);
      if (incidentAlertNoiseImage == null) {
        break missingId;
      }

      id = R.id.incident_alert_problem_title;
      TextView incidentAlertProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentAlertProblemTitle == null) {
        break missingId;
      }

      id = R.id.incident_alert_problem_error_code;
      TextView incidentAlertProblemErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (incidentAlertProblemErrorCode == null) {
        break missingId;
      }

      id = R.id.incident_recovery_title;
      TextView incidentRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (incidentRecoveryTitle == null) {
        break missingId;
      }

      id = R.id.incident_recovery_code;
      TextView incidentRecoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (incidentRecoveryCode == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all fourteen views were found.
      id = R.id.incident_recovery_image;
      ImageView incidentRecoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (incidentRecoveryImage == null) {
        break missingId;
      }

      // The cast to View matches the parameter type, so it cannot throw.
      return new IncidentDetailBinding((View) rootView, toolbar, incidentDetailViewFlipper, incidentBadSignalTitle, incidentBadSignalErrorCode, incidentBadSignalImage, incidentBadSignalFinishButton, incidentAlertNoiseTitle, incidentAlertNoiseErrorCode, incidentAlertNoiseImage, incidentAlertProblemTitle, incidentAlertProblemErrorCode, incidentRecoveryTitle, incidentRecoveryCode, incidentRecoveryImage);
    }
    // Resolves the failed id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
