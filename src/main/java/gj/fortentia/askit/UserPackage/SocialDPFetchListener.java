package gj.fortentia.askit.UserPackage;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * Hands the fetched social picture to uploadSocialDP for the upload.
 */
class SocialDPFetchListener implements Response.Listener<Bitmap> {
    final uploadSocialDP service;

    SocialDPFetchListener(uploadSocialDP service) {
        this.service = service;
    }

    @Override
    public void onResponse(Bitmap response) {
        service.uploadPicture(response);
    }
}
