/*
 * Loads the signed-in user's stored details into an edit form, lets the user link or unlink
 * Facebook, Twitter and Google accounts, and sends the edited profile to the server. onCreate must
 * run first, because it fills the view fields and the shared preferences handle that the other
 * methods use. onCreate starts the SDKs, fills the fields from preferences, shows a tick for each
 * network that has a non-empty stored id, and hands the click and sign-in callbacks to listener
 * objects built around this activity. updateProfile posts the form values and the linked network
 * ids to "/edit". checkUser posts a network code and account id to "/check" behind a spinner. The
 * logout methods blank a network's stored id, which removes it from the next updateProfile body.
 */
package gj.fortentia.askit.UserPackage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    EditText userNameField, userIdField, bioField, emailField;
    private Button saveButton;
    private ImageView fbAccountImage, twAccountImage, gpAccountImage;
    ImageView fbTickImage, twTickImage, gpTickImage;
    private LoginButton facebookButton;
    private TwitterLoginButton twitterButton;
    private SignInButton googleButton;
    private TextView infoText;
    String dpUploadPath = null;
    String userId;
    SharedPreferences prefs;
    CallbackManager callbackManager;
    GoogleApiClient googleApiClient;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Twitter kit and the Facebook SDK are set up before setContentView because the
        // inflated layout contains their login buttons.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secret));
        Fabric.with(this, new Twitter(authConfig));
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_edit);
        userNameField = (EditText) findViewById(R.id.EditName);
        userIdField = (EditText) findViewById(R.id.EditId);
        bioField = (EditText) findViewById(R.id.EditBio);
        emailField = (EditText) findViewById(R.id.EditEmail);
        saveButton = (Button) findViewById(R.id.EditSave);
        infoText = (TextView) findViewById(R.id.infoEdit);

        fbAccountImage = (ImageView) findViewById(R.id.EditFBAccount);
        twAccountImage = (ImageView) findViewById(R.id.EditTWAccount);
        gpAccountImage = (ImageView) findViewById(R.id.EditGPAccount);
        fbTickImage = (ImageView) findViewById(R.id.EditFBTick);
        twTickImage = (ImageView) findViewById(R.id.EditTWTick);
        gpTickImage = (ImageView) findViewById(R.id.EditGPTick);
        // dpUploadPath stays null unless the starting intent carries a non-null "DPUpload" string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            if (bundle.getString("DPUpload") != null)
                dpUploadPath = bundle.getString("DPUpload");
        prefs = getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE);
        // With no stored id, userId is "", and that empty value is what the "_id" key sends later.
        userId = prefs.getString(getString(R.string.LoggedUserId), "");
        userNameField.setText(prefs.getString(getString(R.string.LoggedUserName), ""));
        userIdField.setText(userId);
        // When an id is already stored, the id field and its info text are hidden, so only a user
        // with no id is asked to enter one.
        if (!userIdField.getText().toString().isEmpty()) {
            userIdField.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }
        bioField.setText(prefs.getString(getString(R.string.LoggedUserDescription), ""));
        emailField.setText(prefs.getString(getString(R.string.LoggedUserEmail), ""));

        // An empty string means "not linked" for each network. The logout methods write "", so a
        // tick shows only for a network with a real stored id.
        if (!prefs.getString(getString(R.string.LoggedUserFb), "").equals("")) {
            fbTickImage.setVisibility(View.VISIBLE);
        }
        if (!prefs.getString(getString(R.string.LoggedUserTw), "").equals("")) {
            twTickImage.setVisibility(View.VISIBLE);
        }
        if (!prefs.getString(getString(R.string.LoggedUserGp), "").equals("")) {
            gpTickImage.setVisibility(View.VISIBLE);
        }
        fbAccountImage.setOnClickListener(new FacebookLogoutClickListener(this));
        twAccountImage.setOnClickListener(new TwitterLogoutClickListener(this));
        gpAccountImage.setOnClickListener(new GoogleSignInClickListener(this));

        saveButton.setOnClickListener(new SaveProfileClickListener(this));
        googleButton = (SignInButton) findViewById(R.id.EditGoogleButton);
        // requestEmail adds the email scope to the default sign-in. The same options object sets
        // the button's scopes and configures the API client, so the two stay in step.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleButton.setScopes(gso.getScopeArray());
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // and sends unresolved connection failures to onConnectionFailed below.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        facebookButton = (LoginButton) findViewById(R.id.EditFacebookButton);
        facebookButton.setReadPermissions(Arrays.asList(new String[]{"public_profile", "email"}));
        // The callback manager only delivers Facebook results if onActivityResult forwards them to
        // it, which happens in that method's else branch.
        callbackManager = CallbackManager.Factory.create();
        facebookButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        twitterButton = (TwitterLoginButton) findViewById(R.id.EditTwitterButton);
        twitterButton.setCallback(new TwitterLoginCallback(this));
    }

    /**
     * Builds the "/edit" body from the current form text, the stored userId as "_id", and only
     * those network ids that are non-empty in preferences. newId is sent as "NewID" only when
     * non-null, and the same value also goes to the response listener.
     */
    void updateProfile(String newId) {
        String requestUrl = getString(R.string.url) + "/edit";
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            if (newId != null)
                jsonBody.put("NewID", newId);
            jsonBody.put("_id", userId);
            jsonBody.put("UserName", userNameField.getText().toString());
            jsonBody.put("Description", bioField.getText().toString());
            jsonBody.put("Email", emailField.getText().toString());
            if (!prefs.getString(getString(R.string.LoggedUserTw), "").equals(""))
                jsonBody.put("TW", prefs.getString(getString(R.string.LoggedUserTw), ""));
            if (!prefs.getString(getString(R.string.LoggedUserFb), "").equals(""))
                jsonBody.put("FB", prefs.getString(getString(R.string.LoggedUserFb), ""));
            if (!prefs.getString(getString(R.string.LoggedUserGp), "").equals(""))
                jsonBody.put("GP", prefs.getString(getString(R.string.LoggedUserGp), ""));
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request is still sent with the keys
            // added so far, because jsonBody was created before the first put.
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requestUrl, jsonBody, new ProfileUpdateListener(this, newId), new NoOpErrorListener(this));
        RequestQueueManager.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * "by" names the network, for example "GP" from the Google branch of onActivityResult, and
     * "id" is that network's account id. The request object carries both. Each call creates a new
     * non-cancelable spinner in progressDialog, replacing the reference to any earlier one, and
     * shows it before the request is queued.
     */
    final void checkUser(String by, String id) {
        String requestUrl = getString(R.string.url) + "/check";
        ProfileStringRequest profileStringRequest = new ProfileStringRequest(this, Request.Method.POST, requestUrl, new SocialLinkListener(this, by, id), new EditProfileErrorListener(this), id, by);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Signing In.....");
        progressDialog.show();
        RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(profileStringRequest);
    }

    /**
     * Facebook is the only network that also gets an SDK logout here. The Twitter and Google
     * versions below only blank the stored id.
     */
    final void logoutFacebook() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.LoggedUserFb), "");
        editor.apply();
        LoginManager.getInstance().logOut();
    }

    final void clickFacebookButton() {
        facebookButton.performClick();
    }

    final void logoutTwitter() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.LoggedUserTw), "");
        editor.apply();
    }

    final void clickTwitterButton() {
        twitterButton.performClick();
    }

    final void logoutGoogle() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getString(R.string.LoggedUserGp), "");
        editor.apply();
    }

    /**
     * Checks run in order and the first failure wins, with one toast each. Only the two
     * empty-field cases change the field backgrounds. For example, name "Ann" and id "a b" pass
     * both empty checks, then fail the space check. A toast shows, the backgrounds stay as they
     * were, and the result is false. An id may have at most 20 characters and a name at most 25,
     * so a 21-character id is rejected.
     */
    final boolean validateInputs() {
        boolean valid = false;
        if (userNameField.getText().toString().equals("")) {
            userNameField.setBackgroundResource(R.drawable.login_box_failed);
            userIdField.setBackgroundResource(R.drawable.login_box);
            emailField.setBackgroundResource(R.drawable.login_box);
            Toast.makeText(getApplicationContext(), "User Name is Mandatory", Toast.LENGTH_LONG).show();
        } else if (userIdField.getText().toString().equals("")) {
            userNameField.setBackgroundResource(R.drawable.login_box);
            userIdField.setBackgroundResource(R.drawable.login_box_failed);
            emailField.setBackgroundResource(R.drawable.login_box);
            Toast.makeText(getApplicationContext(), "User ID is Mandatory", Toast.LENGTH_LONG).show();
        } else if (userIdField.getText().toString().contains(":")) {
            Toast.makeText(getApplicationContext(), "Colon(:) not Allowed in User-ID", Toast.LENGTH_LONG).show();
        } else if (userIdField.getText().toString().contains(" ")) {
            Toast.makeText(getApplicationContext(), "Space not Allowed in User-ID", Toast.LENGTH_LONG).show();
        } else if (userIdField.getText().toString().length() > 20) {
            Toast.makeText(getApplicationContext(), "Keep User-ID small", Toast.LENGTH_LONG).show();
        } else if (userNameField.getText().toString().length() > 25) {
            Toast.makeText(getApplicationContext(), "Keep name small", Toast.LENGTH_LONG).show();
        } else {
            userIdField.setBackgroundResource(R.drawable.login_box);
            userNameField.setBackgroundResource(R.drawable.login_box);
            emailField.setBackgroundResource(R.drawable.login_box);
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 carries the Google sign-in result
        if (requestCode == 7) {
            // On success, the Google email and display name overwrite the stored ones and the
            // login flag is set. The Google account id is not stored here; it is only passed to
            // checkUser.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount gAcct = result.getSignInAccount();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(getString(R.string.loginCheck), true);
                editor.putString(getString(R.string.LoggedUserEmail), gAcct.getEmail());
                editor.putString(getString(R.string.LoggedUserName), gAcct.getDisplayName());
                editor.apply();
                checkUser("GP", gAcct.getId());
            } else
                Toast.makeText(this, "Sign In Failed", Toast.LENGTH_SHORT).show();
        } else {
            // Every other request code goes to both the Facebook callback manager and the Twitter
            // button, and each SDK picks out its own result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            twitterButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connection failures reported by the auto-managed client are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
