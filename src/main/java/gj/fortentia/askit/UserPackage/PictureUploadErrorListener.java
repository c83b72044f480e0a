package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows an error toast when the picture upload fails; the new picture stays shown on this screen.
 */
class PictureUploadErrorListener implements Response.ErrorListener {
    final ME fragment;

    PictureUploadErrorListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Picture Upload Failed", Toast.LENGTH_SHORT).show();
    }
}
