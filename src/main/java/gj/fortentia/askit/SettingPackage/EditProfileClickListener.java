/*
 * Opens the EditProfile activity when the settings edit link is tapped, using the fragment's host
 * activity as the Intent's context.
 */
package gj.fortentia.askit.SettingPackage;

import android.content.Intent;
import android.view.View;

import gj.fortentia.askit.UserPackage.EditProfile;

class EditProfileClickListener implements View.OnClickListener {
    final settingFrag fragment;

    EditProfileClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EditProfile.class);
        fragment.startActivity(intent);
    }
}
