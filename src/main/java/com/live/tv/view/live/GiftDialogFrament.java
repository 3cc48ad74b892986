package com.live.tv.view.live;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.GiftBeans;

import java.util.List;

/**
 * The gift picker of the live room: the gifts of argument "gift_list", the balance of argument
 * "ACCOUNTS", a number, recharge and send. With no gifts yet it asks the room to load them again.
 */
public class GiftDialogFrament extends DialogFragment {

    private GiftListener giftListener;
    private GiftAdapter adapter;
    private EditText etNumber;

    public interface GiftListener {
        void songli(GiftBeans gift, int number);

        void startMoney();

        void giftDate();
    }

    public void setGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        List<GiftBeans> gifts = getArguments().getParcelableArrayList("gift_list");
        if (gifts.isEmpty()) {
            giftListener.giftDate();
        }
        adapter = new GiftAdapter(getActivity(), gifts);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_gift);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);

        String accounts = getArguments().getString("ACCOUNTS");
        ((TextView) view.findViewById(R.id.tv_balance)).setText("余额：" + (accounts == null ? "" : accounts));
        etNumber = (EditText) view.findViewById(R.id.et_gift_number);
        view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftListener.startMoney();
            }
        });
        view.findViewById(R.id.tv_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.selected < 0) {
                    ToastUtils.showToast(getActivity(), "请选择礼物");
                    return;
                }
                String number = etNumber.getText().toString();
                giftListener.songli(adapter.getItem(adapter.selected), TextUtils.isEmpty(number) ? 1 : Integer.parseInt(number));
            }
        });
        return view;
    }

    /**
     * One cell per gift; the picked one is marked.
     */
    private static class GiftAdapter extends RecyclerArrayAdapter<GiftBeans> {
        private int selected = -1;

        GiftAdapter(Context context, List<GiftBeans> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GiftHolder(parent);
        }

        private class GiftHolder extends BaseViewHolder<GiftBeans> {
            private ImageView img = $(R.id.iv_gift);
            private TextView name = $(R.id.tv_gift_name);
            private TextView num = $(R.id.tv_gift_num);

            GiftHolder(ViewGroup parent) {
                super(parent, R.layout.item_gift_grid);
            }

            @Override
            public void setData(GiftBeans gift) {
                Glide.with(getContext()).load(gift.getImg()).into(img);
                name.setText(gift.getName());
                num.setText(gift.getGift_num());
                itemView.setSelected(getDataPosition() == selected);
            }
        }
    }
}
