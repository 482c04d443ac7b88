/*
 * Turns a list of insurer quote maps into list rows, one row per map, showing the insurer name,
 * logo and prices. Each row's look is picked by the map's "offer" value: "false" gives a full
 * price breakdown, "defeat" gives a retry prompt and "less" gives the map's message.
 * isShowPackageType decides whether the second package block shows and how the first label reads.
 * Taps on the price, package and radio views reach onClick, which passes the tapped view and a
 * package number to the Callback; each of these views carries its row position as its tag. index
 * and aOrb decide which row's radio button is checked.
 */
package com.fenvovio.wybbzhituanbao.adapter.buy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

public class KindOfAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Kept as given, not copied; getCount and every lookup in getView read it live, so the caller
     * must change it and then call notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> data;
    private Callback mCallback;
    /**
     * Position of the row whose radio button is checked; a value outside 0..getCount()-1 leaves
     * every row unchecked.
     */
    private int index = 0;
    private final boolean isOffer;
    /**
     * Nothing in this class writes it, so it stays false.
     */
    private boolean isover = false;
    /**
     * Picks which radio button the selection logic touches: 1 means chooise_company_a and any
     * other value means chooise_company_b. The other button is never set here.
     */
    private final int aOrb;
    private final String isShowPackageType; // 是否显示B款（1：显示；其他表示隐藏）

    public KindOfAdapter(Context context, ArrayList<HashMap<String, Object>> data, Callback callback, int index, int aOrB, String IsShowPackageType, boolean isOffer) {
        this.context = context;
        this.data = data;
        this.index = index;
        this.isOffer = isOffer;
        this.aOrb = aOrB;
        isShowPackageType = IsShowPackageType;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they are only stable while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The view is inflated with no parent. Layout params from the root of the item XML are
            // therefore not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.kind_of_item_a_or_b, null);
            holder.company_price = (TextView) convertView.findViewById(R.id.company_price);
            holder.company_name = (TextView) convertView.findViewById(R.id.kind_company_name);
            holder.company_name_a = (TextView) convertView.findViewById(R.id.kind_company_name_a);
            holder.company_name_b = (TextView) convertView.findViewById(R.id.kind_company_name_b);
            holder.company_name_c = (TextView) convertView.findViewById(R.id.kind_company_name_c);
            holder.company_logo = (ImageView) convertView.findViewById(R.id.company_logo);
            holder.chooise_company_a = (RadioButton) convertView.findViewById(R.id.chooise_company_a);
            holder.chooise_company_b = (RadioButton) convertView.findViewById(R.id.chooise_company_b);
            holder.chooise_company_ll_a = (LinearLayout) convertView.findViewById(R.id.chooise_company_ll_a);
            holder.chooise_company_ll_b = (LinearLayout) convertView.findViewById(R.id.chooise_company_ll_b);
            holder.gold_price = (TextView) convertView.findViewById(R.id.gold_price);
            holder.maintenance_rate = (TextView) convertView.findViewById(R.id.maintenance_rate);
            holder.maintenance_price = (TextView) convertView.findViewById(R.id.maintenance_price);
            holder.gold_price_str = (TextView) convertView.findViewById(R.id.gold_price_str);
            holder.kind_add_free = (TextView) convertView.findViewById(R.id.kind_add_free);
            holder.kind_add_1yuan = (TextView) convertView.findViewById(R.id.kind_add_1yuan);
            holder.weiyun_price_a = (TextView) convertView.findViewById(R.id.weiyun_price_a);
            holder.weiyun_price_b = (TextView) convertView.findViewById(R.id.weiyun_price_b);
            holder.maintenance_price_str = (LinearLayout) convertView.findViewById(R.id.maintenance_price_str);
            holder.kind_all_ll_a = (LinearLayout) convertView.findViewById(R.id.kind_all_ll_a);
            holder.kind_all_ll_b = (LinearLayout) convertView.findViewById(R.id.kind_all_ll_b);
            holder.kind_add_1yuan_ll = (LinearLayout) convertView.findViewById(R.id.kind_add_1yuan_ll);
            holder.kind_add_free_ll = (LinearLayout) convertView.findViewById(R.id.kind_add_free_ll);
            holder.progressBar_pb_a = (ProgressBar) convertView.findViewById(R.id.progressBar_pb_a);
            holder.progressBar_pb_ll_a = (LinearLayout) convertView.findViewById(R.id.progressBar_pb_ll_a);
            holder.progressBar_pb_b = (ProgressBar) convertView.findViewById(R.id.progressBar_pb_b);
            holder.progressBar_pb_ll_b = (LinearLayout) convertView.findViewById(R.id.progressBar_pb_ll_b);
            holder.kind_company_name_rl = (RelativeLayout) convertView.findViewById(R.id.kind_company_name_rl);
            convertView.setTag(holder);
        } else {
            // The holder stored by setTag on first inflation saves repeating the findViewById
            // lookups on every bind.
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns a missing name into the text "null" rather than throwing.
        holder.company_name.setText(data.get(position).get("insuranceCompanyName") + "");
        if (data.get(position).get("insuranceCompanyShortName") != null) {
            // With type "3", the A label gets a fixed settlement-price caption and the C label is
            // cleared, while the B label keeps its previous text. With any other type, both A and
            // B take the short name.
            if ("3".equals(isShowPackageType)) {
                holder.company_name_a.setText("C款实际结算价：");
                holder.company_name_c.setText("");
            } else {
                holder.company_name_a.setText(data.get(position).get("insuranceCompanyShortName") + "");
                holder.company_name_b.setText(data.get(position).get("insuranceCompanyShortName") + "");
            }
        } else {
            holder.company_name_a.setText("");
            holder.company_name_b.setText("");
        }
        HttpManager.loadImg("http://app.example/uploads/" + data.get(position).get("insuranceCompanyLogo") + "", holder.company_logo);
        // Only "1" shows the B block. "3", any other string and null all hide it with GONE, so it
        // takes no space.
        if ("1".equals(isShowPackageType)) {
            holder.kind_all_ll_b.setVisibility(View.VISIBLE);
        } else if ("3".equals(isShowPackageType)) {
            holder.kind_all_ll_b.setVisibility(View.GONE);
        } else {
            holder.kind_all_ll_b.setVisibility(View.GONE);
        }
        // The value is stringified first, so a Boolean false and the string "false" both match. A
        // value matching none of the three branches leaves all price views as they were.
        if ("false".equals(data.get(position).get("offer") + "")) {
            holder.maintenance_price_str.setVisibility(View.VISIBLE);
            holder.gold_price_str.setVisibility(View.VISIBLE);
            if ("3".equals(isShowPackageType)) {
                // INVISIBLE keeps the space of the one-yuan text, so the row layout does not shift
                // for type "3".
                holder.kind_add_1yuan.setVisibility(View.INVISIBLE);
            } else {
                holder.kind_add_1yuan.setVisibility(View.VISIBLE);
            }
            holder.kind_add_free.setVisibility(View.VISIBLE);
            holder.company_price.setVisibility(View.VISIBLE);
            holder.gold_price.setVisibility(View.VISIBLE);
            holder.weiyun_price_a.setVisibility(View.VISIBLE);
            holder.weiyun_price_b.setVisibility(View.VISIBLE);
            holder.progressBar_pb_ll_a.setVisibility(View.GONE);
            holder.progressBar_pb_ll_b.setVisibility(View.GONE);
            double  biztotal = StrUtil.deleateTowNumber(data.get(position).get("BizTotal"));
            double  weiyunbiztotal = StrUtil.deleateTowNumber(data.get(position).get("wybbBizTotal"));
            double  forcetotal = StrUtil.deleateTowNumber(data.get(position).get("ForceTotal"));
            double  taxtotal = StrUtil.deleateTowNumber(data.get(position).get("TaxTotal"));
            // Company price is business plus compulsory plus tax totals. For example, 1000 + 950 +
            // 300 gives "2250.0 元", with the sum passed through deleateTowNumber once more before
            // display.
            holder.company_price.setText(StrUtil.deleateTowNumber(biztotal + forcetotal + taxtotal) + " 元");
            holder.company_price.setTextColor(Color.parseColor("#828282"));
            double  biz = StrUtil.deleateTowNumber(data.get(position).get("bizDouAmount"));
            double  force = StrUtil.deleateTowNumber(data.get(position).get("forceDouAmount"));
            double   wybbforcetotal = StrUtil.deleateTowNumber(data.get(position).get("wybbForceTotal"));
            // The cast to int drops the fraction toward zero. For example, 12.6 + 3.7 = 16.3 is
            // shown as "16".
            holder.gold_price.setText((int)(biz + force) + "");
            holder.gold_price.setTextColor(Color.parseColor("#f98561"));
            holder.gold_price.setTextSize(15);
            // maintenanceRate is stored as a fraction and is multiplied by 100 for display, so
            // 0.15 is shown as 15.0%.
            holder.maintenance_rate.setText(StrUtil.deleateTowNumber(StrUtil.deleateTowNumber(data.get(position).get("maintenanceRate")) * 100) + "%");
            holder.maintenance_price.setText(StrUtil.deleateTowNumber(data.get(position).get("maintenancePrice")) + "");
            holder.maintenance_price.setTextColor(Color.parseColor("#f98561"));
            holder.maintenance_price.setTextSize(15);
            // Price A uses the wybb business and compulsory totals but the same tax as the company
            // price. Price B repeats the company price sum.
            holder.weiyun_price_a.setText(StrUtil.deleateTowNumber(weiyunbiztotal + wybbforcetotal + taxtotal) + " 元");
            holder.weiyun_price_a.setTextColor(Color.parseColor("#f98561"));
            holder.weiyun_price_a.setTextSize(15);
            holder.weiyun_price_b.setText(StrUtil.deleateTowNumber(biztotal + forcetotal + taxtotal) + " 元");
            holder.weiyun_price_b.setTextColor(Color.parseColor("#f98561"));
            holder.weiyun_price_b.setTextSize(15);
        } else if ("defeat".equals(data.get(position).get("offer") + "")) {
            // For a timed-out quote, both the company price and the maintenance price show the
            // retry text. Tapping the company price then reaches the callback as package 1 with
            // showDetails true.
            holder.maintenance_price_str.setVisibility(View.INVISIBLE);
            holder.weiyun_price_a.setText("");
            holder.weiyun_price_b.setText("");
            holder.gold_price.setText("");
            holder.gold_price_str.setVisibility(View.INVISIBLE);
            holder.kind_add_1yuan.setVisibility(View.INVISIBLE);
            holder.kind_add_free.setVisibility(View.INVISIBLE);
            holder.progressBar_pb_ll_a.setVisibility(View.GONE);
            holder.progressBar_pb_ll_b.setVisibility(View.GONE);
            holder.company_price.setVisibility(View.VISIBLE);
            holder.company_price.setText("报价超时,点我重新报价");
            holder.company_price.setTextColor(Color.parseColor("#f98561"));
            holder.company_price.setTextSize(15);
            holder.company_price.setVisibility(View.VISIBLE);
            holder.maintenance_price.setVisibility(View.VISIBLE);
            holder.maintenance_price.setText("报价超时,点我重新报价");
            holder.maintenance_price.setTextColor(Color.parseColor("#f98561"));
            holder.maintenance_price.setTextSize(15);
            // The rate is forced to "0%" so a recycled row does not keep another quote's rate.
            holder.maintenance_rate.setText(0 + "%");
        } else if ("less".equals(data.get(position).get("offer") + "")) {
            holder.weiyun_price_a.setText("");
            holder.weiyun_price_b.setText("");
            holder.maintenance_price_str.setVisibility(View.INVISIBLE);
            holder.gold_price_str.setVisibility(View.INVISIBLE);
            holder.kind_add_1yuan.setVisibility(View.INVISIBLE);
            holder.kind_add_free.setVisibility(View.INVISIBLE);
            // GONE removes the company price entirely. The message is shown in both the gold and
            // the maintenance price fields instead.
            holder.company_price.setVisibility(View.GONE);
            holder.progressBar_pb_ll_a.setVisibility(View.GONE);
            holder.progressBar_pb_ll_b.setVisibility(View.GONE);
            holder.gold_price.setVisibility(View.VISIBLE);
            holder.gold_price.setText(data.get(position).get("message") + "");
            holder.gold_price.setTextColor(Color.parseColor("#f98561"));
            holder.gold_price.setTextSize(15);
            holder.maintenance_price.setVisibility(View.VISIBLE);
            holder.maintenance_price.setText(data.get(position).get("message") + "");
            holder.maintenance_price.setTextColor(Color.parseColor("#f98561"));
            holder.maintenance_price.setTextSize(15);
            holder.maintenance_rate.setText(0 + "%");
        }
        // Listeners and position tags are set again on every bind because a recycled view still
        // carries the tag of the row it last showed.
        holder.company_price.setOnClickListener(this);
        holder.company_price.setTag(position);
        holder.kind_all_ll_a.setOnClickListener(this);
        holder.kind_all_ll_a.setTag(position);
        holder.kind_all_ll_b.setOnClickListener(this);
        holder.kind_all_ll_b.setTag(position);
        holder.chooise_company_ll_a.setOnClickListener(this);
        holder.chooise_company_ll_a.setTag(position);
        holder.chooise_company_ll_b.setOnClickListener(this);
        holder.chooise_company_ll_b.setTag(position);
        // The index test below writes the same radio button again, so its result is the one that
        // stays.
        if (isover) {
            if (aOrb == 1) {
                holder.chooise_company_a.setChecked(false);
            } else {
                holder.chooise_company_b.setChecked(false);
            }
        } else {
            if (aOrb == 1) {
                holder.chooise_company_a.setChecked(true);
            } else {
                holder.chooise_company_b.setChecked(true);
            }
        }
        // Only the selected row gets a checked button. All other rows are unchecked, which clears
        // state carried over from recycled views.
        if (index == position) {
            if (aOrb == 1) {
                holder.chooise_company_a.setChecked(true);
            } else {
                holder.chooise_company_b.setChecked(true);
            }
        } else {
            if (aOrb == 1) {
                holder.chooise_company_a.setChecked(false);
            } else {
                holder.chooise_company_b.setChecked(false);
            }
        }
        return convertView;
    }

    private void ViewFalse() {

    }

    /**
     * Holds the child views of one inflated row and is attached to that row through setTag.
     */
    private class ViewHolder {
        TextView company_name;
        TextView company_name_a;
        TextView company_name_b;
        TextView company_name_c;
        ImageView company_logo;
        RadioButton chooise_company_a;
        RadioButton chooise_company_b;
        LinearLayout chooise_company_ll_a;
        LinearLayout chooise_company_ll_b;
        TextView company_price;
        TextView gold_price;
        TextView maintenance_price;
        TextView maintenance_rate;
        TextView weiyun_price_a;
        TextView weiyun_price_b;
        TextView gold_price_str;
        TextView kind_add_1yuan;
        TextView kind_add_free;
        LinearLayout maintenance_price_str;
        LinearLayout kind_all_ll_a;
        LinearLayout kind_all_ll_b;
        LinearLayout kind_add_free_ll;
        LinearLayout kind_add_1yuan_ll;
        ProgressBar progressBar_pb_a;
        LinearLayout progressBar_pb_ll_a;
        ProgressBar progressBar_pb_b;
        LinearLayout progressBar_pb_ll_b;
        RelativeLayout kind_company_name_rl;
    }

    /**
     * Here aOrB is 0, 1 or 2 depending on the view that was clicked. showDetails is true for the
     * price and package blocks and false for the radio rows.
     */
    public interface Callback {
        public void click(View v, int aOrB, boolean showDetails);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing. Both the company price and package A report package 1
        // with details, while the radio rows report the same package number with showDetails
        // false.
        switch (v.getId()) {
            case R.id.company_price:
                mCallback.click(v, 1, true);
                break;
            case R.id.kind_company_name_rl:
                mCallback.click(v, 0, true);
                break;
            case R.id.kind_all_ll_a:
                mCallback.click(v, 1, true);
                break;
            case R.id.chooise_company_ll_a:
                mCallback.click(v, 1, false);
                break;
            case R.id.kind_all_ll_b:
                mCallback.click(v, 2, true);
                break;
            case R.id.chooise_company_ll_b:
                mCallback.click(v, 2, false);
                break;
        }
    }
}
