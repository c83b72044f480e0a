/*
 * Checks the password form before any request is made. Both fields must be filled and the new
 * password must have at least six characters; only then is settingFrag.changePassword called.
 */
package gj.fortentia.askit.SettingPackage;

import android.view.View;
import android.widget.Toast;

class SavePasswordClickListener implements View.OnClickListener {
    final settingFrag fragment;

    SavePasswordClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String res;
        //Empty Password Field
        if(fragment.previousPasswordInput.getText().toString().isEmpty() || fragment.newPasswordInput.getText().toString().isEmpty()){
            res="Enter Both Values";
            Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();

        } else {

            //Password Short
            if (fragment.newPasswordInput.getText().toString().length() < 6) {

                // Length counts characters without trimming, so "abcde" (5) is rejected while "abc
                // def" (7) passes; a field of spaces also passes the empty check.
                res = "Password is short";

                Toast.makeText(fragment.getActivity(), res, Toast.LENGTH_SHORT).show();

            } else {
                //Call Password Change Function
                fragment.changePassword();
            }
        }

    }
}
