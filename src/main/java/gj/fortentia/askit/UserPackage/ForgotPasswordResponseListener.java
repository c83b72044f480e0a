package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the /forgot reply: "Successful" says the mail is on its way, a refusal shows the
 * server's Message.
 */
class ForgotPasswordResponseListener implements Response.Listener<JSONObject> {
    final ForgotPassword activity;

    ForgotPasswordResponseListener(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Answer").equalsIgnoreCase("Successful"))
                Toast.makeText(activity.getApplicationContext(), "You will Receive the Mail Soon", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(activity, response.getString("Message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
