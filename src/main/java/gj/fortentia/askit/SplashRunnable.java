package gj.fortentia.askit;

import android.content.Intent;

/**
 * Waits the splash delay off the UI thread, then starts Intro and closes the splash screen.
 */
class SplashRunnable implements Runnable {
    final SplashScreen screen;

    SplashRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            // The logo stays on screen for two seconds.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        screen.startActivity(new Intent(screen, Intro.class));
        screen.finish();
    }
}
