package com.live.tv.view.live;

import android.app.DialogFragment;

/**
 * The live room declares a field of this type and never shows it.
 */
public class IntoDialogFragment extends DialogFragment {
}
