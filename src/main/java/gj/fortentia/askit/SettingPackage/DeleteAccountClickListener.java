package gj.fortentia.askit.SettingPackage;

import android.support.v7.app.t;
import android.view.View;

/**
 * Asks for confirmation before deleting the account.
 */
class DeleteAccountClickListener implements View.OnClickListener {
    final settingFrag fragment;

    DeleteAccountClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        t alert= new t(fragment.getActivity());
        //Setting Title to Alert Message
        alert.a("Delete Account");
        //Setting Message
        alert.b("Do you really want to delete Account. You won't be able to retrieve it back");
        //Setting Positive button to Alert message
        alert.a("Yes", new DeleteConfirmListener(this));
        //Setting Negative Button
        alert.b("No", new DeleteCancelListener(this));
        //Show the Alert Message
        alert.c();
    }
}
