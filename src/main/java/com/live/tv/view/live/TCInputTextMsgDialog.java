/*
 * Bottom input dialog for chat text in the live room. The constructor sets the layout and wires
 * the send button. Trimmed, non-empty text goes to the listener along with the state of the danmu
 * checkbox, and then the field is cleared and the dialog closes. setReplyer pre-fills an
 * @-mention.
 */
package com.live.tv.view.live;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.king.base.util.ToastUtils;
import com.live.tv.R;

/**
 * The input bar of the live room: a text, a "弹幕" switch and send. An empty text is not sent.
 */
public class TCInputTextMsgDialog extends Dialog {

    private EditText etMessage;
    private CheckBox cbDanmu;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean danmuOpen);
    }

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // The content view must be set before the findViewById calls below, because the views
        // exist only after it.
        setContentView(R.layout.dialog_input_text);
        getWindow().setGravity(Gravity.BOTTOM);
        etMessage = (EditText) findViewById(R.id.et_input_message);
        cbDanmu = (CheckBox) findViewById(R.id.cb_danmu);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, input made only of spaces counts as empty. Such input shows the
                // toast and leaves the dialog open.
                String msg = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(getContext(), "请输入内容");
                    return;
                }
                // The listener must be set before send is tapped.
                mOnTextSendListener.onTextSend(msg, cbDanmu.isChecked());
                // The field is cleared only after a send, so the next time the dialog is shown it
                // starts empty.
                etMessage.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * Starts the text with an @-mention of the user.
     */
    public void setReplyer(String username) {
        etMessage.setText("@" + username + " ");
        // For username "amy" the text becomes "@amy " and the cursor moves to index 5, so typing
        // continues after the mention.
        etMessage.setSelection(etMessage.length());
    }
}
