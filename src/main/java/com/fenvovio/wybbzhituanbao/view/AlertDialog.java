package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

/**
 * Centred dialog with a title, a message and two buttons side by side (negative on the left,
 * positive on the right). A button runs its listener and closes the dialog. Built with
 * {@code new AlertDialog(context).builder()} and the chained setters, then {@link #show()}.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.views_alert_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.views_alert_title);
        txt_msg = (TextView) view.findViewById(R.id.views_alert_msg);
        btn_neg = (Button) view.findViewById(R.id.views_alert_negative);
        btn_pos = (Button) view.findViewById(R.id.views_alert_positive);
        dialog = new Dialog(context, R.style.views_alert_dialog);
        // Four fifths of the screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
