/*
 * Carries a confirmed order across screens as a three-level tree: the order totals, a list of
 * shops, and under each shop its goods lines. Each level flattens itself into a Parcel in
 * writeToParcel and rebuilds from the matching protected constructor through its CREATOR. A parent
 * writes its children with writeTypedList and reads them back with createTypedArrayList. Read
 * order must match write order field by field at every level, because Parcel values carry no
 * names. Only the goods lines can change after creation, through the seller and live_id setters.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The order to confirm (confirmOrderInfo / confirmGoodsInfo): goods grouped by shop, their count
 * and amount. Handed to the confirm screen as a Parcelable extra.
 */
public class ConfirmOrderBean implements Parcelable {

    private String amount;
    private String num;
    private List<ListBean> list;

    /**
     * Reads amount, then num, then the shop list, in the exact order writeToParcel uses. Swapping
     * two readString calls would silently put each value in the other's field, because both are
     * strings.
     */
    protected ConfirmOrderBean(Parcel in) {
        amount = in.readString();
        num = in.readString();
        // createTypedArrayList returns null when the list was written as null, so a null list
        // survives the trip as null rather than as an empty list.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public String getAmount() {
        return amount;
    }

    public String getNum() {
        return num;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors, and the same holds for every nested
     * level.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(num);
        // writeTypedList writes the element count and then each shop through
        // ListBean.writeToParcel, so a shop's goods are nested inside its own entry.
        dest.writeTypedList(list);
    }

    /**
     * Android looks up this public static field to rebuild the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ConfirmOrderBean> CREATOR = new Creator<ConfirmOrderBean>() {
        @Override
        public ConfirmOrderBean createFromParcel(Parcel in) {
            return new ConfirmOrderBean(in);
        }

        @Override
        public ConfirmOrderBean[] newArray(int size) {
            return new ConfirmOrderBean[size];
        }
    };

    /**
     * The goods of one shop.
     */
    public static class ListBean implements Parcelable {

        private String merchants_id;
        private String merchants_name;
        private String merchants_img;
        private List<GoodsBean> goods;

        /**
         * Mirrors writeToParcel below: three strings, then the goods list.
         */
        protected ListBean(Parcel in) {
            merchants_id = in.readString();
            merchants_name = in.readString();
            merchants_img = in.readString();
            goods = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        public String getMerchants_id() {
            return merchants_id;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(merchants_id);
            dest.writeString(merchants_name);
            dest.writeString(merchants_img);
            // For example, a shop with two goods writes three strings, then a count of 2, then two
            // GoodsBean entries of nine strings each.
            dest.writeTypedList(goods);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One goods line. seller and live_id are set on the client when the goods is bought from a
         * live room.
         */
        public static class GoodsBean implements Parcelable {

            private String goods_id;
            private String goods_name;
            private String goods_img;
            private String goods_now_price;
            private String goods_num;
            private String specification_id;
            private String specification_names;
            private String seller;
            private String live_id;

            /**
             * Reads nine strings in fixed order. seller and live_id come last here and in
             * writeToParcel, so values set on the client are kept when the bean is passed on.
             */
            protected GoodsBean(Parcel in) {
                goods_id = in.readString();
                goods_name = in.readString();
                goods_img = in.readString();
                goods_now_price = in.readString();
                goods_num = in.readString();
                specification_id = in.readString();
                specification_names = in.readString();
                seller = in.readString();
                live_id = in.readString();
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_now_price() {
                return goods_now_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getSpecification_id() {
                return specification_id;
            }

            public String getSpecification_names() {
                return specification_names;
            }

            public String getSeller() {
                return seller;
            }

            /**
             * These are the only mutators in the tree and change just this goods line. A copy
             * already written to a Parcel keeps the old value.
             */
            public void setSeller(String seller) {
                this.seller = seller;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(goods_id);
                dest.writeString(goods_name);
                dest.writeString(goods_img);
                dest.writeString(goods_now_price);
                dest.writeString(goods_num);
                dest.writeString(specification_id);
                dest.writeString(specification_names);
                dest.writeString(seller);
                dest.writeString(live_id);
            }

            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel in) {
                    return new GoodsBean(in);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
