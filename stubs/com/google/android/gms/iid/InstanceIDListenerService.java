// Stand-in for Instance ID's InstanceIDListenerService: a plain service whose onTokenRefresh is called when the token changes; not the real library.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
