/*
 * Handles the category list reply: reads the "Answer" array, stores the names in the fragment's
 * shared categoryNames for later filtering, and shows them as a multiple-choice list.
 */
package gj.fortentia.askit.QuestionPackage;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoriesResponseListener implements Response.Listener<JSONObject> {
    final PostOptionPager.Category_Fragment fragment;

    CategoriesResponseListener(PostOptionPager.Category_Fragment fragment) {
        super();
        this.fragment = fragment;
    }
        @Override
        public void onResponse(JSONObject response) {
            try {
                JSONArray array = response.getJSONArray("Answer");
                String[] tempArray = new String[array.length()];
                fragment.categoryNames = new String[array.length()];
                // Each name goes both into categoryNames, which filterCategories searches, and
                // into the array backing this first adapter.
                for(int i = 0;i<array.length();i++)
                    fragment.categoryNames[i]=tempArray[i] = array.getString(i);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(),android.R.layout.simple_list_item_multiple_choice, tempArray);
                fragment.listView.setAdapter(adapter);

            } catch (JSONException e) {
                // A missing or malformed "Answer" array is only logged; the list keeps whatever
                // adapter it had.
                e.printStackTrace();
            }
        }
    }
