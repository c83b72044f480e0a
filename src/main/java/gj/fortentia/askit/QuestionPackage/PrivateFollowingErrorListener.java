package gj.fortentia.askit.QuestionPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the private fragment's following request. A failed request is dropped with
 * no message to the user.
 */
class PrivateFollowingErrorListener implements Response.ErrorListener
{
    final PostOptionPager.Private_Fragment fragment;


    PrivateFollowingErrorListener(PostOptionPager.Private_Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
