/*
 * Lists the orders of one business and lets the user start a payment for an unpaid order. onCreate
 * reads the business id and name from the launching Intent, then observes the user held by
 * OrderViewModel. Each time a user is delivered, its token and phone are stored and getOrders
 * posts the token and business id to the orders endpoint. A successful reply refills the shared
 * orderArrayList, and initRecyclerView hands that list to the adapter. Tapping a row reads the
 * same list by position, so the adapter's rows must stay in that list's order.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.MainActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderViewModel;
import com.veltetor.app.customer.sembe.customerapp.Payments.LipaNaMpesaActivity;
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

public class ViewOrdersActivity extends AppCompatActivity {

    private final String TAG = "ViewOrdersAct";

    @BindView(R.id.view_orders_recycler)
    RecyclerView recyclerView;

    /**
     * Intent extra keys the caller sets: BUSINESS_ID is sent with the orders request and
     * BUSINESS_NAME fills the heading text.
     */
    public static final String BUSINESS_ID = "BUSINESS_ID";
    public static final String BUSINESS_NAME = "BUSINESS_NAME";

    @BindView(R.id.toolbar_view_orders)
    Toolbar toolbar;

    @BindView(R.id.showing_results)
    TextView showingResults;

    /**
     * The network callback rebuilds this list and the click listener reads rows from it by adapter
     * position. Both run on the main thread, because Volley delivers responses there.
     */
    private ArrayList<Item> orderArrayList = new ArrayList<>();
    OrdersRecyclerAdapter ordersRecyclerAdapter;

    /**
     * token and phone_no stay null until the user observer first fires. business_id and
     * business_name stay null when their extras are absent, because the toasts below only report
     * that case.
     */
    String business_id, token, phone_no, business_name;
    OrderViewModel orderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_orders);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("View Orders");
        }

        // The model is scoped to this activity, so it survives a rotation. LiveData redelivers its
        // latest user to the new observer, so a recreated activity fetches the orders again.
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);


        if (getIntent().hasExtra(BUSINESS_ID)) {
            business_id = getIntent().getStringExtra(BUSINESS_ID);
        } else {
            Toast.makeText(this, "Business Id null", Toast.LENGTH_LONG).show();
        }

        if (getIntent().hasExtra(BUSINESS_NAME)) {
            business_name = getIntent().getStringExtra(BUSINESS_NAME);
            showingResults.setText("Showing orders for the business: "+business_name);
        } else {
            Toast.makeText(this, "Business Name null", Toast.LENGTH_LONG).show();
        }

        // The fetch waits for the user because the request needs its token. Every later emission
        // of the user starts another fetch, and each reply replaces the list.
        orderViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                token = user.getToken();
                phone_no = user.getUser_phone();
                getOrders(token, business_id);
            }
        });

        // The adapter is built over the same list object that getOrders fills later. It is
        // attached to the RecyclerView only in initRecyclerView, so rows can be tapped only after
        // the first successful reply.
        ordersRecyclerAdapter = new OrdersRecyclerAdapter(getApplicationContext(),
                orderArrayList, new OrdersRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                String paid = orderArrayList.get(position).getPaid();
                String AMT = orderArrayList.get(position).getAmount();
                String OID = orderArrayList.get(position).getId();
               // An order counts as unpaid only when paid equals "0", in any case. Its id and
               // amount, with the user's phone, go as the OID, AMT and PHONE extras that
               // LipaNaMpesaActivity reads. Any other value, such as "1", gets the already-paid
               // toast.
               if(paid.equalsIgnoreCase("0")) {
                   Intent setIntent = new Intent(getApplicationContext(), LipaNaMpesaActivity.class);
                   setIntent.putExtra("PHONE", phone_no);
                   setIntent.putExtra("AMT", AMT);
                   setIntent.putExtra("OID", OID);
                   startActivity(setIntent);
               }else{
                   Toast.makeText(ViewOrdersActivity.this, "This order has already been paid for", Toast.LENGTH_LONG).show();
               }
            }
        });
    }

    /**
     * Starts MainActivity and finishes this activity, so Back does not return here.
     */
    private void sendToMain() {
        Intent setupIntent = new Intent(this, MainActivity.class);
        startActivity(setupIntent);
        finish();
    }

    /**
     * Posts token and business_id as form fields through the app-wide Volley queue under the tag
     * req_get_orders. One of the two listeners below then handles the outcome.
     */
    public void getOrders(final String token, final String business_id) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_ORDERS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Orders Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.e(TAG, "JSON: Orders : " + jObj);
                    // getJSONObject throws when meta or data is absent, so both keys are required
                    // even when error is true. The catch below then shows the same toast as
                    // error=true.
                    JSONObject meta = jObj.getJSONObject("meta");
                    JSONObject data = jObj.getJSONObject("data");
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        JSONArray orders = data.getJSONArray("orders");

                        // Every field is read with getString, so one order lacking any key aborts
                        // the loop, initRecyclerView is not reached and the error toast shows.
                        // Each response replaces the rows of the one before.
                        orderArrayList.clear();
                        for (int i = 0; i < orders.length(); i++) {
                            JSONObject selectedOrder = orders.getJSONObject(i);
                            String b_id = selectedOrder.getString("business_id");
                            String id = selectedOrder.getString("id");
                            String amount = selectedOrder.getString("amount");
                            String assigned = selectedOrder.getString("assigned");
                            String paid = selectedOrder.getString("paid");
                            String delivered = selectedOrder.getString("delivered");
                            String confirmed = selectedOrder.getString("confirmed");
                            String canceled = selectedOrder.getString("canceled");
                            String created_by = selectedOrder.getString("created_by");
                            String created_at = selectedOrder.getString("created_at");
                            String updated_at = selectedOrder.getString("updated_at");

                            Item oneItem = new Item(id, b_id, amount, assigned, paid,
                                    delivered, confirmed, canceled, created_by, created_at, updated_at);

                            orderArrayList.add(oneItem);
                        }
                        // This also runs for an empty orders array, which leaves an empty list on
                        // screen.
                        initRecyclerView(orderArrayList);

                    } else {
                        Toast.makeText(ViewOrdersActivity.this, "Error occurred retrieving orders", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewOrdersActivity.this, "Error occurred retrieving orders", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get Orders Error: " + error.getMessage());
                try {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        // The raw body bytes are decoded as UTF-8 before parsing. A body that is
                        // not JSON only prints a stack trace, and the user sees nothing.
                        String json = new String(networkResponse.data, "UTF-8");
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(json);
                            if (jObj.has("message")) {
                                String errorMessage = jObj.getString("message");
                                Log.e(TAG, "Get Orders Error msg: " + errorMessage);
                                // The server's message is shown only when the error body has a
                                // message key.
                                Toast.makeText(ViewOrdersActivity.this, "Get Orders Error msg: " + errorMessage, Toast.LENGTH_LONG).show();
                            }
                            if (jObj.has("status_code")) {
                                String error_code = jObj.getString("status_code");
                                Log.e(TAG, "Add Products Error status_code: " + error_code);
                                if (error_code.equals("401")) {

                                }
                            }
                            Log.e(TAG, "JSON : " + jObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException errorr) {

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("business_id", business_id);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_orders");
    }

    /**
     * Runs after every successful fetch, so each refresh re-sets the adapter and installs a new
     * layout manager.
     */
    void initRecyclerView(ArrayList<Item> arrayItemList) {
        ordersRecyclerAdapter.setOrder(arrayItemList);
        recyclerView.setAdapter(ordersRecyclerAdapter);
        //Orientation
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        //statically specify that the list will be shown from the bottom of the screen
        linearLayoutManager.setReverseLayout(true);

        // The divider takes the layout manager's vertical orientation, so it draws horizontal
        // lines between rows.
        DividerItemDecoration dividerItem = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // One divider only, however often the list is refreshed.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItem);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
