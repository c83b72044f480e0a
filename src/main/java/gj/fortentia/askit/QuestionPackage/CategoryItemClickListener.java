/*
 * Rebuilds the pager's shared selectedCategories from the category list's checked rows on each
 * item click; submitQuestion later sends that list as the question's Category array.
 */
package gj.fortentia.askit.QuestionPackage;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final PostOptionPager.Category_Fragment fragment;

    CategoryItemClickListener(PostOptionPager.Category_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // A new list on each click, so rows that were unchecked drop out.
            PostOptionPager.selectedCategories = new ArrayList<>();
            SparseBooleanArray checkedArray = fragment.listView.getCheckedItemPositions();

            for(int index = 0;index<checkedArray.size();index++)
            {
                // The sparse array can keep entries with value false for rows that were unchecked,
                // so only true entries count.
                if(checkedArray.valueAt(index))
                {
                    String item = (String) fragment.listView.getItemAtPosition(checkedArray.keyAt(index));
                    PostOptionPager.selectedCategories.add(item);
                }
            }
        }
    }
