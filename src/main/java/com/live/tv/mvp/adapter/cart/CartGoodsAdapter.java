/*
 * Shows a shopping cart as a list of shops, each holding a nested list of its goods, and tracks
 * which goods are selected. Shop check clicks and goods dot clicks both edit three pieces of
 * adapter-level state: the xz flag map, the selectAll list of car ids and the running total max.
 * After each such click the shop flag is set or recomputed and selectListener.OnSelectListener
 * reports the new state. Add, reduce and detail clicks go straight to the listener and leave the
 * selection alone. Because the state lives in the adapter and not in the holders, it survives
 * rebinding, and setData reads xz to pick each check image.
 */
package com.live.tv.mvp.adapter.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShopCartBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartGoodsAdapter extends RecyclerArrayAdapter<ShopCartBean.ValidDataBean> {
    public SelectListener selectListener;
    // Selection state: key "T"+shop position for a shop, car id for a goods item; "1" selected, "0" not
    public HashMap<String, String> xz = new HashMap<>();
    /**
     * Car ids of the selected goods, in the order they were selected; each add is guarded by
     * contains or by a missing xz entry, so an id is held once. This same list object is passed to
     * OnSelectListener, so the listener sees later changes to it.
     */
    public List<String> selectAll = new ArrayList<>();
    /**
     * Running total of goods_now_price times goods_num over the selected goods. For example, price
     * "12.5" with num "2" adds 25.0. It is updated step by step here; CarHomeFragment sums it
     * afresh on check-all and sets it to 0 when the selection is cleared.
     */
    public double max = 0;
    /**
     * Must be called before any shop check, goods dot or goods detail click, because those
     * handlers call the listener directly.
     */
    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public CartGoodsAdapter(Context context, List<ShopCartBean.ValidDataBean> objects) {
        super(context, objects);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }




    /**
     * Toggles a shop whose "T" flag already exists. From "0" it marks the shop and every goods
     * item "1", and only ids not yet in selectAll add price times num, so nothing is counted
     * twice. For example, if A (10 x 2) is already selected and B (5 x 1) is not, max grows by 5
     * only. From "1" it does the reverse and subtracts only ids that were present. Any other value
     * changes nothing.
     */
    private void upType(int type,ShopCartBean.ValidDataBean data) {


        if ("0".equals(xz.get("T"+type))) {
            xz.put("T"+type, "1");
            if(xz.size()>0){
                for (int i = 0; i <data.getGoods().size() ; i++) {
                    xz.put(data.getGoods().get(i).getCar_id(),"1");
                    if(!selectAll.contains(data.getGoods().get(i).getCar_id())){
                        selectAll.add(data.getGoods().get(i).getCar_id());
                        int num=Integer.parseInt(data.getGoods().get(i).getGoods_num());
                        max=max+Double.parseDouble(data.getGoods().get(i).getGoods_now_price())*num;
                    }
                }
            }
        }  else if("1".equals(xz.get("T"+type))){//全部选择，再次点击取消选中 大type
            xz.put("T"+type, "0");
            if(xz.size()>0){
                for (int i = 0; i <data.getGoods().size() ; i++) {
                    xz.put(data.getGoods().get(i).getCar_id(),"0");
                    if(selectAll.contains(data.getGoods().get(i).getCar_id())){
                        selectAll.remove(data.getGoods().get(i).getCar_id());
                        int num=Integer.parseInt(data.getGoods().get(i).getGoods_num());
                        max=max-Double.parseDouble(data.getGoods().get(i).getGoods_now_price())*num;
                    }
                }
            }
        }
    }


    /**
     * OnSelectListener receives the shop position, the adapter's own selectAll list and the
     * current total. In add and reduction, oneposition is the shop position and position is the
     * goods position within that shop.
     */
    public interface SelectListener {
        void OnSelectListener(int pos, List<String> list,double max);
        void add(int oneposition,int position, ShopCartBean.ValidDataBean.GoodsBean bean);
        void reduction(int oneposition,int position, ShopCartBean.ValidDataBean.GoodsBean bean);
        void OnClick( String goods_id);

    }


    /**
     * Binds one shop row: its image and name, its check box, and a nested goods list whose dots
     * and buttons share the adapter's selection state.
     */
    public class ListBeanViewHolder extends BaseViewHolder<ShopCartBean.ValidDataBean> {
        private RecyclerView goods_list = $(R.id.goods_list);
        private ImageView iv_shop_img = $(R.id.iv_shop_img);
        private TextView tv_shop_name = $(R.id.tv_shop_name);
        private ImageView iv_shop_check = $(R.id.iv_shop_check);
        private int clickMode = 3;





        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cart_goods);
        }

        @Override
        public void setData(ShopCartBean.ValidDataBean data) {
            super.setData(data);
            // The shop's data position becomes the "T"+type key and is captured for every listener
            // below, so a shop's flag is tied to its row position.
            final int type=getDataPosition();
            Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.drawable.moren).into(iv_shop_img);
            tv_shop_name.setText(data.getMerchants_name());

            iv_shop_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On the first click on a shop no flag exists yet, so every goods item is
                    // selected outright and its price times num is added to max. Later clicks
                    // toggle through upType.
                    if (!xz.containsKey("T"+type)) { //pos不存在时，把pos全部加入符合
                        xz.put("T"+type, "1");
                        for (int i = 0; i <data.getGoods().size() ; i++) {
                            xz.put(data.getGoods().get(i).getCar_id(),"1");
                            if(!selectAll.contains(data.getGoods().get(i).getCar_id())){
                                selectAll.add(data.getGoods().get(i).getCar_id());
                                int num=Integer.parseInt(data.getGoods().get(i).getGoods_num());
                                max=max+Double.parseDouble(data.getGoods().get(i).getGoods_now_price())*num;
                            }
                        }
                    }else{
                        upType(type,data);
                    }

                    selectListener.OnSelectListener(type, selectAll,max);

                }
            });

            // A missing flag or "0" both show the unselected image.
            if ("1".equals(xz.get("T"+type)))
                iv_shop_check.setImageResource(R.drawable.gouwuche_xuanze3x);
            else {
                iv_shop_check.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
            }


            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new goods adapter is built on each bind over data.getGoods(), so the nested rows
            // always reflect the shop currently bound to this holder.
            goods_list.setAdapter(new CommonAdapter<ShopCartBean.ValidDataBean.GoodsBean>(getContext(), R.layout.item_shop_goods,data.getGoods()) {
                @Override
                protected void convert(ViewHolder holder, ShopCartBean.ValidDataBean.GoodsBean bean, final int position) {
                    final ImageView spot=holder.getView(R.id.spot);
                    final View dj=holder.getView(R.id.dj);

                    holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectListener != null) {
                                // getDataPosition() here is the outer holder's, read at click
                                // time, so the listener gets the shop position and the goods index
                                // within that shop.
                                selectListener.add(getDataPosition(),position,bean);
                            }
                        }
                    });
                    holder.getView(R.id.reduction).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectListener != null) {
                                selectListener.reduction(getDataPosition(),position,bean);
                            }

                        }
                    });


                    holder.setText(R.id.tv_name,bean.getGoods_name());
                    holder.setText(R.id.tv_price,bean.getGoods_now_price());
                    holder.setText(R.id.tv_format,"规格："+bean.getSpecification_names());
                    holder.setText(R.id.tv_cancle,bean.getGoods_num());
                    Glide.with(ListBeanViewHolder.this.getContext()).load(bean.getGoods_img()).placeholder(R.drawable.moren).into((ImageView)holder.getView(R.id.img));

                     // The quantity is parsed once per bind and captured, so a dot click adds or
                     // subtracts price times the quantity shown at bind time; a non-integer
                     // goods_num throws NumberFormatException here.
                     final int  num=Integer.parseInt(bean.getGoods_num());
                    dj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectListener.OnClick(bean.getGoods_id());

                        }
                    });
                    spot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickMode = 3;

                            // This is a three-way toggle on the car id's flag: a missing flag or
                            // "0" selects the item and adds its price times num, and "1" deselects
                            // it and subtracts the same amount.
                            if (!xz.containsKey(bean.getCar_id())) {
                                xz.put(bean.getCar_id(), "1");
                                selectAll.add(bean.getCar_id());
                                max=max+Double.parseDouble(bean.getGoods_now_price())*num;
                            }else  if("0".equals(xz.get(bean.getCar_id()))){

                                xz.put(bean.getCar_id(), "1");
                                if(!selectAll.contains(bean.getCar_id())){
                                    selectAll.add(bean.getCar_id());
                                    max=max+Double.parseDouble(bean.getGoods_now_price())*num;
                                }
                            } else  if("1".equals(xz.get(bean.getCar_id()))){

                                xz.put(bean.getCar_id(), "0");
                                if(selectAll.contains(bean.getCar_id())){
                                    selectAll.remove(bean.getCar_id());
                                    max=max-Double.parseDouble(bean.getGoods_now_price())*num;
                                }
                            }
                            // Recounts how many of this shop's goods are in selectAll. The shop
                            // flag becomes "1" only when all of them are, for example "0" when 2
                            // of 3 are selected.
                            int nb=0;
                            for (int i = 0; i <data.getGoods().size() ; i++) {
                                if(selectAll.contains(data.getGoods().get(i).getCar_id()))
                                    nb++;
                            }

                            if(data.getGoods().size()==nb){ //大type
                                xz.put("T"+type,"1");
                            }else
                                xz.put("T"+type,"0");


                            selectListener.OnSelectListener(type, selectAll,max);
                        }
                    });

                    // Only "1" shows the selected image; a missing flag or "0" shows the
                    // unselected one.
                    if ("1".equals(xz.get(bean.getCar_id())))
                        spot.setImageResource(R.drawable.gouwuche_xuanze3x);
                    else {
                        spot.setImageResource(R.drawable.wode_dizhi_shezhimoren3x);
                    }

                }
            });

        }
    }
}
