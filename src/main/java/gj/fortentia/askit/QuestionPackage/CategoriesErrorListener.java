/*
 * Volley error callback for a category fragment's category request; its handler does nothing, so a
 * failed request leaves the list unchanged.
 */
package gj.fortentia.askit.QuestionPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {
    final PostOptionPager.Category_Fragment fragment;

    CategoriesErrorListener(PostOptionPager.Category_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    }
