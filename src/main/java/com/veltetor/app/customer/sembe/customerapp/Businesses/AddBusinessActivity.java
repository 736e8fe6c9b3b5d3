/*
 * Creates a business for the signed-in user. onCreate wires the location field and the add button,
 * and it observes the stored user through BusinessViewModel to pick up the user's token. Tapping
 * the location field goes through the fine location permission to the place picker, whose result
 * fills location and placeName. addBusiness requires a name, a contact and a picked place, and
 * posts them with the token. On a reply it can parse, it stores the returned business through the
 * view model before leaving. Network and parse failures end in a toast and keep the screen open.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new business (name, contact and a place from the place picker) with the stored user's
 * token, and stores the business the server returns. Started with "RETURN_TO_BUSINESS_CHOOSER" it
 * then opens BusinessChooserActivity; otherwise it just finishes.
 */
public class AddBusinessActivity extends AppCompatActivity {

    private static final String TAG = "AddBusinessActivity";

    /**
     * Request codes that route the permission callback and the picker result back to their
     * handlers.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 124;
    private static final int PLACE_PICKER_REQUEST = 3;

    private EditText nameEditText;
    private EditText contactEditText;
    private EditText locationEditText;
    /**
     * Shown while the add request runs, and dismissed first in both callbacks.
     */
    private ProgressDialog progressDialog;
    private BusinessViewModel mBusinessViewModel;
    /**
     * Set from the stored user once the LiveData delivers it. It is null until then, and getParams
     * sends it as it stands.
     */
    private String token;

    /**
     * Both are set only by a picker result: location as latitude,longitude and placeName as the
     * place's name.
     */
    String location;
    String placeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);

        nameEditText = findViewById(R.id.add_business_name_editText);
        contactEditText = findViewById(R.id.add_business_contact_editText);
        locationEditText = findViewById(R.id.add_business_location_editText);
        locationEditText.setOnClickListener(view -> addBusinessLocation());
        findViewById(R.id.btn_add_business).setOnClickListener(view -> addBusiness());
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);

        mBusinessViewModel = ViewModelProviders.of(this).get(BusinessViewModel.class);
        mBusinessViewModel.loadUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                // A null user, as before the stored user loads, leaves the token unchanged.
                if (user != null) {
                    token = user.getToken();
                }
            }
        });
    }

    private void addBusiness() {
        final String name = nameEditText.getText().toString().trim();
        final String contact = contactEditText.getText().toString().trim();
        if (name.isEmpty()) {
            nameEditText.setError("Enter the business name");
            return;
        }
        if (contact.isEmpty()) {
            contactEditText.setError("Enter the business contact");
            return;
        }
        // location stays null until a place is picked, so text typed into the field by hand does
        // not count. The error is shown on the location field.
        if (location == null) {
            locationEditText.setError("Pick the business location");
            return;
        }

        progressDialog.setMessage("Adding...");
        progressDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_ADD_BUSINESS, response -> {
            Log.d(TAG, "Add business response: " + response);
            progressDialog.dismiss();
            try {
                // The business is read from data.business. A missing key throws before the insert,
                // so nothing is stored and the screen stays open with a toast.
                JSONObject b = new JSONObject(response).getJSONObject("data").getJSONObject("business");
                mBusinessViewModel.insert(new Business(b.getString("id"), b.getString("name"), b.getString("location"),
                        b.getString("location_name"), b.getString("contact"), b.getString("user_id"),
                        b.getString("updated_at"), b.getString("created_at")));
                // Only whether the extra is present matters, not its value. Either way the screen
                // then finishes.
                if (getIntent().hasExtra("RETURN_TO_BUSINESS_CHOOSER")) {
                    startActivity(new Intent(this, BusinessChooserActivity.class));
                }
                finish();
            } catch (JSONException e) {
                Toast.makeText(this, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(TAG, "Add business Error: " + error.getMessage());
            progressDialog.dismiss();
            String message = "Could not add the business";
            // With no reply body, or a body that is not JSON, the generic message stays. Otherwise
            // the server's message key is used.
            if (error.networkResponse != null) {
                try {
                    message = new JSONObject(new String(error.networkResponse.data, "UTF-8")).optString("message", message);
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("contact", contact);
                params.put("location", location);
                params.put("location_name", placeName);
                // All five values are read when Volley builds the body, so token holds whatever
                // the observer had set by then.
                params.put("token", token);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_add_business");
    }

    private void addBusinessLocation() {
        // Without the permission, the picker waits for onRequestPermissionsResult. With it, the
        // picker opens at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
        } else {
            startPlacePickerIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only when exactly the one requested permission came back granted. A
        // denial, or a dismissed dialog with empty results, does nothing.
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPlacePickerIntent();
        }
    }

    private void startPlacePickerIntent() {
        try {
            // A missing or outdated Play services install is only logged, so the tap shows no
            // change.
            startActivityForResult(new PlacePicker.IntentBuilder().build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            Log.d(TAG, "Place picker unavailable: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps any place chosen earlier.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(this, data);
            placeName = place.getName().toString();
            // Example: a place at latitude 1.5 and longitude 36.8 is stored and sent as 1.5,36.8.
            location = place.getLatLng().latitude + "," + place.getLatLng().longitude;
            locationEditText.setText(placeName);
        }
    }
}
