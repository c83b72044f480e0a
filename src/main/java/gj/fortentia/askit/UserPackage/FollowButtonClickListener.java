package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.view.View;

import gj.fortentia.askit.R;

/**
 * The action depends on the last cell's label, as set in ME.onCreateView and ProfileLoadListener:
 * EDIT opens the profile editor, FOLLOW and FOLLOWING flip the label and then follow or unfollow
 * the shown user.
 */
class FollowButtonClickListener implements View.OnClickListener {
    final ME fragment;

    FollowButtonClickListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (fragment.lastCellText.getText().toString()) {
            case "EDIT":
                fragment.startActivity(new Intent(fragment.getActivity(), EditProfile.class));
                break;
            case "FOLLOW":
                fragment.lastCellText.setText("FOLLOWING");
                fragment.postRequest(fragment.getString(R.string.url) + "/follow", fragment.userId);
                break;
            case "FOLLOWING":
                fragment.lastCellText.setText("FOLLOW");
                fragment.postRequest(fragment.getString(R.string.url) + "/unfollow", fragment.userId);
                break;
        }
    }
}
