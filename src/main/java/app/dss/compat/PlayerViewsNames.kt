/*
 * Gives the views of an alert-screen PlayerViews readable names through read-only extension
 * getters, one per view id. Each getter returns its field directly, with no cast or lookup, so its
 * declared type is the field's own type and renaming a getter moves no view. The getters appear in
 * the ASCII order of their names, and the numbered button slots, buttonOne to buttonEleven, follow
 * that same order.
 */
package app.dss.compat

import android.view.SurfaceView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PlayerViews
import com.lanritia.visualfy.ui.customviews.CircleCropView
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/*
 * The view ids of layout activity_alert_screen under the PlayerViews fields that hold them, in the
 * order FullscreenAlertActivity.initViews passes them to the PlayerViews constructor.
 */
val PlayerViews.PREVIEW: SurfaceView get() = surface
val PlayerViews.alertCorrect: Button get() = buttonOne
val PlayerViews.alertImage: AppCompatImageView get() = cover
val PlayerViews.alertIncorrect: Button get() = buttonTwo
/**
 * alertScreenViewFlipper and viewFlipper read two different fields, flipper and flipperTwo, so
 * code that changes pages must use the flipper that holds the pages it means.
 */
val PlayerViews.alertScreenViewFlipper: ViewFlipper get() = flipper
val PlayerViews.alertUnknown: Button get() = buttonThree
val PlayerViews.closeButton: Button get() = buttonFour
val PlayerViews.completeButton: Button get() = buttonFive
val PlayerViews.cropView: CircleCropView get() = circleCover
val PlayerViews.delayButton: Button get() = buttonSix
val PlayerViews.forever: Button get() = buttonSeven
val PlayerViews.hideAlert: Button get() = buttonEight
val PlayerViews.icon: ImageView get() = imageView
val PlayerViews.mainLayout: LinearLayout get() = bar
val PlayerViews.muteTitle: TextView get() = titleView
/**
 * Typed ConstraintLayout despite its name, because the getter returns the controls field as it is.
 */
val PlayerViews.oldRelativeLayout: ConstraintLayout get() = controls
val PlayerViews.oneDay: Button get() = buttonNine
val PlayerViews.oneHour: Button get() = buttonTen
val PlayerViews.placesAlertDescription: TextView get() = textOne
val PlayerViews.placesAlertImage: AppCompatImageView get() = imageTwo
val PlayerViews.placesAlertTitle: TextView get() = textTwo
val PlayerViews.placesMainLayout: ConstraintLayout get() = panel
val PlayerViews.pollQuestion: TextView get() = textThree
val PlayerViews.slidingLayout: SlidingUpPanelLayout get() = slidingPanel
val PlayerViews.tenMin: Button get() = buttonEleven
val PlayerViews.timerDueDate: TextView get() = viewOne
val PlayerViews.timerLayout: ConstraintLayout get() = layoutTwo
val PlayerViews.timerName: TextView get() = textFour
val PlayerViews.timerTag: TextView get() = textFive
val PlayerViews.viewFlipper: ViewFlipper get() = flipperTwo
