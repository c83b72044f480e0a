/*
 * Refilters the category list on every text change of the search box, using the same rebuild as
 * the key handler: selected categories first and checked, then the matching names.
 */
package gj.fortentia.askit.QuestionPackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class CategoryTextWatcher implements TextWatcher {
    final PostOptionPager.Category_Fragment fragment;

    CategoryTextWatcher(PostOptionPager.Category_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String key = fragment.searchEdit.getText().toString();
            // filterCategories needs categoryNames from the category reply; an empty key matches
            // every name.
            ArrayList<String> categories = fragment.filterCategories(key);

            // Selected categories are kept at the front in selection order whether or not they
            // match the key, so a selection stays visible while searching.
            for(int index = 0;index<PostOptionPager.selectedCategories.size();index++)
            {
                String category = PostOptionPager.selectedCategories.get(index);
                if(categories.contains(category))
                    categories.remove(category);

                categories.add(index,category);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, categories.toArray(new String[categories.size()]));
            fragment.listView.setAdapter(adapter);

            // Rechecks rows 0 to n-1, which now hold the selected categories.
            for(int index = 0;index<PostOptionPager.selectedCategories.size();index++)
                fragment.listView.setItemChecked(index,true);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
