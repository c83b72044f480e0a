/*
 * Volley error callback for the token upload; it holds the RegistrationIntentService that sent the
 * request and takes no action on failure.
 */
package gj.fortentia.askit.GCMPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegistrationErrorListener implements Response.ErrorListener
{
    final RegistrationIntentService service;
    RegistrationErrorListener(RegistrationIntentService serv)
    {
        service=serv;
    }


    @Override
    public void onErrorResponse(VolleyError error)
    {

    }
}
