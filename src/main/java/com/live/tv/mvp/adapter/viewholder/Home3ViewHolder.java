/*
 * Binds a HomeClassBean to the item_home3 layout, which has one main image and three smaller
 * images taken from the first three seed beans. The main image's height comes from the bean's
 * height string. Each image gets a click listener that passes its own bean's type, title, image
 * and jump values to show, which opens ContentActivity on the page chosen by the type. The bean
 * needs a numeric height and at least three seed beans, or binding throws.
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

public class Home3ViewHolder extends BaseViewHolder<HomeClassBean> {
    ImageView img;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;
    public Home3ViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home3);
         img = $(R.id.img);
         img1 = $(R.id.img1);
         img2 = $(R.id.img2);
         img3= $(R.id.img3);
    }

    @Override
    public void setData(final HomeClassBean data) {
        // The height string is parsed as an int and divided by 1.8 to give a dp value; for
        // example, "360" gives 200 dp. A null or non-numeric height throws here before any image
        // is loaded.
        float height = Integer.parseInt(data.getHeight()) / 1.8f;
        ViewGroup.LayoutParams para;
        para = img.getLayoutParams();
        // The existing layout params are changed and then set back on the view, so it lays out
        // again at the new height.
        para.height = DensityUtil.dp2px(getContext(), height);//将dp转化为像素
        img.setLayoutParams(para);
        Glide.with(getContext()).load(data.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        // Seed beans 0 to 2 fill img1 to img3 in order, so a list shorter than three throws
        // IndexOutOfBoundsException.
        Glide.with(getContext()).load(data.getSeedBeans().get(0).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img1);
        Glide.with(getContext()).load(data.getSeedBeans().get(1).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img2);
        Glide.with(getContext()).load(data.getSeedBeans().get(2).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img3);

        // The listeners capture data, which is why it is final. They read the seed beans only at
        // click time, so the values sent are the ones the bean holds when the image is tapped.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getType(),data.getTitle(),data.getImg(),data.getJump());
            }
        });
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(0).getType(),data.getSeedBeans().get(0).getTitle(),data.getSeedBeans().get(0).getImg(),data.getSeedBeans().get(0).getJump());
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(1).getType(),data.getSeedBeans().get(1).getTitle(),data.getSeedBeans().get(1).getImg(),data.getSeedBeans().get(1).getJump());
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(data.getSeedBeans().get(2).getType(),data.getSeedBeans().get(2).getTitle(),data.getSeedBeans().get(2).getImg(),data.getSeedBeans().get(2).getJump());

            }
        });
    }

    // 按跳转类型打开 ContentActivity 中对应的页面
    private void show(String type,String name,String img,String jump){
        // equals is called on type, so a null type throws. Any type other than "2" to "5",
        // including "6" with its empty branch, opens nothing.
        if (type.equals("2")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            // key_fragment tells ContentActivity which page to show; type "2" sends 3 and no other
            // extras.
            intent.putExtra("key_fragment", 3);
            getContext().startActivity(intent);
        } else if (type.equals("3")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 9);
            // Type "3" sends jump as class_uuid, together with the title as USERNAME and the image
            // URL as img.
            intent.putExtra("class_uuid", jump);
            intent.putExtra("USERNAME", name);
            intent.putExtra("img", img);
            getContext().startActivity(intent);
        } else if (type.equals("4")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 6);
            // Types "4" and "5" both send jump as goods_id but select different pages, 6 and 7.
            intent.putExtra("goods_id", jump);
            getContext().startActivity(intent);
        } else if (type.equals("5")) {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            intent.putExtra("key_fragment", 7);
            intent.putExtra("goods_id", jump);
            getContext().startActivity(intent);
        } else if (type.equals("6")) {
        }

    }

}
