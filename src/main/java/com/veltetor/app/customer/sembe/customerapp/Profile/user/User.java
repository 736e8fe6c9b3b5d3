/*
 * Holds the signed-in user and its token as plain text. Every value is set in the constructor and
 * only read back through getters. The token is what PlaceOrderActivity sends as the "token" form
 * field. UserDao reads at most one row.
 */
package com.veltetor.app.customer.sembe.customerapp.Profile.user;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room entity for user_table: the signed-in user as the server sent it, plus the login token.
 */
@Entity(tableName = "user_table")
public class User {
    /**
     * Primary key; UserDao's REPLACE insert overwrites an existing row with the same userId
     * instead of failing.
     */
    @PrimaryKey
    @ColumnInfo(name = "userId")
    @NonNull
    private String userId;

    private String imageurl;
    private String user_phone;
    private String user_avatar;
    private String user_user;
    private String user_driver;
    private String user_marketer;
    /**
     * Sent as the "token" form field of the product and cart requests.
     */
    private String token;
    private String user_admin;
    private String user_validity_status;
    private String user_deleted_at;
    private String user_created_at;
    private String user_updated_at;

    /**
     * With no setters, Room builds rows through this constructor by matching parameter names to
     * field names, so renaming one means renaming the other.
     */
    public User(@NonNull String userId, String imageurl, String user_phone, String user_avatar,
                String user_user, String user_driver, String user_marketer, String token,
                String user_admin, String user_validity_status, String user_deleted_at,
                String user_created_at, String user_updated_at) {
        this.userId = userId;
        this.imageurl = imageurl;
        this.user_phone = user_phone;
        this.user_avatar = user_avatar;
        this.user_user = user_user;
        this.user_driver = user_driver;
        this.user_marketer = user_marketer;
        this.token = token;
        this.user_admin = user_admin;
        this.user_validity_status = user_validity_status;
        this.user_deleted_at = user_deleted_at;
        this.user_created_at = user_created_at;
        this.user_updated_at = user_updated_at;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_user() {
        return user_user;
    }

    public String getUser_driver() {
        return user_driver;
    }

    public String getUser_marketer() {
        return user_marketer;
    }

    public String getToken() {
        return token;
    }

    public String getUser_admin() {
        return user_admin;
    }

    public String getUser_validity_status() {
        return user_validity_status;
    }

    public String getUser_deleted_at() {
        return user_deleted_at;
    }

    public String getUser_created_at() {
        return user_created_at;
    }

    public String getUser_updated_at() {
        return user_updated_at;
    }
}
