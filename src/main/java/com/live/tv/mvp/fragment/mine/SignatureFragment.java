/*
 * Signature editor. initData loads the current signature from the "autograph" intent extra and
 * shows how many of 60 characters remain. A TextWatcher updates that count on every edit. The
 * right title button trims the input and, when it is not empty, passes it to BlackSig and closes
 * the screen; empty input is ignored and the screen stays open.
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

/**
 * 个人签名
 */

public class SignatureFragment extends SimpleFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.signature_activity_name)
    EditText signature_activity_name;
    @BindView(R.id.signature_activity_xz)
    TextView signature_activity_xz;
    private int size;
    /**
     * The trimmed text sent on save. name holds the original value read from the intent.
     */
    private String signaturename;
    private String name;

    public static SignatureFragment newInstance() {
        Bundle args = new Bundle();
        SignatureFragment fragment = new SignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_signature;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.Signature);
    }

    @Override
    public void initData() {
        // When the extra is missing or empty, the counter keeps its layout text and the edit box
        // is left empty.
        name = getIntent().getStringExtra("autograph");
        if (!TextUtils.isEmpty(name)) {
            int size = name.length();
            // Remaining characters are 60 minus the length. For example, a 12-character signature
            // shows "48".
            signature_activity_xz.setText("" + (60 - size));
        }
        signature_activity_name.setText(name);
        // Focus goes to the edit box so the user can start typing at once.
        signature_activity_name.requestFocus();
        signature_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full current text from the widget, which matches s. The count uses the
                // untrimmed length, so spaces count too.
                String tv_content = signature_activity_name.getText().toString();
                int size = tv_content.length();
                // Empty text shows "60", the same value 60 minus zero would give.
                if (tv_content == null || tv_content.equals("")) {
                    signature_activity_xz.setText("60");
                } else {
                    signature_activity_xz.setText("" + (60 - size));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Trimming makes whitespace-only input count as empty. For example, "  hi " is
                // sent as "hi".
                signaturename = signature_activity_name.getText().toString().trim();
                // Empty input leaves the screen open and sends nothing.
                if (!TextUtils.isEmpty(signaturename)) {
                    BlackSig(signaturename);
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
