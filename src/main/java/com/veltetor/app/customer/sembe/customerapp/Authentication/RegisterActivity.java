/*
 * Collects the details for a new account, posts them to the register URL, and then closes so the
 * user can log in. registerNewUser checks every field in one pass, then the terms box, and only
 * then sends the request. The optional picture comes from picImage and onActivityResult. They turn
 * the chosen image into a Base64 JPEG string, which is held in avatar until getParams reads it. A
 * failed post shows the server's message when its error body is JSON, and the screen stays open
 * for another try.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Registration screen: name, phone, password twice, the terms, and an optional picture that is
 * sent as Base64. On success it returns to login.
 */
public class RegisterActivity extends AppCompatActivity {
    private final String TAG = "RegisterActivity";
    /**
     * Request code that ties the gallery result in onActivityResult back to picImage.
     */
    private static final int PICK_IMAGE = 1;
    @BindView(R.id.reg_phone) TextView regPhone;
    @BindView(R.id.reg_name) TextView regName;
    @BindView(R.id.reg_password) TextView regPassword;
    @BindView(R.id.reg_repeat_password) TextView regRepeatPassword;
    @BindView(R.id.terms) RadioButton Terms;
    @BindView(R.id.button_create_new_account) Button createNewAccountBtn;
    @BindView(R.id.button_back_to_login) Button backTologin;
    @BindView(R.id.profile_imageBtn) CircleImageView profileImgbtn;
    @BindView(R.id.register_progressBar) ProgressBar progressBar;
    /**
     * Base64 JPEG of the chosen picture. It is null until a picture is picked, and while null it
     * is left out of the request.
     */
    String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_create_new_account) public void registerNewUser() {
        final String name = regName.getText().toString().trim();
        final String phone = regPhone.getText().toString().trim();
        final String password = regPassword.getText().toString();
        final String repeat = regRepeatPassword.getText().toString();
        boolean valid = true;
        // All four fields are checked without stopping, so every empty one is marked at once. Text
        // of only spaces counts as empty, in the password fields too.
        for (TextView field : new TextView[]{regName, regPhone, regPassword, regRepeatPassword}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                valid = false;
            }
        }
        // The passwords are compared untrimmed. Example: an empty name with passwords abc and abd
        // marks both the name and the repeat field, then returns before the terms check.
        if (!password.equals(repeat)) {
            regRepeatPassword.setError("Password Do not match");
            valid = false;
        }
        if (!valid) return;
        // Reached only when every field is valid, so the terms toast never shows beside field
        // errors.
        if (!Terms.isChecked()) {
            Toast.makeText(this, "Accept the terms to continue", Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_REGISTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Register Response: " + response);
                progressBar.setVisibility(View.GONE);
                // Any success response counts as done, and the body is not read. finish returns to
                // the screen that opened this one, which is the login screen when started from
                // there.
                Toast.makeText(RegisterActivity.this, "Account created, log in now", Toast.LENGTH_LONG).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Register Error: " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                String message = "Registration failed, check your connection";
                try {
                    if (error.networkResponse != null) {
                        message = new JSONObject(new String(error.networkResponse.data, "UTF-8"))
                                .optString("message", message);
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("phone", phone);
                params.put("password", password);
                params.put("password_confirmation", repeat);
                if (avatar != null) params.put("avatar", avatar);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "req_register");
    }

    @OnClick(R.id.button_back_to_login) public void sendBackTologin() {
        finish();
    }

    @OnClick(R.id.profile_imageBtn) public void picImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this screen's own request, and only when the result is OK and carries a
        // content URI. A cancelled pick leaves the previous picture and avatar in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                profileImgbtn.setImageBitmap(bitmap);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The picture is encoded as JPEG at quality 90. NO_WRAP gives Base64 text without
                // line breaks, so it fits in a single form value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                avatar = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                // On a read failure avatar keeps whatever it held before, either null or an
                // earlier picture.
                Toast.makeText(this, "Could not read the picture", Toast.LENGTH_LONG).show();
            }
        }
    }
}
