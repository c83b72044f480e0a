/*
 * Answers the "No" button of the delete-account dialog by only showing a thank-you toast; the
 * account and the stored session are left untouched.
 */
package gj.fortentia.askit.SettingPackage;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteAccountClickListener deleteAccountClickListener;

    DeleteCancelListener(DeleteAccountClickListener deleteAccountClickListener) {
        this.deleteAccountClickListener = deleteAccountClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is reached through the owning click listener's fragment field.
        Toast.makeText(deleteAccountClickListener.fragment.getActivity(), "Thank You!", Toast.LENGTH_SHORT).show();
    }

}
