package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows an error toast when the profile cannot be loaded; the views keep their layout values.
 */
class ProfileErrorListener implements Response.ErrorListener {
    final ME fragment;

    ProfileErrorListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
