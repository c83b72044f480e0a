/*
 * Shows a form with a user id field and an email field, and hands the submit button's clicks to a
 * listener built around this activity.
 */
package gj.fortentia.askit.UserPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import gj.fortentia.askit.R;

public class ForgotPassword extends AppCompatActivity {
    EditText userIdField, mailIdField;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        userIdField = (EditText) findViewById(R.id.user_id);
        mailIdField = (EditText) findViewById(R.id.mail_id);
        submitButton = (Button) findViewById(R.id.go);
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));
    }
}
