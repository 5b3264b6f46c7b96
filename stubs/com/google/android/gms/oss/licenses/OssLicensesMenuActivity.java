// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity
// (play-services-oss-licenses is not served here): a screen titled by setActivityTitle that shows
// the app's licence notices from the raw resource "third_party_licenses" when the app has one.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.io.InputStream;
import java.util.Scanner;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    /** Title of the next licences screen shown. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(readNotices());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    private String readNotices() {
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id == 0) {
            return "";
        }
        try (InputStream in = getResources().openRawResource(id);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
