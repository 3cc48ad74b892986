package com.live.tv.bean;

import java.util.List;

/**
 * One page of shops (merchants_list). showMerchants answers with the ListBean elements alone.
 */
public class Merchants {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One shop. No field of it is read.
     */
    public static class ListBean {
    }
}
