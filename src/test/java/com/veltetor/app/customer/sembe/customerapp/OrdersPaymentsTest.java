/*
 * Walks the orders and payments screens end to end against the server. Each test calls setUp with
 * its own phone number, which resets the database, signs that user in and creates a business, and
 * then places orders through the cart endpoints with order. Screens are built one after another
 * from the intents captured by clickAndNext. Rows are found by their visible text through row,
 * which lays the window out first. Both tests end by storing the user again and checking that the
 * lists reload in place.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders.ChooseBusinessActivity;
import com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders.ViewOrdersActivity;
import com.veltetor.app.customer.sembe.customerapp.Payments.LipaNaMpesaActivity;
import com.veltetor.app.customer.sembe.customerapp.Payments.ViewPaymentActivity;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersPaymentsTest {

    private User user;
    private String token;
    private String businessId;

    private void setUp(String phone) throws Exception {
        AppTestSupport.resetDatabase();
        user = AppTestSupport.signIn(phone);
        token = user.getToken();
        businessId = addBusiness("Corner Shop");
    }

    /**
     * Creates a business for the signed-in user and answers its server id; the token field must
     * already be set.
     */
    private String addBusiness(String name) throws Exception {
        return AppTestSupport.post(AppConfig.URL_ADD_BUSINESS, "name", name, "contact", "0711000000",
                "location", "-1.28,36.82", "location_name", "Nairobi", "token", token)
                .getJSONObject("data").getJSONObject("business").getString("id");
    }

    /**
     * Answers 0 while the list has no adapter, so idleUntil can poll a screen whose data has not
     * arrived yet.
     */
    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Orders 2 of the product through the cart and answers the business's orders, newest last. */
    private JSONArray order(String productId) throws Exception {
        AppTestSupport.post(AppConfig.URL_ADD_TO_CART, "token", token, "business_id", businessId,
                "product_id", productId, "quantity", "2");
        // Completing turns the cart into an order; the amounts checked later are 2 times the
        // product price, 240 for product 1 and 500 for product 3.
        AppTestSupport.post(AppConfig.URL_COMPLETE_ORDER, "token", token, "business_id", businessId, "phone", "0711000000");
        return orders();
    }

    private JSONArray orders() throws Exception {
        return AppTestSupport.post(AppConfig.URL_GET_ORDERS, "token", token, "business_id", businessId)
                .getJSONObject("data").getJSONArray("orders");
    }

    /**
     * Searches only the rows laid out in the 480 by 800 window and answers null when no row shows
     * the text, which the idleUntil polls treat as not loaded yet.
     */
    private static View row(Activity activity, int listId, int textId, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) return row;
        }
        return null;
    }

    /**
     * Clicks, idles briefly, and answers the next started intent, or null when the click started
     * nothing.
     */
    private static Intent clickAndNext(Activity activity, View view) {
        view.performClick();
        AppTestSupport.idleFor(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeViewOrdersListsABusinessesOrdersAndOnlyAnUnpaidOneOpensPayment() throws Exception {
        setUp("0700100001");
        // The product 1 order is the unpaid 240 one checked below; the product 2 order is the one
        // marked paid.
        String unpaid = order("1").getJSONObject(0).getString("id");
        String paid = order("2").getJSONObject(1).getString("id");
        AppTestSupport.markOrderPaid(paid);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = clickAndNext(main, main.findViewById(R.id.button_view_order));
        assertEquals(ChooseBusinessActivity.class.getName(), intent.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ChooseBusinessActivity.class, intent).setup().get();
        // The business list loads asynchronously; polling on the row text waits for it.
        assertTrue(AppTestSupport.idleUntil(() -> row(choose, R.id.frg_users_businesses_recyclerview,
                R.id.business_list_profile_name, "Corner Shop") != null));

        intent = clickAndNext(choose, row(choose, R.id.frg_users_businesses_recyclerview,
                R.id.business_list_profile_name, "Corner Shop"));
        Activity orders = Robolectric.buildActivity(ViewOrdersActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> row(orders, R.id.view_orders_recycler, R.id.order_name, "Order " + paid) != null));
        View paidRow = row(orders, R.id.view_orders_recycler, R.id.order_name, "Order " + paid);
        View unpaidRow = row(orders, R.id.view_orders_recycler, R.id.order_name, "Order " + unpaid);
        assertEquals("Order has been Paid", ((TextView) paidRow.findViewById(R.id.order_paid)).getText().toString());
        assertEquals("Order not Paid yet.", ((TextView) unpaidRow.findViewById(R.id.order_paid)).getText().toString());
        // 2 × 120 for product 1.
        assertEquals("Ksh. 240", ((TextView) unpaidRow.findViewById(R.id.order_amount)).getText().toString());

        // A paid order starts nothing and only shows a toast.
        assertNull(clickAndNext(orders, paidRow));
        assertEquals("This order has already been paid for", ShadowToast.getTextOfLatestToast());
        intent = clickAndNext(orders, unpaidRow);
        assertEquals(LipaNaMpesaActivity.class.getName(), intent.getComponent().getClassName());
        // The payment screen gets the order id, the amount as a string and the user's sign-in
        // phone, not the phone given when the order was completed.
        assertEquals(unpaid, intent.getStringExtra("OID"));
        assertEquals("240", intent.getStringExtra("AMT"));
        assertEquals("0700100001", intent.getStringExtra("PHONE"));

        // Another emission of the stored user reloads both lists in place of the rows shown.
        addBusiness("Second Shop");
        order("3");
        AppTestSupport.storeUserAgain(user);
        // The counts are polled as at least and then checked exactly, so rows appended to the old
        // ones fail instead of timing out; the new order goes to the first business, giving it
        // three orders.
        assertTrue(AppTestSupport.idleUntil(() -> count(choose, R.id.frg_users_businesses_recyclerview) >= 2
                && count(orders, R.id.view_orders_recycler) >= 3));
        assertEquals(2, count(choose, R.id.frg_users_businesses_recyclerview));
        assertEquals(3, count(orders, R.id.view_orders_recycler));
    }

    @Test
    public void payingAnOrderNeedsAPhoneAndIsListedWhileTheOrderStaysUnpaid() throws Exception {
        setUp("0700100002");
        // Product 3 at quantity 2 is the only order, with an amount of 500.
        JSONObject order = order("3").getJSONObject(0);
        String id = order.getString("id");
        // The intent is built by hand with the same extras the orders list sends.
        Intent intent = new Intent().putExtra("OID", id)
                .putExtra("AMT", order.getString("amount")).putExtra("PHONE", "0700100002");
        Activity pay = Robolectric.buildActivity(LipaNaMpesaActivity.class, intent).setup().get();
        TextView proName = pay.findViewById(R.id.pro_name);
        assertTrue(AppTestSupport.idleUntil(() -> proName.getText().length() > 0));
        assertEquals("Rice 4Kg", proName.getText().toString());
        assertEquals("2 packet(s)", ((TextView) pay.findViewById(R.id.qntty)).getText().toString());
        assertEquals("Total amount Ksh 500", ((TextView) pay.findViewById(R.id.amt)).getText().toString());

        EditText phone = pay.findViewById(R.id.enter_phone_number);
        // An empty phone field blocks payment: no activity starts and a toast asks for a number.
        phone.setText("");
        assertNull(clickAndNext(pay, pay.findViewById(R.id.make_payment)));
        assertEquals("Please enter the phone number you want to make payment with.", ShadowToast.getTextOfLatestToast());

        // The dialog writes the accepted number back into the payment screen's field.
        clickAndNext(pay, pay.findViewById(R.id.change_payment_number));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.p_phone_number_to_pay_with)).setText("0722333444");
        dialog.findViewById(R.id.btn_dialog_submit_number).performClick();
        assertEquals("0722333444", phone.getText().toString());
        pay.findViewById(R.id.make_payment).performClick();
        // The payment request is asynchronous; afterwards the screen returns home.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        intent = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // Home is built from the intent the payment screen sent, so the walk continues from the
        // same flow.
        Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        intent = clickAndNext(home, home.findViewById(R.id.button_view_payments));
        assertEquals(ViewPaymentActivity.class.getName(), intent.getComponent().getClassName());
        Activity payments = Robolectric.buildActivity(ViewPaymentActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> row(payments, R.id.view_orders_recycler,
                R.id.order_name, "Order " + id) != null));
        View payment = row(payments, R.id.view_orders_recycler, R.id.order_name, "Order " + id);
        assertEquals("Corner Shop", ((TextView) payment.findViewById(R.id.business_name)).getText().toString());
        assertEquals("500", ((TextView) payment.findViewById(R.id.order_amount)).getText().toString());
        // The server records the payment while the order stays unpaid.
        assertEquals(1, AppTestSupport.post(AppConfig.URL_USER_PAYMENTS, "token", token)
                .getJSONObject("data").getJSONArray("payments").length());
        assertEquals("0", orders().getJSONObject(0).getString("paid"));

        // A second payment request, then another emission of the stored user: the list is reloaded.
        AppTestSupport.post(AppConfig.URL_MAKE_PAYMENT, "order_id", id, "phone_no", "0700100002");
        AppTestSupport.storeUserAgain(user);
        // Two payment requests for one order give two rows.
        assertTrue(AppTestSupport.idleUntil(() -> count(payments, R.id.view_orders_recycler) >= 2));
        assertEquals(2, count(payments, R.id.view_orders_recycler));

        // Once the order is paid the server refuses another payment, and the screen says so.
        AppTestSupport.markOrderPaid(id);
        // The same payment screen is reused; once the order is paid the server refuses the request
        // and the screen shows a generic error toast.
        pay.findViewById(R.id.make_payment).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> "Unfortunately, An error occured".equals(ShadowToast.getTextOfLatestToast())));
    }
}
