package com.veltetor.app.customer.sembe.customerapp;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderRepository;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomStoreTest {

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
    }

    @Test
    public void userAndCartLinesRoundTripThroughTheRepositories() {
        Application app = RuntimeEnvironment.getApplication();
        UserRepository users = new UserRepository(app);
        // Room's LiveData is only weakly known to its invalidation tracker, so the test holds it.
        LiveData<User> user = users.loadUser();
        user.observeForever(u -> { });
        users.insert(new User("7", null, "0712345678", null, "1", "0", "0", "tok-7", "0", "1", null, "c", "u"));
        assertTrue(AppTestSupport.idleUntil(() -> user.getValue() != null));
        assertEquals("tok-7", user.getValue().getToken());
        assertEquals("0712345678", user.getValue().getUser_phone());

        OrderRepository orders = new OrderRepository(app);
        LiveData<Double> total = orders.getTotalPriceForOrder();
        total.observeForever(t -> { });
        orders.insert(new Order("3", "img/3.png", "Flour", "100", "1", "2kg", "100", "5", "Shop A", "31"));
        orders.insert(new Order("4", "img/4.png", "Sugar", "50", "1", "1kg", "50", "6", "Shop B", "41"));
        orders.updateQuantity(3, 3);
        orders.updateTotalPrice(3, 300);
        assertTrue(AppTestSupport.idleUntil(() -> Double.valueOf(350).equals(total.getValue())));
        assertEquals(3, orders.loadQuantity(3));
        List<Order> shopA = orders.getOrdersByBusiness("Shop A").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, shopA.size());
        assertEquals("3", shopA.get(0).getQuantity());
        assertEquals(300, Double.parseDouble(shopA.get(0).getTotalPriceForItem()), 0);

        orders.clearCarts();
        assertTrue(AppTestSupport.idleUntil(() -> total.getValue() == null));

        users.deleteUser();
        assertTrue(AppTestSupport.idleUntil(() -> user.getValue() == null));
    }

    @Test
    public void refreshOrderPostsTheProductAndReadsTheServersMessage() {
        String userId = AppTestSupport.signIn("0700150001").getUserId();
        new OrderRepository(RuntimeEnvironment.getApplication()).refreshOrder(1, Integer.parseInt(userId));
        assertTrue(AppTestSupport.idleUntil(() -> ShadowLog.getLogsForTag("OrderRepository").stream()
                .anyMatch(l -> l.msg.startsWith("Add Product Response") && l.msg.contains("available"))));
        AppTestSupport.idleFor(100);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
