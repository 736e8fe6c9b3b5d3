/*
 * Lists the signed-in user's payments. onCreate binds the views and the toolbar, then observes the
 * user held by ViewPaymentsViewModel. Each non-null user emission takes the user's token and posts
 * it to the payments endpoint through the app's Volley queue. A successful reply is parsed into
 * Payment rows in paymentArrayList and handed to a newly built adapter by initRecyclerView. A
 * reply with error true or malformed JSON shows a toast instead, and an HTTP failure produces log
 * entries and sometimes a toast. Every user emission sends a new request, and each successful
 * reply rebuilds the list.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPaymentActivity extends AppCompatActivity {
    private final String TAG = "ViewPaymentAct";
    
    @BindView(R.id.view_orders_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_view_payments)
    Toolbar toolbar;
    @BindView(R.id.showing_results)
    TextView showingPayments;


    ViewPaymentsViewModel viewPaymentsViewModel;
    PaymentsRecyclerViewAdapter paymentsRecyclerViewAdapter;
    /**
     * One list instance serves every reply: each successful reply clears and refills it, and this
     * same instance is handed to the adapter.
     */
    private ArrayList<Payment> paymentArrayList = new ArrayList<>();
    /**
     * Holds the last token taken from the user LiveData. getPayments receives the token as a
     * parameter and does not read this field.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_payment);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Payments");
        }

        // LiveData sends its latest value when the observer becomes active. After a rotation the
        // re-registered observer fires again, so a new request goes out.
        viewPaymentsViewModel = ViewModelProviders.of(this).get(ViewPaymentsViewModel.class);
        viewPaymentsViewModel.loadUser().observe(ViewPaymentActivity.this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                // A null user sends no request, and the list stays as it is.
                if (user != null) {
                    token = user.getToken();
                    getPayments(token);
                }
            }
        });
    }

    /**
     * Runs once per successful reply. Each run builds a new adapter and layout manager rather than
     * updating the old ones.
     */
    void initRecyclerView(ArrayList<Payment> payments) {
        paymentsRecyclerViewAdapter = new PaymentsRecyclerViewAdapter(this);
        paymentsRecyclerViewAdapter.setPayments(payments);
        recyclerView.setAdapter(paymentsRecyclerViewAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Together, reverse layout and stack-from-end show the last element first. For payments
        // [A, B, C] the rows read C, B, A from top to bottom.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        // The divider takes the layout manager's vertical orientation, so it is drawn between
        // stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        // One divider only, however often the list is refreshed.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void getPayments(final String token){
        // Tag used to cancel the request
        String tag_string_req = "req_get_payments";

        // The request is a POST carrying the token as a form field (see getParams). Volley
        // delivers both listeners on the main thread, so the toasts and RecyclerView updates here
        // run on the UI thread.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_USER_PAYMENTS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Payments Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);

                    Log.e(TAG, "JSON: Orders : " + jObj);

                    // getJSONObject throws when meta or data is absent. Such a response ends in
                    // the catch, with no list and an error toast.
                    JSONObject meta = jObj.getJSONObject("meta");

                    JSONObject data = jObj.getJSONObject("data");

                    // Check for error node in json
                    boolean error = jObj.getBoolean("error");

                    if (!error) {

                        // If any key is missing in any element, the loop exits into the catch.
                        // initRecyclerView is then skipped and the error toast shows.
                        JSONArray jsonArray = data.getJSONArray("payments");
                        // Each response replaces the rows of the one before.
                        paymentArrayList.clear();

                        for (int i=0; i < jsonArray.length(); ++i) {
                            JSONObject paymentObj=jsonArray.getJSONObject(i);

                            // Each getString here throws when its key is missing, so every key
                            // read in this loop must be present in every element.
                            String id = paymentObj.getString("id");
                            String amount = paymentObj.getString("amount");
                            String paymentMode = paymentObj.getString("mode");
                            String user_id = paymentObj.getString("user_id");
                            String business_id = paymentObj.getString("business_id");
                            String order_id = paymentObj.getString("order_id");
                            // The order name is built from order_id; for example, order_id 42
                            // gives "Order 42".
                            String orderName = "Order " + order_id;
                            String created_at = paymentObj.getString("created_at");
                            String updated_at = paymentObj.getString("updated_at");
                            JSONObject businessObj = paymentObj.getJSONObject("business");
                            String businessName = businessObj.getString("name");
                            String businessContact = businessObj.getString("contact");
                            String businessLocationName = businessObj.getString("location_name");
                            JSONObject orderItemObj = paymentObj.getJSONObject("order");
                            // getString turns a JSON number 1 into "1", which the adapter treats
                            // as delivered. A JSON true becomes "true", which it does not.
                            String delivered = orderItemObj.getString("delivered");

                            Payment payment = new Payment(paymentMode, amount, orderName, businessName, delivered);
                            paymentArrayList.add(payment);
                        }
                        initRecyclerView(paymentArrayList);

                    } else {
                        Toast.makeText(ViewPaymentActivity.this,
                                "Error occurred retrieving orders", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewPaymentActivity.this,
                            "Error occurred retrieving orders", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Orders Error: " + error.getMessage());
                try {
                    // networkResponse is null when no HTTP reply arrived, for example on a timeout
                    // or with no connection. In that case only the log line above is written.
                    NetworkResponse errorResponse = error.networkResponse;
                    if (errorResponse != null) {
                        // The body bytes are decoded as UTF-8. The checked exception for the
                        // charset name is caught at the end and ignored.
                        String errorResp = new String(errorResponse.data, "UTF-8");
                        try {
                            JSONObject errorObj = new JSONObject(errorResp);

                            // Only a body with a message key produces a toast. Bodies that are not
                            // JSON, or that lack message, are only logged.
                            if (errorObj.has("message")) {
                                String message = errorObj.getString("message");
                                Log.e(TAG, "Get Orders Error msg: " + message);
                                Toast.makeText(ViewPaymentActivity.this, "Get Orders Error msg: " + message, Toast.LENGTH_LONG).show();
                            }
                            if (errorObj.has("status_code")) {
                                // getString turns a numeric 401 into "401", so the check below
                                // matches both a number and a string code.
                                String status_code = errorObj.getString("status_code");
                                Log.e(TAG, "Add Products Error status_code: " + status_code);
                                if (status_code.equals("401")){
                                    // Unauthorized responses get no further handling
                                }
                            }
                            Log.e(TAG, "JSON : " + errorObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException exception){
                }
            }
        }) {

            // Volley calls getParams while building the POST body and sends these pairs
            // form-encoded. The token comes from the getPayments argument captured by this
            // anonymous class.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to payments url
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }
}
