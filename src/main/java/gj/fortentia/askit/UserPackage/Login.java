/*
 * Sign-in screen. If the stored login flag is set, it jumps straight to MainScreen and closes;
 * otherwise it builds the form and the Facebook, Twitter and Google sign-in widgets. Password
 * sign-in goes through validateLoginInput and login, which posts to "/login". Social sign-in ends
 * in checkUser, which posts the network code and account id to "/check". Both requests show a
 * non-cancelable spinner stored in progressDialog. The Google result arrives in onActivityResult
 * under request code 7, and other codes are forwarded to the Facebook and Twitter SDKs.
 */
package gj.fortentia.askit.UserPackage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

public class Login extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    EditText usernameField, passwordField;
    private Button loginButton, signUpButton;
    private TextView forgotText;
    TextView userTag, passTag;
    SharedPreferences prefs;
    /**
     * These button fields are static, so they belong to the class rather than to one screen, and
     * each onCreate that reaches the form overwrites them.
     */
    static LoginButton facebookButton;
    static TwitterLoginButton twitterButton;
    private SignInButton googleButton;
    private CallbackManager callbackManager;
    GoogleApiClient googleApiClient;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE);
        // On this early exit none of the views, SDKs or listeners are set up, so the other methods
        // rely on the else branch having run.
        if (prefs.getBoolean(getString(R.string.loginCheck), false)) {
            startActivity(new Intent(Login.this, MainScreen.class));
            finish();
        } else {
            // Both SDKs are set up before the layout inflates their login buttons.
            TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secret));
            Fabric.with(this, new Twitter(authConfig));
            FacebookSdk.sdkInitialize(getApplicationContext());
            setContentView(R.layout.activity_login);
            usernameField = (EditText) findViewById(R.id.username);
            passwordField = (EditText) findViewById(R.id.password);
            userTag = (TextView) findViewById(R.id.usertag);
            passTag = (TextView) findViewById(R.id.passtag);
            loginButton = (Button) findViewById(R.id.login);
            forgotText = (TextView) findViewById(R.id.forgot);
            signUpButton = (Button) findViewById(R.id.signup);
            forgotText.setOnClickListener(new LoginForgotClickListener(this));
            signUpButton.setOnClickListener(new SignUpClickListener(this));
            usernameField.setOnKeyListener(new UserIdKeyListener(this));
            passwordField.setOnKeyListener(new PasswordKeyListener(this));
            loginButton.setOnClickListener(new LoginClickListener(this));

            googleButton = (SignInButton) findViewById(R.id.google_login_button);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            googleButton.setScopes(gso.getScopeArray());
            googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
            // Unlike the edit screen, the Google button here gets its own click listener.
            googleButton.setOnClickListener(new GoogleSignInButtonListener(this));

            facebookButton = (LoginButton) findViewById(R.id.fb);
            facebookButton.setReadPermissions(Arrays.asList(new String[]{"public_profile", "email"}));
            callbackManager = CallbackManager.Factory.create();
            facebookButton.registerCallback(callbackManager, new LoginFacebookCallback(this));

            twitterButton = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
            twitterButton.setCallback(new LoginTwitterCallback(this));
        }
    }

    /**
     * id and by go into the request. pictureUrl is passed only to the response listener.
     */
    final void checkUser(final String by, final String id, final String pictureUrl) {
        String requestUrl = getString(R.string.url) + "/check";
        LoginRequest loginRequest = new LoginRequest(this, Request.Method.POST, requestUrl, new SocialLoginResponseListener(this, pictureUrl), new LoginNetworkErrorListener(this), id, by);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Signing In.....");
        progressDialog.show();
        RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(loginRequest);
    }

    /**
     * The first empty field is marked and named in a toast. When both fields are filled, both
     * backgrounds reset and the result is true. For example, user "ann" with an empty password
     * marks only the password field and returns false.
     */
    final boolean validateLoginInput() {
        boolean valid = false;
        if (usernameField.getText().toString().equals("")) {
            usernameField.setBackgroundResource(R.drawable.login_box_failed);
            passwordField.setBackgroundResource(R.drawable.login_box);
            Toast.makeText(getApplicationContext(), "Enter User ID", Toast.LENGTH_LONG).show();
        } else if (passwordField.getText().toString().equals("")) {
            usernameField.setBackgroundResource(R.drawable.login_box);
            passwordField.setBackgroundResource(R.drawable.login_box_failed);
            Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_LONG).show();
        } else {
            usernameField.setBackgroundResource(R.drawable.login_box);
            passwordField.setBackgroundResource(R.drawable.login_box);
            valid = true;
        }
        return valid;
    }

    /**
     * The request object is given this activity, and the spinner is shown before the request is
     * queued.
     */
    final void login() {
        String requestUrl = getString(R.string.url) + "/login";
        CredentialsRequest userRequest = new CredentialsRequest(this, Request.Method.POST, requestUrl, new LoginResponseListener(this), new LoginErrorListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Signing In.....");
        progressDialog.show();
        RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(userRequest);
    }

    /**
     * Returns true only when Play services report SUCCESS. For any other status the result is
     * false, and a dialog is shown first if the error can be resolved by the user, using request
     * code 9000.
     */
    final boolean checkGooglePlayServices() {
        boolean flag = true;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, 9000).show();
            }
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 carries the Google sign-in result
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount gAcct = result.getSignInAccount();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(getString(R.string.loginCheck), true);
                // Unlike the edit screen, the Google account id is stored along with the email and
                // name before checkUser runs.
                editor.putString(getString(R.string.LoggedUserGp), gAcct.getId());
                editor.putString(getString(R.string.LoggedUserEmail), gAcct.getEmail());
                editor.putString(getString(R.string.LoggedUserName), gAcct.getDisplayName());
                editor.apply();
                checkUser("GP", gAcct.getId(), gAcct.getPhotoUrl().toString());
            } else
                Toast.makeText(this, "Sign In Failed", Toast.LENGTH_SHORT).show();
        } else {
            // Other request codes go to both the Facebook and Twitter SDKs, which each handle
            // their own.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            twitterButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connection failures from the auto-managed Google client are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
