/*
 * Reloads the places screen on swipe-to-refresh. It clears the selected building and place, marks
 * loading, requests the user's buildings by email, and re-registers geofences when that setting is
 * on.
 */
package places2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.injected.GeofenceManager;

import com.lanritia.visualfy.ui.places.PlacesViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlacesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlacesFragment owner;

    @Override
    public final void onRefresh() {
        PlacesFragment placesFragment = this.owner;
        String str = PlacesFragment.TAG;
        // Throws NullPointerException if no owner fragment was given.
        Intrinsics.checkNotNullParameter(placesFragment, "this$0");
        PlacesViewModel viewModel = placesFragment.getViewModel();
        String email = viewModel.getUserRepository().getEmail();
        viewModel.getPreferences().setSelectedBuilding((String) null);
        viewModel.getPreferences().setSelectedPlace((String) null);
        viewModel.getLoadingMutable().setValue(Boolean.TRUE);
        viewModel.getUserRepository().getBuildingsLite(email, new BuildingsLoadedHandler(viewModel), new ErrorCallback(viewModel));
        // areEqual with Boolean.TRUE treats a null setting like false, so geofences are
        // re-registered only on an explicit true.
        if (Intrinsics.areEqual(placesFragment.getViewModel().getPreferences().getGeofencingEnabled(), Boolean.TRUE)) {
            // requireActivity throws IllegalStateException if the fragment has no activity at this
            // point.
            GeofenceManager.Companion.registerGeofences(placesFragment.requireActivity(), null);
        }
    }

    public PlacesRefreshListener(PlacesFragment placesFragment) {
        this.owner = placesFragment;
    }
}
