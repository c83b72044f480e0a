/*
 * Gates the intro slides at launch: the first run shows the IntroPagerAdapter pages, and every
 * later run forwards straight to Login and closes this activity. A boolean in the "FirstTime"
 * preferences records that the intro was shown. Fabric's Twitter kit is set up before either
 * branch, so it is ready whichever screen follows.
 */
package gj.fortentia.askit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import gj.fortentia.askit.UserPackage.Login;

public class Intro extends AppCompatActivity {
    private IntroPagerAdapter introAdapter;
    private ViewPager viewPager;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                "YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");

        io.fabric.sdk.android.Fabric.with(this, new Twitter(authConfig));

        preferences = getSharedPreferences("FirstTime", MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes the intro branch.
        boolean showedOnce = preferences.getBoolean("showedOnce?", false);

        if (!showedOnce) {

            setContentView(R.layout.activity_intro);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showedOnce?", true);
            // The flag is written synchronously before the pager appears, so leaving mid-intro
            // still skips the intro on the next launch.
            editor.commit();

            introAdapter = new IntroPagerAdapter(this, getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.container);
            viewPager.setAdapter(introAdapter);
        } else {
            Intent loginScreenIntent = new Intent(Intro.this, Login.class);
            startActivity(loginScreenIntent);
            // Finishing removes Intro from the back stack, so Back from Login does not return
            // here.
            this.finish();
        }
    }
}
