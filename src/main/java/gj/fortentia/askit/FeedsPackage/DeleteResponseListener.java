/*
 * Handles the JSON reply to a question action. When "Answer" is "Successful", it reloads the
 * logged user's details and shows the server's message with a refresh hint.
 */
package gj.fortentia.askit.FeedsPackage;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import gj.fortentia.askit.session.UserSession;

class DeleteResponseListener implements Response.Listener<JSONObject> {
    final QuestionsAdapter adapter;

    DeleteResponseListener(QuestionsAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleDeleteResponse(JSONObject response){
        try {
            // The match ignores case, and any other answer value gives the user no feedback.
            if(response.getString("Answer").equalsIgnoreCase("Successful")) {
                UserSession.fetchUserDetails(adapter.activity);
                // The message is joined straight onto "Do Refresh!" with no separator.
                Toast.makeText(adapter.activity, response.getString("Message") +
                        "Do Refresh!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "Answer" or "Message" key lands here and shows the generic error toast
            // instead.
            e.printStackTrace();
            Toast.makeText(adapter.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleDeleteResponse(response);
    }
}
