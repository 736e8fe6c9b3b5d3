/*
 * Lists the signed-in user's businesses and opens the orders screen for the one tapped. onCreate
 * binds the views and toolbar, then watches the user from ChooseBusinessViewModel. Each non-null
 * user passes its token to getBusinesses, which posts it with Volley. The success listener parses
 * the JSON into businessList and hands that list to initRecyclerView, while the error listener
 * logs the failure and toasts any server message. onItemClick reads the tapped row back out of
 * businessList by position and starts ViewOrdersActivity with that row's id and name.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessesAccountActivityRecylerViewAdapter;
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

public class ChooseBusinessActivity extends AppCompatActivity implements BusinessesAccountActivityRecylerViewAdapter.OnItemClickListener {

    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    private static final String TAG = "ChooseBusinessAct";
    String title = "Choose a Business";
    /**
     * Filled by each successful response and read again by onItemClick, which treats a row's
     * position as an index into this list.
     */
    ArrayList<Business> businessList = new ArrayList<>();

    @BindView(R.id.view_customers_businesses_toolbar)
    Toolbar toolbar;
    @BindView(R.id.frg_users_businesses_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.frg_users_progressBar)
    ProgressBar progressBar;

    String user_id;
    /**
     * Holds the last token seen from the observed user; getBusinesses uses its own parameter, not
     * this field.
     */
    String token;

    BusinessesAccountActivityRecylerViewAdapter businessesAccountActivityRecylerViewAdapter;
    ChooseBusinessViewModel chooseBusinessViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_business);
        // Must run before setSupportActionBar, because the toolbar field is only filled in by this
        // binding.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Scoped to this activity, so the same view model instance comes back across configuration
        // changes.
        chooseBusinessViewModel = ViewModelProviders.of(this).get(ChooseBusinessViewModel.class);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        } else {
            Toast.makeText(this, "getSupportActionBar null", Toast.LENGTH_LONG).show();
        }

        // Created before any response can arrive, because initRecyclerView uses it without a null
        // check.
        businessesAccountActivityRecylerViewAdapter = new BusinessesAccountActivityRecylerViewAdapter(this, this);

        // The observer may fire more than once: every non-null user starts a new request, and a
        // null user does nothing.
        chooseBusinessViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    token = user.getToken();
                    getBusinesses(token);
                }
            }
        });


    }

        public void getBusinesses(final String token) {

        // Posts to AppConfig.URL_GET_BUSINESSES with the token as a form parameter from getParams;
        // Volley runs both listeners below on the main thread, so they can touch views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_BUSINESSES, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Get Businesses Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.e(TAG, "JSON: Businesses : " + jObj);

                    // The response must carry an object "meta" and an object "data" holding the
                    // array "businesses". If any of these is missing, the call throws
                    // JSONException and the toast below shows. For example,
                    // {"meta":{},"data":{"businesses":[]}} gives an empty list and an empty
                    // RecyclerView.
                    JSONObject meta = jObj.getJSONObject("meta");
                    JSONObject data = jObj.getJSONObject("data");
                    JSONArray businesses = data.getJSONArray("businesses");
                    // Each response replaces the rows of the one before.
                    businessList.clear();
                    for (int i = 0; i < businesses.length(); i++) {
                        JSONObject business = businesses.getJSONObject(i);
                        // Every key is required. One missing field throws and ends the loop, so
                        // initRecyclerView is not reached, and the error toast shows.
                        String business_id = business.getString("id");
                        String business_name = business.getString("name");
                        String business_contact = business.getString("contact");
                        String business_location = business.getString("location");
                        String business_location_name = business.getString("location_name");
                        String business_user_id = business.getString("user_id");
                        String business_created_at = business.getString("created_at");
                        String business_updated_at = business.getString("updated_at");
                        // The constructor takes contact after the two location fields and
                        // updated_at before created_at, so its argument order differs from the
                        // reads above.
                        Business currentBusiness = new Business(business_id, business_name, business_location, business_location_name, business_contact, business_user_id, business_updated_at, business_created_at);
                        businessList.add(currentBusiness);
                    }
                    // Passes the field itself, which is the same list that onItemClick later
                    // indexes.
                    initRecyclerView(businessList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the throw comes after the clear, businessList keeps only the rows added
                    // before it. If the throw comes earlier, the previous rows remain.
                    Toast.makeText(ChooseBusinessActivity.this, "Error occurred retrieving businesses", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Get businesses Error: " + error.getMessage());
                try {
                    // networkResponse is null when no HTTP reply came, as on a timeout or a lost
                    // connection; then only the log line above is written.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        String jsonError = new String(networkResponse.data, "UTF-8");
                        try {
                            // A body that is not JSON throws here and is only printed, with no
                            // toast. The keys "message" and "status_code" are each optional.
                            JSONObject jObj = new JSONObject(jsonError);
                            if (jObj.has("message")) {
                                String messageString = jObj.getString("message");
                                Log.e(TAG, "Get Businesses Error msg: " + messageString);
                                Toast.makeText(ChooseBusinessActivity.this, "Get Businesses Error msg: " + messageString, Toast.LENGTH_LONG).show();
                            }
                            if (jObj.has("status_code")) {
                                String status_code = jObj.getString("status_code");
                                Log.e(TAG, "Add Products Error status_code: " + status_code);
                            }
                            Log.e(TAG, "JSON : " + jObj);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException e1) {
                    // Couldn't properly decode data to string
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
// Posting parameters to businesses url
                Map<String, String> params = new HashMap<String, String>();
                // Sends the token passed to getBusinesses; it is captured as a final parameter
                // because Volley calls getParams later, when it builds the request body.
                params.put("token", token);
                return params;
            }
        };

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_get_businesses");
    }

    /**
     * Can run on every response. Each call replaces the adapter data and sets a fresh layout
     * manager, while the divider check below keeps the decorations to one.
     */
    void initRecyclerView(ArrayList<Business> businessList) {
        businessesAccountActivityRecylerViewAdapter.setBusiness(businessList);
        recyclerView.setAdapter(businessesAccountActivityRecylerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );
        // One divider only, however often the list is refreshed.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter's click and indexes businessList, so it matches the
        // tapped row only while the adapter shows this list in the same order.
        String business_id = businessList.get(position).getBusiness_id();
        String business_name = businessList.get(position).getBusiness_name();

        // Both values travel as string extras under ViewOrdersActivity's BUSINESS_ID and
        // BUSINESS_NAME keys.
        Intent intent = new Intent(ChooseBusinessActivity.this, ViewOrdersActivity.class);
        intent.putExtra(ViewOrdersActivity.BUSINESS_ID, business_id);
        intent.putExtra(ViewOrdersActivity.BUSINESS_NAME, business_name);
        startActivity(intent);
    }
}
