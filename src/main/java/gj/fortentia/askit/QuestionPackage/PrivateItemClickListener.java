/*
 * Rebuilds the shared selectedTargets from the checked rows of the private list on each click and
 * relabels the pager's submit button: "Post" with no target, "Post Privately" otherwise.
 */
package gj.fortentia.askit.QuestionPackage;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;

class PrivateItemClickListener implements AdapterView.OnItemClickListener {
    final PostOptionPager.Private_Fragment fragment;

    PrivateItemClickListener(PostOptionPager.Private_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // A fresh list per click, so unchecking a row removes it; submitQuestion later turns
            // these into TargetId entries.
            PostOptionPager.selectedTargets = new ArrayList<>();
            SparseBooleanArray checkedArray = fragment.listView.getCheckedItemPositions();

            for(int index = 0;index<checkedArray.size();index++)
            {
                // False entries are rows that were checked and then unchecked; they are skipped.
                if(checkedArray.valueAt(index))
                {
                    String item = (String) fragment.listView.getItemAtPosition(checkedArray.keyAt(index));
                    PostOptionPager.selectedTargets.add(item);
                }
            }
            Button submitButton = ((PostOptionPager) fragment.getActivity()).submitButton;
            if(PostOptionPager.selectedTargets.size() ==0)
                submitButton.setText("Post");
            else
                submitButton.setText("Post Privately");
        }
    }
