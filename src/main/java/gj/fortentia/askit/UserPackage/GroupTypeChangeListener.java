/*
 * Keeps the group-type description text in step with the selected radio button. Each checked
 * change maps the three type buttons to indexes 0, 1 and 2. It then shows the string at that index
 * from the array that createGroupFragment supplied.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import gj.fortentia.askit.R;

class GroupTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final createGroupFragment fragment;
    final TextView descriptionView;
    final String[] descriptions;

    GroupTypeChangeListener(createGroupFragment createGroupFragment, TextView groupDescription, String[] descriptions) {
        this.fragment = createGroupFragment;

        descriptionView = groupDescription;
        this.descriptions = descriptions;
    }

    @Override
    public void onCheckedChanged(RadioGroup rgp, int checkedId) {
        RadioButton radioButton = (RadioButton) rgp.findViewById(checkedId);
        // Any id other than the three type buttons leaves index at 0, so the first description is
        // shown.
        int index = 0;
        switch (radioButton.getId()) {
            case R.id.newGroupType1:
                index = 0;
                break;
            case R.id.newGroupType2:
                index = 1;
                break;
            case R.id.newGroupType3:
                index = 2;
                break;
        }
        descriptionView.setText(descriptions[index]);
    }
}
