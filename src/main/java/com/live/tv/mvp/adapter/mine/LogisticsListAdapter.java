/*
 * Shows the tracking steps of a shipment as item_logistics rows, each with the station text and
 * its time. The first data item is styled as the latest step with its own marker and darker text,
 * and every other row gets the second marker and lighter text. setData sets visibility and colour
 * in both branches, so a recycled row always loses the style of the item it showed before.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LogisticsBean;

import java.util.List;

public class LogisticsListAdapter extends RecyclerArrayAdapter<LogisticsBean.TracesBean> {

    private int checkItemPosition = 0;


    public LogisticsListAdapter(Context context, List<LogisticsBean.TracesBean> listBeanList) {
        super( context , listBeanList );
    }

    /**
     * Stores the position, then notifyDataSetChanged makes the RecyclerView rebind every visible
     * row through setData.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses MallGoodsHolder, whatever viewType is passed.
        return new MallGoodsHolder( parent );
    }

    public class MallGoodsHolder extends BaseViewHolder<LogisticsBean.TracesBean> {

        private TextView address_tv, time_tv;
        private LinearLayout state_img1;
        private RelativeLayout state_img2;

        /**
         * The views are looked up once per holder; setData only updates their text, colour and
         * visibility.
         */
        public MallGoodsHolder(ViewGroup parent) {
            super( parent , R.layout.item_logistics );

            address_tv = $( R.id.address_tv );
            time_tv = $( R.id.time_tv );
            state_img1 = $( R.id.state_img1 );
            state_img2 = $( R.id.state_img2 );
        }

        @Override
        public void setData(LogisticsBean.TracesBean bean) {

            Log.i("ViewHolder","position"+getDataPosition());
            address_tv.setText( bean.getAcceptStation() );
            time_tv.setText( bean.getAcceptTime() );

            // getDataPosition counts from the first data item, not counting headers. Only the
            // first trace shows state_img1 and gets #333333 text; the others get the layout's
            // #999999 back, also in a row that showed the first trace before.
            if (getDataPosition() == 0) {
                state_img1.setVisibility(View.VISIBLE);
                state_img2.setVisibility(View.GONE);
                address_tv.setTextColor(Color.parseColor( "#333333" ));
            } else {
                state_img1.setVisibility(View.GONE);
                state_img2.setVisibility(View.VISIBLE);
                address_tv.setTextColor(Color.parseColor( "#999999" ));
            }
        }
    }
}
