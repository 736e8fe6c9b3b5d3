/*
 * Routes a signed-in user to the app's main screens. onCreate checks the session flag first and
 * goes to login before any view model or listener is set up. Otherwise it checks the connection
 * and observes the stored user through MainActivityViewModel. It loads the user's picture into the
 * avatar view, or goes to login when there is no stored user. It then wires the four buttons to
 * their screens. Logout clears the user through Utils and then opens login.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessChooserActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessesAccountActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders.ChooseBusinessActivity;
import com.veltetor.app.customer.sembe.customerapp.Payments.ViewPaymentActivity;
import com.veltetor.app.customer.sembe.customerapp.model.InternetCheckActivity;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;
import com.veltetor.app.customer.sembe.customerapp.model.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Home screen. Without a logged-in session or a stored user it sends the user to login.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.button_place_order) Button placeOrderBtn;
    @BindView(R.id.button_view_order) Button viewOrderBtn;
    @BindView(R.id.button_account) Button accountBtn;
    @BindView(R.id.button_view_payments) Button viewPaymentBtn;
    @BindView(R.id.sembe_logo_imageBtn) CircleImageView circleImageViewForAvatar;

    private MainActivityViewModel mainActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Returning right after goToLogin keeps a finishing activity from creating the view model
        // and the click listeners.
        if (!new SessionManager(getApplicationContext()).isLoggedIn()) {
            goToLogin();
            return;
        }
        InternetCheckActivity.chkStatus(this);

        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        mainActivityViewModel.loadUser().observe(this, user -> {
            if (user == null) {
                goToLogin();
            } else {
                // The placeholder shows in the avatar view until Glide has loaded the user's image
                // URL.
                Glide.with(this)
                        .load(user.getImageurl())
                        .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder))
                        .into(circleImageViewForAvatar);
            }
        });

        placeOrderBtn.setOnClickListener(v -> startActivity(new Intent(this, BusinessChooserActivity.class)));
        viewOrderBtn.setOnClickListener(v -> startActivity(new Intent(this, ChooseBusinessActivity.class)));
        accountBtn.setOnClickListener(v -> startActivity(new Intent(this, BusinessesAccountActivity.class)));
        viewPaymentBtn.setOnClickListener(v -> startActivity(new Intent(this, ViewPaymentActivity.class)));
        findViewById(R.id.button_logout).setOnClickListener(v -> {
            // Utils.logout is given the Application, not this activity. Login then opens at once
            // instead of waiting for the user LiveData to empty.
            new Utils().logout(getApplication());
            goToLogin();
        });
    }

    private void goToLogin() {
        // The user LiveData also turns null after a log out; the login screen is opened once.
        if (isFinishing()) return;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
