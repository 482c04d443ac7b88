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
 * Centred dialog with a title, a message and up to two buttons side by side (negative on the
 * left, positive on the right). A button runs its listener and closes the dialog. Built with
 * {@code new AlertDialog(context).builder()} and the chained setters, then {@link #show()}.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.views_alert_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.views_alert_title);
        txt_msg = (TextView) view.findViewById(R.id.views_alert_msg);
        btn_neg = (Button) view.findViewById(R.id.views_alert_negative);
        btn_pos = (Button) view.findViewById(R.id.views_alert_positive);
        img_line = view.findViewById(R.id.views_alert_button_line);
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.views_alert_dialog);
        // Four fifths of the screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
