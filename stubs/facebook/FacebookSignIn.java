/*
 * Stand-in for Facebook's sign-in service, which can't be reached here: its log-in page (what
 * FacebookActivity hands back to the SDK's LoginManager) and the Graph API's `me`. The account
 * signed in on it is only set by a test's or the host's own call (signIn). A token it issues is
 * "local-facebook:<e-mail>", tied to the e-mail it was issued for (the stand-in backend checks
 * that tie). The SDK's requests reach it through ShadowGraphRequestCompanion.
 */
package facebook;

import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class FacebookSignIn {
    static final String TOKEN_PREFIX = "local-facebook:";
    private static String email;

    private FacebookSignIn() {
    }

    /** The account signed in on the service (null: nobody). */
    public static void signIn(String account) {
        email = account;
    }

    /**
     * What FacebookActivity hands back for the log-in request the SDK started it with: a token
     * for the signed-in account with the permissions asked for, or a cancel when nobody is signed in.
     */
    public static Intent answer(Intent started) {
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        LoginClient.Result result = email == null
                ? LoginClient.Result.createCancelResult(request, "nobody signed in")
                : LoginClient.Result.createTokenResult(request, new AccessToken(TOKEN_PREFIX + email,
                        request.getApplicationId(), userId(email), request.getPermissions(), null, null,
                        AccessTokenSource.WEB_VIEW, null, null, null));
        return new Intent().putExtra(LoginFragment.RESULT_KEY, result);
    }

    static String userId(String account) {
        return Integer.toUnsignedString(account.hashCode());
    }

    /** The Graph API's side of one request: `me` of the token's account, an OAuth error for any other token. */
    static final class GraphConnection extends HttpURLConnection {
        private byte[] reply;

        GraphConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            if (reply != null) return;
            String token = null;
            for (String pair : String.valueOf(url.getQuery()).split("&")) {
                if (pair.startsWith("access_token=")) token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
            }
            String json;
            if (token == null || !token.startsWith(TOKEN_PREFIX)) {
                responseCode = 400;
                json = "{\"error\":{\"message\":\"Invalid OAuth access token\",\"type\":\"OAuthException\",\"code\":190}}";
            } else if (!url.getPath().endsWith("/me")) {
                responseCode = 400;
                json = "{\"error\":{\"message\":\"Unknown path\",\"type\":\"GraphMethodException\",\"code\":100}}";
            } else {
                String account = token.substring(TOKEN_PREFIX.length());
                responseCode = 200;
                json = "{\"id\":\"" + userId(account) + "\",\"email\":\"" + account + "\"}";
            }
            reply = json.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public int getResponseCode() {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() {
            connect();
            return new ByteArrayInputStream(reply);
        }

        @Override
        public InputStream getErrorStream() {
            return getResponseCode() >= 400 ? getInputStream() : null;
        }

        @Override
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream();
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
