package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed fetch or upload of the social picture stops uploadSocialDP; the user keeps no picture.
 */
class SocialDPErrorListener implements Response.ErrorListener {
    final uploadSocialDP service;

    SocialDPErrorListener(uploadSocialDP service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        service.stopSelf();
    }
}
