package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The /me/dpupload reply ends uploadSocialDP's work, whatever it says.
 */
class SocialDPUploadListener implements Response.Listener<JSONObject> {
    final uploadSocialDP service;

    SocialDPUploadListener(uploadSocialDP service) {
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response) {
        service.stopSelf();
    }
}
