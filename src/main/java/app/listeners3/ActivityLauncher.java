/*
 * Single-method callback that receives an Activity through startActivity.
 */
package app.listeners3;

import android.app.Activity;

public interface ActivityLauncher {
    void startActivity(Activity activity);

}
