package com.fenvovio.wybbzhituanbao.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The petrol-station filter: one choice of favourable offer and one of brand, each list item a
 * map with "typeName" (shown) and "typeValue" (sent). A tap picks a choice, a second tap on it
 * drops it. The confirm button (refuel_confirm_bt) keeps the picks, which the static getters
 * then give ("" for no choice), and hands the click to the caller's listener; a tap on the shade
 * under the panel hands it on too, keeping the picks confirmed before. The reset button clears
 * the picks shown, to be confirmed.
 * <p>
 * It holds its PopupWindow rather than extending it: the caller hands showAtLocation the result of
 * the generic findViewById, which would match both of PopupWindow's showAtLocation methods (View
 * and IBinder) and not compile.
 */
public class PublishSelectPicPopupWindow {

    private static final int COLUMNS = 3;
    private static String favorable = "";
    private static String gasStationCategory = "";

    private PopupWindow popupWindow;
    private Activity context;
    private final List<TextView> favorableViews = new ArrayList<TextView>();
    private final List<TextView> categoryViews = new ArrayList<TextView>();

    public PublishSelectPicPopupWindow(Activity context, ArrayList<HashMap<String, Object>> favorableList,
                                       ArrayList<HashMap<String, Object>> gasStationCategoryList,
                                       final View.OnClickListener itemsOnClick) {
        this.context = context;
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.views_refuel_filter_popup, null);
        addChoices((LinearLayout) mMenuView.findViewById(R.id.views_filter_favorable), favorableList, favorable, favorableViews);
        addChoices((LinearLayout) mMenuView.findViewById(R.id.views_filter_brand), gasStationCategoryList, gasStationCategory, categoryViews);

        mMenuView.findViewById(R.id.refuel_confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorable = chosenValue(favorableViews);
                gasStationCategory = chosenValue(categoryViews);
                itemsOnClick.onClick(v);
            }
        });
        mMenuView.findViewById(R.id.views_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView view : favorableViews) {
                    view.setSelected(false);
                }
                for (TextView view : categoryViews) {
                    view.setSelected(false);
                }
            }
        });
        mMenuView.findViewById(R.id.views_filter_shade).setOnClickListener(itemsOnClick);

        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background lets Back close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * As PopupWindow.showAtLocation: in parent's window, at gravity, offset by x and y.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The favourable-offer value picked last, "" for none.
     */
    public static String getFavorable() {
        return favorable;
    }

    /**
     * The brand value picked last, "" for none.
     */
    public static String getGasStationCategory() {
        return gasStationCategory;
    }

    private void addChoices(LinearLayout group, ArrayList<HashMap<String, Object>> list, String current,
                            final List<TextView> views) {
        if (list == null) {
            return;
        }
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                context.getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < list.size() || i % COLUMNS != 0; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                group.addView(row);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1f);
            lp.setMargins(margin, margin, margin, margin);
            // Empty cells fill the last row so its choices keep the width of the others.
            row.addView(i < list.size() ? choice(list.get(i), current, views) : new View(context), lp);
        }
    }

    private TextView choice(HashMap<String, Object> item, String current, final List<TextView> views) {
        final TextView choice = new TextView(context);
        choice.setText(item.get("typeName") + "");
        choice.setTag(item.get("typeValue") + "");
        choice.setGravity(Gravity.CENTER);
        choice.setSingleLine();
        choice.setBackgroundResource(R.drawable.views_choice_bg);
        choice.setTextColor(context.getResources().getColorStateList(R.color.views_choice_text));
        choice.setSelected(current.equals(choice.getTag()));
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean pick = !choice.isSelected();
                for (TextView other : views) {
                    other.setSelected(false);
                }
                choice.setSelected(pick);
            }
        });
        views.add(choice);
        return choice;
    }

    private String chosenValue(List<TextView> views) {
        for (TextView view : views) {
            if (view.isSelected()) {
                return (String) view.getTag();
            }
        }
        return "";
    }
}
