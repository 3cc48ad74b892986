package com.live.tv.bean;

/**
 * A city of Home/city. The index rows are built on the client with their text and the initials sent
 * as name.
 */
public class CityBean {

    private String city;
    private String shouzimu;

    public CityBean(String city, String shouzimu) {
        this.city = city;
        this.shouzimu = shouzimu;
    }

    public String getCity() {
        return city;
    }

    public String getShouzimu() {
        return shouzimu;
    }
}
