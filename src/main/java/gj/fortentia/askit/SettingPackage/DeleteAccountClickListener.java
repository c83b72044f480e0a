package gj.fortentia.askit.SettingPackage;

import android.support.v7.app.AlertDialog;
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
        AlertDialog.Builder alert= new AlertDialog.Builder(fragment.getActivity());
        //Setting Title to Alert Message
        alert.setTitle("Delete Account");
        //Setting Message
        alert.setMessage("Do you really want to delete Account. You won't be able to retrieve it back");
        //Setting Positive button to Alert message
        alert.setPositiveButton("Yes", new DeleteConfirmListener(this));
        //Setting Negative Button
        alert.setNegativeButton("No", new DeleteCancelListener(this));
        //Show the Alert Message
        alert.show();
    }
}
