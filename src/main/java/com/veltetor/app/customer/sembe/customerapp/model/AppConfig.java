/*
 * Holds the server endpoint addresses the app calls, each one made by appending a fixed path to a
 * single base address when the class is first loaded.
 */
package com.veltetor.app.customer.sembe.customerapp.model;

public class AppConfig {
    /**
     * The fields are public, static and not final, so any class can replace an endpoint at
     * runtime. The server address is the setting "erp.baseUrl" (a system property), read once.
     */
    public static String baseUrl = System.getProperty("erp.baseUrl", "https://erp.customer-shop.example");

    /**
     * Each URL string is concatenated once, during class initialization, so assigning a new
     * baseUrl later leaves every URL field pointing at the old server unless the fields are
     * reassigned too.
     */
    public static String URL_LOGIN = baseUrl + "/api/auth/login";
    public static String URL_REGISTER= baseUrl +"/api/auth/register";
    public static String URL_ADD_PRODUCTS = baseUrl +"/api/products";
    public static String URL_SEND_VERIFICATION = baseUrl +"/api/auth/validate";
    public static String URL_ADD_BUSINESS = baseUrl +"/api/business/create";
    public static String URL_GET_BUSINESSES = baseUrl + "/api/businesses";
    public static String URL_UPDATE_BUSINESS = baseUrl + "/api/business/update";
    public static String URL_ADD_TO_CART  = baseUrl + "/api/cart/add";
    public static String URL_GET_CART  = baseUrl + "/api/cart";
    public static String URL_EDIT_ITEM  = baseUrl + "/api/cart/item/edit";
    public static String URL_COMPLETE_ORDER = baseUrl + "/api/cart/complete/order";
    public static String URL_DESTROY_CART = baseUrl + "/api/cart/destroy";
    public static String URL_REMOVE_ITEM = baseUrl + "/api/cart/item/remove";
    public static String URL_GET_ORDERS = baseUrl + "/api/customer/orders";
    public static String URL_USER_PAYMENTS = baseUrl + "/api/user/payments";
    public static String URL_CHECK_TOKEN = baseUrl + "/api/auth/user/authenticated";
    public static String URL_SEND_RESETCODE = baseUrl + "/api/auth/reset-token";
    public static String URL_SEND_RESETPASSWORD = baseUrl + "/api/auth/reset-password";
    public static String URL_MAKE_PAYMENT = baseUrl + "/api/safpay";
    public static String URL_ORDERDATA= baseUrl + "/api/customer/orders_data";




}
