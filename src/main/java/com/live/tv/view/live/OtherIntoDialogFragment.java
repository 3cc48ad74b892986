package com.live.tv.view.live;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.live.tv.R;
import com.live.tv.bean.UserCenterBean;

/**
 * The card of a user in the live room (argument "usercenterbean"): follow, message, @, home page,
 * and ban when the card is shown to the anchor ("IS_ROLE_ANCHOR" 1). Each button closes the card.
 */
public class OtherIntoDialogFragment extends DialogFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_banned)
    TextView tvBanned;

    private UserCenterBean userCenterBean;
    private OnOnclickListener onclickListener;

    public interface OnOnclickListener {
        void onFollow(String other_id);

        void onNews(String hxusername, String username);

        void onATi(String username);

        void onOtherHome(UserCenterBean userCenterBean);

        void onBanned();
    }

    public void setclickListener(OnOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_other_into, container, false);
        ButterKnife.bind(this, view);
        userCenterBean = getArguments().getParcelable("usercenterbean");
        Glide.with(getActivity()).load(userCenterBean.getHeader_img()).placeholder(R.drawable.mine_default_avatar).into(ivAvatar);
        tvUsername.setText(userCenterBean.getUsername());
        tvUserId.setText("ID：" + userCenterBean.getMember_id());
        tvSignature.setText(userCenterBean.getSignature());
        tvBanned.setVisibility(getArguments().getInt("IS_ROLE_ANCHOR") == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @OnClick({R.id.tv_follow_user, R.id.tv_news, R.id.tv_at, R.id.tv_home, R.id.tv_banned})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_follow_user:
                onclickListener.onFollow(userCenterBean.getMember_id());
                break;
            case R.id.tv_news:
                onclickListener.onNews(userCenterBean.getHx_username(), userCenterBean.getUsername());
                break;
            case R.id.tv_at:
                onclickListener.onATi(userCenterBean.getUsername());
                break;
            case R.id.tv_home:
                onclickListener.onOtherHome(userCenterBean);
                break;
            case R.id.tv_banned:
                onclickListener.onBanned();
                break;
        }
    }
}
