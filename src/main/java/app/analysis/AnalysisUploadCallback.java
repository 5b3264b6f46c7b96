/*
 * Reacts to the server's reply after an analysis log upload. When the reply has no error and its
 * JSON reports success as true, the stored log's file name is passed to r_2.r; any other reply
 * leaves the log alone.
 */
package app.analysis;

import df.Intrinsics;
import df.r_2;

import app.ui.clicks.AuthRequestManager;
import app.ui.clicks.AuthResult;

import org.json.JSONException;

/**
 * Handles the response to an analysis log upload
 */
public final class AnalysisUploadCallback implements AuthRequestManager.AuthRequestCallback {

    public final AnalysisLogFile logFile;

    public AnalysisUploadCallback(AnalysisLogFile logFile2) {
        this.logFile = logFile2;
    }


    @Override
    public final void onCompleted(final AuthResult result) {
        try {
            // A missing JSON object gives null, which never equals true. A missing or unreadable
            // success key makes getBoolean throw JSONException, which is swallowed, so the file
            // name is not passed on.
            if (result.error == null && Intrinsics.areEqual(
                    result.jsonObject == null ? null : Boolean.valueOf(result.jsonObject.getBoolean("success")),
                    true)) {
                r_2.r(this.logFile.fileName);
            }
        } catch (final JSONException ignored) {}
    }
}
