/*
 * Logs a fixed app-events message under the AppIndexer tag whenever an auth request reports a
 * result; the result itself is never inspected.
 */
package app.events;

import common.LogManager;
import app.ui.clicks.AuthRequestManager;
import app.ui.clicks.AuthResult;
import sdk.LogCategory;

public final class AppIndexCallback implements AuthRequestManager.AuthRequestCallback {
    @Override
    public final void onResult(AuthResult authResult) {
        LogManager.Sink sink = LogManager.sink;
        LogManager.Sink.log(LogCategory.APP_EVENTS, AppIndexer.getTag(), "App index sent to FB!");
    }
}
