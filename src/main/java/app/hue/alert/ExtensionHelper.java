package app.hue.alert;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import app.common.AppHelper;
import app.tasks2.TaskRunnable;

import com.lanritia.visualfy.local.DssConnectionService;
import com.lanritia.visualfy.models.Settings;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Provides helper methods.
 */
public final class ExtensionHelper {
    /**
     * Tests the wifi connection availability.
     * @param context the context instance.
     * @return true if so, otherwise false.
     */
    public static Boolean isWifiConnected(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * Provides the current unix time.
     * @return the current time in seconds.
     */
    public static long currentUnixTime() {
        // Integer division truncates, so 1700000000999 ms gives 1700000000 s.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Provides the app's version name and code.
     * @param context the context instance.
     * @return the version name and the version code joined by a dot.
     */
    public static String getAppVersion(Context context) {
        String versionString;
        // Build the version number
        var version = new StringBuilder().append(getAppVersionName(context)).append(".");

        try {
            // If the package lookup fails, the code part falls back to "0". A name "2.3" and code
            // 45 give "2.3.45".
            versionString = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            AppHelper.logError(e.getClass().getName() + "-getAppVersionCode", "Unexpected error", e);
            versionString = "0";
        }

        return version.append(versionString).toString();
    }

    /**
     * Provides the app's version name.
     * @param context the context instance.
     * @return the version name, "0" if it can't be read.
     */
    private static String getAppVersionName(Context context) {
        String versionName;

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppHelper.logError(e.getClass().getName() + "-getAppVersionName", "Unexpected error", e);
            versionName = "0";
        }

        return versionName;
    }

    /**
     * Provides the current time in UTC.
     * @return the current time in string timestamp format.
     */
    public static String getUtcTimestamp() {
        var tempDate = Calendar.getInstance().getTime();
        // Locale.US keeps the digits ASCII. The literal 'Z' is only accurate because the zone is
        // set to UTC on the next line.
        var dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(tempDate);
    }

    /**
     * Provides the firmware version number as int.
     * @param fw a string representation of the firmware value.
     * @return the digits of the firmware value as int, 0 if there are none.
     */
    public static int parseFirmwareNumber(String fw) {
        int number;

        try {
            // All non-digits are stripped, so "1.4.12" gives 1412. A null value, a value with no
            // digits, or a value too long for an int gives 0.
            number = Integer.parseInt(fw.replaceAll("\\D", ""));
        } catch (NullPointerException | NumberFormatException e) {
            AppHelper.logError(e.getClass().getName() + "-getFirmwareNum", "Unexpected error", e);
            number = 0;
        }

        return number;
    }

    /**
     * Provides the field's text value.
     * @param editText the TextInputEditText object holding the value.
     * @return the text, otherwise an empty string value.
     */
    public static String getTextOrEmpty(TextInputEditText editText) {
        // An empty field and a missing text both return "".
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    /**
     * Provides the field's trimmed text value.
     * @param editText the TextInputEditText object holding the value.
     * @return the text, otherwise an empty string value.
     */
    public static String getTrimmedText(TextInputEditText editText) {
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    /**
     * Converts a dp value to pixels.
     * @param context the context instance.
     * @param dp the value in dp.
     * @return the pixel value.
     */
    public static int dpToPx(Context context, int dp) {
        // The result is truncated, not rounded: 10 dp at density 2.75 gives 27 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns true when the sleep mode flag is set, otherwise whether the
     * current time lies between the configured sleep mode times.
     * @param settings the settings holding the sleep mode values.
     */
    public static boolean isInSleepMode(Settings settings) {
        // The times are turned into HH:mm and parsed back, so only hours and minutes are compared
        // and all three fall on the same day.
        if (!settings.getSleepModeEnabled()) {
            var startStr = formatMinutes(settings.getSleepModeFrom());
            var endStr = formatMinutes(settings.getSleepModeTo());

            var cal = Calendar.getInstance();
            // Built without zero padding, for example "9:5", which the HH:mm parser still reads as
            // 09:05.
            var now = parseMinutes(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
            var start = parseMinutes(startStr);
            var end = parseMinutes(endStr);

            // Both bounds are strict, so the current time exactly at start or at end counts as
            // outside. For 22:00 to 23:00, a time of 22:30 returns true.
            if (!now.after(start) || !now.before(end)) {
                // For 23:00 to 07:00, a time of 23:30 is not before 07:00. Moving the end to the
                // next day puts 23:30 inside the range, so the method returns true.
                if (start.after(end)) {
                    // The range passes midnight, so the end belongs to the next day
                    end.setTime(end.getTime() + 86400000L);
                    // An early-morning time is compared as part of the next day as well
                    if ((now.after(start) && now.before(end)) || now.getTime() + 86400000L < end.getTime()) {
                        return true;
                    }
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Tests the network connection availability.
     * @param context the context instance.
     * @return true if so, otherwise false.
     */
    public static boolean isNetworkAvailable(Context context) {
        var activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Checks if the application is in tests mode.
     * @return true if testing, otherwise false.
     */
    public static boolean isTestEnvironment() {
        try {
            // Returns true only when that class is on the classpath.
            Class.forName("com.lanritia.visualfy.VisualfyTest");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks whether the connection service is connected for the given id.
     * @param userId the id to compare with the active one.
     * @return true if so, otherwise false.
     */
    public static boolean isActiveServiceFor(String userId) {
        String activeUserId = DssConnectionService.activeUserId;
        // A null userId always gives false, because equals(null) is false.
        return activeUserId != null && activeUserId.equals(userId) && DssConnectionService.connected;
    }

    /**
     * Formats a time given in milliseconds as an HH:mm string value.
     * @param millis the time in milliseconds.
     * @return a time in HH:mm format.
     */
    public static String formatMinutes(int millis) {
        // Formatted in the default time zone, so the same millis can give different text on
        // devices in different zones. parseMinutes uses that zone too.
        var cal = new GregorianCalendar();
        cal.setTimeInMillis(millis);

        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Parses an HH:mm string value.
     * @param minutes a time in HH:mm format.
     * @return the parsed date, the epoch if parsing fails.
     */
    public static Date parseMinutes(String minutes) {
        var format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            return format.parse(minutes);
        } catch (ParseException e) {
            AppHelper.logError(e.getClass().getName() + "-parseDate", "Unexpected error", e);
        }

        // Parsing failures fall back to the epoch, which then takes part in comparisons as a real
        // time.
        return new Date(0);
    }

    /**
     * Posts a task with the given text to the main thread.
     * @param context the context instance.
     * @param text the text handed to the task.
     */
    public static void postOnMainThread(Context context, String text) {
        var handler = new Handler(Looper.getMainLooper());
        // The task runs later on the main looper, never inline on the calling thread.
        handler.post(new TaskRunnable(context, 8, text));
    }

    /**
     * Whether the app talks to the local backend (http://localhost:57695) instead of the production
     * server: the same switch as isTestEnvironment().
     * @return true if so, otherwise false.
     */
    public static boolean isLocalServer() {
        return isTestEnvironment();
    }

    /**
     * Same as currentUnixTime(), under the accessor name Kotlin callers use.
     * @return the current time in seconds.
     */
    public static long getCurrentUnixTime() {
        return currentUnixTime();
    }
}
