package com.veltetor.app.customer.sembe.customerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.veltetor.app.customer.sembe.customerapp.Authentication.ForgotPassword;
import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;
import com.veltetor.app.customer.sembe.customerapp.Authentication.RegisterActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessChooserActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessesAccountActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders.ChooseBusinessActivity;
import com.veltetor.app.customer.sembe.customerapp.Payments.ViewPaymentActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        AppTestSupport.server();
    }

    @Test
    public void registerWithPictureThenLogInReachesHomeWithUserStored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.button_register);
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.profile_imageBtn);
        Intent pick = nextStarted(register);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/picture/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(register.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        type(register, R.id.reg_name, "Ann");
        type(register, R.id.reg_phone, "0700000001");
        type(register, R.id.reg_password, "secret1");
        type(register, R.id.reg_repeat_password, "secret1");
        click(register, R.id.terms);
        click(register, R.id.button_create_new_account);
        assertTrue(AppTestSupport.idleUntil(register::isFinishing));

        logIn(login, "0700000001", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        User user = storedUsers().get(0);
        assertEquals("0700000001", user.getUser_phone());
        assertTrue(user.getImageurl().startsWith(AppConfig.baseUrl + "/"));
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndUncheckedTerms() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.reg_name, "Di");
        type(register, R.id.reg_phone, "0700000006");
        type(register, R.id.reg_password, "secret1");
        type(register, R.id.reg_repeat_password, "secret2");
        click(register, R.id.button_create_new_account);
        assertNotNull(((TextView) register.findViewById(R.id.reg_repeat_password)).getError());

        type(register, R.id.reg_repeat_password, "secret1");
        click(register, R.id.button_create_new_account);
        assertEquals("Accept the terms to continue", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(200);
        assertFalse(register.isFinishing());
        assertTrue(AppTestSupport.post(AppConfig.URL_LOGIN, "phone", "0700000006", "password", "secret1").optBoolean("error"));
    }

    @Test
    public void loginAndResetRefuseEmptyFieldsAndAWrongPassword() {
        AppTestSupport.post(AppConfig.URL_REGISTER, "name", "Bo", "phone", "0700000002",
                "password", "secret1", "password_confirmation", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.button_forgot_password);
        click(login, R.id.button_login);
        assertNotNull(((TextView) login.findViewById(R.id.login_phone)).getError());

        logIn(login, "0700000002", "wrong12");
        assertTrue(AppTestSupport.idleUntil(() -> "Invalid phone or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetPasswordWithTheIssuedCodeThenLogIn() {
        String phone = "0700000003";
        AppTestSupport.post(AppConfig.URL_REGISTER, "name", "Cy", "phone", phone,
                "password", "secret1", "password_confirmation", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        click(login, R.id.button_forgot_password);
        Intent toReset = nextStarted(login);
        assertEquals(phone, toReset.getStringExtra(ForgotPassword.PHONE_NO));

        ForgotPassword reset = Robolectric.buildActivity(ForgotPassword.class, toReset).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> AppTestSupport.server().resetCode(phone) != null));
        type(reset, R.id.Code, AppTestSupport.server().resetCode(phone));
        type(reset, R.id.text_Newpassword, "newpass1");
        type(reset, R.id.text_ConfirmPassword, "newpass2");
        assertFalse(reset.validate());
        type(reset, R.id.text_ConfirmPassword, "newpass1");
        click(reset, R.id.button_ResetPassword);
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        assertFalse(AppTestSupport.post(AppConfig.URL_LOGIN, "phone", phone, "password", "newpass1").optBoolean("error", true));

        // With the server out of reach, the user is told that the reset failed.
        AppTestSupport.stopServer();
        click(reset, R.id.button_ResetPassword);
        assertTrue(AppTestSupport.idleUntil(() -> "password reset failed".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLogOutClearsTheUser() {
        AppTestSupport.signIn("0700000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.button_place_order, R.id.button_view_order, R.id.button_account, R.id.button_view_payments};
        Class<?>[] screens = {BusinessChooserActivity.class, ChooseBusinessActivity.class,
                BusinessesAccountActivity.class, ViewPaymentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        click(main, R.id.button_logout);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(new SessionManager(main).isLoggedIn());
        List<User> seen = storedUsers();
        assertTrue(AppTestSupport.idleUntil(() -> seen.get(seen.size() - 1) == null));
    }

    @Test
    public void startWithoutNetworkShowsTheNoNetworkDialog() {
        AppTestSupport.signIn("0700000005");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.button__go_to_settings));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** ButterKnife's debouncing listener takes clicks again once the main looper has run. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.text_password, password);
        click(login, R.id.button_login);
    }

    private static Intent nextStarted(Activity activity) {
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The stored user as Room emits it, once it has emitted at least once. */
    private static List<User> storedUsers() {
        List<User> seen = new ArrayList<>();
        new UserRepository(RuntimeEnvironment.getApplication()).loadUser().observeForever(seen::add);
        assertTrue(AppTestSupport.idleUntil(() -> !seen.isEmpty()));
        return seen;
    }
}
