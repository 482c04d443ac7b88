/*
 * Builds the sheet in two steps: builder() inflates the layout and creates the Dialog, and only
 * after it may setTitle, addSheetItem and the other setters run, because they use the views and
 * dialog it sets. show() comes last. Each call to addSheetItem appends rows to the content layout,
 * after any rows added before.
 */
package com.fenvovio.wybbzhituanbao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

/**
 * Sheet of choices sliding up from the bottom of the screen, with a title above the choices and a
 * cancel row below them. A tapped choice closes the sheet and reports its number, counted from 1.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method. Calling it again makes a fresh layout and dialog,
     * and the rows added earlier are left behind.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.views_action_sheet, null);
        txt_title = (TextView) view.findViewById(R.id.views_sheet_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.views_sheet_content);
        // The cancel row only dismisses; no item listener is called.
        view.findViewById(R.id.views_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.views_alert_dialog);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With the full screen width set above, bottom-left gravity pins the sheet along the
        // bottom edge.
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds one row per string, in order, all in the same colour and with the same listener.
     */
    public ActionSheetDialog addSheetItem(String[] strItems, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Row height of 45dp turned into pixels; on a screen of density 2 this gives 90 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < strItems.length; i++) {
            // Numbered from 1, so a tap on strItems[0] reports 1 and one on strItems[2] reports 3.
            final int index = i + 1;
            TextView textView = new TextView(context);
            textView.setText(strItems[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // The colour string is ARGB, so Blue gives an opaque text colour.
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setBackgroundResource(R.drawable.views_press_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(index);
                }
            });
            View line = new View(context);
            line.setBackgroundResource(R.color.line);
            // A one-pixel divider goes above every row, the first one included.
            lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the row's number, the first row being 1
         */
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * The only colour on offer; addSheetItem needs one of these for its text colour.
         */
        Blue("#FF037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
