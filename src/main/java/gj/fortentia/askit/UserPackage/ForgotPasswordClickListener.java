/*
 * Reads the user ID and mail fields at the moment of the tap, not when the listener is made, and
 * queues a POST with them as a JSON body; Volley sends it off the main thread and answers through
 * the two listeners.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the typed user ID and mail address to /forgot; ForgotPasswordResponseListener tells the
 * user how it went.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPassword activity;

    ForgotPasswordClickListener(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public void onClick(View v) {
        // The endpoint is the base URL from the string resources with /forgot appended.
        String url = activity.getString(R.string.url) + "/forgot";
        JSONObject objects = new JSONObject();
        try {
            objects.put("UserID", activity.userIdField.getText().toString());
            objects.put("Email", activity.mailIdField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, objects,
                new ForgotPasswordResponseListener(activity), new ForgotPasswordErrorListener(activity));
        // Each tap queues a new request of its own.
        RequestQueueManager.getInstance(activity).getRequestQueue().add(request);
    }
}
