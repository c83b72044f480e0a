/*
 * Swaps the settings container for the FAQ list, and adding the transaction to the back stack lets
 * Back bring the settings screen back.
 */
package gj.fortentia.askit.SettingPackage;

import android.view.View;

import gj.fortentia.askit.R;

class FaqClickListener implements View.OnClickListener {
    final settingFrag fragment;

    FaqClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInSetting, new faqFragment()).addToBackStack("FAQ").commit();
    }
}
