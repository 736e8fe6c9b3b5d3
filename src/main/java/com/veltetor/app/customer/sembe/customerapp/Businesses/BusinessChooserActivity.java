/*
 * Shows the businesses the server returns for the stored user and opens PlaceOrderActivity for the
 * row the user taps. onCreate binds the views, builds the adapter with a click callback and
 * observes the stored user from BusinessViewModel. Each non-null user triggers a POST carrying its
 * token, and the JSON answer is parsed into businessList and handed to the adapter by
 * initRecyclerView. A null user ends the session through logoutUser and opens LoginActivity
 * instead. The add button leads to AddBusinessActivity, and Back leads to MainActivity.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;
import com.veltetor.app.customer.sembe.customerapp.MainActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder.PlaceOrderActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.UserProfileViewModel;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessChooserActivity extends AppCompatActivity {

    /**
     * Intent extra key; when the extra is present, its value is copied into user_id on every user
     * emission.
     */
    public static final String CUSTOMER_ID = "CUSTOMER_ID";

    private static final String TAG = "BusinessChooser";

    BusinessesAccountActivityRecylerViewAdapter businessRecylerViewAdapter;

    @BindView(R.id.business_list_recycler_view)
    RecyclerView recyclerView;

    private BusinessViewModel mBusinessViewModel;

    private ProgressDialog progressDialog;
    private SessionManager session;
    /**
     * Stays null unless the starting Intent carries CUSTOMER_ID.
     */
    String user_id = null;

    /**
     * Written by the user observer just before each request is queued and read later by getParams,
     * so a request carries the token of the latest emission at the time Volley builds its body.
     */
    private String token;

    UserProfileViewModel userProfileViewModel;

    /**
     * Shared by the parser, the adapter and the click callback: a tapped row's position is used as
     * an index into this list, so its order must match what the adapter shows.
     */
    ArrayList<Business> businessList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_chooser);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view; recyclerView is null before this call.
        ButterKnife.bind(this);
        // Init the view model
        mBusinessViewModel = ViewModelProviders.of(this).get(BusinessViewModel.class);
        businessRecylerViewAdapter = new BusinessesAccountActivityRecylerViewAdapter(this,
                (caller, position) -> {
                        // initRecyclerView hands this same list to the adapter, so row 0 maps to
                        // businessList.get(0).
                        String business_id = businessList.get(position).getBusiness_id();

                        Intent intent = new Intent(this, PlaceOrderActivity.class);
                        // The chosen id travels to PlaceOrderActivity under this key.
                        intent.putExtra("BUSINESS_ID_FOR_CART", business_id);
                        startActivity(intent);

                });

        // The request is sent only once a stored user exists, because its token is the only
        // request parameter. A null user means there is no session, so the user is logged out
        // instead. Each emission sends a new request, and its results replace businessList.
        mBusinessViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if(user != null) {
                    token = user.getToken();
                    // Checked on every emission, so user_id follows the starting Intent rather
                    // than the stored user.
                    if (getIntent().hasExtra(CUSTOMER_ID)) {
                        user_id = getIntent().getStringExtra(CUSTOMER_ID);
                    }

                     // Volley delivers both listeners on the main thread, so they can change
                     // businessList and the views directly.
                     final StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_GET_BUSINESSES
                            , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "Get Businesses Response: " + response);

                            try {
                                // Expected shape, traced: {"meta": {}, "data": {"businesses": [a,
                                // b]}} fills businessList with two entries and calls
                                // initRecyclerView, while "businesses": [] leaves it empty and
                                // hides the list.
                                JSONObject jsonObject = new JSONObject(response);
                                Log.e(TAG, "JSON: Businesses : " + jsonObject);

                                // Fails when the response has no "meta" object
                                jsonObject.getJSONObject("meta");
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray businesses = data.getJSONArray("businesses");

                                // Every key below is required. One missing key in any entry throws
                                // JSONException and stops the loop, and the recycler view is not
                                // updated. Each response replaces the rows of the one before.
                                businessList.clear();
                                for (int i=0; i<businesses.length(); i++){

                                    JSONObject jsonObj  = businesses.getJSONObject(i);


                                    String id = jsonObj.getString("id");
                                    String name = jsonObj.getString("name");
                                    String contact  = jsonObj.getString("contact");
                                    String location = jsonObj.getString("location");
                                    String location_name = jsonObj.getString("location_name");
                                    // This local is the owner id from the entry and hides the
                                    // activity's user_id field, but only inside the loop.
                                    String user_id = jsonObj.getString("user_id");
                                    String created_at = jsonObj.getString("created_at");
                                    String updated_at = jsonObj.getString("updated_at");

                                    // Arguments follow the constructor order, with location and
                                    // location_name before contact, not the order in which the
                                    // keys are read above.
                                    Business business = new Business(id, name, location, location_name,
                                            contact, user_id, updated_at, created_at);

                                    businessList.add(business);
                                }

                                //update recycle view
                                if (businessList.size() > 0){
                                    initRecyclerView(businessList);
                                }else {
                                    // An empty array hides the list rather than showing an empty
                                    // adapter.
                                    recyclerView.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure shows the exception's message to the user, and
                                // businessList keeps only the entries read before the failing one.
                                Toast.makeText(BusinessChooserActivity.this, "An error occurred: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e(TAG, "Get businesses Error: " + error.getMessage());

                            try {
                                // Volley leaves networkResponse null when no HTTP answer arrived,
                                // such as on a timeout or a lost connection; then only the log
                                // line above records the error.
                                NetworkResponse response = error.networkResponse;

                                if (response != null){

                                    // The error body is decoded as UTF-8 and read as JSON with
                                    // optional "message" and "status_code" keys; a body that is
                                    // not JSON ends in the inner catch.
                                    String jsonError = new String(response.data, "UTF-8");

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(jsonError);


                                        if (jsonObject.has("message")) {
                                            String errorMsg = jsonObject.getString("message");
                                            Log.e(TAG, "Get Businesses Error msg: " + errorMsg);
                                            // The toast text is fixed; the server's message goes
                                            // only to the log.
                                            Toast.makeText(BusinessChooserActivity.this, "Get Businesses Error " , Toast.LENGTH_LONG).show();
                                        }

                                        if (jsonObject.has("status_code")) {
                                            // getString also turns a numeric value into text, so
                                            // both 401 and "401" in the body compare equal to
                                            // "401".
                                            String errorCode = jsonObject.getString("status_code");
                                            Log.e(TAG, "Add Products Error status_code: " + errorCode);
                                            if (errorCode.equals("401")) {
                                            }
                                        }

                                        Log.e(TAG, "JSON : " + jsonObject);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (UnsupportedEncodingException e) {

                            }

                        }
                    }){
                        // Volley calls this when it builds the request body, which happens after
                        // the observer has set token.
                        @Override
                        protected Map<String, String> getParams() {
                            // Posting parameters to businesses url
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            return params;
                        }
                    };

                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(stringRequest, "req_get_businesses");
                }else {
                    logoutUser();
                }
            }
        });

        // LiveData delivers to observers only once the activity is started, so
        // userProfileViewModel and session, assigned below, are set before the user observer above
        // can call logoutUser.
        userProfileViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        userProfileViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
            }
        });

        session = new SessionManager(this);

        // Declares that changes in the adapter's content do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // This reversed, bottom-stacked layout lasts only until the first non-empty response.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // Attached before any data arrives, so the list starts empty until a response is parsed.
        recyclerView.setAdapter(businessRecylerViewAdapter);
    }

    /**
     * Runs after each non-empty response. It swaps in a non-reversed layout manager and adds a
     * divider decoration on the first call.
     */
    void initRecyclerView(ArrayList<Business> businesses){
        // Re-attaching the adapter after setBusiness makes the RecyclerView lay out every row
        // again from the new list.
        businessRecylerViewAdapter.setBusiness(businesses);
        recyclerView.setAdapter(businessRecylerViewAdapter);
        // A new vertical manager is made on each call, and its orientation also sets the direction
        // of the divider.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );
        // One divider only, however often the list is refreshed.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
        // Replacing the manager triggers a fresh layout with the divider in place.
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @SuppressLint("StaticFieldLeak")
    private void logoutUser() {
        // The login flag is cleared before deleteUser and deleteBusiness run and LoginActivity
        // opens.
        session.setLogin(false);

        userProfileViewModel.deleteUser();

        userProfileViewModel.deleteBusiness();

        // Launching the login activity
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.button_add_a_business)
    public void addBusiness() {
        Intent intent = new Intent(this, AddBusinessActivity.class);
        // Tells AddBusinessActivity it was opened from this chooser; the key and the value are the
        // same string.
        intent.putExtra("RETURN_TO_BUSINESS_CHOOSER", "RETURN_TO_BUSINESS_CHOOSER");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity, and finish removes this screen from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
