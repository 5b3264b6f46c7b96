/*
 * Asks for do-not-disturb access before the user reaches ConnectActivity. Agree opens the
 * notification policy access settings through a result launcher; on return, ConnectActivity opens
 * and this screen finishes only if access is now granted. Decline opens ConnectActivity straight
 * away, and without that access ConnectViewModel.setMuted leaves every stream volume unchanged.
 * The launcher is registered in onCreate, so it is ready before either button can be tapped.
 */
package com.lanritia.visualfy.ui.connectnotificationpermission

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityConnectNotificationPermissionBinding
import com.lanritia.visualfy.ui.connect.ConnectActivity
import app.hue.alert.PermissionChecks
import app.toolbar.ToolbarActivity

class ConnectNotificationPermissionActivity : ToolbarActivity() {
    private lateinit var binding: ActivityConnectNotificationPermissionBinding
    /**
     * Reading this, or the launcher getter, before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    /** The notification-policy settings launcher, for the merged click listener (case 8). */
    val launcher: ActivityResultLauncher<Intent> get() = permissionLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectNotificationPermissionBinding.inflate(getLayoutInflater())

        permissionLauncher =
            PermissionChecks.registerActivityOpenResult(this) {
                // If access is still missing, nothing happens and the user stays on this screen
                // and can try again.
                if (PermissionChecks.hasDoNotDisturbAccess(this)) {
                    val intent = Intent(this, ConnectActivity::class.java)
                    startActivity(intent)
                    // Finishing removes this screen, so Back from ConnectActivity does not come
                    // back here.
                    finish()
                }
            }

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        setupActionBar(null, R.layout.toolbar, null)

        binding.agreeButton.setOnClickListener {
            // Opens the system page where the user grants notification policy access, and the
            // result comes back to the callback registered above.
            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            permissionLauncher.launch(intent)
        }

        binding.doNotAgreeButton.setOnClickListener {
            val intent = Intent(this, ConnectActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
}
