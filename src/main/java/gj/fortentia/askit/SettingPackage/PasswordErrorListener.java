/*
 * Supplied as the error side of the password-change request that settingFrag.changePassword
 * builds.
 */
package gj.fortentia.askit.SettingPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PasswordErrorListener implements Response.ErrorListener {
    final settingFrag fragment;

    PasswordErrorListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
