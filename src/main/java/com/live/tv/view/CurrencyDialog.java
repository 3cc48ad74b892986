package com.live.tv.view;

import android.content.Context;

import com.live.tv.util.CustomDialog;

/**
 * A yes/no question without a title (call the seller, delete cart rows). The callers build it
 * with onCreate() where CustomDialog's builder says create().
 */
public class CurrencyDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public CustomDialog onCreate() {
            return create();
        }
    }
}
