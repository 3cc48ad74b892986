/*
 * Binds each ReceiveAddressBean to an item_address row and hands taps on its default and delete
 * labels to one AddressListener, which decides what to do with the address. The adapter itself
 * never changes its list; any update has to come from the listener's side.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ReceiveAddressBean;

import java.util.List;

/**
 * The delivery addresses, one item_address row each; the default one is marked in red, the
 * others offer to become it.
 */
public class MyAddressAdapter extends RecyclerArrayAdapter<ReceiveAddressBean> {

    private AddressListener listener;

    public interface AddressListener {
        void setDefault(ReceiveAddressBean bean);

        void delete(ReceiveAddressBean bean);
    }

    public MyAddressAdapter(Context context, List<ReceiveAddressBean> objects) {
        super(context, objects);
    }

    /**
     * Must be called before any row can be tapped, because both click handlers call the listener
     * without a check.
     */
    public void setAddressListener(AddressListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(parent);
    }

    public class AddressViewHolder extends BaseViewHolder<ReceiveAddressBean> {

        private TextView tv_name, tv_mobile, tv_address, tv_default, tv_delete;

        public AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_address);
            tv_name = $(R.id.tv_name);
            tv_mobile = $(R.id.tv_mobile);
            tv_address = $(R.id.tv_address);
            tv_default = $(R.id.tv_default);
            tv_delete = $(R.id.tv_delete);
        }

        @Override
        public void setData(final ReceiveAddressBean data) {
            super.setData(data);
            tv_name.setText(data.getAddress_name());
            tv_mobile.setText(data.getAddress_mobile());
            // The four parts are joined with no separator, so province, city, district and street
            // read as one run of text.
            tv_address.setText(data.getAddress_province() + data.getAddress_city() + data.getAddress_country() + data.getAddress_detailed());
            // Only the exact string "1" marks the default; any other value, null included, gets
            // the offer to become the default.
            if ("1".equals(data.getIs_default())) {
                tv_default.setText("默认地址");
                tv_default.setTextColor(getContext().getResources().getColor(R.color.red));
            } else {
                tv_default.setText("设为默认");
                tv_default.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }
            // Handlers are rebound on every bind because rows are recycled, so a reused row
            // reports its current address. The default row's label also calls setDefault when
            // tapped.
            tv_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDefault(data);
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(data);
                }
            });
        }
    }
}
