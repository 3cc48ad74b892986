/*
 * Holds one delivery address as the server gives it and is passed between screens as a
 * Serializable extra. There are only getters, so a picked address reaches the caller as it was
 * parsed.
 */
package com.live.tv.bean;

import java.io.Serializable;

/**
 * A delivery address (queryAddressList / queryDefaultAddress). Returned by the address picker as
 * the Serializable extra "address_bean".
 */
public class ReceiveAddressBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape, and any change
     * to the fields gives a different one.
     */
    private String address_id;
    private String address_name;
    private String address_mobile;
    private String address_province;
    private String address_city;
    private String address_country;
    private String address_detailed;
    /**
     * "1" for the user's default address.
     */
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public String getAddress_province() {
        return address_province;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getAddress_country() {
        return address_country;
    }

    public String getAddress_detailed() {
        return address_detailed;
    }

    public String getIs_default() {
        return is_default;
    }
}
