package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

/**
 * One banner image of a product; src is a path under the server.
 */
public class PlaceOrderBanner {
    private String src;

    public PlaceOrderBanner(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}
