/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): gives a new Holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
