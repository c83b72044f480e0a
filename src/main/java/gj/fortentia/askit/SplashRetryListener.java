/*
 * Positive button of SplashScreen's no-connection dialog: it runs the connectivity check again,
 * which can reopen the same dialog.
 */
package gj.fortentia.askit;

import android.content.DialogInterface;

class SplashRetryListener implements DialogInterface.OnClickListener {
    final SplashScreen screen;

    SplashRetryListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.checkConnectivity();
    }
}
