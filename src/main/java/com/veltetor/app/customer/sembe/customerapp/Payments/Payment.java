package com.veltetor.app.customer.sembe.customerapp.Payments;

/**
 * One row of the user's payments: the mode, amount, order label, business name and the order's
 * delivered flag, all as text.
 */
public class Payment {
    private String paymentMode;
    private String amount;
    private String orderName;
    private String businessName;
    private String delivered;

    public Payment(String paymentMode, String amount, String orderName, String businessName, String delivered) {
        this.paymentMode = paymentMode;
        this.amount = amount;
        this.orderName = orderName;
        this.businessName = businessName;
        this.delivered = delivered;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDelivered() {
        return delivered;
    }
}
