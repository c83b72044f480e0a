/*
 * Toggles the change-password form: the save button and both password inputs are shown or hidden
 * together each time the password link is tapped.
 */
package gj.fortentia.askit.SettingPackage;

import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
    final settingFrag fragment;

    PasswordVisibilityListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //Checking Visibility
        if(fragment.savePasswordButton.getVisibility()==View.VISIBLE){
            // Only the save button's state is read, so the three views must change visibility
            // together or the toggle falls out of step.
            fragment.savePasswordButton.setVisibility(View.GONE);
            fragment.previousPasswordInput.setVisibility(View.GONE);
            fragment.newPasswordInput.setVisibility(View.GONE);
        } else{
            fragment.savePasswordButton.setVisibility(View.VISIBLE);
            fragment.previousPasswordInput.setVisibility(View.VISIBLE);
            fragment.newPasswordInput.setVisibility(View.VISIBLE);
        }
    }
}
