/*
 * Renders the detail rows of a life-insurance order from title/content maps, and in "top" mode
 * offers a pay link on an unpaid order. In "top" mode each bind copies row 1's content into price.
 * The click handler and getData later read that shared field, so it stays empty until such a row
 * has been bound. Tapping the link either opens the payment-selection screen directly or, for type
 * "3", sends a payment request with this adapter as callback. doSucess then builds a PayInfo from
 * the response through getData and the two list converters, and opens the payment-info screen.
 */
package com.fenvovio.wybbzhituanbao.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.buy.JIuJiuPayInfoActivity;
import com.fenvovio.wybbzhituanbao.activity.order.OrderPaySelectionActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.bean.AddressOrPosion;
import com.fenvovio.wybbzhituanbao.utils.bean.PayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 人寿保险的adapter
 */
public class LifePolicyAdapter extends BaseAdapter implements HttpCallBack {
    /**
     * Rows are read by position: row 0, row 1 (the amount) and row 2 (the status) have fixed
     * meanings in "top" mode. Each map holds "title" and "content".
     */
    private List<HashMap<String, Object>> data;
    private Context context;
    /**
     * The value "top" turns on price capture, the row-1 highlight and the pay link. Any other
     * value highlights row 0 and hides the link. It must not be null, because equals is called on
     * it.
     */
    private String flag;
    /**
     * Order id from the constructor. It is sent as the "orderId" extra and as the argument of the
     * payment request.
     */
    private String id;
    private String typeId;
    /**
     * Amount text taken from row 1. It is passed as "insurancePrice" and written into PayInfo.
     */
    private String price = "";

    public LifePolicyAdapter(List<HashMap<String, Object>> data, Context context, String flag, String orderId, String typeId) {
        this.data = data;
        this.context = context;
        this.flag = flag;
        this.id = orderId;
        this.typeId = typeId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.life_detail_item, null);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.title_detail);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.content_detail);

            viewHolder.goPay = (TextView) convertView.findViewById(R.id.goPay_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText((String) data.get(i).get("title"));
        // "元" is appended only when position 1 is titled "金额". Other rows, and a differently
        // titled row 1, show content as is.
        if (i == 1 && "金额".equals(data.get(i).get("title"))) {
            viewHolder.content.setText((String) data.get(i).get("content") + "元");
        } else {
            viewHolder.content.setText((String) data.get(i).get("content"));
        }

        if (flag.equals("top")) {
            // Re-read on every bind, even for other rows. This needs at least two rows, and row
            // 1's content must be a String for the cast.
            price = (String) data.get(1).get("content");
            if (i == 1) {
                viewHolder.content.setTextColor(Color.parseColor("#FA8562"));
            } else {
                viewHolder.content.setTextColor(Color.parseColor("#828282"));
            }

            // The link appears only on position 2 whose content is "待付款". toString is called on
            // content, so a null content here throws.
            if ("待付款".equals(data.get(i).get("content").toString())
                && i == 2) {
                viewHolder.goPay.setVisibility(View.VISIBLE);
                // setFlags replaces all of the paint's flags with just the underline flag.
                viewHolder.goPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.goPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String isPay = data.get(0).get("content").toString();
                        // Types "4" and "57" and every type other than "3" open the same selection
                        // screen with identical extras. Only "3" goes through a network round trip
                        // whose answer arrives in doSucess.
                        if ("4".equals(typeId) || "57".equals(typeId)) {
                            context.startActivity(new Intent(context, OrderPaySelectionActivity.class)
                                    .putExtra("beFrom", "baiwanConfirmInfoActivity")
                                    .putExtra("orderId", id)
                                    .putExtra("isYBView", "visible")
                                    .putExtra("insurancePrice", price)
                                    .putExtra("isWXView", "visible"));
                        } else if ("3".equals(typeId)) {
                            RequestCenter.goTooABPay(id, LifePolicyAdapter.this);
                        } else {
                            context.startActivity(new Intent(context, OrderPaySelectionActivity.class)
                                    .putExtra("beFrom", "baiwanConfirmInfoActivity")
                                    .putExtra("orderId", id)
                                    .putExtra("isYBView", "visible")
                                    .putExtra("insurancePrice", price)
                                    .putExtra("isWXView", "visible"));
                        }
                    }
                });
            } else {
                // Recycled views may still show the link from another row, so it is hidden
                // explicitly.
                viewHolder.goPay.setVisibility(View.GONE);
            }
        } else {
            // Outside "top" mode the link is always hidden and row 0 carries the highlight colour.
            viewHolder.goPay.setVisibility(View.GONE);
            if (i == 0) {
                viewHolder.content.setTextColor(Color.parseColor("#FA8562"));
            } else {
                viewHolder.content.setTextColor(Color.parseColor("#828282"));
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private TextView content;
        private TextView goPay;
    }

    /**
     * Expects the response map to hold "data" containing "order" (with "orderNo"), "rootAreaList"
     * and "bankList". A missing "data", "order" or list throws. Results go into the intent as
     * "payInfo" plus "orderId".
     */
    public void getData(Intent intent, HashMap<String, Object> data) {
        PayInfo info = new PayInfo();
        // Uses whatever price the last "top" bind stored. It is empty if no such bind happened.
        info.setPrice(price);
        HashMap<String, Object> map = (HashMap<String, Object>) data.get("data");
        HashMap<String, Object> order = (HashMap<String, Object>) map.get("order");
        info.setOrderNo((String) order.get("orderNo"));

        List<AddressOrPosion> rootAreaList = new ArrayList<AddressOrPosion>();
        List<AddressOrPosion> bankList = new ArrayList<AddressOrPosion>();
        ArrayList<HashMap<String, Object>> rootAreaMaps = (ArrayList<HashMap<String, Object>>) map.get("rootAreaList");
        addListData(rootAreaMaps, rootAreaList);
        info.setRootAreaList(rootAreaList);

        ArrayList<HashMap<String, Object>> bankMaps = (ArrayList<HashMap<String, Object>>) map.get("bankList");
        addBankListData(bankMaps, bankList);
        info.setBankList(bankList);

        intent.putExtra("orderId", id);
        intent.putExtra("payInfo", info);
    }

    @Override
    public boolean doSucess(Object data, String message, String url) {
        HashMap<String, Object> dataMap = (HashMap<String, Object>) data;
        // Only the life-insurance pay URL leads anywhere. Responses for other URLs are ignored.
        if ("app/pay/abLifeInsurePay.json".equals(url)) {
            Intent intent = new Intent(context, JIuJiuPayInfoActivity.class);
            getData(intent, dataMap);
            context.startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean doFailure(HttpException e, String msg, String url) {
        // Failures are not reported to the user; the link stays as it was.
        return false;
    }

    /**
     * Copies "name" and "id" from each map into a new entry. "id" is cast to Integer, so any other
     * numeric type fails the cast.
     */
    public void addListData(List<HashMap<String, Object>> data, List<AddressOrPosion> list) {
        AddressOrPosion info;
        for (HashMap<String, Object> map : data) {
            info = new AddressOrPosion();
            info.setName((String) map.get("name"));
            info.setId((Integer) map.get("id"));
            list.add(info);
        }

    }

    /**
     * Bank maps use different keys, "bankName" and "bankID", and the id is kept as a String.
     */
    public void addBankListData(List<HashMap<String, Object>> data, List<AddressOrPosion> list) {
        AddressOrPosion info;
        for (HashMap<String, Object> map : data) {
            info = new AddressOrPosion();
            info.setName((String) map.get("bankName"));
            info.setBankId((String) map.get("bankID"));
            list.add(info);
        }

    }
}
