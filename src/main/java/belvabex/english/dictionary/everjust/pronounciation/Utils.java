/*
 * Checks network reachability through ConnectivityManager.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /** True when the active network is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network, as when offline, the result is false instead of a null
        // dereference.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
