/*
 * Volley success callback for the token upload; onResponse passes the reply text to
 * handleResponse, which does nothing with it.
 */
package gj.fortentia.askit.GCMPackage;

import com.android.volley.Response;

class RegistrationResponseListener implements Response.Listener<String>
{
    final RegistrationIntentService service;

    RegistrationResponseListener(RegistrationIntentService serv)
    {
        service=serv;
    }

    public void handleResponse(String response)
    {

    }

    @Override
    public void onResponse(String response)
    {
        handleResponse(response);
    }
}
