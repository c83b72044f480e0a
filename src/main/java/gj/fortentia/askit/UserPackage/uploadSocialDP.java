/*
 * Service with no work of its own; onBind returns null, so clients cannot bind to it.
 */
package gj.fortentia.askit.UserPackage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class uploadSocialDP extends Service {
    public uploadSocialDP() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
