/*
 * Closes the option detail dialog when its close icon is tapped; OptionClickListener attaches it
 * after the dialog is shown.
 */
package gj.fortentia.askit.FeedsPackage;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final OptionClickListener option;
    final android.support.v7.app.AlertDialog dialog;

    DialogDismissListener(OptionClickListener option,android.support.v7.app.AlertDialog dialog){
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
