/*
 * Holds a geofence's content string and its type. As an ActivityLauncher it opens
 * SitumHtmlActivity with the content passed under the "content" extra; when content is null it
 * logs the case and posts the situm_content_error string through ExtensionHelper instead of
 * launching anything.
 */
package com.lanritia.visualfy.db.model;

import android.app.Activity;
import android.content.Intent;

import app.hue.alert.ExtensionHelper;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.activities.SitumHtmlActivity;

import app.listeners3.ActivityLauncher;

import logging.Logger2;

import java.io.Serializable;

public class SitumGeofence implements Serializable, ActivityLauncher {

    private static final String TAG = SitumGeofence.class.getSimpleName();

    public enum Type {SITUM_EVENT, SITUM_RESTRICTED}

    private Type type;
    private String content;


    public SitumGeofence(String content, Type type) {
        this.type=type;
        this.content=content;
    }

    /**
     * True only for SITUM_RESTRICTED, so SITUM_EVENT yields false.
     */
    public boolean isRestricted() {
        return this.type.equals(Type.SITUM_RESTRICTED);
    }

    @Override
    public void startActivity(Activity currentActivity) {
        if(this.content!=null) {
            Intent intent = new Intent(currentActivity, SitumHtmlActivity.class);
            // The receiving activity has to read the text under this same "content" key.
            intent.putExtra("content", this.content);
            currentActivity.startActivity(intent);
        } else {
            Logger2.log(TAG+"-startActivity", "No content to show", null);
            ExtensionHelper.postOnMainThread(currentActivity, currentActivity.getString(R.string.situm_content_error));
        }
    }

}
