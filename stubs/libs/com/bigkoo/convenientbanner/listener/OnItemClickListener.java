/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a tap on a page; position indexes
 * the data list.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
