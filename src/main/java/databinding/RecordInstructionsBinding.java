/*
 * Binds the recording-instructions page: bind finds the animation image, the record button and the
 * three step texts among the root's children, and the constructor stores each one under its own
 * name and under alias names. The record button ends up in three fields and each other view in
 * two, all pointing at the same objects. It is bound directly or, through
 * RemoteRecordBinding.bind, on the page that binding finds by record_instructions.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout record_instructions.xml
 */
public final class RecordInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animation;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  /** Same view as step1, under the name the click handlers use. */
  @NonNull
  public final TextView instruction1;

  /** Same view as step2, under the name the click handlers use. */
  @NonNull
  public final TextView instruction2;

  /** Same view as step3, under the name the click handlers use. */
  @NonNull
  public final TextView instruction3;

  /** Same view as animation, under the name the click handlers use. */
  @NonNull
  public final ImageView instructionGif;

  /** Same view as recordButton, under the name the click handlers use. */
  @NonNull
  public final Button continueButton;

  /** Same view as recordButton, under the name the click handlers use. */
  @NonNull
  public final Button startButton;

  /**
   * Aliases are assigned from the same arguments, so they never point at different views; because
   * recordButton, continueButton and startButton are one Button, a click listener set through any
   * of them replaces one set through another, and enabling it through one name affects all three.
   */
  public RecordInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animation, @NonNull Button recordButton, @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3) {
    this.rootView = rootView;
    this.animation = animation;
    this.recordButton = recordButton;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.instruction1 = step1;
    this.instruction2 = step2;
    this.instruction3 = step3;
    this.instructionGif = animation;
    this.continueButton = recordButton;
    this.startButton = recordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.record_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run animation, record_button, step_1, step_2, step_3, and the first one missing
    // stops the search; e.g. with step_2 and step_3 both absent, only step_2 is named in the
    // exception.
    missingId: {
      id = R.id.animation;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed; another root
      // type throws ClassCastException here.
      return new RecordInstructionsBinding((ConstraintLayout) rootView, animation, recordButton, step1, step2, step3);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
