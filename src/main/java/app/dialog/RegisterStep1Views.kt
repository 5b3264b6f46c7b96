package app.dialog

import android.widget.Button
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import com.lanritia.visualfy.lite.databinding.ActivityDssRegisterStep1Binding

// The register step 1 views the dialog actions read, under the names they use.

/** The scan page's button (continue_to_scan_button), relabelled once the owner device is stored. */
val ActivityDssRegisterStep1Binding.scanButton: Button get() = continueToScanButton as Button

val ActivityDssRegisterStep1Binding.viewFlipper: ViewFlipper get() = flipper

/** The toolbar of the invitation page (send_invitation, ok_button), where a multiuser petition goes. */
val ActivityDssRegisterStep1Binding.toolbar: Toolbar get() = toolbar2
