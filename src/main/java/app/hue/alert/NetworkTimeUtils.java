package app.hue.alert;

import android.content.Context;
import android.widget.EditText;

/**
 * The network, time, text and size helpers of ExtensionHelper under the names the click handlers
 * use. Every method delegates to ExtensionHelper or does the same on a plain EditText.
 */
public final class NetworkTimeUtils {
    private NetworkTimeUtils() {
    }

    /** Whether the wifi connection is up (ExtensionHelper.isWifiConnected). */
    public static Boolean checkWifiConnection(Context context) {
        return ExtensionHelper.isWifiConnected(context);
    }

    /** The current unix time in seconds. */
    public static long currentUnixTime() {
        return ExtensionHelper.currentUnixTime();
    }

    public static int dpToPx(Context context, int dp) {
        return ExtensionHelper.dpToPx(context, dp);
    }

    /** The current time in the server's date format (UTC, yyyy-MM-dd'T'HH:mm:ss'Z'). */
    public static String getDateInServerFormat() {
        return ExtensionHelper.getUtcTimestamp();
    }

    /** The field's text, or "" when it has none. */
    public static String getInputText(EditText editText) {
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    /** The field's trimmed text, or "" when it has none. */
    public static String getInputTextTrimmed(EditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    /** The field's trimmed text, or "" when it has none. */
    public static String getTrimmedText(EditText editText) {
        return getInputTextTrimmed(editText);
    }

    public static boolean isNetworkAvailable(Context context) {
        return ExtensionHelper.isNetworkAvailable(context);
    }

    /** Tests mode: the app talks to the local backend (ExtensionHelper.isTestEnvironment). */
    public static boolean isTestEnvironment() {
        return ExtensionHelper.isTestEnvironment();
    }

    /** Same switch as isTestEnvironment(): use the local backend. */
    public static boolean useLocalServer() {
        return ExtensionHelper.isTestEnvironment();
    }

    /** Same switch as isTestEnvironment(): use the local backend. */
    public static boolean isLocalServer() {
        return ExtensionHelper.isTestEnvironment();
    }
}
