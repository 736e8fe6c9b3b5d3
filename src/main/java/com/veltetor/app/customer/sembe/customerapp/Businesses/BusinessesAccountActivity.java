package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.veltetor.app.customer.sembe.customerapp.R;

/**
 * The account screen. Its layout holds BusinessFragment, which lists, edits and adds the user's
 * businesses.
 */
public class BusinessesAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesses_account);
    }
}
