/*
 * Lets the user add one business's products to that business's server cart, one unit per tap.
 * onCreate reads the business id from the intent and watches the stored user; each non-null user
 * stores its token in a field and triggers loadProducts. loadProducts posts the token, parses the
 * answer into two lists that share indexes, and hands them to a new grid adapter with this
 * activity as click listener. A tap goes through onItemClick to addToCart, which reads the shared
 * token and business id and, on success, saves the matching cart lines through the view model.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Orders.ViewSingleOrderActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the ERP's products in a grid for the business in the BUSINESS_ID_FOR_CART extra. A tap
 * adds one of that product to the business's server cart and records the cart line in Room.
 */
public class PlaceOrderActivity extends AppCompatActivity implements PlaceOrderGridViewRecyclerAdapter.OnItemClickListener {

    /**
     * Log tag for the Volley responses and errors below.
     */
    private static final String TAG = "PlaceOrderAct";

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.button_view_single_order) Button btnViewSingleOrder;
    @BindView(R.id.autofit_recycler_view) PlaceOrderAutofitRecyclerView recyclerView;
    @BindView(R.id.load_products_progressbar) ProgressBar mProgressBar;

    PlaceOrderViewModel placeOrderViewModel;
    /**
     * Set in the user observer and read by addToCart's getParams when Volley builds the request
     * body. The grid only gets an adapter after a token is known, so taps can't come earlier.
     */
    String token;
    /**
     * Null when the intent lacks the extra; it is still sent to the cart request, the stored Order
     * and ViewSingleOrderActivity.
     */
    String business_id;

    /**
     * Index i of productList and of bannerArrayList describe the same product; both are cleared
     * and refilled together, and the adapter gets these same list objects.
     */
    ArrayList<PlaceOrderBeanclass> productList = new ArrayList<>();
    ArrayList<ArrayList<PlaceOrderBanner>> bannerArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        business_id = getIntent().getStringExtra("BUSINESS_ID_FOR_CART");
        placeOrderViewModel = ViewModelProviders.of(this).get(PlaceOrderViewModel.class);

        // The products can only be asked for once the stored user's token is known.
        placeOrderViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    // Runs again on every later non-null emission, which refetches and rebuilds
                    // the grid. A null user leaves the grid empty.
                    token = user.getToken();
                    loadProducts(token);
                }
            }
        });

        btnViewSingleOrder.setOnClickListener((v) -> {
            Intent intent = new Intent(this, ViewSingleOrderActivity.class);
            intent.putExtra(ViewSingleOrderActivity.BUSINESS_ID, business_id);
            startActivity(intent);
        });
    }

    /**
     * Fetches the catalogue and fills the grid; the progress bar shows until the answer arrives.
     */
    void loadProducts(String member_token) {
        // Hidden again on success, on a JSON error (GONE is set before parsing) and on a network
        // error.
        mProgressBar.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_ADD_PRODUCTS, response -> {
            Log.d(TAG, "Products Response: " + response);
            mProgressBar.setVisibility(View.GONE);
            try {
                // Expects {"data":{"products":[...]}}; a missing key throws and goes to the catch.
                // The adapter is only replaced after the whole loop succeeds.
                JSONArray products = new JSONObject(response).getJSONObject("data").getJSONArray("products");
                // Clearing first stops a second load, from a new user emission, from doubling the
                // grid.
                productList.clear();
                bannerArrayList.clear();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    productList.add(new PlaceOrderBeanclass(product.getString("id"), product.getString("title"),
                            product.getString("price"), product.getString("weight"), product.getString("description")));

                    ArrayList<PlaceOrderBanner> banners = new ArrayList<>();
                    // Every product must carry a "banner" array; an empty one gives that product
                    // an empty banner list.
                    JSONArray bannerArray = product.getJSONArray("banner");
                    for (int j = 0; j < bannerArray.length(); j++) {
                        banners.add(new PlaceOrderBanner(bannerArray.getJSONObject(j).getString("src")));
                    }
                    bannerArrayList.add(banners);
                }
                // A new adapter per load; this activity is passed as both the context and the
                // click listener.
                recyclerView.setAdapter(new PlaceOrderGridViewRecyclerAdapter(this, productList, bannerArrayList, this));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error occurred while getting products.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(TAG, "Products Error: " + error.getMessage());
            mProgressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Products could not be loaded.", Toast.LENGTH_LONG).show();
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                // Volley calls getParams when it sends the request, so the token goes as a form
                // field of the POST.
                params.put("token", member_token);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_get_products");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes productList, the list the grid adapter was built from, so the tapped
        // cell maps to its product id.
        addToCart(productList.get(position).getId());
    }

    /**
     * Adds one of the product to the business's server cart, then stores the product's cart line,
     * as the server now has it, through the view model.
     */
    void addToCart(String product_id) {
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_ADD_TO_CART, response -> {
            Log.d(TAG, "Add To Cart Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                // "error" false means success; a missing key throws JSONException and shows the
                // error toast.
                if (!jObj.getBoolean("error")) {
                    // The answer carries the whole cart: data.cart with business.name and an
                    // "item" array of lines.
                    JSONObject cart = jObj.getJSONObject("data").getJSONObject("cart");
                    String business_name = cart.getJSONObject("business").getString("name");
                    JSONArray cartItems = cart.getJSONArray("item");
                    for (int i = 0; i < cartItems.length(); i++) {
                        JSONObject cartItem = cartItems.getJSONObject(i);
                        JSONObject product = cartItem.getJSONObject("product");
                        // Only lines for the tapped product are stored, one insert for each.
                        // Example: the cart has lines for products "3" and "7" and "7" was tapped,
                        // so one Order is built from the "7" line with its quantity and total as
                        // the server now has them.
                        if (product.getString("id").equals(product_id)) {
                            JSONArray banners = product.getJSONArray("banner");
                            // The first banner's src, or null when the product has no banners.
                            String src = banners.length() == 0 ? null : banners.getJSONObject(0).getString("src");
                            placeOrderViewModel.insert(new Order(product_id, src, product.getString("title"),
                                    product.getString("price"), cartItem.getString("quantity"), product.getString("weight"),
                                    cartItem.getString("total"), business_id, business_name, cartItem.getString("id")));
                        }
                    }
                    // The server's meta.message is shown on success even when no line matched the
                    // product.
                    Toast.makeText(getApplicationContext(), jObj.getJSONObject("meta").getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "The product could not be added to the cart.", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error occurred while adding to cart.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(TAG, "Add To Cart Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(), "The product could not be added to the cart.", Toast.LENGTH_LONG).show();
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                // Read from the field at send time, not when addToCart was called.
                params.put("token", token);
                params.put("business_id", business_id);
                params.put("product_id", product_id);
                // Each tap asks the server for one more unit of the product.
                params.put("quantity", "1");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_add_to_cart");
    }
}
