/*
 * Room entity for one cart line, keyed by product_id. Room fills it through the constructor, whose
 * parameter names match the fields, and reads it back through the getters, so each field has one.
 * OrderDao filters on product_id, product_title and business_name, and it updates quantity and
 * totalPriceForItem in place.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity for order_table: one cart line per product. Every column is a String, as the
 * server sends it.
 */
@Entity(tableName = "order_table")
public class Order {
    /**
     * Primary key, so each product appears in one line only. A second insert with the same id
     * replaces the row, under OrderDao's REPLACE strategy.
     */
    @PrimaryKey
    @ColumnInfo(name = "product_id")
    @NonNull
    private String product_id;

    private String imageUrl;
    private String product_title;
    private String price;
    private String quantity;
    private String weight;
    /**
     * Kept as text, yet getTotalPriceOfOrder sums it in SQL, where SQLite reads numeric text as
     * numbers: lines of 2.5 and 3 give 5.5.
     */
    private String totalPriceForItem;
    private String business_id;
    private String business_name;
    private String item_id;

    public Order(@NonNull String product_id, String imageUrl, String product_title, String price,
                 String quantity, String weight, String totalPriceForItem, String business_id,
                 String business_name, String item_id) {
        this.product_id = product_id;
        this.imageUrl = imageUrl;
        this.product_title = product_title;
        this.price = price;
        this.quantity = quantity;
        this.weight = weight;
        this.totalPriceForItem = totalPriceForItem;
        this.business_id = business_id;
        this.business_name = business_name;
        this.item_id = item_id;
    }

    @NonNull
    public String getProduct_id() {
        return product_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getWeight() {
        return weight;
    }

    public String getTotalPriceForItem() {
        return totalPriceForItem;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getItem_id() {
        return item_id;
    }
}
