package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

/**
 * One product of the catalogue as the product grid shows it. Values are kept as the server's text.
 */
public class PlaceOrderBeanclass {
    private String id;
    private String title;
    private String price;
    private String weight;
    private String description;

    public PlaceOrderBeanclass(String id, String title, String price, String weight, String description) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.weight = weight;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getWeight() {
        return weight;
    }

    public String getDescription() {
        return description;
    }
}
