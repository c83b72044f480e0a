package gj.fortentia.askit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.t;
import android.widget.ImageView;

import com.a.a.ak;

import gj.fortentia.askit.session.UserSession;

/**
 * Loads the logo, then either starts SplashRunnable or asks the user to connect.
 */
public class SplashScreen extends AppCompatActivity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splah_screen);
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        ak.a(SplashScreen.this)
                .a(R.drawable.logo_splash)
                .a(logoView);
        checkConnectivity();

    }

    /**
     * Each Retry calls this method again, so the dialog keeps reappearing until a network is found
     * or the user cancels.
     */
    void checkConnectivity() {
        if (UserSession.isNetworkAvailable(SplashScreen.this)) {
            // The splash delay runs on its own thread so the UI thread is not blocked.
            Thread timer = new Thread(new SplashRunnable(SplashScreen.this));
            timer.start();
        } else {
            t internetConnectivityDialog = new t(SplashScreen.this);
            internetConnectivityDialog.a("Internet Connectivity");
            internetConnectivityDialog.b("Please Connect To Internet");
            internetConnectivityDialog.a("OK", new SplashRetryListener(SplashScreen.this));
            internetConnectivityDialog.b("Cancel", new SplashCancelListener(SplashScreen.this));
            internetConnectivityDialog.c();
        }
    }
}
