/*
 * Turns the server's JSON reply to a password change into a toast. On success it also hides the
 * two password fields and the save button, the same three views that PasswordVisibilityListener
 * toggles.
 */
package gj.fortentia.askit.SettingPackage;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeListener implements Response.Listener{
    final settingFrag fragment;

    PasswordChangeListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    //Function to handle server response
    public void handlePasswordResponse(JSONObject response) {
        String res;
        try {
            //How the response is returned
            if(response.getString("Answer").equalsIgnoreCase("Successful")){
                res="Password Changed";
                Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();
                // Hiding all three keeps them in step, because PasswordVisibilityListener decides
                // the next toggle from the save button's visibility alone.
                fragment.previousPasswordInput.setVisibility(View.GONE);
                fragment.newPasswordInput.setVisibility(View.GONE);
                fragment.savePasswordButton.setVisibility(View.GONE);
            }
            //Failure Condition
            else {
                // Any Answer other than "Successful" is treated as failure and the server's
                // Message is shown; a missing Message key goes to the catch.
                res=response.getString("Message");
                Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            res="Some Error Occurred!";
            Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        handlePasswordResponse((JSONObject) response);
    }
}
