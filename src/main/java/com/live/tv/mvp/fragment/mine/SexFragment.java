/*
 * Sex selection screen. Tapping the male or female row records "1" or "2" and opens a confirm
 * dialog. Confirming passes the recorded value to BlackSex and closes the screen, while cancelling
 * only dismisses the dialog. The back icon closes the screen without passing anything.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.util.CustomDialog;

/**
 * 性别选择
 */

public class SexFragment extends SimpleFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.sex_activity_nan)
    RelativeLayout sex_activity_nan;
    @BindView(R.id.sex_activity_nv)
    RelativeLayout sex_activity_nv;
    /**
     * "" until a row is tapped. After that it holds "1" for the male row or "2" for the female
     * row.
     */
    private String sex = "";

    public static SexFragment newInstance() {
        Bundle args = new Bundle();
        SexFragment fragment = new SexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_sex;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.Sex);

    }
    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.sex_activity_nan, R.id.sex_activity_nv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.sex_activity_nan:
                // The dialog opens before sex is assigned. This still works because the confirm
                // listener reads the field only when it is tapped, and by then the assignment has
                // run.
                showNoticeDialog("你选择了男生，确定吗？");
                sex = "1";
                break;
            case R.id.sex_activity_nv:
                showNoticeDialog("你选择了女生，确定吗？");
                sex = "2";
                break;
            default:
                break;
        }
    }

    private void showNoticeDialog(String Msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(Msg);
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // Reads sex at tap time. If the user cancels and then taps the other row,
                        // this call sends the newer value.
                        BlackSex(sex);
                        finish();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // Cancelling keeps the last recorded value; the next row tap overwrites
                        // it.
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
