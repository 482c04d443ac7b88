package com.fenvovio.wybbzhituanbao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A button showing its title and an arrow. A tap drops down the list of choices under it; a tapped
 * choice closes the list and is reported to the OnItemClickListener with its position. The title
 * is left to the caller (setTitle).
 */
public class DropdownMenuButton extends LinearLayout {

    private TextView titleView;
    private TextView arrowView;
    private List<String> items = new ArrayList<String>();
    private AdapterView.OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public DropdownMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.views_press_bg);
        LayoutInflater.from(context).inflate(R.layout.views_dropdown_menu_button, this, true);
        titleView = (TextView) findViewById(R.id.views_dropdown_title);
        arrowView = (TextView) findViewById(R.id.views_dropdown_arrow);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The choices, in the order their positions are reported.
     */
    public void setData(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void showMenu() {
        final ListView listView = new ListView(getContext());
        listView.setBackgroundResource(R.color.white);
        final String current = titleView.getText().toString();
        // The row matching the current title is shown as chosen.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.views_menu_right_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setSelected(current.equals(getItem(position)));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside the list close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowView.setText("\u25BC");
            }
        });
        arrowView.setText("\u25B2");
        popupWindow.showAsDropDown(this);
    }
}
