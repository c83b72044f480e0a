package gj.fortentia.askit.SettingPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives network or HTTP failures of the delete request; nothing is shown to the user.
 */
class DeleteAccountErrorListener implements Response.ErrorListener {
    final settingFrag fragment;

    DeleteAccountErrorListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
