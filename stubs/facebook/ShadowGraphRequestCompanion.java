/*
 * Robolectric shadow that points the Facebook SDK's Graph API connections at the stand-in service
 * (FacebookSignIn) instead of graph.facebook.com. Registered in
 * src/test/resources/robolectric.properties (com.facebook.GraphRequest is instrumented there), so
 * the start command and the tests use it.
 */
package facebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.HttpURLConnection;
import java.net.URL;

@Implements(className = "com.facebook.GraphRequest$Companion", isInAndroidSdk = false)
public class ShadowGraphRequestCompanion {

    @Implementation
    protected HttpURLConnection createConnection(URL url) {
        HttpURLConnection connection = new FacebookSignIn.GraphConnection(url);
        // the header the SDK's own connection carries (its request log reads it)
        connection.setRequestProperty("User-Agent", "FBAndroidSDK");
        return connection;
    }
}
