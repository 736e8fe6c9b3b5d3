/*
 * Shows the signed-in user's businesses in a list and lets the user edit one through a popup
 * dialog. When the fragment's view is built, the stored user is watched; a non-null user's token
 * is posted to fetch the businesses, and each one is inserted into the view model, while a null
 * user triggers logout. The list itself is redrawn only from the view model's business LiveData,
 * which also replaces businessList so that click positions match. In the edit dialog, tapping the
 * location field checks the location permission and then opens a place picker, and
 * onActivityResult writes the chosen place into the shared location and placeName fields. Saving
 * sends those fields with the typed name and contact in a PUT request, and the returned business
 * is inserted back into the view model.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.UserProfileViewModel;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission-result callback because the fragment calls its own requestPermissions,
 * so grants and denials for the location request arrive in onRequestPermissionsResult below.
 */
public class BusinessFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "BusinessFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so it can only be used from
     * onCreateView onward.
     */
    @BindView(R.id.frg_users_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.frg_users_progressBar)
    ProgressBar progressBar;

    /**
     * Created in onActivityCreated together with the edit-click listener, and fed new lists by the
     * loadBusiness observer.
     */
    BusinessesAccountActivityRecylerViewAdapter businessRecylerViewAdapter;
    private BusinessViewModel mBusinessViewModel;

    private ProgressDialog progressDialog;

    /**
     * Replaced by each list that loadBusiness emits, at the same moment the adapter receives it,
     * so an adapter position indexes the same business here. It stays empty until the first
     * emission.
     */
    List<Business> businessList = new ArrayList<>();

    private SessionManager session;
    /**
     * Set when a non-null user is observed; both request bodies read it at send time through
     * getParams.
     */
    private String token;
    /**
     * Holds the most recently opened edit dialog; onActivityResult checks whether it is still
     * showing before it updates the location text.
     */
    Dialog dialog;
    UserProfileViewModel userProfileViewModel;

    private EditText locationEditText;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is handed to the superclass.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 124;

    /**
     * The picked coordinates; onActivityResult turns them into the "lat,lng" text stored in
     * location.
     */
    LatLng latLng;
    /**
     * Location string sent on save; it is first seeded from the business being edited and then
     * overwritten by a picked place.
     */
    String location;
    String placeName;
    /**
     * Request code for the place picker activity, matched in onActivityResult together with
     * RESULT_OK.
     */
    int PLACE_PICKER_REQUEST = 3;

    public BusinessFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it lives as long as the fragment and is not shared with the
        // activity's other fragments.
        mBusinessViewModel = ViewModelProviders.of(this).get(BusinessViewModel.class);
        // Scoped to the activity, so the same instance is returned to every caller that asks with
        // this activity; logoutUser uses it to delete the cached user and businesses.
        userProfileViewModel = ViewModelProviders.of(getActivity()).get(UserProfileViewModel.class);
        // The callback ignores the value it receives, and the observer is tied to the activity's
        // lifecycle rather than the fragment's.
        userProfileViewModel.loadUser().observe(getActivity(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {

            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_business, viewGroup, false);
        // Must run before the bound views are touched, which happens in onActivityCreated, onStart
        // and the click handler.
        ButterKnife.bind(this, view);

        // Kept for logoutUser, which clears the login flag through it.
        session = new SessionManager(getContext());

        // Every non-null user emission posts a new fetch, so a user who is emitted again causes
        // the businesses to be fetched and inserted again.
        mBusinessViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {

                if (user!= null) {
                    // Stored in a field rather than a local because editBusiness's getParams reads
                    // it later, long after this callback returns.
                    token = user.getToken();

                    // A POST whose form body comes from getParams below and carries only the
                    // token.
                    StringRequest strReq = new StringRequest(Request.Method.POST,
                            AppConfig.URL_GET_BUSINESSES, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "Get Businesses Response: " + response);

                            try {

                                JSONObject jObj = new JSONObject(response);
                                Log.e(TAG, "JSON: Businesses : " + jObj);

                                JSONObject metaObj = jObj.getJSONObject("meta");

                                JSONObject dataObj = jObj.getJSONObject("data");
                                //get businesses array from data object
                                JSONArray jsonArrayBusiness = dataObj.getJSONArray("businesses");

                                // Each array element becomes one Business inserted into the view
                                // model; the list redraws through the loadBusiness observer, not
                                // here. An empty array inserts nothing. A missing key throws
                                // JSONException, which stops the loop, but the businesses already
                                // inserted remain.
                                for (int i = 0; i < jsonArrayBusiness.length(); i++) {
                                    JSONObject jsonObjectBusiness = jsonArrayBusiness.getJSONObject(i);

                                    String business_id = jsonObjectBusiness.getString("id");
                                    String business_name = jsonObjectBusiness.getString("name");
                                    String business_contact = jsonObjectBusiness.getString("contact");
                                    String business_location = jsonObjectBusiness.getString("location");
                                    String business_location_name = jsonObjectBusiness.getString("location_name");
                                    String business_user_id = jsonObjectBusiness.getString("user_id");

                                    String created_at = jsonObjectBusiness.getString("created_at");
                                    String updated_at = jsonObjectBusiness.getString("updated_at");


                                    // The constructor receives contact after location_name and
                                    // updated_at before created_at, which differs from the order
                                    // in which the fields are read above.
                                    Business business = new Business(business_id, business_name, business_location, business_location_name, business_contact, business_user_id, updated_at, created_at);
                                    mBusinessViewModel.insert(business);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e(TAG, "Get businesses Error: " + error.getMessage());
                            try {
                                // Volley leaves networkResponse null when no HTTP response
                                // arrived, for example on a timeout or with no connection; then
                                // only the log line above records the failure.
                                if (error.networkResponse != null) {
                                    String body;

                                    //get response body and parse with appropriate encoding
                                    body = new String(error.networkResponse.data, "UTF-8");

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(body);
                                        // error is json response

                                        if (jsonObject.has("message")) {
                                            String message = jsonObject.getString("message");
                                            Log.e(TAG, "Get Businesses Error msg: " + message);
                                            Toast.makeText(getActivity(), "Get Businesses Error msg: " + message, Toast.LENGTH_LONG).show();
                                        }

                                        // getString also converts a numeric status_code to text,
                                        // so both 401 and "401" in the JSON match the comparison
                                        // below.
                                        if (jsonObject.has("status_code")) {
                                            String status_code = jsonObject.getString("status_code");
                                            Log.e(TAG, "Add Products Error status_code: " + status_code);
                                            if (status_code.equals("401")) {

                                            }
                                        }
                                        Log.e(TAG, "JSON : " + jsonObject);

                                    } catch (JSONException exception) {
                                        exception.printStackTrace();
                                    }

                                }
                            } catch (UnsupportedEncodingException ex){
                            }
                        }
                    }) {

                        // Volley calls this when it builds the request body, so the token field is
                        // read at send time rather than when the request object is created.
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            return params;
                        }

                    };


                    // Adding request to request queue
                    AppController.getInstance().addToRequestQueue(strReq, "req_get_businesses");

                } else {
                    // A null user means no stored session, so the user is sent back to login.
                    logoutUser();
                }
            }
        });

        return view;
    }

    /**
     * Clears the login flag, deletes the cached user and businesses through the activity-scoped
     * view model, then starts LoginActivity; this fragment's activity is not finished here.
     */
    @SuppressLint("StaticFieldLeak")
    private void logoutUser() {

        session.setLogin(false);

        userProfileViewModel.deleteUser();
        userProfileViewModel.deleteBusiness();

        // Launching the login activity
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Created with the dark dialog theme; showDialog builds a plain fallback only if this
        // field is null, as it is after onDestroy.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);

        // The click position indexes businessList, which the loadBusiness observer keeps aligned
        // with the adapter's data.
        businessRecylerViewAdapter = new BusinessesAccountActivityRecylerViewAdapter(getActivity(), new BusinessEditOnClickListener() {
                @Override
                public void onEditBusinessClick(final View itemView, int position) {
                    //handle click here

                    dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.edit_business_dialog);

                    EditText edit_business_name_editText = dialog.findViewById(R.id.edit_business_name_editText);
                    edit_business_name_editText.setText(businessList.get(position).getBusiness_name());

                    EditText edit_business_phone_editText = dialog.findViewById(R.id.edit_business_phone_editText);
                    edit_business_phone_editText.setText(businessList.get(position).getBusiness_contact());

                    // Stored in a field instead of a local so that onActivityResult can write the
                    // picked place name into this dialog's field.
                    locationEditText = dialog.findViewById(R.id.edit_business_location_editText);
                    locationEditText.setText(businessList.get(position).getBusiness_location());
                    // Seeds location and placeName from the business being edited, so saving
                    // without picking a place resends its current values.
                    location = businessList.get(position).getBusiness_location();
                    placeName = businessList.get(position).getBusiness_location_name();
                    locationEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addBusinessLocation();
                        }
                    });


                    AppCompatImageView appCompatImageView = dialog.findViewById(R.id.close_dialog);
                    // Closing only dismisses the dialog; nothing is sent, and location and
                    // placeName keep their values until the next dialog seeds them again.
                    appCompatImageView.setOnClickListener(view ->{
                        dialog.dismiss();
                    });

                    // Captured when the dialog opens, so the save sends the id of the business
                    // that was clicked even if the list changes meanwhile.
                    final String business_id = businessList.get(position).getBusiness_id();
                    Button btn_dialog_save_business_details = dialog.findViewById(R.id.btn_dialog_save_business_details);
                    btn_dialog_save_business_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The name and contact are read when Save is tapped, so any edits
                            // typed into the fields are included.
                            final String business_name = edit_business_name_editText.getText().toString();
                            final String business_contact = edit_business_phone_editText.getText().toString();
                                Toast.makeText(getContext(), edit_business_name_editText.getText().toString(), Toast.LENGTH_LONG).show();
                                Toast.makeText(getContext(), edit_business_phone_editText.getText().toString(), Toast.LENGTH_LONG).show();
                                Toast.makeText(getContext(), business_id, Toast.LENGTH_LONG).show();

                            // Sends the location and placeName fields, not the text of the
                            // location field: the business's own place, or the one picked in this
                            // dialog.
                            editBusiness(business_id, business_name, business_contact, location, placeName);
                            // The dialog closes right away while the update runs asynchronously;
                            // progress is shown by the progress dialog that editBusiness opens.
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }
            });
        // The adapter and businessList are updated together in one callback so that a click
        // position always refers to the business drawn at that row.
        mBusinessViewModel.loadBusiness().observe(this, new Observer<List<Business>>() {
            @Override
            public void onChanged(@Nullable List<Business> businesses) {
                businessRecylerViewAdapter.setBusiness(businesses);
                businessList = businesses;
            }
        });

        // reverseLayout puts position 0 at the bottom, and stackFromEnd anchors the items to the
        // end of the list, so the last business in the list appears at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(businessRecylerViewAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The add button shows the progress bar while the add screen opens; back here it is hidden.
        progressBar.setVisibility(View.GONE);
    }

    //this button is used to add businesses
    @OnClick(R.id.profilebtn_add_business)
    public void userAddedBusiness(){

        // Stays visible while the add screen opens; onStart hides it again when this fragment
        // returns to the foreground.
        progressBar.setVisibility(View.VISIBLE);

        sendToAddBusinessActivity();
    }

    private void sendToAddBusinessActivity() {// Launching the add business activity
        Intent intent = new Intent(getContext(), AddBusinessActivity.class);
        startActivity(intent);
    }

    //Edit businesses
    public void editBusiness(final String business_id,final  String business_name, final  String business_contact,  final String latLng, final  String location_name) {

        // Display progress dialog
        progressDialog.setMessage("Updating...");
        // Shown before the request is queued and hidden three seconds after either response or
        // error.
        showDialog();

        // A PUT request whose form body comes from getParams below: id, name, location, contact,
        // location_name and token.
        StringRequest strReq = new StringRequest(Request.Method.PUT,
                AppConfig.URL_UPDATE_BUSINESS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Updating business response: " + response);

                try {

                    JSONObject jObj = new JSONObject(response);
                    Log.e(TAG, "JSON: Businesses : " + jObj);

                    JSONObject metaObj = jObj.getJSONObject("meta");

                    JSONObject dataObj = jObj.getJSONObject("data");
                    //get business object from data object
                    final JSONObject jsonObjectBusiness = dataObj.getJSONObject("business");


                    String business_id = jsonObjectBusiness.getString("id");
                    String business_name = jsonObjectBusiness.getString("name");
                    String business_location = jsonObjectBusiness.getString("location");
                    String business_location_name = jsonObjectBusiness.getString("location_name");
                    String business_contact = jsonObjectBusiness.getString("contact");
                    String business_user_id = jsonObjectBusiness.getString("user_id");

                    String updated_at = jsonObjectBusiness.getString("updated_at");
                    String created_at = jsonObjectBusiness.getString("created_at");



                    Business business = new Business(business_id, business_name, business_location, business_location_name, business_contact, business_user_id, updated_at, created_at);
                    mBusinessViewModel.insert(business);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Hiding the progress dialog
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideDialog();
                            }
                        }, 3000);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Business update Error: " + error.getMessage());
                try {
                    // Same handling as the fetch error: with no HTTP response only the log above
                    // runs, otherwise the JSON message is toasted.
                    if (error.networkResponse != null) {
                        String body;

                        //get response body and parse with appropriate encoding
                        body = new String(error.networkResponse.data, "UTF-8");

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(body);
                            // error is json response

                            if (jsonObject.has("message")) {
                                String message = jsonObject.getString("message");
                                Log.e(TAG, "Edit Business  Error msg: " + message);
                                Toast.makeText(getActivity(), "Edit Business Error msg: " + message, Toast.LENGTH_LONG).show();
                            }

                            if (jsonObject.has("status_code")) {
                                String status_code = jsonObject.getString("status_code");
                                Log.e(TAG, "Edit Business Error status_code: " + status_code);
                                if (status_code.equals("401")) {

                                }
                            }
                            Log.e(TAG, "JSON : " + jsonObject);

                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }

                    }
                } catch (UnsupportedEncodingException ex){
                }

                // Hiding the progress dialog
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                hideDialog();
                            }
                        }, 3000);
            }
        }) {

            // Every value is captured when editBusiness is called, except token, which is read
            // from the field when the body is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                params.put("id", business_id);
                params.put("name", business_name);
                params.put("location", latLng);
                params.put("contact", business_contact);
                params.put("location_name", location_name);
                params.put("token", token);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_add_business");
    }

    /**
     * The fallback created here is indeterminate and not cancelable, unlike the themed dialog from
     * onActivityCreated, and it keeps whatever message was set before.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }


        progressDialog.show();
    }

    /**
     * Does nothing when the dialog is null or already dismissed, so the delayed hides can run
     * safely after the fragment has let the dialog go.
     */
    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps a showing dialog from outliving the fragment's window, and nulling the
     * field makes showDialog build a new one if it is needed again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Starts the picker at once when fine location is already granted; otherwise it requests the
     * permission, and the picker is started from onRequestPermissionsResult if the user grants it.
     */
    public void addBusinessLocation() {

        Log.i(TAG, "add location pressed. Checking permission.");

        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED){

            // location permission has not been granted.
            requestFineLocationPermission();
        } else {
            Log.i(TAG, " ACCESS_FINE_LOCATION permission has already been granted. Starting the picker intent.");
          startPlacePickerIntent();
        }


    }

    /**
     * If Google Play services is missing or needs repair, the exception is only logged and no
     * picker appears, so location and placeName keep their values.
     */
    private void startPlacePickerIntent(){

        try {
            PlacePicker.IntentBuilder intent = new PlacePicker.IntentBuilder();
            startActivityForResult(intent.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.d(TAG, "GooglePlayServicesNotAvailableException: " + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.d(TAG, "GooglePlayServicesRepairableException: " + e.getMessage());
        }
    }

    private void requestFineLocationPermission() {

        Log.i(TAG, "FINE_LOCATION permission has NOT been granted. Requesting permission.");

        // True when the user has denied the permission before; the explanation is shown first, and
        // only its OK button asks again. Cancelling the dialog requests nothing.
        if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
            Log.i(TAG, "Displaying ACCESS_FINE_LOCATION permission rationale to provide additional context.");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

            builder.setMessage("To add location of your business, please do allow this device to access your location.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the fragment's requestPermissions so the result comes back to this
                    // fragment's onRequestPermissionsResult rather than only to the activity.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
                }
            });
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();

            alertDialog.show();
            
        } else {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if(requestCode == REQUEST_ACCESS_FINE_LOCATION) {

            Log.i(TAG, "Received response for ACCESS_FINE_LOCATION permission request.");

            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.i(TAG, "ACCESS_FINE_LOCATION permission has now been granted. starting the place picker intent preview.");
                startPlacePickerIntent();

            } else {

                Log.i(TAG, "ACCESS_FINE_LOCATION permission was NOT granted.");
                // Anchored to the list because it is a view inside this fragment's layout.
                Snackbar snackbar = Snackbar.make(recyclerView, "Looks like you haven't allowed access to your location", Snackbar.LENGTH_SHORT);
                snackbar.show();

            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    /**
     * Handles only a successful picker result; a cancelled picker or any other request code leaves
     * location and placeName unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(getActivity(), data);
            placeName = place.getName().toString();
            String toastMsg = String.format("Place: %s", place.getName());

            // The picker is reached through the edit dialog's location field, which assigns dialog
            // first; isShowing skips the text update if that dialog has been closed in the
            // meantime.
            if(dialog.isShowing()) {
                locationEditText.setText(place.getName());
            }

            latLng = place.getLatLng();
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            // Builds the text the server receives as "location"; for example, latitude 12.5 and
            // longitude -3.25 give "12.5,-3.25". It is updated even when the dialog has closed,
            // but the next dialog seeds it again from its own business.
            location = String.valueOf(latitude) + "," + String.valueOf(longitude);
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_LONG).show();
        }
    }
}
