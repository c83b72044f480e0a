package gj.fortentia.askit.QuestionPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the private fragment's group request. Failures are ignored.
 */
class PrivateGroupsErrorListener implements Response.ErrorListener
{
    final PostOptionPager.Private_Fragment fragment;


    PrivateGroupsErrorListener(PostOptionPager.Private_Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {}
}
