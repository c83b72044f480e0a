/*
 * Launch screen that shows the logo, then waits for a network connection. checkConnectivity either
 * starts a background thread running SplashRunnable or shows a dialog. The dialog's OK button
 * repeats the check through SplashRetryListener, and its Cancel button finishes the activity
 * through SplashCancelListener, so the user loops until online or gives up.
 */
package gj.fortentia.askit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import gj.fortentia.askit.session.UserSession;

public class SplashScreen extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splah_screen);
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        Picasso.with(SplashScreen.this)
                .load(R.drawable.logo_splash)
                .into(logoView);
        checkConnectivity();

    }

    void checkConnectivity() {
        if (UserSession.isNetworkAvailable(SplashScreen.this)) {
            // The work runs on its own thread, so onCreate returns and the logo can draw while it
            // proceeds.
            Thread timer = new Thread(new SplashRunnable(SplashScreen.this));
            timer.start();
        } else {
            AlertDialog.Builder internetConnectivityDialog = new AlertDialog.Builder(SplashScreen.this);
            internetConnectivityDialog.setTitle("Internet Connectivity");
            internetConnectivityDialog.setMessage("Please Connect To Internet");
            internetConnectivityDialog.setPositiveButton("OK", new SplashRetryListener(SplashScreen.this));
            internetConnectivityDialog.setNegativeButton("Cancel", new SplashCancelListener(SplashScreen.this));
            internetConnectivityDialog.show();
        }
    }
}
