/*
 * Collects the sign-up fields; clicks go to CreateAccountClickListener, which receives this
 * activity. validateInputs gates the /signup POST built in signUp. The progress dialog created
 * there is kept in a field, so the listeners given this activity can reach it. prefs is opened in
 * onCreate and is likewise left for those listeners; this class itself never reads it.
 */
package gj.fortentia.askit.UserPackage;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up screen: creates an account with a user name, user ID and password, then goes on as a
 * successful login does.
 */
public class NewAC extends AppCompatActivity {
    EditText userNameField, userIdField, passwordField;
    SharedPreferences prefs;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ac);
        userNameField = (EditText) findViewById(R.id.signUpName);
        userIdField = (EditText) findViewById(R.id.signUpId);
        passwordField = (EditText) findViewById(R.id.signUpPassword);
        Button signUpButton = (Button) findViewById(R.id.signUpButton);
        prefs = getSharedPreferences(getString(R.string.userDetailSharedPref), MODE_PRIVATE);
        signUpButton.setOnClickListener(new CreateAccountClickListener(this));
    }

    /**
     * Same checks as EditProfile.validateInputs, and a password is required; the first failing
     * check is shown.
     */
    final boolean validateInputs() {
        String name = userNameField.getText().toString(), id = userIdField.getText().toString();
        String error = null;
        // Checks run in this order and stop at the first failure. An ID of "a b:c" reports the
        // colon, not the space. A 30-character name with an empty ID reports the ID. Lengths are
        // taken on the untrimmed text, so a 20-character ID passes and a 21-character one fails.
        if (name.equals(""))
            error = "User Name is Mandatory";
        else if (id.equals(""))
            error = "User ID is Mandatory";
        else if (id.contains(":"))
            error = "Colon(:) not Allowed in User-ID";
        else if (id.contains(" "))
            error = "Space not Allowed in User-ID";
        else if (id.length() > 20)
            error = "Keep User-ID small";
        else if (name.length() > 25)
            error = "Keep name small";
        else if (passwordField.getText().toString().equals(""))
            error = "Enter Password";
        if (error != null)
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        // True exactly when no error text was set, so a toast is shown in every false case.
        return error == null;
    }

    /**
     * Sends the new account as JSON to /signup; CreateAccountResponseListener reads the answer.
     */
    final void signUp() {
        String requestUrl = getString(R.string.url) + "/signup";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("UserID", userIdField.getText().toString());
            jsonBody.put("UserName", userNameField.getText().toString());
            // Field text is sent as typed, untrimmed, under the keys UserID, UserName and
            // Password.
            jsonBody.put("Password", passwordField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestUrl, jsonBody, new CreateAccountResponseListener(this), new CreateAccountErrorListener(this));
        // The dialog is shown before the request is queued and cannot be cancelled by the user. It
        // stays until other code dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Signing Up.....");
        progressDialog.show();
        // Volley delivers the reply on the main thread after this method returns, so
        // progressDialog is already set when a listener runs.
        RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }
}
