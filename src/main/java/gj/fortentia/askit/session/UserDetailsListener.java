/*
 * Saves the JSON reply of the user-details request through the caller's preferences editor. Each
 * reply key maps to a preference key named by a string resource. Seven keys are required and three
 * (GP, FB, TW) are optional. The editor is committed once, asynchronously, at the end.
 */
package gj.fortentia.askit.session;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.Response;

import gj.fortentia.askit.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UserDetailsListener implements Response.Listener {
    final SharedPreferences.Editor editor;
    final Activity activity;

    UserDetailsListener(SharedPreferences.Editor editor, Activity activity) {
        this.editor = editor;
        this.activity = activity;
    }

    /**
     * If any required key is missing, getString throws before apply, so none of this reply's
     * values are committed by this call.
     */
    public void saveUserDetails(JSONObject response)    {
        try {
            editor.putString(activity.getString(R.string.LoggedUserName), response.getString("UserName"));
            editor.putString(activity.getString(R.string.LoggedUserDescription), response.getString("Description"));
            editor.putString(activity.getString(R.string.LoggedUserFollower), response.getString("Followers"));
            editor.putString(activity.getString(R.string.LoggedUserFollows), response.getString("Following"));
            editor.putString(activity.getString(R.string.LoggedUserGroup), response.getString("Groups"));
            editor.putString(activity.getString(R.string.LoggedUserQuestionCount), response.getString("Question"));
            editor.putString(activity.getString(R.string.LoggedUserPoint), response.getString("Points"));
            // An absent optional key leaves any value stored earlier in place.
            if (response.has("GP"))
                editor.putString(activity.getString(R.string.LoggedUserGp), response.getString("GP"));
            if (response.has("FB"))
                editor.putString(activity.getString(R.string.LoggedUserFb), response.getString("FB"));
            if (response.has("TW"))
                editor.putString(activity.getString(R.string.LoggedUserTw), response.getString("TW"));

            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because a JsonObjectRequest delivers its parsed body as a JSONObject.
        saveUserDetails((JSONObject) response);
    }
}
