package gj.fortentia.askit;

import android.app.Dialog;
import android.view.View;

/**
 * Closing only dismisses the dialog. The tutorial counter on MainScreen is left unchanged.
 */
class DismissDialogListener implements View.OnClickListener {
    final MainScreen screen;
    final Dialog dialog;

    DismissDialogListener(MainScreen screen, Dialog d) {
        this.screen = screen;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
