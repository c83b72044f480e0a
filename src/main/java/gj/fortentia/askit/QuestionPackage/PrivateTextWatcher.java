/*
 * Runs the same rebuild as the private key handler on every text change: filtered items with the
 * selected targets first and checked.
 */
package gj.fortentia.askit.QuestionPackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class PrivateTextWatcher implements TextWatcher {
    final PostOptionPager.Private_Fragment fragment;

    PrivateTextWatcher(PostOptionPager.Private_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String key = fragment.searchEdit.getText().toString();
            // filterItems matches the lowercased key anywhere in each lowercased item, and an
            // empty key keeps them all.
            ArrayList<String> userIds = fragment.filterItems(key);

            // Moving the selected targets to the front keeps them visible and checked while the
            // key narrows the rest.
            for(int index = 0;index<PostOptionPager.selectedTargets.size();index++)
            {
                String target = PostOptionPager.selectedTargets.get(index);
                if(userIds.contains(target))
                    userIds.remove(target);

                userIds.add(index,target);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, userIds);
            fragment.listView.setAdapter(adapter);

            // setItemChecked works by position, so rows 0 to n-1, now the selected targets, are
            // checked after the adapter swap.
            for(int index = 0;index<PostOptionPager.selectedTargets.size();index++)
                fragment.listView.setItemChecked(index,true);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
