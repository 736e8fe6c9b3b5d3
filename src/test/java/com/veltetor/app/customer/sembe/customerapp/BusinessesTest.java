package com.veltetor.app.customer.sembe.customerapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.AddBusinessActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessChooserActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessViewModel;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessesAccountActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder.PlaceOrderActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.CustomerAppRoomDatabase;
import com.veltetor.app.customer.sembe.customerapp.model.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.veltetor.app.customer.sembe.customerapp.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessesTest {

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void accountScreenListsBusinessesAndSendsEdits() throws Exception {
        String token = AppTestSupport.signIn("0711000001").getToken();
        String first = create(token, "Duka One", "1.0,2.0", "Old Town");
        String second = create(token, "Duka Two", "3.0,4.0", "Market");
        ActivityController<BusinessesAccountActivity> screen = Robolectric.buildActivity(BusinessesAccountActivity.class).setup();
        Activity a = screen.get();
        assertTrue(idleUntil(() -> row(a, "Duka One") != null && row(a, "Duka Two") != null));

        row(a, "Duka One").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_business_name_editText)).setText("Duka Moja");
        dialog.findViewById(R.id.edit_business_location_editText).performClick();
        pick(a, "Kampala Road", 0.5, 32.5);
        dialog.findViewById(R.id.btn_dialog_save_business_details).performClick();
        assertTrue(idleUntil(() -> row(a, "Duka Moja") != null));
        assertEquals("Duka Moja|0.5,32.5|Kampala Road", onServer(token, first));

        // Back on the screen, an edit without a pick keeps the business's own place.
        screen.pause().stop().restart().start().resume();
        row(a, "Duka Two").performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_business_name_editText)).setText("Duka Mbili");
        dialog.findViewById(R.id.btn_dialog_save_business_details).performClick();
        assertTrue(idleUntil(() -> row(a, "Duka Mbili") != null));
        assertEquals("Duka Mbili|3.0,4.0|Market", onServer(token, second));
    }

    @Test
    public void addingFromTheChooserReturnsToItAndOrdersForTheNewBusiness() throws Exception {
        User user = AppTestSupport.signIn("0711000002");
        String token = user.getToken();
        Activity chooser = Robolectric.buildActivity(BusinessChooserActivity.class).setup().get();
        chooser.findViewById(R.id.button_add_a_business).performClick();
        AddBusinessActivity add = Robolectric.buildActivity(AddBusinessActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.add_business_name_editText)).setText("Kiosk");
        ((EditText) add.findViewById(R.id.add_business_contact_editText)).setText("0722000002");
        add.findViewById(R.id.add_business_location_editText).performClick();
        pick(add, "Harbour", 1.5, 2.5);
        assertTrue(idleUntil(() -> ViewModelProviders.of(add).get(BusinessViewModel.class).loadUser().getValue() != null));
        add.findViewById(R.id.btn_add_business).performClick();

        assertTrue(idleUntil(add::isFinishing));
        LiveData<List<Business>> stored = CustomerAppRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).businessDao().loadBusiness();
        stored.observeForever(b -> { });
        assertTrue(idleUntil(() -> stored.getValue() != null && stored.getValue().size() == 1
                && "Harbour".equals(stored.getValue().get(0).getBusiness_location_name())));
        String id = stored.getValue().get(0).getBusiness_id();
        assertEquals("Kiosk|1.5,2.5|Harbour", onServer(token, id));

        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(BusinessChooserActivity.class.getName(), back.getComponent().getClassName());
        Activity again = Robolectric.buildActivity(BusinessChooserActivity.class, back).setup().get();
        assertTrue(idleUntil(() -> row(again, "Kiosk") != null));
        row(again, "Kiosk").performClick();
        Intent order = shadowOf(again).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(id, order.getStringExtra("BUSINESS_ID_FOR_CART"));

        // Another emission of the stored user reloads the chooser in place of the rows shown.
        create(token, "Stall", "0.0,0.0", "Pier");
        AppTestSupport.storeUserAgain(user);
        RecyclerView list = again.findViewById(R.id.business_list_recycler_view);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() >= 2));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addRefusesAnEmptyName() {
        Activity add = Robolectric.buildActivity(AddBusinessActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.add_business_contact_editText)).setText("0722000003");
        add.findViewById(R.id.btn_add_business).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.add_business_name_editText)).getError());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aMissingStoredUserLogsOut() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        for (Class<? extends Activity> screen : Arrays.asList(BusinessesAccountActivity.class, BusinessChooserActivity.class)) {
            session.setLogin(true);
            Activity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertFalse(session.isLoggedIn());
        }
    }

    private static String create(String token, String name, String location, String locationName) throws JSONException {
        return AppTestSupport.post(AppConfig.URL_ADD_BUSINESS, "token", token, "name", name, "contact", "0700",
                "location", location, "location_name", locationName).getJSONObject("data").getJSONObject("business").getString("id");
    }

    private static String onServer(String token, String id) throws JSONException {
        JSONArray list = AppTestSupport.post(AppConfig.URL_GET_BUSINESSES, "token", token).getJSONObject("data").getJSONArray("businesses");
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.getJSONObject(i);
            if (b.getString("id").equals(id)) {
                return b.getString("name") + "|" + b.getString("location") + "|" + b.getString("location_name");
            }
        }
        return null;
    }

    /** Answers the place picker that activity a started, with the given place. */
    private static void pick(Activity a, String name, double lat, double lng) {
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PlacePicker.EXTRA_NAME, name)
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat).putExtra(PlacePicker.EXTRA_LONGITUDE, lng));
    }

    /** The business row showing name, after a layout pass; null when none does. */
    private static View row(Activity a, String name) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView list = a.findViewById(a instanceof BusinessChooserActivity ? R.id.business_list_recycler_view : R.id.frg_users_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.business_list_profile_name);
            if (name.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
