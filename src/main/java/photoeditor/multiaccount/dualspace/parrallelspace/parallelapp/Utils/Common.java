/*
 * Holds the app's package id, two static links filled in at runtime, and a helper that saves a
 * string into the default shared preferences asynchronously through apply().
 */
package photoeditor.multiaccount.dualspace.parrallelspace.parallelapp.Utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Common {
    public static final String APP_ID = "photoeditor.multiaccount.dualspace.parrallelspace.parallelapp";
    public static String privacyPolicy;
    public static String accountLink;

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
