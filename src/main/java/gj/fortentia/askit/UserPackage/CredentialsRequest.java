/*
 * Volley string request for the password login; its form parameters are the user ID and password
 * taken from the Login screen's fields.
 */
package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CredentialsRequest extends StringRequest {
    final Login login;

    CredentialsRequest(Login login, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.login = login;
    }

    /**
     * For a POST or PUT, Volley calls this while building the body, so the fields are read at send
     * time, not at construction.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("UserID",login.usernameField.getText().toString());
        params.put("Password",login.passwordField.getText().toString());
        return params;
    }
}
