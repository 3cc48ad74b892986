/*
 * Nickname editor: initData pre-fills the text box from the USERNAME extra and keeps a
 * remaining-characters counter in step with typing. The right-hand title button submits the
 * trimmed text through BlackNick and then closes the screen.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

public class NickNameFragment extends SimpleFragment {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    private String name;
    private int size;


    private String nickname;

    public static NickNameFragment newInstance() {
        Bundle args = new Bundle();
        NickNameFragment fragment = new NickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }



    @Override
    public void initUI() {
        tvTitle.setText(R.string.NickName);
        }

    @Override
    public void initData() {
        // When the extra is absent, the box starts empty and the counter shows 9; for "Alice" it
        // shows 4.
        name = getIntent().getStringExtra("USERNAME");
        if (name == null) size = 0;
        else size = name.length();
        nickname_activity_xz.setText(9 - size + "");
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();


        // The counter is 9 minus the current length and is not clamped, so 11 characters show -2;
        // an empty box shows 9.
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();
                if (tv_content != null && !tv_content.equals("")) {
                    nickname_activity_xz.setText(9 - size + "");
                } else {
                    nickname_activity_xz.setText("9");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back icon closes the screen without submitting anything.
                finish();
                break;
            case R.id.tvRight:
                // Surrounding spaces are trimmed, and a blank result leaves the screen open
                // without calling BlackNick.
                nickname = nickname_activity_name.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)) {
                    BlackNick(nickname);
                    finish();
                }
                break;
        }
    }


}
