/*
 * Holds a product page and its specification options so they can travel between screens in a
 * Parcel. Three levels nest: the goods itself, its groups, and the options of each group. Each
 * level writes its fields in writeToParcel and rebuilds them in a protected constructor reached
 * through CREATOR, and a parent writes its children with writeTypedList and reads them with
 * createTypedArrayList. Every field is only read back, so values are fixed once parsed or
 * unparcelled.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The product page (goods_info) with its specification groups. Handed to the cart dialog as a
 * Parcelable argument.
 */
public class GoodsInfoBean implements Parcelable {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String merchants_id;
    /**
     * 1 when the user has collected the goods.
     */
    private int is_collect;
    /**
     * "1" when the goods is off the shelf.
     */
    private String is_stop;
    private List<GoodsSpecificationBeansBean> goodsSpecificationBeans;

    /**
     * The read order mirrors writeToParcel exactly. is_collect is the only int, read with readInt
     * between merchants_id and is_stop; reading it as a string instead would shift every later
     * field.
     */
    protected GoodsInfoBean(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_img = in.readString();
        merchants_id = in.readString();
        is_collect = in.readInt();
        is_stop = in.readString();
        // A null group list comes back as null, because writeTypedList records the null and
        // createTypedArrayList returns it.
        goodsSpecificationBeans = in.createTypedArrayList(GoodsSpecificationBeansBean.CREATOR);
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

    public String getMerchants_id() {
        return merchants_id;
    }

    /**
     * Returns an int while is_stop is text, so callers compare the two flags in different ways.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public List<GoodsSpecificationBeansBean> getGoodsSpecificationBeans() {
        return goodsSpecificationBeans;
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
        dest.writeString(merchants_id);
        // writeInt keeps is_collect as a number across the Parcel. A value the reply never set
        // arrives as 0, the int default, not as null.
        dest.writeInt(is_collect);
        dest.writeString(is_stop);
        dest.writeTypedList(goodsSpecificationBeans);
    }

    public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel in) {
            return new GoodsInfoBean(in);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };

    /**
     * One specification group (for example colour) with its options.
     */
    public static class GoodsSpecificationBeansBean implements Parcelable {

        /**
         * Uses the same field name as in SpecificationBeansBean but sits one level up; the two
         * hold separate values.
         */
        private String specification_value;
        private List<SpecificationBeansBean> specificationBeans;

        /**
         * Reads the group's value, then its options, matching writeToParcel. Options come back
         * through SpecificationBeansBean.CREATOR.
         */
        protected GoodsSpecificationBeansBean(Parcel in) {
            specification_value = in.readString();
            specificationBeans = in.createTypedArrayList(SpecificationBeansBean.CREATOR);
        }

        public String getSpecification_value() {
            return specification_value;
        }

        public List<SpecificationBeansBean> getSpecificationBeans() {
            return specificationBeans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(specification_value);
            dest.writeTypedList(specificationBeans);
        }

        public static final Creator<GoodsSpecificationBeansBean> CREATOR = new Creator<GoodsSpecificationBeansBean>() {
            @Override
            public GoodsSpecificationBeansBean createFromParcel(Parcel in) {
                return new GoodsSpecificationBeansBean(in);
            }

            @Override
            public GoodsSpecificationBeansBean[] newArray(int size) {
                return new GoodsSpecificationBeansBean[size];
            }
        };

        /**
         * One option of a group.
         */
        public static class SpecificationBeansBean implements Parcelable {

            private String specification_id;
            private String specification_value;

            /**
             * Reads two strings, id then value, in the order writeToParcel writes them; swapping
             * the reads would exchange id and value without any error.
             */
            protected SpecificationBeansBean(Parcel in) {
                specification_id = in.readString();
                specification_value = in.readString();
            }

            public String getSpecification_id() {
                return specification_id;
            }

            public String getSpecification_value() {
                return specification_value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(specification_id);
                dest.writeString(specification_value);
            }

            /**
             * Used by the parent's createTypedArrayList to rebuild each option.
             */
            public static final Creator<SpecificationBeansBean> CREATOR = new Creator<SpecificationBeansBean>() {
                @Override
                public SpecificationBeansBean createFromParcel(Parcel in) {
                    return new SpecificationBeansBean(in);
                }

                @Override
                public SpecificationBeansBean[] newArray(int size) {
                    return new SpecificationBeansBean[size];
                }
            };
        }
    }
}
