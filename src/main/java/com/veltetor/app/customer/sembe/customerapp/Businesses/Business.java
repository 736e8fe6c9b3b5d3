/*
 * Holds one business as a Room entity row in business_table, keyed by the string business_id, with
 * every other column a nullable string stored as given. BusinessChooserActivity builds instances
 * from each JSON entry of the server response. BusinessDao_Impl builds them from cursor rows
 * through the constructor and reads them back only through the getters when it binds its insert
 * statement.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "business_table")
public class Business {
    /**
     * The id is the conflict key: a REPLACE insert of a second Business with the same id
     * overwrites the first row instead of adding another.
     */
    @PrimaryKey
    @ColumnInfo(name = "business_id")
    @NonNull
    private String business_id;

    /**
     * With no column annotation, the remaining fields map to columns named exactly like the
     * fields, as the insert query in BusinessDao_Impl spells out.
     */
    private String business_name;
    private String business_location;
    private String business_contact;
    private String business_user_id;
    private String business_updated_at;
    private String business_created_at;
    private String business_location_name;

    /**
     * The parameter order differs from the field order: location_name comes right after location
     * and before contact, and updated_at before created_at, so the JSON parser and the cursor
     * mapper must both pass arguments in this order.
     */
    public Business(@NonNull String business_id, String business_name,
                    String business_location, String business_location_name,
                    String business_contact, String business_user_id,
                    String business_updated_at, String business_created_at){
        this.business_id = business_id;
        this.business_name = business_name;
        this.business_location = business_location;
        this.business_contact = business_contact;
        this.business_user_id = business_user_id;
        this.business_updated_at = business_updated_at;
        this.business_created_at = business_created_at;
        this.business_location_name = business_location_name;
    }

    @NonNull
    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(@NonNull String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_location() {
        return business_location;
    }

    public void setBusiness_location(String business_location) {
        this.business_location = business_location;
    }

    public String getBusiness_contact() {
        return business_contact;
    }

    public void setBusiness_contact(String business_contact) {
        this.business_contact = business_contact;
    }

    public String getBusiness_user_id() {
        return business_user_id;
    }

    public void setBusiness_user_id(String business_user_id) {
        this.business_user_id = business_user_id;
    }

    public String getBusiness_updated_at() {
        return business_updated_at;
    }

    public void setBusiness_updated_at(String business_updated_at) {
        this.business_updated_at = business_updated_at;
    }

    public String getBusiness_created_at() {
        return business_created_at;
    }

    public void setBusiness_created_at(String business_created_at) {
        this.business_created_at = business_created_at;
    }

    public String getBusiness_location_name() {
        return business_location_name;
    }

    public void setBusiness_location_name(String business_location_name) {
        this.business_location_name = business_location_name;
    }
}
