package app.ui.clicks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * com.facebook.AccessTokenTracker as the login button subclasses it: a() runs on every token
 * change (the tokens themselves are not passed on).
 */
public abstract class h_2 extends AccessTokenTracker {
    public abstract void a();

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        a();
    }
}
