/*
 * Shows one business's cart for the signed-in user and lets the user change quantities, remove
 * items, clear the cart or complete the order with a phone number. onCreate reads the business id
 * from the intent and waits for the view model to deliver a user; that user's token then drives
 * populateCart, which POSTs to the cart endpoint and turns the nested JSON into Order rows for the
 * RecyclerView. Adapter callbacks map a row position back to orderArrayList to send edit or remove
 * requests, and their replies rebuild that same list; a removal then restarts the activity. Every
 * server call is a Volley StringRequest that posts form parameters and parses the reply in its
 * response callback, while its error callback logs the failure body rather than showing it. The
 * token, business_id, business_name_ and orderArrayList fields are shared state that these
 * callbacks read and overwrite.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessChooserActivity;
import com.veltetor.app.customer.sembe.customerapp.MainActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSingleOrderActivity extends AppCompatActivity implements OrderListRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.btn_sell)
    TextView buttonSend;
    @BindView(R.id.business_name)
    TextView businessName;
    /**
     * Holds the number sent as "phone" when completing the order. It is prefilled with the
     * business contact when empty, and can be replaced through the dialog opened by tapping it.
     */
    @BindView(R.id.customer_phone_number_mpesa)
    EditText phoneNumberEditText;

    private EditText customer_Phone;

    @BindView(R.id.btn_add_a_business) TextView orderForAnotherBusiness;
    @BindView(R.id.empty_order_text_view) TextView empty_order_text_view;
    /**
     * Shows the cart "total" string exactly as the server sends it, with no formatting applied.
     */
    @BindView(R.id.total_cart_value) TextView totalCartOrder;

    /**
     * Created with the dark dialog theme in onCreate and set to null in onDestroy. showDialog
     * builds a plain replacement only when the field is null.
     */
    private ProgressDialog progressDialog;

    private static final String TAG = "ViewSingleAc";
    @BindView(R.id.order_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.btn_clear_cart) TextView buttonclearcart;
    /**
     * Obtained through ViewModelProviders, so it is kept across configuration changes, and its
     * user LiveData is what first triggers the cart load.
     */
    OrderViewModel orderViewModel;
    /**
     * Set only when the user observer fires with a non-null user. Until then, clearCart,
     * CompleteOrder and the adapter callbacks would send a null token.
     */
    String token;
    OrderListRecyclerViewAdapter adapter;

    List<Business> businessList = new ArrayList<>();
    /**
     * Backing rows for the list. populateCart, removeItem and editItem clear it and refill it from
     * each reply, and the adapter callbacks index into it by position.
     */
    ArrayList<Order> orderArrayList = new ArrayList<>();

    /**
     * Set by populateCart. removeItem reads it, because the remove reply is parsed without its
     * business object. It stays null if no cart load has succeeded.
     */
    String business_name_ = null;
    /**
     * Intent extra key holding the business id. removeItem's restart reuses the same intent, so
     * the id survives the restart.
     */
    public static final String BUSINESS_ID = "BUSINESS_ID";
    /**
     * Stays null when the launching intent has no BUSINESS_ID extra, and is then posted as-is in
     * every request's parameters.
     */
    String business_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or the @BindView fields would have
        // no views to find.
        setContentView(R.layout.activity_view_single_order);
        progressDialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);

        // Fills every @BindView field and wires every @OnClick method; a bound view used before
        // this line would still be null.
        ButterKnife.bind(this);
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        // The activity is both the context and the click listener, so the adapter reports row
        // edits and removals to onItemClick and removeItem(int).
        adapter = new OrderListRecyclerViewAdapter(this, this);

        // Without this extra, business_id keeps its null default instead of being set from the
        // intent.
        if (getIntent().hasExtra(BUSINESS_ID)){
            business_id = getIntent().getStringExtra(BUSINESS_ID);
        }

        // The observer follows this activity's lifecycle and can fire more than once. Each
        // non-null user reloads the cart, which is why populateCart clears the list before
        // refilling it.
        orderViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null){
                    token = user.getToken();
                    populateCart(business_id, token);
                }
            }
        });

        orderForAnotherBusiness.setOnClickListener((v) -> {
            sendToAddBusinessActivity();
        });

    }

    /**
     * Finishing after the start means Back from the chooser does not return to this cart.
     */
    public void sendToAddBusinessActivity() {
        Intent toOtherBusiness = new Intent(getApplicationContext(), BusinessChooserActivity.class);
        startActivity(toOtherBusiness);
        finish();
    }


    /**
     * Tapping the phone field opens a dialog instead of editing in place. The field is written
     * only after the entered number passes both checks below.
     */
    @OnClick(R.id.customer_phone_number_mpesa) public void changePhoneNumber(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_phone_number_dialog);
        EditText numberInputted = dialog.findViewById(R.id.p_phone_number_to_pay_with);
        Button button = dialog.findViewById(R.id.btn_dialog_submit_number);
        AppCompatImageView closeDialog = dialog.findViewById(R.id.close_dialog);

        closeDialog.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        button.setOnClickListener((v) -> {
            String potentialPhoneNumber = numberInputted.getText().toString();
            // TextUtils.isEmpty is true for a null or zero-length string, and that case gets its
            // own error message.
            if (TextUtils.isEmpty(potentialPhoneNumber)){
                numberInputted.setError("Enter the phone number");
            }else {
                // The && short-circuits, so the length check runs first. For example, "12345"
                // fails at length 5 and never reaches the platform format check.
                if (isOfRightLength(potentialPhoneNumber) && validateNumber(potentialPhoneNumber)){
                    phoneNumberEditText.setText(potentialPhoneNumber);
                    dialog.dismiss();
                }else {
                    numberInputted.setError("Enter a valid phone number of at least 10 numerics");
                }
            }
        });

        dialog.show();
    }


    /**
     * Uses the current business_id and token fields, so it depends on the user observer having
     * already set the token.
     */
    @OnClick(R.id.btn_clear_cart) public void clearCart(){
        destroyCart( business_id,token);
    }


    /**
     * Returns exactly the platform's PhoneNumberUtils.isGlobalPhoneNumber result, with no other
     * rule added.
     */
    boolean validateNumber(String potentialNumber) {
        if (PhoneNumberUtils.isGlobalPhoneNumber(potentialNumber)) {
            return true;
        } else
            return false;
    }


    /**
     * True only for ten or more characters. For example, "1234567890" (10) passes and "123456789"
     * (9) fails; an empty string returns false before the length is read.
     */
    boolean isOfRightLength(String inputtedValue) {
        if (inputtedValue.isEmpty()) {
            return false;
        } else {
            if (inputtedValue.length() >= 10) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * An empty phone field sends nothing and shows no message. Otherwise the field's text, which
     * may be the prefilled business contact, is posted.
     */
    @OnClick(R.id.btn_sell) public void CompleteOrder(){
        if(!TextUtils.isEmpty(phoneNumberEditText.getText().toString())){
            String phone_number = phoneNumberEditText.getText().toString();
            completeOrderWithoutMpesa(business_id,token,phone_number);
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Loads one business's cart. The reply must contain data.cart, holding total, a business
     * object and an item array whose entries each hold a product with a banner array.
     */
    public void populateCart(String business_id_, String member_token){

        // A POST to the cart endpoint. Its body comes from getParams below, and the lambda parses
        // the reply.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_CART, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG,"JSON: Populate Product : " + jObj);

                // getBoolean throws JSONException if "error" is missing or not a boolean, so such
                // a reply goes to the catch below.
                boolean error = jObj.getBoolean("error");

                if (!error) {

                    // Each getString or getJSONObject below requires its key, so one missing field
                    // sends the whole reply to the catch and leaves the views unchanged.
                    JSONObject cartData = jObj.getJSONObject("data");
                    JSONObject cartOrder = cartData.getJSONObject("cart");

                    /*
                    *
                    * cartOrder Fields
                    * */
                    String cartId = cartOrder.getString("id");
                    String totalString = cartOrder.getString("total");
                    String businessId = cartOrder.getString("business_id");
                    String cartCreatedAt = cartOrder.getString("created_at");
                    String cartUpdatedAt = cartOrder.getString("updated_at");

                    /*
                    *
                    *Business Object
                    * */

                    JSONObject business = cartOrder.getJSONObject("business");
                    String business_Id_ = business.getString("id");
                    // The name and contact read here are shown in the header and used to prefill
                    // the phone field further down.
                    String business_name = business.getString("name");
                    String business_location = business.getString("location");
                    String business_contact = business.getString("contact");
                    String business_location_name = business.getString("location_name");
                    String user_id = business.getString("user_id");
                    String business_created_at = business.getString("created_at");
                    String business_updated_at = business.getString("updated_at");

                    // Kept for removeItem, which builds its rows with this name because it does
                    // not parse the business object from its own reply.
                    business_name_ = business_name;
                    // Cleared first, as in editItem, so another user emission does not append the
                    // cart to the rows already shown.
                    orderArrayList.clear();
                    /*
                    *
                    * Items Object
                    * */

                    JSONArray cartItems = cartOrder.getJSONArray("item");
                    Log.d(TAG,"ItemsArray Length: " + cartItems.length());
                    int i;
                    int counter=0;
                    String prod_img_src = null;
                    // Each element of the item array becomes one Order, in array order. For
                    // example, a reply with 2 items yields 2 rows, at positions 0 and 1.
                    for (i = 0; i < cartItems.length(); i++) {
                        JSONObject cartItem = cartItems.getJSONObject(i);
                        String cart_item_id = cartItem.getString("id");
                        String cart_item_quantity = cartItem.getString("quantity");
                        String cart_product_id = cartItem.getString("product_id");
                        String item_cart_id = cartItem.getString("cart_id");
                        String cart_item_total = cartItem.getString("total");
                        String cart_item_created_at = cartItem.getString("created_at");
                        String cart_item_updated_at = cartItem.getString("updated_at");

                        /*
                        *
                        * Products Object
                        * */

                        JSONObject product = cartItem.getJSONObject("product");
                        String product_id = product.getString("id");
                        String product_title = product.getString("title");
                        String product_available_on = product.getString("available");
                        String product_price = product.getString("price");
                        String product_weight = product.getString("weight");
                        String product_description = product.getString("description");
                        String product_category_id = product.getString("category_id");
                        String product_deleted_at = product.getString("deleted_at");
                        String product_created_at = product.getString("created_at");
                        String product_updated_at = product.getString("updated_at");

                        /*
                        *
                        * Banner Object(Inside Product JSONObject
                        * */

                        JSONArray productBannerImages = product.getJSONArray("banner");

                        int j;
                        // Only the first banner is read. A product without a banner gets no image.
                        prod_img_src = null;
                        // Math.min(1, n) is 0 for an empty banner array and 1 otherwise; for
                        // example, n = 3 gives one pass, reading index 0 only.
                        for(j = 0; j < Math.min(1, productBannerImages.length()); j++) {
                            JSONObject productBanner  = (JSONObject) productBannerImages.get(j);
                            String banner_id = productBanner.getString("id");
                            String product_id_banner = productBanner.getString("product_id");
                            prod_img_src = productBanner.getString("src");
                            String b_deleted_at = productBanner.getString("deleted_at");
                            String created_at = productBanner.getString("created_at");
                            String updated_at = productBanner.getString("updated_at");
                        }

                        // The counter is only logged and equals i + 1 after each item.
                        counter++;
                        Log.d(TAG,"Counter: " + counter);

                        // Argument order: product id, image src (possibly null), title, price,
                        // item quantity, weight, item total, business id, business name, then the
                        // cart item id that the edit and remove calls use.
                        Order order = new Order(product_id, prod_img_src, product_title, product_price, cart_item_quantity, product_weight, cart_item_total, business_Id_,business_name, cart_item_id);

                        orderArrayList.add(order);

                    }

                    businessName.setText(business_name);
                    // The underline flag is ORed onto the existing paint flags, so the others are
                    // kept. It is not cleared later, so it stays after editItem resets the text.
                    businessName.setPaintFlags(businessName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    totalCartOrder.setText(totalString);
                    // Prefills the payment number with the business contact, unless a number is
                    // already there, such as one the user chose in the dialog.
                    if (TextUtils.isEmpty(phoneNumberEditText.getText())) phoneNumberEditText.setText(business_contact);

                    // An empty item array hides the list and shows the empty-cart text, and
                    // initRecyclerView is skipped.
                    if (cartItems.length() == 0){
                        recyclerView.setVisibility(View.GONE);
                        empty_order_text_view.setVisibility(View.VISIBLE);
                    }else {
                        initRecyclerView(orderArrayList);
                    }
                }else{
                    // With "error" true, only a toast is shown, and the list and header keep what
                    // they showed before.
                    Toast.makeText(ViewSingleOrderActivity.this,"Unfortunately, cart couldn't be populated."
                            ,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // Reached on a body that is not JSON or on any missing key. orderArrayList may by
                // then be cleared and partly refilled, while the views still show the old content.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error occurred while getting cart.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // Network or HTTP failure. The body, if any, is decoded and parsed only for the log,
            // so the user sees no message and the cart stays as it was.
            Log.e(TAG, "Verification Error: " + error.getMessage());
            String json = null;

            NetworkResponse response = error.networkResponse;
            if (response != null) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the
                    // UnsupportedEncodingException branch is not expected to run.
                    json = new String(response.data, "UTF-8");
                    JSONObject jsonObject =null;
                    try {
                        jsonObject = new JSONObject(json);
                        Log.e(TAG,"JSON : " + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException errorE) {

                }
            }

        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("business_id",business_id_);
                params.put("token",member_token);

                return params;
            }
        };

        // Handed to AppController's queue under the tag "req_add_order", the same tag that
        // removeItem and editItem use.
        AppController.getInstance().addToRequestQueue(strReq, "req_add_order");
    }

    /**
     * Posts the clear request and then opens the business chooser right away, without waiting for
     * the reply.
     */
    public void destroyCart(String business_id_, String member_token){

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_DESTROY_CART, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG,"JSON: Destroy Product : " + jObj);

                // A reply without a boolean "error" key throws and takes the catch branch below.
                boolean error = jObj.getBoolean("error");

                if (!error) {

                    JSONObject cartData = jObj.getJSONObject("data");
                    // Both data.cart and meta must be present. If either is missing, the catch
                    // shows the clearing-error toast, although the chooser has already been
                    // started.
                    JSONObject cartMeta = jObj.getJSONObject("meta");
                    JSONObject clearedCart = cartData.getJSONObject("cart");

                    /*
                     *
                     * cartOrder Fields
                     * */
                    String cartId = clearedCart.getString("id");
                    // The cleared cart's fields are required but not shown, since this screen is
                    // replaced by the chooser.
                    String totalString = clearedCart.getString("total");
                    String businessId = clearedCart.getString("business_id");
                    String cartCreatedAt = clearedCart.getString("created_at");
                    String cartUpdatedAt = clearedCart.getString("updated_at");

                }else{
                    Toast.makeText(ViewSingleOrderActivity.this,"Unfortunately, cart couldn't be populated."
                            ,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error occured while clearing cart.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(TAG, "Verification Error: " + error.getMessage());
            String json = null;

            NetworkResponse response = error.networkResponse;
            if (response != null) {
                try {
                    json = new String(response.data, "UTF-8");
                    JSONObject jsonObject =null;
                    try {
                        jsonObject = new JSONObject(json);
                        Log.e(TAG,"JSON : " + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException errorE) {

                }
            }

        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("business_id",business_id_);
                params.put("token",member_token);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_destroy_cart");

        // Started just after queuing, before any reply. This activity is not finished, so its
        // toasts can still appear while the chooser is on top.
        Intent toNewBusinsess = new Intent(this, BusinessChooserActivity.class);
        startActivity(toNewBusinsess);

    }

    /**
     * Shows the progress dialog, then posts the business id, token and phone number. The dialog is
     * hidden 3 seconds after either callback runs.
     */
    public void completeOrderWithoutMpesa(String business_id_, String member_token, String phone_number){
        progressDialog.setMessage("Completing your order...");
        // Builds a fallback dialog if onDestroy has already set the field to null.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_COMPLETE_ORDER, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            // Volley runs this callback on the main thread, so this Handler posts to the main
            // looper. A reply arriving at time t closes the dialog at t + 3 s, while parsing below
            // runs at once.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            hideDialog();
                        }
                    }, 3000);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG,"JSON: Complete Product Order: " + jObj);

                boolean error = jObj.getBoolean("error");

                // On success, the server's meta.message is shown, so the wording comes from the
                // server.
                if (!error) {

                    JSONObject cartMeta = jObj.getJSONObject("meta");
                    String message = cartMeta.getString("message");

                    Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();

                    // MainActivity is started without finishing this one, so this cart screen
                    // stays beneath it.
                    Intent toCompleteOrder = new Intent (this, MainActivity.class);
                    startActivity(toCompleteOrder);

                }else{
                    Toast.makeText(ViewSingleOrderActivity.this,"Unfortunately, an error occurred completing your order."
                            ,Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error completing order. ", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // No toast on failure. The body is only logged, and the dialog still closes after the
            // same 3-second delay.
            Log.e(TAG, "Complete Order Error: " + error.getMessage());
            String json = null;

            NetworkResponse response = error.networkResponse;
            if (response != null) {
                try {
                    json = new String(response.data, "UTF-8");
                    JSONObject jsonObject =null;
                    try {
                        jsonObject = new JSONObject(json);
                        Log.e(TAG,"JSON : " + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException errorE) {

                }
            }
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            hideDialog();
                        }
                    }, 3000);

        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("business_id",business_id_);
                params.put("token",member_token);
                // The phone comes from phoneNumberEditText, which holds either the business
                // contact or the number chosen in the dialog.
                params.put("phone",phone_number);

                return params;
            }
        };

        // Queued under "req_destroy_cart", the same tag destroyCart uses.
        AppController.getInstance().addToRequestQueue(strReq, "req_destroy_cart");
    }

    /**
     * Removes one cart item by its item id, rebuilds the list from the returned cart and then
     * restarts the screen. It uses the current token field, not a parameter.
     */
    public void removeItem(String item_id){

        // A POST to the remove-item endpoint. The reply is parsed like populateCart's, except that
        // its business object is not read.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_REMOVE_ITEM, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG,"JSON: Remove Product Item: " + jObj);

                boolean error = jObj.getBoolean("error");

                if (!error) {

                    // Cleared before parsing, so the rebuilt list holds only the items in this
                    // reply.
                    orderArrayList.clear();

                    JSONObject cartData = jObj.getJSONObject("data");
                    JSONObject cartOrder = cartData.getJSONObject("cart");

                    /*
                     *
                     * cartOrder Fields
                     * */
                    String cartId = cartOrder.getString("id");
                    // This total is shown briefly and then replaced, because the restart below
                    // reloads the cart.
                    String totalString = cartOrder.getString("total");
                    String businessId = cartOrder.getString("business_id");
                    String cartCreatedAt = cartOrder.getString("created_at");
                    String cartUpdatedAt = cartOrder.getString("updated_at");

                    /*
                     *
                     * Items Object
                     * */

                    JSONArray cartItems = cartOrder.getJSONArray("item");
                    Log.d(TAG,"ItemsArray Length: " + cartItems.length());
                    int i;
                    int counter=0;
                    String prod_img_src = null;
                    for (i = 0; i < cartItems.length(); i++) {
                        JSONObject cartItem = cartItems.getJSONObject(i);
                        String cart_item_id = cartItem.getString("id");
                        String cart_item_quantity = cartItem.getString("quantity");
                        String cart_product_id = cartItem.getString("product_id");
                        String item_cart_id = cartItem.getString("cart_id");
                        String cart_item_total = cartItem.getString("total");
                        String cart_item_created_at = cartItem.getString("created_at");
                        String cart_item_updated_at = cartItem.getString("updated_at");

                        /*
                         *
                         * Products Object
                         * */

                        JSONObject product = cartItem.getJSONObject("product");
                        String product_id = product.getString("id");
                        String product_title = product.getString("title");
                        String product_available_on = product.getString("available");
                        String product_price = product.getString("price");
                        String product_weight = product.getString("weight");
                        String product_description = product.getString("description");
                        String product_category_id = product.getString("category_id");
                        String product_deleted_at = product.getString("deleted_at");
                        String product_created_at = product.getString("created_at");
                        String product_updated_at = product.getString("updated_at");

                        /*
                         *
                         * Banner Object(Inside Product JSONObject
                         * */

                        JSONArray productBannerImages = product.getJSONArray("banner");

                        int j;
                        // Reset for each item, so a product with no banner does not keep the
                        // previous product's image.
                        prod_img_src = null;
                        for(j = 0; j < Math.min(1, productBannerImages.length()); j++) {
                            JSONObject productBanner  = (JSONObject) productBannerImages.get(j);
                            String banner_id = productBanner.getString("id");
                            String product_id_banner = productBanner.getString("product_id");
                            prod_img_src = productBanner.getString("src");
                            String b_deleted_at = productBanner.getString("deleted_at");
                            String created_at = productBanner.getString("created_at");
                            String updated_at = productBanner.getString("updated_at");
                        }

                        counter++;
                        Log.d(TAG,"Counter: " + counter);

                        // Unlike the other two parsers, this one uses the activity's business_id
                        // and the stored business_name_ rather than values from the reply.
                        Order order = new Order(product_id, prod_img_src, product_title, product_price, cart_item_quantity, product_weight, cart_item_total, business_id,business_name_, cart_item_id);

                        orderArrayList.add(order);

                    }

                    totalCartOrder.setText(totalString);

                    // The rebuilt list is shown only until the restart just below reloads the
                    // cart.
                    initRecyclerView(orderArrayList);
                    // Restarts with the same intent, which still carries BUSINESS_ID, once the
                    // server has removed the item. The new instance reloads the cart through
                    // populateCart.
                    finish();
                    startActivity(getIntent());

                }else{
                    // On "error" true, nothing is restarted and the row stays on screen.
                    Toast.makeText(ViewSingleOrderActivity.this,"Unfortunately, cart couldn't be populated."
                            ,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error occurred removing item from cart. ", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // A failed request leaves the list unchanged and shows the user nothing; the body is
            // only logged.
            Log.e(TAG, "Verification Error: " + error.getMessage());
            String json = null;

            NetworkResponse response = error.networkResponse;
            if (response != null) {
                try {
                    json = new String(response.data, "UTF-8");
                    JSONObject jsonObject =null;
                    try {
                        jsonObject = new JSONObject(json);
                        Log.e(TAG,"JSON : " + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException errorE) {

                }
            }

        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("item_id",item_id);
                // Reads the token field when Volley builds the body, not a value captured when
                // removeItem was called.
                params.put("token",token);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_add_order");
    }

    /**
     * Each call sets the adapter and a fresh LinearLayoutManager again, so calling it again after
     * any reload is expected.
     */
    void initRecyclerView(ArrayList<Order> orderArrayList){
        // The adapter gets the same list object that onItemClick and removeItem(int) index by
        // position.
        adapter.setOrder(orderArrayList);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        // One divider only, however often the cart is refreshed.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Posts a new quantity for one cart item. It then rebuilds the list, header and total from the
     * reply without restarting, unlike removeItem.
     */
    public void editItem(String item_id, String member_token, String item_quantity){

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_EDIT_ITEM, response -> {
            Log.d(TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(TAG,"JSON: Edit Product : " + jObj);

                boolean error = jObj.getBoolean("error");

                if (!error) {

                    // Cleared first so the rows match the reply exactly, with no duplicates of
                    // earlier rows.
                    orderArrayList.clear();

                    JSONObject cartData = jObj.getJSONObject("data");

                    JSONObject cartOrder = cartData.getJSONObject("cart");

                    /*
                     *
                     * cartOrder Fields
                     * */
                    String cartId = cartOrder.getString("id");
                    // The reply must include the same full cart shape that populateCart reads,
                    // business object included, or the catch is taken.
                    String totalString = cartOrder.getString("total");
                    String businessId = cartOrder.getString("business_id");
                    String cartCreatedAt = cartOrder.getString("created_at");
                    String cartUpdatedAt = cartOrder.getString("updated_at");

                    /*
                     *
                     *Business Object
                     * */

                    JSONObject business = cartOrder.getJSONObject("business");
                    String business_Id_ = business.getString("id");
                    String business_name = business.getString("name");
                    String business_location = business.getString("location");
                    String business_contact = business.getString("contact");
                    String business_location_name = business.getString("location_name");
                    String user_id = business.getString("user_id");
                    String business_created_at = business.getString("created_at");
                    String business_updated_at = business.getString("updated_at");

                    /*
                     *
                     * Items Object
                     * */

                    JSONArray cartItems = cartOrder.getJSONArray("item");
                    Log.d(TAG,"ItemsArray Length: " + cartItems.length());
                    int i;
                    int counter=0;
                    String prod_img_src = null;
                    for (i = 0; i < cartItems.length(); i++) {
                        JSONObject cartItem = cartItems.getJSONObject(i);
                        String cart_item_id = cartItem.getString("id");
                        String cart_item_quantity = cartItem.getString("quantity");
                        String cart_product_id = cartItem.getString("product_id");
                        String item_cart_id = cartItem.getString("cart_id");
                        String cart_item_total = cartItem.getString("total");
                        String cart_item_created_at = cartItem.getString("created_at");
                        String cart_item_updated_at = cartItem.getString("updated_at");

                        /*
                         *
                         * Products Object
                         * */

                        JSONObject product = cartItem.getJSONObject("product");
                        String product_id = product.getString("id");
                        String product_title = product.getString("title");
                        String product_available_on = product.getString("available");
                        String product_price = product.getString("price");
                        String product_weight = product.getString("weight");
                        String product_description = product.getString("description");
                        String product_category_id = product.getString("category_id");
                        String product_deleted_at = product.getString("deleted_at");
                        String product_created_at = product.getString("created_at");
                        String product_updated_at = product.getString("updated_at");

                        /*
                         *
                         * Banner Object(Inside Product JSONObject
                         * */

                        JSONArray productBannerImages = product.getJSONArray("banner");

                        int j;
                        prod_img_src = null;
                        for(j = 0; j < Math.min(1, productBannerImages.length()); j++) {
                            JSONObject productBanner  = (JSONObject) productBannerImages.get(j);
                            String banner_id = productBanner.getString("id");
                            String product_id_banner = productBanner.getString("product_id");
                            prod_img_src = productBanner.getString("src");
                            String b_deleted_at = productBanner.getString("deleted_at");
                            String created_at = productBanner.getString("created_at");
                            String updated_at = productBanner.getString("updated_at");
                        }

                        counter++;
                        Log.d(TAG,"Counter: " + counter);

                        // Here the business id and name come from this reply, as in populateCart.
                        Order order = new Order(product_id, prod_img_src, product_title, product_price, cart_item_quantity, product_weight, cart_item_total, business_Id_,business_name, cart_item_id);

                        orderArrayList.add(order);

                    }

                    // Only the text is reset. The underline applied in populateCart stays, because
                    // paint flags are not touched here.
                    businessName.setText(business_name);
                    totalCartOrder.setText(totalString);
                    // As in populateCart, a payment number already there is kept.
                    if (TextUtils.isEmpty(phoneNumberEditText.getText())) phoneNumberEditText.setText(business_contact);

                    // The list is refreshed in place, so the activity is not restarted after an
                    // edit.
                    initRecyclerView(orderArrayList);

                }else{
                    // On "error" true, the rows keep their old quantities and only a toast is
                    // shown.
                    Toast.makeText(ViewSingleOrderActivity.this,"Unfortunately, cart couldn't be populated."
                            ,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error occurred during product append. ", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // A failed request leaves the displayed quantities as they were; the body is only
            // logged.
            Log.e(TAG, "Verification Error: " + error.getMessage());
            String json = null;

            NetworkResponse response = error.networkResponse;
            if (response != null) {
                try {
                    json = new String(response.data, "UTF-8");
                    JSONObject jsonObject =null;
                    try {
                        jsonObject = new JSONObject(json);
                        Log.e(TAG,"JSON : " + jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException errorE) {

                }
            }

        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<>();
                params.put("item_id",item_id);
                params.put("token",member_token);
                params.put("quantity",item_quantity);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_add_order");
    }

    @Override
    public void onItemClick(View itemView, int position, String itemQuantity) {
        // An out-of-range position would throw IndexOutOfBoundsException, so it must match
        // orderArrayList, the list handed to the adapter.
        editItem(orderArrayList.get(position).getItem_id(), token, itemQuantity);
    }

    /**
     * Adapter callback. Looks up the item id by position; the activity restarts once the item is
     * removed.
     */
    @Override
    public void removeItem(int position) {
        // Calls the String overload with the cart item id stored in that row's Order.
        removeItem(orderArrayList.get(position).getItem_id());

    }


    /**
     * The non-cancelable, indeterminate fallback is built only when the field is null, which
     * happens after onDestroy. Otherwise the themed dialog from onCreate is shown.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();

    }

    /**
     * The null and isShowing checks make the delayed 3-second calls harmless after onDestroy or
     * after the dialog is already gone.
     */
    final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window. Setting the field
        // to null then turns any pending hideDialog into a no-op.
        if(progressDialog !=null)
            progressDialog.dismiss();
        progressDialog = null;
    }

}
