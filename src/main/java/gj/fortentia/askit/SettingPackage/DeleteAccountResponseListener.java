/*
 * Handles the server's JSON reply to the delete request that settingFrag.deleteAccount sends. A
 * success reply wipes the stored user details and restarts at the login screen, while any other
 * reply shows the server's own message.
 */
package gj.fortentia.askit.SettingPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import gj.fortentia.askit.R;
import gj.fortentia.askit.UserPackage.Login;

import org.json.JSONException;
import org.json.JSONObject;

//Action listener
class DeleteAccountResponseListener implements com.android.volley.Response.Listener{
    final settingFrag fragment;

    DeleteAccountResponseListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    public void handleDeleteResponse(JSONObject response) {
        String res;
        try {
            // The comparison ignores case, so "SUCCESSFUL" also counts as success; a reply without
            // an "Answer" key throws JSONException and lands in the catch below.
            if(response.getString("Answer").equalsIgnoreCase("Successful")){
                //Shared Pref For Currently Logged In user
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(fragment.getString(R.string.userDetailSharedPref), Context.MODE_PRIVATE).edit();

                // Clears every key in this preference file, not only selected ones, before the
                // login screen is started.
                editor.clear();
                editor.apply();

                Intent intent=new Intent(fragment.getActivity(),Login.class);

                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so Back from
                // Login cannot return to the deleted account's screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                fragment.startActivity(intent);
                fragment.getActivity().finish();
                res="Account Deleted";
                Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();
            } else {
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
        // Volley's raw Listener hands over an Object; the cast holds because deleteAccount
        // registers this listener on a JsonObjectRequest.
        handleDeleteResponse((JSONObject) response);
    }
}
