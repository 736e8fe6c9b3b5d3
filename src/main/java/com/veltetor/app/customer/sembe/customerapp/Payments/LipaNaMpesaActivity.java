/*
 * Shows one order's details and sends a payment request for it. The amount, order id and payer
 * phone arrive as the AMT, OID and PHONE extras. Once the view model yields the user, orderData
 * posts the token and order id and fills the product, quantity and total views from the reply. The
 * phone can be replaced through a validating dialog, and makePayment posts the order id, phone and
 * amount while a progress dialog is shown. Both requests use the app-wide Volley queue and report
 * failures with a toast.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.MainActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LipaNaMpesaActivity extends AppCompatActivity {

    private static final String TAG = "LipaNaMpesaAct";

    /**
     * amount, order_id and phone come from the extras in onCreate. token stays null until the user
     * observer fires.
     */
    String amount, order_id, phone, token;

    @BindView(R.id.toolbar_lipa_na_mpesa)
    Toolbar toolbar;

    @BindView(R.id.pro_name)
    TextView proName;

    @BindView(R.id.qntty)
    TextView quntity;

    @BindView(R.id.amt)
    TextView amt;

    @BindView(R.id.make_payment)
    TextView make_payment;

    @BindView(R.id.enter_phone_number)
    EditText enter_phone_number;

    LipaNaMpesaViewModel lipaNaMpesaViewModel;

    /**
     * Created in onCreate with the dark dialog theme and cleared in onDestroy. showDialog builds a
     * plain dialog only when this field is null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lipa_na_mpesa);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Lipa Na Mpesa.");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Get order details
        amount = getIntent().getExtras().getString("AMT");
        // getExtras() returns null when no extras were passed, so this activity must be started
        // with OID, AMT and PHONE, as ViewOrdersActivity does.
        order_id= getIntent().getExtras().getString("OID");
        phone = getIntent().getExtras().getString("PHONE");
        //Set the phone number
        enter_phone_number.setText(phone);

        lipaNaMpesaViewModel = ViewModelProviders.of(this).get(LipaNaMpesaViewModel.class);
        // Order details are requested only once a token is known. A later user emission requests
        // them again.
        lipaNaMpesaViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                token= user.getToken();
                orderData(token, order_id);
            }
        });

        // Progress dialog
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
    }


    /**
     * Bound to both the change-number control and the phone field, so tapping either one opens
     * this dialog.
     */
    @OnClick({R.id.change_payment_number, R.id.enter_phone_number})
    public void changePhone(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_phone_number_dialog);

        EditText phone_number_dialog = dialog.findViewById(R.id.p_phone_number_to_pay_with);
        Button dialog_btn_submit = dialog.findViewById(R.id.btn_dialog_submit_number);
        AppCompatImageView close_dialog = dialog.findViewById(R.id.close_dialog);

        close_dialog.setOnClickListener(view -> dialog.dismiss());

        // A number is accepted only when it is non-empty, at least 10 characters long and passes
        // PhoneNumberUtils. For example, "0123456789" passes and "12345" fails the length check.
        // An accepted number replaces the text in the payment field and closes the dialog.
        dialog_btn_submit.setOnClickListener(view->{
            String phoneNumber = phone_number_dialog.getText().toString();
           if(TextUtils.isEmpty(phoneNumber)){
               phone_number_dialog.setError("Enter the phone number");
           }else{
               if(isOfRightLength(phoneNumber) && validateNumber(phoneNumber)){
                   enter_phone_number.setText(phoneNumber);
                   dialog.dismiss();
               }else{
                 phone_number_dialog.setError("Enter a valid phone number of at least 10 numerics");
               }
           }
        });

        dialog.show();
    }

    /**
     * Delegates the format check to PhoneNumberUtils.isGlobalPhoneNumber. A plain run of digits
     * such as "0123456789" passes.
     */
    boolean validateNumber(String phoneNumber) {
        return PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber);
    }

    /**
     * Counts characters, not digits. For example, "+12-345-678" has 11 characters and passes.
     */
    boolean isOfRightLength(String phoneNumber) {
        return !phoneNumber.isEmpty() && phoneNumber.length() >= 10;
    }

    /**
     * Only emptiness is checked here. The dialog's length and format rules apply only to numbers
     * entered through the dialog.
     */
    @OnClick(R.id.make_payment)
    public void makePayment(){
        if(!TextUtils.isEmpty(enter_phone_number.getText().toString())){
            makingPayment(amount, order_id, enter_phone_number.getText().toString());
        }else{
            Toast.makeText(this, "Please enter the phone number you want to make payment with.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts order_id, phone_no and amount as form fields, with no token. The progress dialog is
     * shown before the request is queued, and each listener hides it 3000 ms after it runs.
     */
    public void makingPayment(final String amount, final String order_id, final String phone_number){
        // Tag used to cancel the request
        String tag_string_req = "req_destroy_cart";

        progressDialog.setMessage("Making payment ...");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_MAKE_PAYMENT, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            // The dialog stays up for 3000 ms after the reply, even after MainActivity is started
            // below. hideDialog checks for null and isShowing, so a dialog already cleared by
            // onDestroy is skipped.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            hideDialog();
                        }
                    }, 3000);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG, "JSON: Product : " + jObj);
                boolean error = jObj.getBoolean("error");
                // Success needs error=false and a meta.message string. The message is shown in a
                // toast and MainActivity starts on top of this activity, which is not finished.
                if (!error) {
                    JSONObject meta = jObj.getJSONObject("meta");
                    String msg = meta.getString("message");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }else{
                    Toast.makeText(LipaNaMpesaActivity.this, "Unfortunately, An error occured", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // Every failure shows the same toast. The response body, if there is one, is only
            // logged.
            Log.e(TAG, "Verification Error: " + error.getMessage());
            Toast.makeText(LipaNaMpesaActivity.this, "Unfortunately, An error occured", Toast.LENGTH_LONG).show();
            try {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String json = new String(networkResponse.data, "UTF-8");
                    JSONObject jObj = null;
                    try {
                        jObj = new JSONObject(json);
                        Log.e(TAG, "JSON : " + jObj);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideDialog();
                            }
                        }, 3000);
            } catch (UnsupportedEncodingException errorr) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("order_id", order_id);
                params.put("phone_no", phone_number);
                params.put("amount", amount);
                return params;
            }

        };

        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);


    }

    /**
     * Posts token and order_id. On success it reads data.name, data.weight and data.quantity into
     * the views. For example, "Rice", "2" and "3" show as "Rice 2Kg" and "3 packet(s)". The total
     * shown comes from the AMT extra, not from this reply.
     */
    public void orderData(final String token, final String order_id){
        // Tag used to cancel the request
        String tag_string_req = "req_destroy_cart";

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_ORDERDATA, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG, "JSON: Product : " + jObj);
                boolean error = jObj.getBoolean("error");
                if (!error) {
                    // message must be present even though it is not shown. A missing key throws
                    // and ends in the JSON-error toast.
                    String msg = jObj.getString("message");
                    JSONObject data = jObj.getJSONObject("data");

                    String p_name = data.getString("name");
                    String quantiti =  data.getString("quantity");
                    String weight = data.getString("weight");

                    proName.setText(p_name+" "+weight+"Kg");
                    quntity.setText(quantiti+" packet(s)");
                    amt.setText("Total amount Ksh "+amount);
                }else{
                    Toast.makeText(LipaNaMpesaActivity.this, "Unfortunately, An error occured", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(TAG, "Verification Error: " + error.getMessage());
            Toast.makeText(LipaNaMpesaActivity.this, "Unfortunately, An error occured", Toast.LENGTH_LONG).show();
            try {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    String json = new String(networkResponse.data, "UTF-8");
                    JSONObject jObj = null;
                    try {
                        jObj = new JSONObject(json);
                        Log.e(TAG, "JSON : " + jObj);
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
            } catch (UnsupportedEncodingException errorr) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("order_id", order_id);
                return params;
            }

        };

        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * When onDestroy has cleared the field, a plain indeterminate dialog that cannot be cancelled
     * is built before showing.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LipaNaMpesaActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    /**
     * Dismisses the dialog only when it exists and is showing, so the delayed calls from both
     * listeners do nothing once it is gone.
     */
    final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Dismissing here keeps the dialog from outliving the window. Nulling the field makes any
     * pending delayed hideDialog call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
