/*
 * Caches the logged-in user's id in a static field backed by the user detail preferences, and
 * fetches that user's profile from the server. getLoggedUserId reads the id from preferences only
 * while the cache is empty, refreshUser rereads it unconditionally, and clear empties the cache so
 * the next lookup rereads storage. fetchUserDetails posts the cached id to the /me endpoint;
 * UserDetailsListener stores the reply and IgnoringErrorListener drops errors.
 */
package gj.fortentia.askit.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    public static String loggedUserId = null;

    /**
     * Returns null when no id has been stored; a null result leaves the cache empty, so later
     * calls check preferences again.
     */
    public static String getLoggedUserId(Context context) {
        if (loggedUserId == null) {
            final SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.userDetailSharedPref), Context.MODE_PRIVATE);
            loggedUserId = sharedPref.getString(context.getString(R.string.LoggedUserId), null) ;
        }
        return loggedUserId;
    }

    public static void clear() {
        loggedUserId = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, both count as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void refreshUser(Activity activity) {
        loggedUserId = activity.getSharedPreferences(activity.getString(R.string.userDetailSharedPref), Context.MODE_PRIVATE).getString(activity.getString(R.string.LoggedUserId), null) ;
        // The id is reloaded first because fetchUserDetails sends the cached field, not the stored
        // value.
        fetchUserDetails(activity);
    }

    public static void fetchUserDetails(Activity activity) {
        final SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.userDetailSharedPref), Context.MODE_PRIVATE).edit();
        String url = activity.getString(R.string.url) + "/me";
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("UserID", String.valueOf(loggedUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new UserDetailsListener(editor, activity), new IgnoringErrorListener());
        RequestQueueManager.getInstance(activity).getRequestQueue().add(request);
    }
}
