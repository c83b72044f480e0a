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
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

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
     * Sends the fetched picture for the logged-in user as ME's upload does.
     */
    final void uploadPicture(Bitmap bitmap) {
        ME.uploadPicture(this, UserSession.getLoggedUserId(this), bitmap, new SocialDPUploadListener(this), new SocialDPErrorListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
