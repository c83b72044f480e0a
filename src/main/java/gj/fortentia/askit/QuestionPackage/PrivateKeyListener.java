/*
 * Key handler for the private search box: filters allItems by the typed text and rebuilds the list
 * with the selected targets first and checked.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class PrivateKeyListener implements View.OnKeyListener {
    final PostOptionPager.Private_Fragment fragment;

    PrivateKeyListener(PostOptionPager.Private_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            String key = fragment.searchEdit.getText().toString();
            ArrayList<String> userIds = fragment.filterItems(key);

            // Each selected target goes to its selection index even if the filter dropped it; e.g.
            // key "an" over ann, dan, bob with bob selected gives bob, ann, dan.
            for(int index = 0;index<PostOptionPager.selectedTargets.size();index++)
            {
                String target = PostOptionPager.selectedTargets.get(index);
                if(userIds.contains(target))
                    userIds.remove(target);

                userIds.add(index,target);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, userIds);
            fragment.listView.setAdapter(adapter);

            for(int index = 0;index<PostOptionPager.selectedTargets.size();index++)
                fragment.listView.setItemChecked(index,true);

            // False lets the EditText handle the key as usual.
            return false;
        }
    }
