/*
 * Binds MyAccountBean.ListBean entries into item_my_account rows through EasyRecyclerView's
 * RecyclerArrayAdapter. The adapter creates one ListBeanViewHolder per row. The holder looks up
 * its three text views once, in its constructor. Each time a row is bound, setData fills them: the
 * diamond value as returned, the gift count after 赠送, and the price after ￥.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.MyAccountBean;

import java.util.List;

public class AccountListAdapter extends RecyclerArrayAdapter<MyAccountBean.ListBean>{
    public AccountListAdapter(Context context, List<MyAccountBean.ListBean> objects) {
        super(context, objects);
    }

    /**
     * The library calls this for each new row, and viewType is ignored, so every row gets the same
     * holder and layout.
     */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<MyAccountBean.ListBean> {

        private TextView tv_recharge_num,tv_gift_num,tv_price;
        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_account);

            tv_recharge_num=$(R.id.tv_recharge_num);
            tv_gift_num=$(R.id.tv_gift_num);
            tv_price=$(R.id.tv_price);
        }

        @Override
        public void setData(MyAccountBean.ListBean data) {
            super.setData(data);
            tv_recharge_num.setText(data.getDiamond());
            tv_gift_num.setText("赠送"+data.getZeng());
            tv_price.setText("￥"+data.getPrice());
        }
    }
}
