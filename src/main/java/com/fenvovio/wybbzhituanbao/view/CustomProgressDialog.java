package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

/**
 * Loading dialog: a spinner over a message, in the middle of the screen.
 */
public class CustomProgressDialog extends Dialog {

    private TextView messageView;

    private CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.views_progress_dialog);
        messageView = (TextView) findViewById(R.id.views_progress_message);
        // Back closes it, a tap outside does not.
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context, R.style.views_progress_dialog);
    }

    public CustomProgressDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
