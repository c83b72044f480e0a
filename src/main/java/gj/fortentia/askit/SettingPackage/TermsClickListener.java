package gj.fortentia.askit.SettingPackage;

import android.support.v7.app.AlertDialog;
import android.view.View;

import gj.fortentia.askit.R;

/**
 * Shows the terms and conditions in a dialog over the settings list.
 */
class TermsClickListener implements View.OnClickListener {
    final settingFrag fragment;

    TermsClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
        alert.setTitle("Terms and Conditions");
        alert.setMessage(fragment.getString(R.string.terms_and_conditions));
        // OK only closes the dialog.
        alert.setPositiveButton("OK", null);
        alert.show();
    }
}
