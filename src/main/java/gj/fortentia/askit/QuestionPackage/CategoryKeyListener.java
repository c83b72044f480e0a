/*
 * Key handler for the category search box: refilters categories by the typed text and rebuilds the
 * list with the already selected categories first and checked.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class CategoryKeyListener implements View.OnKeyListener {
    final PostOptionPager.Category_Fragment fragment;

    CategoryKeyListener(PostOptionPager.Category_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            String key = fragment.searchEdit.getText().toString();
            ArrayList<String> categories = fragment.filterCategories(key);

            // Each selected category is moved or inserted at its selection index even if it does
            // not match the filter; e.g. key "sp" over Sports, Space, Music with Music selected
            // gives Music, Sports, Space.
            for(int index = 0;index<PostOptionPager.selectedCategories.size();index++)
            {
                String category = PostOptionPager.selectedCategories.get(index);
                if(categories.contains(category))
                    categories.remove(category);

                categories.add(index,category);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, categories.toArray(new String[categories.size()]));
            fragment.listView.setAdapter(adapter);

            // Rows 0 to n-1 of the new adapter are the selected categories, so checking those
            // positions restores the checkmarks.
            for(int index = 0;index<PostOptionPager.selectedCategories.size();index++)
                fragment.listView.setItemChecked(index,true);

            // Returning false leaves the key to the EditText's normal handling.
            return false;
        }
    }
