/*
 * Robolectric shadow standing in for Google Play services' location settings check, which this
 * machine doesn't have: LocationServices.getSettingsClient hands out a client that answers from
 * the device's own location switch, as the service does (on: success; off: a resolvable
 * RESOLUTION_REQUIRED failure whose resolution opens the location settings). Registered in
 * src/test/resources/robolectric.properties (com.google.android.gms.location.LocationServices is
 * instrumented there), so the start command and the tests use it.
 */
package gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class},
            (client, method, args) -> {
                if (!method.getName().equals("checkLocationSettings")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                LocationManager locations = context.getSystemService(LocationManager.class);
                if (locations.isLocationEnabled()) {
                    boolean gps = locations.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean network = locations.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                        new LocationSettingsStates(gps, network, false, gps, network, false))));
                }
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)));
            });
    }
}
