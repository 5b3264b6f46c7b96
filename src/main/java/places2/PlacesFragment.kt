/*
 * Shows the user's buildings in a two-section list and drives the location permission and settings
 * steps that the first section depends on. The activity result launchers and the providers-changed
 * receiver are set up in onCreateView. Most results that may change location state call
 * enableLocationAndRefresh and then viewModel.loadPlaces. The view model's loading, error and
 * buildings LiveData drive the swipe refresher and the view flipper, which shows the list on child
 * 0, the empty view on child 1 and the error text on child 2. onResult takes a serial and either
 * opens that building's detail screen or, for the placeholder serials, starts the permission or
 * settings step.
 */
package places2

import places2.RestoreOrSettingsClickListener
import app.places.NearbyPlacesSectionAdapter
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.FragmentPlacesBinding
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.ui.places.PlacesViewModel
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity
import com.google.android.gms.common.api.ResolvableApiException
import dialogs.DialogHelper.restoreOrSettingsDialog
import launchers.LauncherExtensions.openLocationSettings
import launchers.LauncherExtensions.requestBackgroundLocation
import launchers.LauncherExtensions.requestForegroundLocation
import places2.ClearOrRefreshClickListener
import app.listeners3.StringCallback
import app.injected.LocationProvidersReceiver
import app.hue.alert.PermissionChecks.ensureLocationSettings
import app.hue.alert.PermissionChecks.hasBackgroundLocation
import app.hue.alert.PermissionChecks.hasFullLocationAccess
import app.hue.alert.PermissionChecks.registerFragmentMultiplePermissions
import app.hue.alert.PermissionChecks.registerFragmentOpenResult
import app.hue.alert.ExtensionHelper.postOnMainThread

class PlacesFragment : BaseHiltFragment<FragmentPlacesBinding>(), StringCallback {

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val viewModel: PlacesViewModel by viewModels()

    private lateinit var locationLauncher: ActivityResultLauncher<Intent>
    private lateinit var backgroundLocationLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var foregroundLocationLauncher: ActivityResultLauncher<String>
    private lateinit var gpsLauncher: ActivityResultLauncher<Intent>

    /** Opens the new-places screen (merged click listener, case 1). */
    @JvmField
    var newPlacesLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in onResume and unregistered in onPause, so it only reacts to provider changes
     * while the fragment is resumed.
     */
    private lateinit var gpsSwitchStateReceiver: LocationProvidersReceiver
    lateinit var appSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Bound to binding.button below; it only triggers a reload.
     */
    private val viewClickListener = View.OnClickListener {
        viewModel.loadPlaces()
    }
    private val clickActionListener = View.OnClickListener {
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar.root as Toolbar, 1)

        gpsLauncher = registerFragmentOpenResult(this) {
        }
        // Background access is requested only after foreground access is granted; with both held
        // the list is reloaded, and a refusal falls through to the dialog.
        foregroundLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean ->
            if (result) {
                if (!hasBackgroundLocation(context)) {
                    requestBackgroundLocation(backgroundLocationLauncher)
                    return@registerForActivityResult
                }
                enableLocationAndRefresh()
                viewModel.loadPlaces()
                return@registerForActivityResult
            }
            restoreOrSettingsDialog(requireActivity(), getString(R.string.places), getString(R.string.places_location_dialog_3), getString(R.string.accept), getString(R.string.cancel),
                    RestoreOrSettingsClickListener(this, 1),
                    ClearOrRefreshClickListener(this, 1))
        }
        backgroundLocationLauncher = registerFragmentMultiplePermissions(this) {
            // An empty result map counts as granted, because all on an empty map returns true.
            if (it.values.all { granted -> granted }) {
                enableLocationAndRefresh()
                viewModel.loadPlaces()
            } else {
                restoreOrSettingsDialog(requireActivity(), getString(R.string.places), getString(R.string.places_location_dialog_3), getString(R.string.accept), getString(R.string.cancel),
                        RestoreOrSettingsClickListener(this, 1),
                        ClearOrRefreshClickListener(this, 1))

            }
        }

        // The result code is ignored: after any return from app settings, location is checked
        // again and the list is rebuilt.
        appSettingsLauncher = registerFragmentOpenResult(this) {
            enableLocationAndRefresh()
            viewModel.loadPlaces()
        }
        // If the user comes back with location still off, the rebuilt list shows the "gps"
        // placeholder again.
        locationLauncher = registerFragmentOpenResult(this) {
            enableLocationAndRefresh()
            viewModel.loadPlaces()
        }
        // A place added on the new-places screen shows up in the reloaded list.
        newPlacesLauncher = registerFragmentOpenResult(this) {
            viewModel.loadPlaces()
        }
        // Fires on each providers-changed broadcast, for example when the user switches location
        // on or off from the quick settings.
        gpsSwitchStateReceiver = LocationProvidersReceiver {
            enableLocationAndRefresh()
            viewModel.loadPlaces()
        }

        binding.swipeRefresh.setOnRefreshListener(PlacesRefreshListener(this))
        binding.button.setOnClickListener(viewClickListener)
        // The request code 1 matches the one passed to the dialog listeners above.
        binding.floatingActionButton.setOnClickListener(app.clicks.ClickActionListener(1, this))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only code 602 gets the internet-specific text; any other code uses the generic
                // text with an empty format argument.
                val errorMessage = if (it.first == 602)
                    getString(R.string.error_places_internet_text)
                else
                    resources.getString(R.string.error_places_text, "")
                binding.viewFlipper.displayedChild = 2
                binding.text.text = errorMessage
            }
        }
        viewModel.buildings.observe(viewLifecycleOwner) {
            // Both a null list and an empty list show the empty view.
            if (!it.isNullOrEmpty()) {
                enableLocationSettingsAndShow(it)
            } else {
                binding.viewFlipper.displayedChild = 1
            }
        }
        // Re-renders the buildings already loaded without fetching; a null value means nothing has
        // loaded yet and is ignored, while an empty list shows the empty view.
        VisualfyApplication.refreshPlaces.observe(viewLifecycleOwner) {
            if (it) {
                val buildings = viewModel.buildings.value
                if (buildings != null) {
                    if (buildings.isNotEmpty()) {
                        enableLocationSettingsAndShow(buildings)
                    } else {
                        binding.viewFlipper.displayedChild = 1
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Hands ensureLocationSettings a LocationSettingsCallback that holds this fragment; callers
     * reload places themselves afterwards.
     */
    private fun enableLocationAndRefresh() {
        ensureLocationSettings(context, LocationSettingsCallback(this))
    }

    /**
     * With full access, location on and no settings error, buildings whose serial is in
     * nearbySerialPlaces go to the first section and the rest to the second: serials A, B, C with
     * nearby {B} give [B] and [A, C]. If none match, the first section holds a single Building("")
     * placeholder, which onResult ignores. Otherwise every building goes to the second section,
     * and the first section holds a "permission" or "gps" placeholder, or stays empty when there
     * are no buildings.
     */
    private fun enableLocationSettingsAndShow(buildings: List<Building>) {
        ensureLocationSettings(context) { e: Exception? ->
            val placeDefault: MutableList<Building>
            val placesDefault: MutableList<Building>
            if (hasFullLocationAccess(context)
                    && viewModel.locationManager.isLocationEnabled
                    && e == null) {
                val cloudPlaces: MutableList<Building> = ArrayList()
                for (building in buildings) {
                    if (viewModel.preferences.nearbySerialPlaces.contains(building.serial)) {
                        cloudPlaces.add(building)
                    }
                }
                placeDefault = cloudPlaces.toMutableList()
                if (placeDefault.isEmpty()) {
                    placeDefault.add(Building(""))
                }
                placesDefault = buildings.toMutableList()
                // The same instances are in both lists, so every nearby building is removed and
                // none appears in both sections.
                placesDefault.removeAll(placeDefault.toSet())
            } else {
                // Permission is checked before the location switch, so missing access wins when
                // both fail; access granted with location off gives "gps".
                placeDefault = if (buildings.isEmpty()) arrayListOf() else if (!hasFullLocationAccess(context)) mutableListOf(Building("permission")) else mutableListOf(Building("gps"))
                placesDefault = buildings.toMutableList()
            }
            val adapter = NearbyPlacesSectionAdapter(placeDefault, placesDefault, this@PlacesFragment)
            binding.viewFlipper.displayedChild = 0
            // A new layout manager and adapter are set on every render, replacing the previous
            // ones.
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Nothing is inflated here; an item already in the menu is hidden, and the safe call skips
        // menus without it.
        menu.findItem(R.id.device_settings)?.isVisible = false
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(gpsSwitchStateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the detail screen.
        viewModel.loadPlaces()
        activity?.registerReceiver(gpsSwitchStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResult(serial: String) {
        // A serial known to the repository opens the detail screen with the serial as an extra;
        // the placeholder serials are not expected to be found there and fall through to the when.
        if (viewModel.buildingRepository.getUserBuilding(serial) != null) {
            val intent = Intent(context, PlacesDetailActivity::class.java).putExtra("serial", serial)
            context?.let {
                it.startActivity(intent)
                return
            }
        }
        when (serial) {
            "permission" -> {
                requestForegroundLocation(foregroundLocationLauncher)
            }
            "gps" -> {
                // With the provider off, the system location settings open. Otherwise the settings
                // are checked, and a resolvable error starts the system resolution dialog with
                // request code 8, because RESULT_FIRST_USER is 1.
                when {
                    !viewModel.locationManager.isLocationEnabled -> {
                        openLocationSettings(locationLauncher)
                    }
                    else -> ensureLocationSettings(context) { e ->
                        if (e == null) {
                            enableLocationAndRefresh()
                            viewModel.loadPlaces()
                        } else {
                            if (e is ResolvableApiException) {
                                e.startResolutionForResult(requireActivity(), Activity.RESULT_FIRST_USER + 7)
                            } else {
                                viewModel.loadPlaces()
                            }
                        }
                    }
                }
            }
            "" -> {
                // Empty section placeholder, nothing to open
            }
            else -> {
                // Any other serial, such as one the repository no longer holds, is reported as an
                // expired building.
                postOnMainThread(context, requireContext().getString(R.string.expired_building))
            }
        }
    }

    companion object {
        /**
         * Holds the simple class name, "PlacesFragment".
         */
        @JvmField
        val TAG = PlacesFragment::class.java.simpleName
    }
}
