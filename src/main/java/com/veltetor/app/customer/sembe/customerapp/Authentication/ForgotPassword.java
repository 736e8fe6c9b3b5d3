/*
 * Runs a phone-number password reset: on creation it takes the phone number from the launching
 * Intent, shows it in the header and at once posts a request for a reset code. The reset button
 * checks the code and both password fields locally, then posts phone, code and passwords to a
 * second endpoint. Both requests go through the shared AppController queue, read the field PhoneNo
 * when Volley builds their bodies, and report results as toasts. A reply whose JSON holds error
 * false sends the user to LoginActivity.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    /**
     * Prefix for every log line written by the two request callbacks.
     */
    private final String TAG = "ForgotPassword";
    /**
     * Intent extra key under which the caller must put the phone number before starting this
     * activity.
     */
    public static final String PHONE_NO = "Phone_No";
    private static final String VERIFICATION_SUCCESS = "Password reset successful";
    @BindView(R.id.Code) EditText  VerificationCode;
    @BindView(R.id.text_Newpassword) EditText NewPassword ;
    @BindView(R.id.text_ConfirmPassword) EditText ConfirmPassword;
    @BindView(R.id.button_ResetPassword) Button ResetPassword;
    @BindView(R.id.header) TextView sendverification;
    /**
     * Set only in onCreate, and only when the extra is present; otherwise it stays null and is
     * still sent as the phone parameter.
     */
    String PhoneNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView and come before the header is touched, because the @BindView
        // fields stay null until binding.
        ButterKnife.bind(this);

        if (getIntent().hasExtra(PHONE_NO)){
            PhoneNo=getIntent().getStringExtra(PHONE_NO);
            sendverification.setText(("We sent a verification code to "+PhoneNo+". Enter the code below to continue."));
        }
        // Runs on every onCreate, so each time the activity is created, including re-creation
        // after a configuration change, another code request is posted.
        sendVerificationcode();
    }
    /**
     * Asks the server to send a reset code to PhoneNo; success or failure is decided by the
     * boolean "error" key in the JSON reply.
     */
    public void sendVerificationcode(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_SEND_RESETCODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "sendVerificationcode Response: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.e(TAG, "JSON: Verification : " + jObj);
                    // getBoolean throws JSONException when the key is missing or not a boolean,
                    // which lands in the catch below and shows the "Json error" toast.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {
                        Toast.makeText(ForgotPassword.this,"verification code send successfully",Toast.LENGTH_LONG)
                                .show();
                    } else {
                        Toast.makeText(ForgotPassword.this,"verification code not send successfully",Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "sendVerificationcode Error: " + error.getMessage());
                try{
                    // networkResponse is null when no HTTP reply arrived, such as a timeout or no
                    // connection; then nothing beyond the log line happens and no toast is shown.
                    if(error.networkResponse!= null ){
                        String responseBody = new String(error.networkResponse.data, "UTF-8");
                        try {
                            Log.e(TAG, "JSON : " + new JSONObject(responseBody));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch (UnsupportedEncodingException e){}
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone",PhoneNo );
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "req_verificationcode");
    }

    /**
     * Bound to the reset button; sends nothing unless validate passes, so a failed check only
     * marks fields and shows a toast.
     */
    @OnClick(R.id.button_ResetPassword) public void ResetPassword(){
        if(validate()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    AppConfig.URL_SEND_RESETPASSWORD, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "Resetpassword Response: " + response);
                    try {
                        JSONObject jObj = new JSONObject(response);
                        Log.e(TAG, "JSON: Password reset message : " + jObj);
                        boolean error = jObj.getBoolean("error");

                        if (!error) {
                            Toast.makeText(ForgotPassword.this,"password reset successful try login now",Toast.LENGTH_LONG)
                                    .show();
                            // Starts LoginActivity without finishing this activity, so it stays on
                            // the back stack.
                            goTologin();
                        } else {
                            Toast.makeText(ForgotPassword.this,"password reset failed",Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "Verification Error: " + error.getMessage());
                    // Shown for every transport or HTTP error, before the error body is inspected;
                    // the body itself is only logged.
                    Toast.makeText(ForgotPassword.this,"password reset failed",Toast.LENGTH_LONG)
                            .show();
                    try {
                        if (error.networkResponse != null) {
                            String responseBody = new String(error.networkResponse.data, "UTF-8");
                            try {
                                Log.e(TAG, "JSON : " + new JSONObject(responseBody));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", PhoneNo);
                    // The code typed by the user is sent under the "token" key.
                    params.put("token", VerificationCode.getText().toString() );
                    params.put("password", NewPassword.getText().toString());
                    params.put("password_confirmation", ConfirmPassword.getText().toString());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest, "reset_password");
        }else {
            Toast.makeText(this,"Fill required fields to continue",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every check runs even after an earlier one fails, so several fields can be marked at once,
     * and later checks overwrite earlier error text on the same field. Example: "abc" in both
     * password fields sets "at least 6 characters" on NewPassword, the match check then clears it
     * because the two are equal, and the last check marks ConfirmPassword; the result is false.
     */
    public boolean validate() {
        boolean valid = true;

        String password =VerificationCode.getText().toString();
        String NPassword = NewPassword.getText().toString();
        String ConfirmPass = ConfirmPassword.getText().toString();

        // The code must have four or more characters; its content is not checked here.
        if (password.isEmpty() || password.length() < 4) {
            VerificationCode.setError("at least 4 characters");
            valid = false;
        } else {
            VerificationCode.setError(null);
        }
        if (NPassword.isEmpty() || NPassword.length() < 6) {
            NewPassword.setError("at least 6 characters");
            valid = false;
        } else {
            NewPassword.setError(null);
        }
        // A mismatch marks both password fields; a match clears both, which can remove the length
        // error set just above.
        if (!NPassword.equals(ConfirmPass)) {
            ConfirmPassword.setError("Password Do not match");
            NewPassword.setError("Password Do not match");
            valid = false;
        } else {
            ConfirmPassword.setError(null);
            NewPassword.setError(null);
        }
        // Sets the upper length limit: with 11 identical characters in both fields the earlier
        // checks pass, but length 11 > 10 fails here and validate returns false.
        if (ConfirmPass.isEmpty() || ConfirmPass.length() < 6 || ConfirmPass.length() > 10 || !(ConfirmPass.equals(NPassword))) {
            ConfirmPassword.setError("Password should be between 6 and 10 characters.");
            valid = false;
        } else {
            ConfirmPassword.setError(null);
        }
        return valid;
    }

    /**
     * Opens the login screen after a successful reset; it is called only from the reset success
     * path.
     */
    public void goTologin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
