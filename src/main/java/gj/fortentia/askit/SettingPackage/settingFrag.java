/*
 * Builds the settings screen and wires each link and button to a small listener class that keeps a
 * reference back to this fragment. The listeners read and change the package-visible password
 * views directly. They call back into deleteAccount or changePassword once the user has confirmed
 * or the input has passed its checks. Both methods post a JSON body with the logged-in user ID to
 * a path under the server base URL from resources, and the reply comes back to the matching
 * response or error listener.
 */
package gj.fortentia.askit.SettingPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class settingFrag extends Fragment{

    //Declaring Data Members
    TextView editLink, passwordLink, faqLink, feedbackLink, termsLink;

    /**
     * Read by SavePasswordClickListener and changePassword, and shown or hidden by the visibility
     * and response listeners; they stay null until onCreateView runs.
     */
    EditText previousPasswordInput, newPasswordInput;

    Button savePasswordButton, deleteAccountButton;


    //Function To delete account
    final void deleteAccount() {
        String url= getString(R.string.url)+ "/delete";

        JSONObject mJsonRequest = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request is still sent with
            // whatever the object already holds.
            mJsonRequest.put("UserID", UserSession.getLoggedUserId(this.getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Making JSON Request
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, mJsonRequest, new DeleteAccountResponseListener(this), new DeleteAccountErrorListener(this));

        // The shared queue sends the request asynchronously; the outcome arrives later in
        // DeleteAccountResponseListener or DeleteAccountErrorListener.
        RequestQueueManager.getInstance(this.getActivity()).getRequestQueue().add(mJsonObjectRequest);
    }

    final void changePassword() {
        //API For password change
        String url= getString(R.string.url)+ "/pwchange";

        JSONObject mJsonRequest = new JSONObject();
        try {
            mJsonRequest.put("UserID", UserSession.getLoggedUserId(this.getActivity()));
            // The new password goes under "Password" and the current one under "OldPassword"; both
            // are sent exactly as typed, untrimmed.
            mJsonRequest.put("Password", newPasswordInput.getText().toString());
            mJsonRequest.put("OldPassword", previousPasswordInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Making JSON Request
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, mJsonRequest, new PasswordChangeListener(this), new PasswordErrorListener(this));

        RequestQueueManager.getInstance(this.getActivity()).getRequestQueue().add(mJsonObjectRequest);
    }

    //Function to create Layout of fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_fragmnet, container, false);

        //Finding All Views
        editLink = (TextView) view.findViewById(R.id.edit);
        passwordLink = (TextView) view.findViewById(R.id.pass);
        faqLink = (TextView) view.findViewById(R.id.faq);
        feedbackLink = (TextView) view.findViewById(R.id.feedback);
        termsLink = (TextView) view.findViewById(R.id.tandc);
        previousPasswordInput = (EditText) view.findViewById(R.id.previousPassword);
        newPasswordInput = (EditText) view.findViewById(R.id.newPassword);
        savePasswordButton = (Button) view.findViewById(R.id.savePassword);
        deleteAccountButton = (Button) view.findViewById(R.id.deleteAC);

        //Adding implementation to listener
        editLink.setOnClickListener(new EditProfileClickListener(this));
        feedbackLink.setOnClickListener(new FeedbackClickListener(this));
        // The password link only toggles the form; the request itself is sent from the save button
        // after SavePasswordClickListener's checks pass.
        passwordLink.setOnClickListener(new PasswordVisibilityListener(this));
        savePasswordButton.setOnClickListener(new SavePasswordClickListener(this));
        faqLink.setOnClickListener(new FaqClickListener(this));
        deleteAccountButton.setOnClickListener(new DeleteAccountClickListener(this));
        termsLink.setOnClickListener(new TermsClickListener(this));

        return view;
    }

}
