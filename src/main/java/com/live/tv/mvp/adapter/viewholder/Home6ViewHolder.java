/*
 * Binds one home-screen block: a large banner image whose height comes from the bean, plus six
 * smaller images taken from the first six entries of its seed list. setData loads all seven
 * pictures through Glide with full disk caching and gives each image a click listener. Every
 * listener passes the matching bean's type, title, image and jump values to show. show turns the
 * type string into a ContentActivity launch carrying the extras that type needs.
 */
package com.live.tv.mvp.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.DensityUtil;

public class Home6ViewHolder extends BaseViewHolder<HomeClassBean> {

    /**
     * img is the banner; img1 to img6 map in order to seed entries 0 to 5, and both the Glide
     * loads and the click listeners rely on that order.
     */
    ImageView img;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;

    public Home6ViewHolder(ViewGroup parent ) {
        super(parent, R.layout.item_home6);
        img=$(R.id.img);
        img1=$(R.id.img1);
        img2=$(R.id.img2);
        img3=$(R.id.img3);
        img4=$(R.id.img4);
        img5=$(R.id.img5);
        img6=$(R.id.img6);
    }

    @Override
    public void setData(final HomeClassBean data) {
        // The height field must be an integer string, or parseInt throws NumberFormatException. It
        // is divided by 1.8 as a float, so "360" gives 200.0, and that value goes through
        // DensityUtil.dp2px to become the banner's layout height.
        float height= Integer.parseInt(data.getHeight())/(float)1.8;

        // Only the banner is resized; the six smaller images keep the size set by item_home6. The
        // same LayoutParams object is edited and then set back so the view lays out again with the
        // new height.
        ViewGroup.LayoutParams para = img.getLayoutParams();
//      para.width 宽度  para.height 高度
        para.height = DensityUtil.dp2px(getContext(),height);
        img.setLayoutParams(para);

        Glide.with(getContext()).load(data.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        // getSeedBeans must hold at least six entries. With fewer, get throws
        // IndexOutOfBoundsException partway through binding, after the banner load has started but
        // before any click listener is set.
        Glide.with(getContext()).load(data.getSeedBeans().get(0).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img1);
        Glide.with(getContext()).load(data.getSeedBeans().get(1).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img2);
        Glide.with(getContext()).load(data.getSeedBeans().get(2).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img3);
        Glide.with(getContext()).load(data.getSeedBeans().get(3).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img4);
        Glide.with(getContext()).load(data.getSeedBeans().get(4).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img5);
        Glide.with(getContext()).load(data.getSeedBeans().get(5).getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img6);

        // Each listener captures the final data parameter and reads the bean again at click time.
        // When a recycled holder is rebound to a new bean, every listener is replaced by one for
        // the new data.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getType(),data.getTitle(),data.getImg(),data.getJump());
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(0).getType(),
                        data.getSeedBeans().get(0).getTitle(),
                        data.getSeedBeans().get(0).getImg(),
                        data.getSeedBeans().get(0).getJump()
                );
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(1).getType(),
                        data.getSeedBeans().get(1).getTitle(),
                        data.getSeedBeans().get(1).getImg(),
                        data.getSeedBeans().get(1).getJump()
                        );
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(2).getType(),
                        data.getSeedBeans().get(2).getTitle(),
                        data.getSeedBeans().get(2).getImg(),
                        data.getSeedBeans().get(2).getJump()
                );
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(3).getType(),
                        data.getSeedBeans().get(3).getTitle(),
                        data.getSeedBeans().get(3).getImg(),
                        data.getSeedBeans().get(3).getJump()
                );
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(4).getType(),
                        data.getSeedBeans().get(4).getTitle(),
                        data.getSeedBeans().get(4).getImg(),
                        data.getSeedBeans().get(4).getJump()
                );
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(5).getType(),
                        data.getSeedBeans().get(5).getTitle(),
                        data.getSeedBeans().get(5).getImg(),
                        data.getSeedBeans().get(5).getJump()
                );
            }
        });
    }

    //按类型跳转
    private void show(String type,String name,String img,String jump){
        // type is compared with equals on the receiver, so a null type throws
        // NullPointerException. Each matching branch starts ContentActivity from the holder's
        // context with its own key_fragment value. Any type other than "2" to "5" starts nothing.
        if(type.equals("2")){//商城跳转
            Intent intent=new Intent(getContext(),ContentActivity.class);
            intent.putExtra("key_fragment",3);
            getContext().startActivity(intent);
        }else if(type.equals("3")){//农产品跳转
            // Type "3" is the only branch that forwards name and img. It passes jump as
            // class_uuid, and the title travels under USERNAME.
            Intent intent=new Intent(getContext(),ContentActivity.class);
            intent.putExtra("key_fragment",9);
            intent.putExtra("class_uuid",jump);
            intent.putExtra("USERNAME",name);
            intent.putExtra("img",img);
            getContext().startActivity(intent);
        }else if(type.equals("4")){//视频点播跳转
            // Types "4" and "5" both send jump as goods_id and differ only in their key_fragment
            // value.
            Intent intent=new Intent(getContext(),ContentActivity.class);
            intent.putExtra("key_fragment",6);
            intent.putExtra("goods_id",jump);
            getContext().startActivity(intent);
        }else if(type.equals("5")){//推广视频
            Intent intent=new Intent(getContext(),ContentActivity.class);
            intent.putExtra("key_fragment",7);
            intent.putExtra("goods_id",jump);
            getContext().startActivity(intent);
        }else if(type.equals("6")){
        }
    }

}
