package gj.fortentia.askit.SettingPackage;

import android.content.DialogInterface;

//Class To handle confirmation listener of alert message
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener deleteAccountClickListener;

    DeleteConfirmListener(DeleteAccountClickListener deleteAccountClickListener) {
        this.deleteAccountClickListener = deleteAccountClickListener;
    }

    //This Function gets called when user clickes Yes button of Alert Message
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the fragment through the click listener that built the dialog.
        deleteAccountClickListener.fragment.deleteAccount();

    }
}
