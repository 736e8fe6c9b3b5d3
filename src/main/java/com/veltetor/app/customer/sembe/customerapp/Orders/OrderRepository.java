/*
 * Gathers cart-order storage behind one object. It runs Room queries through OrderDao, runs
 * background writes through small AsyncTask subclasses, and sends one form POST through the app's
 * Volley queue. Reads return LiveData or RxJava Single objects straight from the DAO, so callers
 * choose when and where to observe them. Writes such as insert, updateQuantity, updateTotalPrice
 * and clearCarts return at once and finish later off the calling thread. The DAO sits in a static
 * field that the static task classes read, so a repository must be constructed before any of those
 * tasks runs.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserDao;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;
import com.veltetor.app.customer.sembe.customerapp.model.AppController;
import com.veltetor.app.customer.sembe.customerapp.model.CustomerAppRoomDatabase;

import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRepository {
    private static final String DEBUG_TAG = "OrderRepository";
    /**
     * Static and overwritten by each new repository. MyTask and MyTaskTotalPrice read it directly
     * instead of receiving it.
     */
    private static OrderDao orderDao;
    private final UserDao userDao;
    Application mApplication;

    public OrderRepository(Application application) {

        // getDatabase supplies the Room database that both DAOs come from.
        CustomerAppRoomDatabase db = CustomerAppRoomDatabase.getDatabase(application);
        userDao = db.userDao();
        orderDao = db.orderDao();
        mApplication = application;
    }

    /**
     * Room re-emits this LiveData after writes to the tables its query reads, so observers see
     * inserts and updates without calling again.
     */
    public LiveData<List<Order>> getOrder() {
        return orderDao.loadOrder();
    }

    public void refreshOrder(final int product_id, final int user_id) {
        // Sends product_id and user_id as form fields, taken from getParams, to
        // AppConfig.URL_SEND_VERIFICATION. Volley calls both listeners on the main thread, which
        // the Toast requires.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SEND_VERIFICATION, response -> {
            Log.d(DEBUG_TAG, "Add Product Response: " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                Log.e(DEBUG_TAG, "JSON: Product : " + jObj);
                // A reply that is not JSON, or that lacks data or message, lands in the catch and
                // shows a Toast.
                JSONObject data = jObj.getJSONObject("data");
                String message = data.getString("message");

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mApplication.getApplicationContext(),
                        "Error occurred while sending verifying.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            Log.e(DEBUG_TAG, "Verification Error: " + error.getMessage());
            // The error body is decoded as UTF-8 and logged only if it parses as JSON; otherwise
            // just a stack trace is printed.
            if (error.networkResponse != null) {
                String body;
                try{
                    body = new String(error.networkResponse.data,"UTF-8");
                    try {
                        JSONObject jObj = new JSONObject(body);
                        Log.e(DEBUG_TAG, "JSON : " + jObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }catch (UnsupportedEncodingException ignored){

                }
            } }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("product_id", String.valueOf(product_id));
                params.put("user_id", String.valueOf(user_id));

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_add_order");
    }
    public Single<List<Order>> getOrdersByBusiness(String business_name) {
        return orderDao.findOrdersByBusiness(business_name);
    }

    public void insert(Order order) {
        // execute() uses AsyncTask's default serial executor, so inserts, updates and deletes
        // issued here run one at a time, in the order they were called.
        new insertAsyncTask(orderDao).execute(order);
    }


    public LiveData<Double> getTotalPriceForOrder() {
        Log.d(DEBUG_TAG, "getTotalPriceForOrder called.");
        return orderDao.getTotalPriceOfOrder();
    }
    public  int loadQuantity(final  int  product_id){
        // The one-element array lets the worker thread hand back its result, since the anonymous
        // Runnable cannot assign a local variable.
        final int[] quantity = new int[1];
       Thread t = new Thread(new Runnable() {

           @Override
           public void run() {
               quantity[0] =orderDao.loadQuantity(product_id);

           }
       });
       t.start();
       // join blocks the caller until the query ends, so the stored quantity comes back
       // synchronously while the query runs on another thread. If the wait is interrupted, the
       // method returns whatever the array holds at that moment, which is 0 unless the query has
       // already finished.
       try { t.join(); } catch (InterruptedException ignored) { }
       return quantity[0];
    }
    public Single<Order> findOrderById(int product_id,String product_title) {
        return orderDao.findOrderById(product_id,product_title);
    }

    public void clearCarts() {
        new deleteAsyncTask(orderDao).execute();
    }

    public void updateQuantity(int id,int quantity) {
        Log.d(DEBUG_TAG, "updateQuantity called.");
        // The two values travel in one params object because AsyncTask takes a single varargs
        // type.
        MyTaskParams params = new MyTaskParams(id, quantity);
        new MyTask().execute(params);
    }
    public void updateTotalPrice(int id,double totalpriceforitem) {
        Log.d(DEBUG_TAG, "updateTotalPrice called.");
        MyTaskTotalPriceParams params = new MyTaskTotalPriceParams(id, totalpriceforitem);
        new MyTaskTotalPrice().execute(params);

    }

    private void refreshOrder(String id) {

    }

    private static class MyTaskTotalPrice extends AsyncTask<MyTaskTotalPriceParams, Void, Void> {
        @Override
        protected Void doInBackground(MyTaskTotalPriceParams... params) {
            // Only params[0] is used: it writes the new total price for that id.
            int id = params[0].id;
            double totalpriceforitem = params[0].totalPrice;
            orderDao.updateTotalPrice(id,totalpriceforitem);
            return null;
        }
    }

    private static class MyTaskTotalPriceParams {
        int id;
        double totalPrice;
        MyTaskTotalPriceParams(int id, double totalPrice) {
            this.id = id;
            this.totalPrice = totalPrice;
        }
    }
    private static class MyTask extends AsyncTask<MyTaskParams, Void, Void> {

        @Override
        protected Void doInBackground(MyTaskParams... params) {
            // Only params[0] is used: it writes the new quantity for that id.
            int id = params[0].id;
            int quantity = params[0].quantity;
            orderDao.updateQuantity(id,quantity);
            return null;
        }
    }

    private static class MyTaskParams {
        int id;
        int quantity;
        MyTaskParams(int id, int quantity) {
            this.id = id;
            this.quantity = quantity;
        }
    }

    private static class deleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private OrderDao mAsyncTaskDao;

        deleteAsyncTask(OrderDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Removes every stored order on a background thread.
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<Order, Void, Void> {

        private OrderDao mAsyncTaskDao;

        insertAsyncTask(OrderDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Order... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }

    }
private static class findOrderbyIdAsync extends AsyncTask<Integer, Void, Void> {

    private OrderDao mAsyncTaskDao;

    findOrderbyIdAsync(OrderDao dao) {
        mAsyncTaskDao = dao;
    }

    @Override
    protected Void doInBackground(final Integer... params) {
        return null;
    }

}
    private static class loadQuantity extends AsyncTask<Integer, Void, Void> {

        private OrderDao mAsyncTaskDao;

        loadQuantity(OrderDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Integer... params) {
            mAsyncTaskDao.loadQuantity(params[0]);
            return null;
        }

    }
}
