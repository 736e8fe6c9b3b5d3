/*
 * Room queries over order_table. The LiveData methods emit again whenever the table changes. The
 * Single methods run their query when subscribed. The rest run at once on the calling thread.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface OrderDao {
    @Query("SELECT * from order_table")
    LiveData<List<Order>> loadOrder();

    /**
     * Matches on the business name, not its id. No match gives an empty list.
     */
    @Query("SELECT * from order_table WHERE business_name = :business_name")
    Single<List<Order>> findOrdersByBusiness(String business_name);

    /**
     * A line with an existing product_id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Order order);

    /**
     * The sum of every line's total; null when there are no lines.
     */
    @Query("SELECT SUM(totalPriceForItem) from order_table")
    LiveData<Double> getTotalPriceOfOrder();

    /**
     * Returns 0 when no line has this product_id.
     */
    @Query("SELECT quantity from order_table WHERE product_id = :product_id")
    int loadQuantity(int product_id);

    /**
     * Both the id and the title must match. With no match the Single ends in an error instead of a
     * null value.
     */
    @Query("SELECT * from order_table WHERE product_id = :product_id AND product_title = :product_title")
    Single<Order> findOrderById(int product_id, String product_title);

    @Query("DELETE FROM order_table")
    void deleteAll();

    /**
     * Changes only the quantity column. The line's totalPriceForItem stays as it was, and
     * updateTotalPrice must set it separately.
     */
    @Query("UPDATE order_table SET quantity = :quantity WHERE product_id = :product_id")
    void updateQuantity(int product_id, int quantity);

    @Query("UPDATE order_table SET totalPriceForItem = :totalPriceForItem WHERE product_id = :product_id")
    void updateTotalPrice(int product_id, double totalPriceForItem);
}
