package gj.fortentia.askit.QuestionPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the private fragment's request. A failed request is dropped with no message
 * to the user.
 */
class PrivateFragmentErrorListener implements Response.ErrorListener
{
    final PostOptionPager.Private_Fragment fragment;


    PrivateFragmentErrorListener(PostOptionPager.Private_Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
