/*
 * Drives the cart screens against the server and the local Room store. The @Before method resets
 * the database, signs a user in and creates one business, and the cart tests and helpers then send
 * that business id and the user's token with every request. Tests fill the server cart with
 * addToServerCart, open ViewSingleOrderActivity through openCart, and click rows fetched by row or
 * child. Each test then checks both the screen and the server's copy, which serverItems reads
 * back. RecyclerView rows exist only after a layout pass, so every row lookup first lays the
 * window out at a fixed 480 by 800, and the last test builds the list adapters by hand on a bare
 * Activity.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessChooserActivity;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessFragmentBeanclass;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessFragmentListViewBaseAdapter;
import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder.PlaceOrderActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder.PlaceOrderBeanclass;
import com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder.PlaceOrderGridviewAdapter;
import com.veltetor.app.customer.sembe.customerapp.Orders.ViewSingleOrderActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.CustomerAppRoomDatabase;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The Robolectric application context, used to build intents and to open the Room database in
     * localQuantity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private User user;
    private String token, businessId;

    @Before
    public void signedInWithABusiness() throws Exception {
        // Runs before signing in, so each test starts from a reset database rather than from one
        // left by an earlier test.
        AppTestSupport.resetDatabase();
        user = AppTestSupport.signIn("0700100200");
        token = user.getToken();
        // The business gets the contact 0711222333, which the phone dialog test later expects as
        // the default payment number; its id is read from data.business.id in the reply.
        businessId = AppTestSupport.post(AppConfig.URL_ADD_BUSINESS, "name", "Corner Shop", "contact", "0711222333",
                "location", "-1.28,36.82", "location_name", "Nairobi", "token", token)
                .getJSONObject("data").getJSONObject("business").getString("id");
    }

    @Test
    public void productsAddedFromTheGridShowInTheCartWithTheirTotal() {
        // The grid screen finds its business through this extra.
        Intent intent = new Intent(app, PlaceOrderActivity.class).putExtra("BUSINESS_ID_FOR_CART", businessId);
        PlaceOrderActivity placeOrder = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        RecyclerView grid = placeOrder.findViewById(R.id.autofit_recycler_view);
        // Products load asynchronously, so the test polls until the grid has an adapter before
        // checking that the loading spinner is hidden.
        assertTrue(AppTestSupport.idleUntil(() -> grid.getAdapter() != null));
        assertEquals(View.GONE, placeOrder.findViewById(R.id.load_products_progressbar).getVisibility());

        // Maize Flour (120) twice, then Wheat Flour (150); each line lands in Room as the server has it.
        for (int[] tap : new int[][] {{0, 1}, {0, 2}, {1, 1}}) {
            // Each pair is a grid position and the expected local quantity; position p maps to
            // product id p + 1, so the taps give product 1 quantity 1, then product 1 quantity 2,
            // then product 2 quantity 1.
            child(placeOrder, R.id.autofit_recycler_view, tap[0]).performClick();
            // The check polls because the Room write happens off the main thread; until the line
            // exists localQuantity answers null, and the equals simply fails.
            assertTrue(AppTestSupport.idleUntil(() -> String.valueOf(tap[1]).equals(localQuantity(String.valueOf(tap[0] + 1)))));
        }

        // The cart opens as a new activity, so its intent is taken from the shadow and the screen
        // is built by hand.
        placeOrder.findViewById(R.id.button_view_single_order).performClick();
        Intent next = shadowOf(placeOrder).getNextStartedActivity();
        assertEquals(businessId, next.getStringExtra(ViewSingleOrderActivity.BUSINESS_ID));
        ViewSingleOrderActivity cart = openCart(next);
        assertEquals("Corner Shop", text(cart, R.id.business_name));
        // Expected total is 2 × 120 + 1 × 150 = 390.
        assertEquals(390, Double.parseDouble(text(cart, R.id.total_cart_value)), 0.001);
        // Two rows, not three: the repeated taps on product 1 are merged into one line with
        // quantity 2.
        assertEquals(2, list(cart).getChildCount());

        // Another emission of the stored user reloads the cart in place of the rows shown.
        addToServerCart("3", "1");
        AppTestSupport.storeUserAgain(user);
        // Waiting for at least three rows and then asserting exactly three means that a reload
        // which appends to the old rows fails instead of timing out.
        assertTrue(AppTestSupport.idleUntil(() -> list(cart).getAdapter().getItemCount() >= 3));
        assertEquals(3, list(cart).getAdapter().getItemCount());
    }

    @Test
    public void plusAndMinusChangeAQuantityOnServerAndScreen() throws Exception {
        // Product 1 at quantity 2 gives a starting total of 2 × 120 = 240.
        addToServerCart("1", "2");
        ViewSingleOrderActivity cart = openCart(cartIntent());

        row(cart, 0).findViewById(R.id.plus).performClick();
        // The quantity change is reported after a delay, so the main looper clock is moved on one
        // second to let that report run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 3 × 120 = 360; the prefix match allows for decimals in the displayed total.
        assertTrue(AppTestSupport.idleUntil(() -> text(cart, R.id.total_cart_value).startsWith("360")));
        // The server copy must follow the screen, not just the displayed value.
        assertEquals(3, serverItems().getJSONObject(0).getInt("quantity"));
        assertEquals("3", ((TextView) row(cart, 0).findViewById(R.id.text)).getText().toString());

        row(cart, 0).findViewById(R.id.min).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back to 2 × 120 = 240 after the delayed report.
        assertTrue(AppTestSupport.idleUntil(() -> text(cart, R.id.total_cart_value).startsWith("240")));
        assertEquals(2, serverItems().getJSONObject(0).getInt("quantity"));
    }

    @Test
    public void theRowMenuRemovesAnItem() throws Exception {
        // Products 1 and 2 at one each.
        addToServerCart("1", "1");
        addToServerCart("2", "1");
        ViewSingleOrderActivity cart = openCart(cartIntent());

        // A plus on the second row is reported a second later, after the first row is gone.
        row(cart, 1).findViewById(R.id.plus).performClick();
        // Opens the popup on the first row, then clicks the first entry of its list, which removes
        // product 1.
        row(cart, 0).findViewById(R.id.popup_overview).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 0, 0);
        assertTrue(AppTestSupport.idleUntil(() -> list(cart).getAdapter().getItemCount() == 1));
        // The delayed plus for the second row is allowed to run before the server is read, so the
        // checks cover the state after both changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, serverItems().length());
        assertEquals(2, serverItems().getJSONObject(0).getInt("product_id"));

        // The screen restarts itself and shows what is left.
        ViewSingleOrderActivity again = openCart(shadowOf(cart).getNextStartedActivity());
        assertEquals(1, list(again).getChildCount());
        assertEquals(150, Double.parseDouble(text(again, R.id.total_cart_value)), 0.001);
    }

    @Test
    public void clearCartEmptiesItAndAnEmptyCartShowsTheEmptyText() throws Exception {
        addToServerCart("1", "1");
        ViewSingleOrderActivity cart = openCart(cartIntent());

        cart.findViewById(R.id.btn_clear_cart).performClick();
        // Clearing reaches the server asynchronously; the test waits for the server's item array
        // to be empty before checking that the screen moved on to the business chooser.
        assertTrue(AppTestSupport.idleUntil(() -> serverItems().length() == 0));
        assertEquals(BusinessChooserActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // A fresh cart screen over an empty server cart must show the empty text and hide the
        // list.
        ViewSingleOrderActivity empty = openCart(cartIntent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_order_text_view).getVisibility());
        assertEquals(View.GONE, list(empty).getVisibility());
    }

    @Test
    public void phoneDialogRefusesAShortNumberThenCompletingMakesAnUnpaidOrderAndGoesHome() throws Exception {
        addToServerCart("1", "1");
        ViewSingleOrderActivity cart = openCart(cartIntent());
        // With no number chosen yet, the field shows the business contact created in the @Before
        // method.
        assertEquals("0711222333", text(cart, R.id.customer_phone_number_mpesa));

        cart.findViewById(R.id.customer_phone_number_mpesa).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.p_phone_number_to_pay_with);
        // A five-digit number is refused: the field gets an error and the dialog stays open.
        number.setText("07123");
        dialog.findViewById(R.id.btn_dialog_submit_number).performClick();
        assertNotNull(number.getError());
        assertTrue(dialog.isShowing());
        // A ten-digit number closes the dialog and replaces the number shown on the cart screen.
        number.setText("0798765432");
        dialog.findViewById(R.id.btn_dialog_submit_number).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0798765432", text(cart, R.id.customer_phone_number_mpesa));
        // A quantity change reloads the cart but keeps the chosen number.
        row(cart, 0).findViewById(R.id.plus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 1 × 120 becomes 2 × 120 = 240 once the delayed report has run.
        assertTrue(AppTestSupport.idleUntil(() -> text(cart, R.id.total_cart_value).startsWith("240")));
        assertEquals("0798765432", text(cart, R.id.customer_phone_number_mpesa));

        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        cart.findViewById(R.id.btn_sell).performClick();
        // Completing the order is asynchronous, so the test waits until the screen starts its next
        // activity.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // The order amount is the cart total at the time of the click, 2 × 120 = 240, and
        // completing the order empties the server cart.
        JSONArray orders = AppTestSupport.post(AppConfig.URL_GET_ORDERS, "token", token, "business_id", businessId)
                .getJSONObject("data").getJSONArray("orders");
        assertEquals(1, orders.length());
        assertEquals("0", orders.getJSONObject(0).getString("paid"));
        assertEquals(240, orders.getJSONObject(0).getDouble("amount"), 0.001);
        assertEquals(0, serverItems().length());
    }

    @Test
    public void olderListAdaptersWorkForACaller() {
        // A plain Activity that shows the cart layout gives the adapter a total_cart_value view to
        // write into, without any cart screen logic running.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.activity_view_single_order);
        // The adapter reads cart lines from these preferences, keyed by packaging size with
        // pipe-separated fields, and the totals below count the Sugar line stored here; commit
        // finishes before the adapter is built.
        host.getSharedPreferences(BusinessFragmentListViewBaseAdapter.MyCartPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("2 kg packet", "Maize Flour | 2 kg packet | 100 | 0 | 120 | 2")
                .putString("1 kg packet", "Sugar | 1 kg packet | 90 | 0 | 110 | 1").commit();
        BusinessFragmentListViewBaseAdapter adapter = new BusinessFragmentListViewBaseAdapter(host, new ArrayList<>(
                Collections.singletonList(new BusinessFragmentBeanclass(R.drawable.grooming7, "2 kg packet", "Maize Flour",
                        "SP: KES 100.00", "SELL AT: KES 120.00", "0", "2", "3"))));
        // getView is called directly with a throwaway parent, the way a list would call it.
        View row = adapter.getView(0, null, new FrameLayout(host));
        TextView count = row.findViewById(R.id.text);
        assertEquals("SELL AT: KES 120.00", ((TextView) row.findViewById(R.id.sellat_price)).getText().toString());

        row.findViewById(R.id.plus).performClick();
        assertEquals("3", count.getText().toString());
        // 470 = 3 × 120 for Maize Flour plus 1 × 110 for the Sugar line that exists only in
        // preferences.
        assertEquals("KES 470.00", text(host, R.id.total_cart_value));
        row.findViewById(R.id.plus).performClick();
        // At quantity 3 a further plus is refused with a toast.
        assertEquals("Maximum quantity available in stock reached.", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.min).performClick();
        assertEquals("2", count.getText().toString());
        // 350 = 2 × 120 + 1 × 110.
        assertEquals("KES 350.00", text(host, R.id.total_cart_value));

        PlaceOrderGridviewAdapter products = new PlaceOrderGridviewAdapter(host, new ArrayList<>(Collections.singletonList(
                new PlaceOrderBeanclass("3", "Rice", "250", "2", "Long grain rice"))), new ArrayList<>());
        View cell = products.getView(0, null, new FrameLayout(host));
        // The grid cell shows the last string passed to the bean, "Long grain rice", in
        // packaging_size1.
        assertEquals("Long grain rice", ((TextView) cell.findViewById(R.id.packaging_size1)).getText().toString());
    }

    // ---- helpers ----

    private Intent cartIntent() {
        // Intent for the cart screen of the business created in @Before.
        return new Intent(app, ViewSingleOrderActivity.class).putExtra(ViewSingleOrderActivity.BUSINESS_ID, businessId);
    }

    /**
     * Builds the cart screen and polls until the total is filled in, which marks the end of the
     * first load, then lays the window out so that rows can be read.
     */
    private ViewSingleOrderActivity openCart(Intent intent) {
        ViewSingleOrderActivity cart = Robolectric.buildActivity(ViewSingleOrderActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> text(cart, R.id.total_cart_value).length() > 0));
        layout(cart);
        return cart;
    }

    /**
     * Adds a line straight to the server cart without going through the grid screen, so a test can
     * start from a known cart.
     */
    private void addToServerCart(String productId, String quantity) {
        AppTestSupport.post(AppConfig.URL_ADD_TO_CART, "token", token, "business_id", businessId,
                "product_id", productId, "quantity", quantity);
    }

    /**
     * Reads the item array of the server cart for this business; checked exceptions are wrapped so
     * the method can be called inside idleUntil conditions.
     */
    private JSONArray serverItems() {
        try {
            return AppTestSupport.post(AppConfig.URL_GET_CART, "token", token, "business_id", businessId)
                    .getJSONObject("data").getJSONObject("cart").getJSONArray("item");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Searches the Room lines stored under the business name, blocking on an io thread; answers
     * that product's quantity string, or null when no line has that product id.
     */
    private String localQuantity(String productId) {
        List<Order> lines = CustomerAppRoomDatabase.getDatabase(app).orderDao().findOrdersByBusiness("Corner Shop")
                .subscribeOn(Schedulers.io()).blockingGet();
        for (Order o : lines) if (o.getProduct_id().equals(productId)) return o.getQuantity();
        return null;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.order_recyclerview);
    }

    private static View row(Activity activity, int index) {
        return child(activity, R.id.order_recyclerview, index);
    }

    /**
     * Lays the window out first because RecyclerView creates row views only in a layout pass;
     * getChildAt indexes attached rows, so only rows on screen can be reached.
     */
    private static View child(Activity activity, int listId, int index) {
        layout(activity);
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(index);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 pixels.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }
}
