/*
 * Negative button of SplashScreen's no-connection dialog: it finishes the splash activity, ending
 * the launch.
 */
package gj.fortentia.askit;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnClickListener {
    final SplashScreen screen;

    SplashCancelListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }
}
