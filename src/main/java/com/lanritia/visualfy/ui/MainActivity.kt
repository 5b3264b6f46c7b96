/*
 * Hosts a three-page ViewPager driven by a bottom navigation bar, routes a payload carried in the
 * launching Intent to the screen it targets, and runs a step-by-step chain of location permission
 * and settings checks. The chain starts at requestLocationPermissions, which performs only the
 * next missing step; every launcher registered in onCreate calls it again on return, so the chain
 * resumes where it stopped until it succeeds or finishLocationRequest ends it. Shared flags
 * (locationRequestInProgress, automaticAlertsDialogShown, restoreDialogShown) keep dialogs from
 * showing twice and decide which path a returning result takes. onCreate assigns every launcher
 * before any dialog or callback can launch one. onResume registers the event bus subscription, the
 * provider-change receiver and location updates, and onPause undoes each of them.
 */
package com.lanritia.visualfy.ui

import adapters.MainPagerAdapter
import app.alertduration.ui.AlertDurationFragment
import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.main.BaseActivity
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityMainBinding
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Geofence
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.services.FullscreenNotificationReceiver
import com.lanritia.visualfy.ui.about.AboutActivity
import com.lanritia.visualfy.ui.activities.IncidentDetailActivity
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity
import com.lanritia.visualfy.ui.solvira.SolviRaActivity
import app.obvilia.HomeFragment
import app.obvilia.ObviLiaFragment as HomeParentFragment
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity
import com.lanritia.visualfy.ui.notificationdetail.NotificationDetailActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity
import com.lanritia.visualfy.ui.settings.SettingsActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.firebase.analytics.FirebaseAnalytics
import dialogs.DialogHelper.createAlertDialog
import dialogs.DialogHelper.showDialog
import app.alerts2.DeviceSyncPresenter
import alerts.DssInfoFragment
import logging.error
import launchers.LauncherExtensions.launchBackgroundLocation
import launchers.LauncherExtensions.launchForegroundLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners3.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import places2.PlacesFragment
import sync.refreshDevices
import app.hue.alert.PermissionChecks
import app.hue.alert.ExtensionHelper
import app.injected.GeofenceManager
import app.injected.LocationProvidersReceiver

class MainActivity : BaseActivity<ActivityMainBinding>() {

	override val titleRes: Int = R.string.app_name

	/**
	 * Holds the pages in order home, places, alert duration; homeFragment reads page 0 from it, so
	 * that order must hold.
	 */
	lateinit var adapter: MainPagerAdapter

	/**
	 * Must be assigned before onResume runs: onResume and onPause both call it, and reading an
	 * unset lateinit throws.
	 */
	lateinit var fusedLocationProviderClient: FusedLocationProviderClient

	/**
	 * Its callbacks do nothing; the same instance goes to requestLocationUpdates in onResume and
	 * removeLocationUpdates in onPause, which is how the fused client matches the request to
	 * remove.
	 */
	private val locationCallback = object : LocationCallback() {}

	/**
	 * True for two seconds after a first back press on a tab; a second press inside that window
	 * leaves the activity.
	 */
	private var exitPending: Boolean = false
	/**
	 * Once set, shouldShowRestoreDialog stays false, so the restore offer appears at most once per
	 * activity instance.
	 */
	var restoreDialogShown: Boolean = false
	/**
	 * Mirrors whether automaticAlertsDisabledDialog is on screen; each place that shows or
	 * dismisses it flips this first, so a repeated trigger neither shows it twice nor dismisses a
	 * dialog that is not shown.
	 */
	@JvmField var automaticAlertsDialogShown: Boolean = false

	/**
	 * Returns from the system location switch page and re-runs the whole chain, whatever the user
	 * did there.
	 */
	private lateinit var gpsSettingsLauncher: ActivityResultLauncher<Intent>
	private lateinit var foregroundLocationLauncher: ActivityResultLauncher<String>
	private lateinit var backgroundLocationLauncher: ActivityResultLauncher<String>
	private lateinit var notificationsLauncher: ActivityResultLauncher<String>
	/**
	 * Returns from the app details or notification settings pages; re-enters the chain only if the
	 * user accepted the location question and location is still unusable.
	 */
	private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
	/**
	 * Returns from app details opened by the warning's Check button.
	 */
	private lateinit var automaticAlertsLauncher: ActivityResultLauncher<Intent>

	/**
	 * Fires on every location provider change while resumed; registered in onResume and
	 * unregistered in onPause.
	 */
	private lateinit var gpsSwitchStateReceiver: LocationProvidersReceiver

	/**
	 * Built once in onCreate and reused, so show and dismiss always act on the same window.
	 */
	private lateinit var automaticAlertsDisabledDialog: AlertDialog

	/**
	 * True from the start of requestLocationPermissions until success or finishLocationRequest;
	 * automaticAlertsLauncher uses it to tell a return inside the chain from one started by the
	 * warning.
	 */
	@JvmField var locationRequestInProgress: Boolean = false

	/** Set while the restore-configuration offer is on screen; its buttons clear it. */
	@JvmField var alertDialogShown: Boolean = false

	/**
	 * The launchers the dialog listeners (app.ui.main) fire: app details and the location
	 * permission page return into the location chain (settingsLauncher), the location switch page
	 * into gpsSettingsLauncher. Assigned in onCreate with those.
	 */
	@JvmField var appSettingsLauncher: ActivityResultLauncher<Intent>? = null
	@JvmField var locationPermissionSettingsLauncher: ActivityResultLauncher<Intent>? = null
	@JvmField var locationLauncher: ActivityResultLauncher<Intent>? = null

	/**
	 * True when at least one building has automatic alerts and location is unusable; for example,
	 * one such serial with the switch off gives true, and none gives false whatever the location
	 * state.
	 */
	private val shouldShowAutomaticAlertsWarning: Boolean
		get() = viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isNotEmpty() && isLocationUnavailable()

	/**
	 * Offers the restore only with location usable, only when saved serial places exist, and only
	 * once.
	 */
	private val shouldShowRestoreDialog: Boolean
		get() = !isLocationUnavailable() && viewModel.preferences.configuredSerialPlaces.isNotEmpty() && !restoreDialogShown

	val viewModel: MainViewModel by viewModels()

	// Tag under which the ViewPager's fragment adapter registers the page with the given item id
	private fun getFragmentTag(viewPagerId: Long): String = java.lang.StringBuilder("android:switcher:")
		.append(binding.viewPager.id)
		.append(':')
		.append(viewPagerId)
		.toString()

	/**
	 * The cast assumes page 0 is the home parent fragment; any other page there throws
	 * ClassCastException.
	 */
	val homeFragment: HomeParentFragment
		get() = adapter.getItem(0) as HomeParentFragment

	/**
	 * Searched among the home page's child fragments, so it is null whenever the home page has not
	 * added that fragment.
	 */
	val placesFragment: DssInfoFragment?
		get() = homeFragment.childFragmentManager.
			findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment?

	fun bottomNavigationItem(button: Int): MenuItem = binding.bottomNavigation.menu.getItem(button)

	/**
	 * -1 means no tab was saved (fresh start); 0 to 2 match the pages.
	 */
	val selectedTab: Int
		get() = viewModel.position

	/**
	 * Arrives only while resumed, since onResume registers and onPause unregisters; each event
	 * adds one unread and redraws the menu, so onPrepareOptionsMenu can switch to the badge icon.
	 */
	@Subscribe
	fun onNotification(notification: Notification) {
		viewModel.notificationRepository.updateTotalUnreadNotifications(1)
		invalidateOptionsMenu()
	}

	/**
	 * Order matters: launchers and the receiver first, then pages and tab selection, then the
	 * intent payload, device refresh, the notification permission, and finally at most one
	 * location prompt.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// On refusal offers the notification settings; in every case, if the user had accepted the
		// location question and location is still unusable, the chain continues here, because
		// onCreate does not start it while the notification permission is missing.
		notificationsLauncher = PermissionChecks.registerSinglePermission(this) {
			if (!it) {
				showDialog(
					this,
					"",
					getString(R.string.app_notifications_permission),
					getString(R.string.accept),
					getString(R.string.cancel),
					{ _, _ ->
						val intent = Intent()

						// Below Android O there is no per-app notification settings screen, so the
						// app details page opens instead.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
							intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
							intent.addCategory(Intent.CATEGORY_DEFAULT)
							intent.data =
								Uri.parse("package:$packageName")
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						} else {
							intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
							intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
						}

						// Returning lands in settingsLauncher's callback, which resumes the
						// location chain when needed.
						settingsLauncher.launch(intent)
					}
				)
			}

			if (viewModel.isLocationRequestDialogShown && isLocationUnavailable()) {
				requestLocationPermissions()
			}
		}

		settingsLauncher = PermissionChecks.registerActivityOpenResult(this) {
			if (viewModel.isLocationRequestDialogShown && isLocationUnavailable()) {
				requestLocationPermissions()
			}
		}

		// Granted: re-enter the chain, which now moves on to the background step. Refused: offer
		// app details, whose return comes back through settingsLauncher, or Cancel, which ends the
		// chain with finishLocationRequest(true).
		foregroundLocationLauncher =
			PermissionChecks.registerSinglePermission(this) { permissionGranted ->
				if (permissionGranted) {
					requestLocationPermissions()
				} else {
					showDialog(
						this,
						getString(R.string.places),
						getString(R.string.places_location_dialog_3),
						getString(R.string.accept),
						getString(R.string.cancel),
						{ _, _ ->
							settingsLauncher.launch(
								Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
							)
						},
						{ _, _ -> finishLocationRequest(true) }
					)
				}
			}

		// Same handling as the foreground request; once granted, the next pass of the chain
		// reaches the location switch check.
		backgroundLocationLauncher =
			PermissionChecks.registerSinglePermission(this) { permissionGranted ->
				if (permissionGranted) {
					requestLocationPermissions()
				} else {
					showDialog(
						this,
						getString(R.string.places),
						getString(R.string.places_location_dialog_3),
						getString(R.string.accept),
						getString(R.string.cancel),
						{ _, _ ->
							settingsLauncher.launch(
								Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
							)
						},
						{ _, _ -> finishLocationRequest(true) }
					)
				}
			}

		gpsSettingsLauncher = PermissionChecks.registerActivityOpenResult(this) {
			requestLocationPermissions()
		}
		// Dialog listeners outside this class receive these same launchers, so their results take
		// the same paths as the ones started here.
		appSettingsLauncher = settingsLauncher
		locationPermissionSettingsLauncher = settingsLauncher
		locationLauncher = gpsSettingsLauncher

		// Inside a chain, resume it; otherwise re-check the warning, showing it if it now applies
		// and is hidden, or dismissing it if it no longer applies and is showing.
		automaticAlertsLauncher = PermissionChecks.registerActivityOpenResult(this) {
			if (locationRequestInProgress) {
				requestLocationPermissions()
			} else if (shouldShowAutomaticAlertsWarning && !automaticAlertsDialogShown) {
				automaticAlertsDialogShown = true

				// Posted to the main looper so the dialog shows after the current callback
				// returns; the isFinishing check keeps it off an activity that is closing.
				Handler(Looper.getMainLooper()).post {
					if (!isFinishing) automaticAlertsDisabledDialog.show()
				}
			} else if (!shouldShowAutomaticAlertsWarning && automaticAlertsDialogShown) {
				automaticAlertsDialogShown = false
				automaticAlertsDisabledDialog.dismiss()
			}
		}

		// On a provider change the restore offer takes precedence; otherwise the warning is shown
		// or hidden by the same rules as automaticAlertsLauncher.
		gpsSwitchStateReceiver = LocationProvidersReceiver {
			if (shouldShowRestoreDialog) {
				showRestoreConfigurationDialog()
			} else if (shouldShowAutomaticAlertsWarning && !automaticAlertsDialogShown) {
				automaticAlertsDialogShown = true

				Handler(Looper.getMainLooper()).post {
					if (!isFinishing) automaticAlertsDisabledDialog.show()
				}
			} else if (!shouldShowAutomaticAlertsWarning && automaticAlertsDialogShown) {
				automaticAlertsDialogShown = false
				automaticAlertsDisabledDialog.dismiss()
			}
		}

		// Check opens app details, and its return lands in automaticAlertsLauncher; the two other
		// listeners both end the location request, one passing true and the other false.
		automaticAlertsDisabledDialog = createAlertDialog(
			this,
			getString(R.string.places),
			getString(R.string.automatic_alerts_disable_warning),
			getString(R.string.check),
			getString(R.string.remind_me_later),
			getString(R.string.do_not_show_again),
			{ _, _ ->
				automaticAlertsLauncher.launch(
					Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
				)
			},
			{ _, _ -> finishLocationRequest(true) },
			{ _, _ -> finishLocationRequest(false) },
			0,
			null,
			null,
			false
		)

		// -1 on a fresh start; after recreation it holds the saved tab, which also makes the
		// adapter reuse the restored fragments.
		viewModel.position = savedInstanceState?.getInt("previousSelectedTab") ?: -1
		adapter = MainPagerAdapter(supportFragmentManager)

		// A failure here is logged, and the pager then gets an adapter with fewer pages than the
		// three it expects.
		try {
			val items = if (selectedTab == -1) {
				listOf(
					Pair(HomeParentFragment(), HomeParentFragment.TAG),
					Pair(PlacesFragment(), PlacesFragment.TAG),
					Pair(AlertDurationFragment(), AlertDurationFragment.TAG)
				)
			} else {
				// Reuses the pages the ViewPager already restored
				listOf(
					Pair(supportFragmentManager.findFragmentByTag(getFragmentTag(0L)) as HomeParentFragment?, HomeParentFragment.TAG),
					Pair(supportFragmentManager.findFragmentByTag(getFragmentTag(1L)) as PlacesFragment?, PlacesFragment.TAG),
					Pair(supportFragmentManager.findFragmentByTag(getFragmentTag(2L)) as AlertDurationFragment?, AlertDurationFragment.TAG)
				)
			}

			items.forEach { (fragment, title) ->
				adapter.addFragment(fragment, title)
			}
		} catch (e: Exception) {
			error(e.javaClass.name + "-setupViewPager", "Unexpected error", e)
		}

		binding.viewPager.run {
			// Keeps pages up to four positions away alive, so all three pages stay created while
			// switching tabs.
			offscreenPageLimit = 4
		}

		binding.viewPager.run {
			adapter = this@MainActivity.adapter
		}

		// Each item stores viewModel.position before switching, because onSaveInstanceState saves
		// it and selectedTab reads it; passing false jumps without a scroll animation.
		binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
			when (menuItem.itemId) {
				R.id.home -> {
					viewModel.position = 0
					binding.viewPager.setCurrentItem(0, false)
					true
				}
				R.id.places -> {
					viewModel.position = 1
					binding.viewPager.setCurrentItem(1, false)
					true
				}
				R.id.mobile -> {
					viewModel.position = 2
					binding.viewPager.setCurrentItem(2, false)
					true
				}
				else -> false
			}
		}

		var tabToOpen = 0

		// Fresh start only: choose the opening tab and handle the intent payload. On recreation
		// the saved tab is reselected and the intent is not handled again.
		if (selectedTab == -1) {
			binding.bottomNavigation.run {
				// Home when isDssUserEnabled, otherwise places if any building exists, otherwise
				// mobile; setting selectedItemId runs the listener above, which also moves the
				// pager.
				tabToOpen = if (viewModel.deviceRepository.isDssUserEnabled) R.id.home else (
					if (viewModel.buildingRepository.hasPlaces()) R.id.places else R.id.mobile
				)
				selectedItemId = tabToOpen
			}

			// True when the intent already carries a serializable "data" extra, or when
			// packageName and extras let Notification.map build one; in that case the mapped
			// extras are written back into the intent before the read below.
			val hasData: Boolean = if (intent != null) {
				if (intent.getSerializableExtra("data") == null) {
					val packageName = intent.getStringExtra("packageName")
					val extras = intent.extras

					if (packageName == null || extras == null) {
						false
					} else {
						val notification = Notification.map(packageName, extras)
						intent.putExtras(notification.toIntent())
						true
					}
				} else {
					true
				}
			} else {
				false
			}

			// Dispatch on the payload type. Every branch except NotificationAlert and
			// ActivityLauncher first checks local state and posts a message when the target no
			// longer applies.
			if (hasData) {
				val data = intent.getSerializableExtra("data")

				if (data != null) {
					if (data is NotificationAlert) {
						startActivity(
							Intent(this, NotificationDetailActivity::class.java).apply {
								putExtra("notificationAlert", data)
							}
						)
					} else if (data is Incidence) {
						if (viewModel.deviceRepository.getDevice(data.serial) != null) {
							startActivity(
								Intent(this, IncidentDetailActivity::class.java).apply {
									putExtra("incidence", data)
								}
							)
						} else {
							ExtensionHelper.postOnMainThread(this@MainActivity, getString(R.string.expired_incidence))
						}
					} else if (data is Invitation) {
						viewModel.let { viewModel ->
							val invitation = viewModel.invitationRepository.getInvitation(data.serial, data.email)

							// Only a pending invitation opens the screen; a missing or already
							// answered one gets the expired message.
							if (invitation != null && invitation.isStatusPending) {
								startActivity(
									Intent(this, DssInvitationReceivedActivity::class.java).apply {
										putExtra("deviceUser", DeviceUser(invitation))
										putExtra("deviceDescription", viewModel.deviceRepository.getDeviceDescription(data.serial))
									}
								)
							} else {
								ExtensionHelper.postOnMainThread(this@MainActivity, getString(R.string.expired_invitation))
							}
						}
					} else if (data is UserBuilding) {
						if (viewModel.buildingRepository.getUserBuilding(data.serial) != null) {
							startActivity(
								Intent(this, PlacesDetailActivity::class.java).apply {
									putExtra("serial", data.serial)
								}
							)
						} else {
							ExtensionHelper.postOnMainThread(this@MainActivity, getString(R.string.expired_building))
						}
					} else if (data is UserDevice) {
						val userDevice = viewModel.deviceRepository.getUserDevice(data.serial)

						// The update screen opens only if an update exists and Wi-Fi is connected;
						// without Wi-Fi a dialog explains, and with no update the device is
						// reported as up to date.
						if (userDevice != null && userDevice.checkForUpdate()) {
							if (ExtensionHelper.isWifiConnected(this)) {
								startActivity(
									Intent(this, DssUpdateActivity::class.java).apply {
										putExtra("serial", data.serial)
										putExtra("isHotUpdate", true)
									}
								)
							} else {
								showDialog(
									this,
									getString(R.string.installation_no_internet_title),
									getString(R.string.installation_no_internet)
								)
							}
						} else {
							ExtensionHelper.postOnMainThread(this@MainActivity, getString(R.string.updated_device))
						}
					} else if (data is Geofence) {
						// A Geofence with an empty serial is ignored. A known building opens its
						// details; an unknown one with both title and body opens the subscription
						// screen under request 7, whose result 1 switches to the places tab.
						if (data.serial.isNotEmpty()) {
							if (viewModel.buildingRepository.getUserBuilding(data.serial) != null) {
								startActivity(
									Intent(this, PlacesDetailActivity::class.java).apply {
										putExtra("serial", data.serial)
									}
								)
							} else {
								val title = data.title
								val body = data.body

								if (title == null || body == null) {
									ExtensionHelper.postOnMainThread(this@MainActivity, getString(R.string.expired_building))
								} else {
									startActivityForResult(
										Intent(this, NewPlacesSubscriptionActivity::class.java).apply {
											putExtra("name", title)
											putExtra("body", body)
											putExtra("serial", data.serial)
										},
										7
									)
								}
							}
						}
					} else if (data is ActivityLauncher) {
						data.startActivity(this)
					}
				}
			} else {
				// No payload: the stored fullscreen alert model is cleared and its shown flag
				// reset.
				viewModel.preferences.run {
					setFullscreenAlertModel(null)
					fullscreenShown = false
				}
			}
		} else {
			binding.bottomNavigation.selectedItemId =
				when (selectedTab) {
					0 -> R.id.home
					1 -> R.id.places
					2 -> R.id.mobile
					else -> 0
				}
		}

		// Devices refresh on start only for a user with isDssUserEnabled and only while Wi-Fi is
		// connected.
		if (viewModel.deviceRepository.isDssUserEnabled) {
			val networkInfo = viewModel.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

			if (networkInfo != null && networkInfo.isConnected) {
				refreshDevices(this)
			}
		}

		if (!PermissionChecks.hasNotificationPermission(this)) {
			// Below Android 13 notifications have no runtime permission, so only the settings page
			// can turn them on; from 13 on, the runtime request runs and its result continues in
			// notificationsLauncher.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				showDialog(
					this,
					"",
					getString(R.string.app_notifications_permission),
					getString(R.string.accept),
					getString(R.string.cancel),
					{ _, _ ->
						val intent = Intent().apply {
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
								action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								addCategory(Intent.CATEGORY_DEFAULT)
								data = Uri.parse("package:$packageName")
								addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							} else {
								action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
								putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
							}
						}

						settingsLauncher.launch(intent)
					}
				)
			} else {
				notificationsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		}

		// Picks at most one location prompt per start, in priority order: the first-time question
		// (a stored null counts as not asked), the automatic alerts warning, resuming an accepted
		// chain, then the restore offer.
		if (viewModel.preferences.getBoolean2("location_request_dialog", false) != true) {
			val dialog = createAlertDialog(
				this,
				getString(R.string.places),
				getString(R.string.places_prompt),
				getString(R.string.yes),
				null,
				getString(R.string.no),
				{ _, _ ->
					viewModel.setLocationRequestDialogShown(true)
					// Yes records acceptance before starting the chain, since later launcher
					// callbacks read that flag to decide whether to resume.
					requestLocationPermissions()
				},
				null,
				{ _, _ -> viewModel.setLocationRequestDialogShown(false) },
				0,
				null,
				null,
				false
			)

			Handler(Looper.getMainLooper()).post {
				if (!isFinishing) dialog.show()
			}
		} else if (shouldShowAutomaticAlertsWarning && !automaticAlertsDialogShown) {
			automaticAlertsDialogShown = true

			Handler(Looper.getMainLooper()).post {
				if (!isFinishing) automaticAlertsDisabledDialog.show()
			}
		} else if (viewModel.isLocationRequestDialogShown && isLocationUnavailable() && PermissionChecks.hasNotificationPermission(this)) {
			requestLocationPermissions()
		} else if (shouldShowRestoreDialog) {
			showRestoreConfigurationDialog()
		}
	}

	fun addNewDssHandler(v: View) {
		v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
		// Request code 5 with result 1 switches to the places tab; any other result redraws the home tab.
		startActivityForResult(Intent(this, DssRegisterStep1Activity::class.java), 5)
	}

	/**
	 * The !! throws NullPointerException when called with a null view.
	 */
	fun onDssClickedHandler(view: View?) = homeFragment.onDssClickedHandler(view!!)

	/**
	 * Reads the tag of the view's dss_name TextView; the cast throws if that tag is not a String,
	 * including when it is null.
	 */
	fun checkDssAccess(v: View) {
		val settingsButton = v.findViewById<TextView>(R.id.dss_name).tag
		settingsButton as String

		val tag = HomeFragment.TAG

		viewModel.getProfile(
			DeviceSyncPresenter(
				this@MainActivity,
				settingsButton
			)
		)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.options_menu, menu)
		return true
	}

	/**
	 * On the home page while dssStatus has a value, back resets home to its top instead of
	 * leaving; on other pages the exit needs two presses, and only when selectedTab is 0 to 3.
	 */
	override fun onBackPressed() {
		if (binding.viewPager.currentItem == 0 && homeFragment.dssStatus.value != null) {
			homeFragment.clearCache()

			placesFragment?.run {
				if (bindingOrNull != null) {
					binding.recyclerView.scrollToPosition(0)
				}
			}

			homeFragment.binding.appBarLayout.setExpanded(true, false)
		} else if (selectedTab > -1 && selectedTab < 4) {
			if (exitPending) {
				super.onBackPressed()
			} else {
				exitPending = true
				Toast.makeText(this, R.string.tap_again_to_exit, Toast.LENGTH_SHORT).show()

				// Runs in lifecycleScope, so it is cancelled if the activity is destroyed before
				// the two seconds pass.
				lifecycleScope.launch(Dispatchers.Main) {
					delay(2000)
					exitPending = false
				}
			}
		}
	}

	/**
	 * Undoes exactly what onResume registered; unregisterReceiver throws IllegalArgumentException
	 * for a receiver that is not registered, so the two methods must stay paired.
	 */
	public override fun onPause() {
		super.onPause()
		EventBus.getDefault().unregister(this)
		unregisterReceiver(gpsSwitchStateReceiver)
		fusedLocationProviderClient.removeLocationUpdates(locationCallback)
	}

	override fun onResume() {
		super.onResume()
		EventBus.getDefault().register(this)

		// One-time notice: shown, then the flag is cleared so later resumes skip it.
		if (viewModel.preferences.getBoolean2("deactivation_process_cancelled", false) == true) {
			showDialog(
				this,
				getString(R.string.title_deactivation_cancelled),
				getString(R.string.message_deactivation_cancelled),
				getString(R.string.accept)
			)

			viewModel.preferences.setDeactivationProcessCancelled(null)
		}

		// Without the phone state permission, and unless the stored flag says so, posts a
		// notification whose tap opens SolviRaActivity and whose button broadcasts to
		// FullscreenNotificationReceiver.
		if (!PermissionChecks.hasPhoneStatePermission(this) && viewModel.preferences.getBoolean2("fullscreen_notification_shown", false) != true) {
			val intent = PendingIntent.getActivity(
				this,
				0,
				Intent(this, SolviRaActivity::class.java),
				PendingIntent.FLAG_IMMUTABLE
			)

			val actionIntent = PendingIntent.getBroadcast(
				this,
				0,
				Intent(this, FullscreenNotificationReceiver::class.java),
				PendingIntent.FLAG_IMMUTABLE
			)

			val builder = NotificationCompat.Builder(
				this,
				getString(R.string.default_notification_channel_id)
			).apply {
				setContentTitle(getString(R.string.fullscreen_notifications_fail_title))
				setContentText(getString(R.string.fullscreen_notifications_fail_body))
				setContentIntent(intent)
				setSmallIcon(R.drawable.push_app_icon)
				addAction(0, getString(R.string.fullscreen_notifications_fail_button), actionIntent)
				setAutoCancel(true)
			}

			// The id is fixed for the class, so posting again replaces the earlier notification
			// instead of adding another.
			viewModel.showNotification(MainActivity::class.java.hashCode(), builder.build())
		}

		// A negative count means the unread total is not loaded yet; fetch it, then redraw the
		// menu.
		if (viewModel.notificationRepository.getTotalUnreadNotifications() < 0) {
			viewModel.getNotifications { invalidateOptionsMenu() }
		}

		registerReceiver(gpsSwitchStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

		// Updates are requested only while the location switch is on, with a 10000 ms interval,
		// and are delivered on the main looper.
		if (viewModel.locationManager.isLocationEnabled) {
			val request = LocationRequest.Builder(10000L).build().apply {
				q = 2000L
				t = 5
			}

			fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.settings -> startActivity(Intent(this, SettingsActivity::class.java))
			R.id.faqs -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faqs_url))))
			R.id.help_and_support -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url))))
			R.id.rate -> {
				val uri = Uri.parse("market://details?id=$packageName")
				val goToMarket = Intent(Intent.ACTION_VIEW, uri)

				// Falls back to the store's web page when no installed app handles the market URI.
				try {
					startActivity(goToMarket)
				} catch (e: ActivityNotFoundException) {
					startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
				}
			}
			R.id.infoApp -> startActivity(Intent(this, AboutActivity::class.java))
			R.id.notifications -> startActivity(Intent(this, NotificationCenterActivity::class.java))
			R.id.logout -> showDialog(
				this,
				getString(R.string.close_session),
				getString(R.string.close_session_confirm),
				getString(R.string.accept),
				getString(R.string.cancel),
				// The confirmed logout (MainDialogListener case 0): geofences off, DSS link stopped,
				// the session closed on the server and the local data reset, then this screen closes.
				app.ui.main.MainDialogListener(this, 0)
			)
			// The toolbar's home button behaves like the back key.
			android.R.id.home -> onBackPressed()
			else -> return super.onOptionsItemSelected(item)
		}

		return true
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// A late invalidateOptionsMenu, such as from the notification fetch callback, then does
		// not touch a destroyed activity.
		if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
			return false
		}

		// Assumes the notifications entry is the first item in options_menu.
		val item = menu.getItem(0)

		if (viewModel.notificationRepository.getTotalUnreadNotifications() > 0) {
			item.setIcon(R.drawable.notifications_outline_badge)
		} else {
			item.setIcon(R.drawable.notifications_outline)
		}

		return super.onPrepareOptionsMenu(menu)
	}

	/**
	 * Each call performs only the next missing step: fine and coarse location, then background
	 * location, then the location switch, then the location settings check. For example, with
	 * foreground granted and background missing it launches the background request, and once that
	 * is granted the next call reaches the switch check.
	 */
	fun requestLocationPermissions() {
		locationRequestInProgress = true

		if (!PermissionChecks.hasFineAndCoarseLocation(this)) {
			launchForegroundLocation(foregroundLocationLauncher)
		} else if (PermissionChecks.hasBackgroundLocation(this)) {
			if (viewModel.locationManager.isLocationEnabled) {
				// A null exception means settings are satisfied: the chain ends here without
				// calling finishLocationRequest.
				PermissionChecks.ensureLocationSettings(this) { exception ->
					if (exception == null) {
						locationRequestInProgress = false

						// When the location question was not accepted, success removes geofences
						// instead of leaving them.
						if (!viewModel.isLocationRequestDialogShown) {
							GeofenceManager.removeGeofences(this, null)
						}

						if (shouldShowRestoreDialog) {
							showRestoreConfigurationDialog()
						}
					} else if (exception is ResolvableApiException) {
						if (viewModel.preferences.locationDisableDialog != true) {
							val dialog = createAlertDialog(
								this@MainActivity,
								getString(R.string.places),
								getString(R.string.gps_high_accuracy_not_enabled_warning),
								getString(R.string.accept),
								getString(R.string.remind_me_later),
								getString(R.string.do_not_show_again),
								{ _, _ -> exception.startResolutionForResult(this@MainActivity, 8) },
								{ _, _ -> finishLocationRequest(true) },
								{ _, _ ->
									viewModel.preferences.locationDisableDialog = true
									finishLocationRequest(false)
								},
								0,
								null,
								null,
								false
							)

							Handler(Looper.getMainLooper()).post {
								if (!isFinishing) dialog.show()
							}
						} else {
							finishLocationRequest(false)
						}
					} else {
						finishLocationRequest(false)
					}
				}
			} else if (viewModel.preferences.highAccuracyLocationDisableDialog != true) {
				val dialog = createAlertDialog(
					this,
					getString(R.string.places),
					getString(R.string.gps_not_enabled_warning),
					getString(R.string.accept),
					getString(R.string.remind_me_later),
					getString(R.string.do_not_show_again),
					{ _, _ -> gpsSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
					{ _, _ -> finishLocationRequest(true) },
					{ _, _ ->
						viewModel.preferences.highAccuracyLocationDisableDialog = true
						finishLocationRequest(false)
					},
					0,
					null,
					null,
					false
				)

				Handler(Looper.getMainLooper()).post {
					if (!isFinishing) dialog.show()
				}
			} else {
				finishLocationRequest(false)
			}
		} else {
			// Foreground is granted but background is missing.
			launchBackgroundLocation(backgroundLocationLauncher)
		}
	}

	/**
	 * Ends the chain without success: clears the in-progress flag, always starts geofencing, and
	 * when any building has automatic alerts passes the flag on. Remind-later and cancel paths
	 * pass true; do-not-show-again and unresolved failures pass false.
	 */
	fun finishLocationRequest(disableAlerts: Boolean) {
		locationRequestInProgress = false

		GeofenceManager.startGeofencing(this)

		if (viewModel.buildingRepository.getSerialsWithAutomaticAlerts().isNotEmpty()) {
			viewModel.setAutomaticAlertsForEveryBuilding(false, disableAlerts)
		}
	}

	/**
	 * Both flags are set before the dialog shows, so a provider change or chain success during
	 * display does not offer it again; Cancel clears the saved serial places, which keeps
	 * shouldShowRestoreDialog false afterwards.
	 */
	private fun showRestoreConfigurationDialog() {
		restoreDialogShown = true
		alertDialogShown = true
		val dialog = createAlertDialog(
			this,
			getString(R.string.places),
			getString(R.string.message_confirmation_buildings_configuration_restore),
			getString(R.string.accept),
			null,
			getString(R.string.cancel),
			{ _, _ -> viewModel.restoreBuildingsConfiguration() },
			null,
			{ _, _ -> viewModel.preferences.clearConfiguredSerialPlaces() },
			0,
			null,
			null,
			false
		)

		Handler(Looper.getMainLooper()).post {
			if (!isFinishing) dialog.show()
		}
	}

	/**
	 * Writes the screen name and the given activity's simple class name into the caller's bundle,
	 * which is modified, then logs the event.
	 */
	fun logScreenView(activity: Activity, screenName: String, event: String, bundle: Bundle) {
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)

		FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
	}

	/**
	 * Read back in onCreate, where any value other than -1 makes the adapter reuse restored
	 * fragments.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putInt("previousSelectedTab", selectedTab)
		super.onSaveInstanceState(outState)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Results from screens started with request codes: 5 registers a device, 7 subscribes to a
		// place, 8 is the location settings resolution; clicking a bottom navigation item switches
		// tabs through the onCreate listener.
		when {
			requestCode == 6 && resultCode == 2 -> {
				findViewById<View>(R.id.mobile).performClick()
			}

			requestCode == 5 && resultCode == 1 -> {
				findViewById<View>(R.id.places).performClick()
			}

			// Back from registering a DSS: the home tab shows the device just stored.
			requestCode == 5 -> refreshDevices(this)

			requestCode == 7 && resultCode == 1 -> {
				findViewById<View>(R.id.places).performClick()
			}

			requestCode == 8 -> {
				requestLocationPermissions()

				// Set to true and straight back to false, so it signals only at that moment and
				// rests at false.
				VisualfyApplication.refreshPlaces.value = true
				VisualfyApplication.refreshPlaces.value = false
			}
		}
	}

	/**
	 * True when full location access is missing or the switch is off; for example, permissions
	 * granted with the switch off gives true.
	 */
	fun isLocationUnavailable(): Boolean = viewModel.run { !PermissionChecks.hasFullLocationAccess(this@MainActivity) || !locationManager.isLocationEnabled }

	companion object {
		/** The tab shown when none was saved (home). */
		@JvmField
		val defaultTabIndex: Int = 0
	}
}
