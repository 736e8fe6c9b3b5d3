/*
 * Signs a user in by phone and password and then hands off to the home screen. onCreate binds the
 * views, creates the session flag holder and the user repository, and starts watching the stored
 * user. loginTheUser checks the two fields and posts them to the login URL. On a reply it can
 * parse, it marks the session logged in and stores the returned user, and that stored user is what
 * lets the onCreate observer move on. Failures end in a toast, which shows the server's own
 * message when its error body is JSON. The other two buttons open registration or the password
 * reset screen.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.MainActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. The user returned by the server is stored in Room and the session marked logged
 * in; the home screen opens once the stored user is there.
 */
public class LoginActivity extends AppCompatActivity {
    private final String TAG = "LoginActivity";
    @BindView(R.id.button_login) Button loginBtn;
    @BindView(R.id.button_register) Button registerBtn;
    @BindView(R.id.button_forgot_password) Button forgotPassword;
    @BindView(R.id.text_password) TextView tv_password;
    @BindView(R.id.login_phone) TextView tv_phone;
    @BindView(R.id.login_progressbar) ProgressBar progressBar;
    /**
     * Holds the logged-in flag. A successful login sets it, and the user observer in onCreate
     * reads it.
     */
    private SessionManager session;
    /**
     * Source of the stored user. Its LiveData drives navigation, and insert stores the login
     * result.
     */
    private UserRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        session = new SessionManager(getApplicationContext());
        mRepository = new UserRepository(getApplication());

        // A signed-in user with a stored user skips this screen; after a login this fires once the
        // returned user is stored, so the home screen finds it.
        mRepository.loadUser().observe(this, user -> {
            // The isFinishing check stops a second start if the LiveData fires again while this
            // activity is already closing.
            if (user != null && session.isLoggedIn() && !isFinishing()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * The phone is trimmed, but the password is sent exactly as typed, so spaces in it are kept.
     * The phone is checked first, and each empty field stops the login with an error on that
     * field.
     */
    @OnClick(R.id.button_login) public void loginTheUser() {
        final String phone = tv_phone.getText().toString().trim();
        final String password = tv_password.getText().toString();
        if (phone.isEmpty()) {
            tv_phone.setError("Enter your phone number");
            return;
        }
        if (password.isEmpty()) {
            tv_password.setError("Enter your password");
            return;
        }
        // Shown here and hidden at the start of both callbacks, so it clears on success, on a
        // parse failure and on a network error.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response);
                progressBar.setVisibility(View.GONE);
                try {
                    // A missing key makes getJSONObject or getString throw. A partial reply
                    // therefore lands in the catch before the session flag is set, and nothing is
                    // stored.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    JSONObject u = data.getJSONObject("user");
                    // A missing or JSON null avatar leaves both avatar fields of the User null.
                    // Otherwise the image URL is the base URL, a slash and the avatar path: avatar
                    // p/1.jpg gives baseUrl + "/p/1.jpg".
                    String avatar = u.isNull("avatar") ? null : u.getString("avatar");
                    User user = new User(u.getString("id"), avatar == null ? null : AppConfig.baseUrl + "/" + avatar,
                            u.getString("phone"), avatar, u.getString("user"), u.getString("driver"),
                            u.getString("marketer"), data.getString("token"), u.getString("admin"),
                            u.getString("validity_status"), u.getString("deleted_at"),
                            u.getString("created_at"), u.getString("updated_at"));
                    // The flag is set before the insert so that, when the stored user reaches the
                    // observer in onCreate, its isLoggedIn test already passes.
                    session.setLogin(true);
                    mRepository.insert(user);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Login Error: " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                String message = "Login failed, check your connection";
                try {
                    // networkResponse is null when no reply arrived, such as with no connection or
                    // a timeout, and then the default text stays. A reply body that is not JSON,
                    // or that has no message key, also keeps the default.
                    if (error.networkResponse != null) {
                        message = new JSONObject(new String(error.networkResponse.data, "UTF-8"))
                                .optString("message", message);
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                params.put("password", password);
                return params;
            }
        };
        // The request goes on the shared AppController queue under the tag req_login. Volley
        // delivers both callbacks on the main thread, which is why they can touch the views.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    @OnClick(R.id.button_register) public void sendToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * A phone number is required here too. It is passed under ForgotPassword.PHONE_NO so the reset
     * screen starts with it.
     */
    @OnClick(R.id.button_forgot_password) public void ResetPassword() {
        String phone = tv_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            tv_phone.setError("Enter your phone number to reset the password");
            return;
        }
        Intent intent = new Intent(this, ForgotPassword.class);
        intent.putExtra(ForgotPassword.PHONE_NO, phone);
        startActivity(intent);
    }
}
