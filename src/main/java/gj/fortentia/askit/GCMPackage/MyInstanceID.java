/*
 * On a GCM token refresh, starts RegistrationIntentService with no extras to fetch and upload a
 * new token.
 */
package gj.fortentia.askit.GCMPackage;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceID  extends InstanceIDListenerService
{
    @Override
    public void onTokenRefresh()
    {
        Intent intent=new Intent(this,RegistrationIntentService.class);
        startService(intent);
    }
}
