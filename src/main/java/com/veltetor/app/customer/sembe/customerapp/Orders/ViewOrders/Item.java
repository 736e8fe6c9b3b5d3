package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

/**
 * One order of a business as the server lists it. The values the order list shows are kept as the
 * text the server sent, the flags included.
 */
public class Item {
    private String id;
    private String amount;
    private String assigned;
    private String paid;
    private String delivered;
    private String confirmed;
    private String cancelled;

    public Item(String id, String business_id, String amount, String assigned, String paid,
                String delivered, String confirmed, String cancelled, String created_by,
                String created_at, String updated_at) {
        this.id = id;
        this.amount = amount;
        this.assigned = assigned;
        this.paid = paid;
        this.delivered = delivered;
        this.confirmed = confirmed;
        this.cancelled = cancelled;
    }

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssigned() {
        return assigned;
    }

    public String getPaid() {
        return paid;
    }

    public String getDelivered() {
        return delivered;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public String getCancelled() {
        return cancelled;
    }
}
