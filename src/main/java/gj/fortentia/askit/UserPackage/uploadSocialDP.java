/*
 * Uploads a new social account's picture: MainScreen starts it with the picture's URL as
 * "DPUpload". It fetches the picture, sends it to /me/dpupload for the logged-in user as ME's
 * upload does, then stops. onBind returns null, so clients cannot bind to it.
 */
package gj.fortentia.askit.UserPackage;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Base64;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class uploadSocialDP extends Service {
    public uploadSocialDP() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ImageRequest pictureRequest = new ImageRequest(intent.getStringExtra("DPUpload"), new SocialDPFetchListener(this),
                0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new SocialDPErrorListener(this));
        RequestQueueManager.getInstance(this).getRequestQueue().add(pictureRequest);
        return START_NOT_STICKY;
    }

    /**
     * Sends the fetched picture in the "DPFile" field, as the same 150x150 JPEG that ME uploads.
     */
    final void uploadPicture(Bitmap bitmap) {
        String url = getString(R.string.url) + "/me/dpupload";
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("UserID", getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE)
                    .getString(getString(R.string.LoggedUserId), null));
            jsonObjectRequest.put("DPFile", Base64.encodeToString(ME.toJpegBytes(bitmap), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest uploadRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObjectRequest,
                new SocialDPUploadListener(this), new SocialDPErrorListener(this));
        RequestQueueManager.getInstance(this).getRequestQueue().add(uploadRequest).setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120), 1, 1.0f));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
