package util;

import android.content.Context;

import app.hue.alert.SecurePreferences;

import com.google.gson.Gson;

/** The stored login session, read through app.hue.alert.SecurePreferences (ActionRunnable cases 7 and 11). */
public final class SessionPreferences {
    private final SecurePreferences preferences;

    public SessionPreferences(Context context, Gson gson) {
        this.preferences = new SecurePreferences(context, gson);
    }

    /** The login data of the stored session, or null when nobody is logged in. */
    public Object getSession() {
        return preferences.getLoginData();
    }
}
