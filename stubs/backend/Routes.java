/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): the route table, by
 * area. Every app route is under /api/ (the app's base URL is "<host>/api/") and, unless marked,
 * needs "Authorization: Bearer <access_token>" (401 otherwise). Files under /files/ and the
 * /internal/ family need none.
 */
package backend;

final class Routes {

    static void register(BackendServer s) {
        Users.register(s);      // v1/users/..., v2/users/...
        Devices.register(s);    // v1|v2/devices/..., v1/invitations/..., v2/zalvemex/..., v1/vibrations/..., v1/remote/...
        Places.register(s);     // v1|v2/buildings/..., v2/geofences/...
        Misc.register(s);       // v2/notifications/..., v2/checkVersion/..., v1/videos/..., v1/cloudfronts/..., v1/alertlogs
        GraphQl.register(s);    // v2/graphql
        Internal.register(s);   // /internal/...
    }
}
