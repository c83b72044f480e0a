package gj.fortentia.askit.SettingPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives network or HTTP failures of the delete request and tells the user; the session is kept.
 */
class DeleteAccountErrorListener implements Response.ErrorListener {
    final settingFrag fragment;

    DeleteAccountErrorListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Some Error Occurred!", Toast.LENGTH_SHORT).show();
    }
}
