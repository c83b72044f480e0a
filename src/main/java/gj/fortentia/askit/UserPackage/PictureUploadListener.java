package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the /me/dpupload reply: "Successful" drops Picasso's cached copy of the old picture so
 * later screens load the new one, and toasts the result.
 */
class PictureUploadListener implements Response.Listener<JSONObject> {
    final ME fragment;

    PictureUploadListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Answer").equalsIgnoreCase("Successful")) {
                Picasso.with(fragment.getActivity()).invalidate(fragment.getString(R.string.url) + "/dp/" + UserSession.getLoggedUserId(fragment.getActivity()) + ".png");
                Toast.makeText(fragment.getActivity(), "Profile Picture Updated", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
