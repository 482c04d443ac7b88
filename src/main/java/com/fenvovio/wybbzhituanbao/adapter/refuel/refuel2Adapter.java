/*
 * Binds gas-station rows inside a paging base adapter and fetches each further page from a
 * location-based station query. nextPage first calls the base implementation and then sends a
 * request built by the hosting GasStation2Activity for that page index. The JSON reply is parsed
 * and its list is handed to the page loader; on a good reply the activity's map is also refreshed
 * with the accumulated results. Every path, success or failure, answers the loader. The context
 * must be a GasStation2Activity, since it is cast to one for the request, the map refresh and the
 * detail screen.
 */
package com.fenvovio.wybbzhituanbao.adapter.refuel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStation2Activity;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStationDetailActivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.SuperBaseAdapter;
import com.fenvovio.wybbzhituanbao.entity.GasStationInfos;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged station list. mCurrentLatLng needs two entries, passed as [0],[1] to ShowGPS and as [1],[0]
 * to the detail screen.
 */
public class refuel2Adapter extends SuperBaseAdapter<GasStationInfos.data.GasStationInfo> {
    /**
     * Kept as the caller's array, not a copy, so later changes to it are seen by the click
     * handlers.
     */
    private String[] mCurrentLatLng;

    public refuel2Adapter(Activity context, String[] currentLatLng, List<GasStationInfos.data.GasStationInfo> dataList, int pagerSize, int itemRes, int itemEmptyRes, int itemErrorRes) {
        super(context, dataList, pagerSize, itemRes, itemEmptyRes, itemErrorRes);
        this.mCurrentLatLng = currentLatLng;
    }

    public LocationService locationService;

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, final GasStationInfos.data.GasStationInfo result) {
        ViewHolder viewholder;
        // convertView is used without a null check, so the base class must pass an already
        // inflated view. A missing tag marks a view not yet bound.
        viewholder = (ViewHolder) convertView.getTag();
        if (viewholder == null) {
            viewholder = new ViewHolder();
            viewholder.gasstation_list_item = (LinearLayout) convertView.findViewById(R.id.gasstation_list_item);
            viewholder.gasstation_item_cooper_xian = convertView.findViewById(R.id.gasstation_item_cooper_xian);
            viewholder.gasstation_item_cooper_ll = (LinearLayout) convertView.findViewById(R.id.gasstation_item_cooper_ll);
            viewholder.gasstation_item_logo = (ImageView) convertView.findViewById(R.id.gasstation_item_logo);
            viewholder.gasstation_item_name = (TextView) convertView.findViewById(R.id.gasstation_item_name);
            viewholder.gasstation_item_address = (TextView) convertView.findViewById(R.id.gasstation_item_address);
            viewholder.gasstation_item_distance = (TextView) convertView.findViewById(R.id.gasstation_item_distance);
            viewholder.gasstation_item_salePrice = (TextView) convertView.findViewById(R.id.gasstation_item_salePrice);
            viewholder.gasstation_item_GPS = (ImageView) convertView.findViewById(R.id.gasstation_item_GPS);
            convertView.setTag(viewholder);
        }


        // Icon URL is a fixed host prefix plus result.icon. The same display options as the map
        // marker are used.
        ImageLoader.getInstance().displayImage("http://app.example/" + result.icon, viewholder.gasstation_item_logo, Constants.getBdMapMarker());
        // Concatenating with "" shows a null field as the text "null" instead of throwing.
        viewholder.gasstation_item_name.setText("" + result.name);
        viewholder.gasstation_item_distance.setText("" + result.distance);
        viewholder.gasstation_item_address.setText("" + result.address);
        // Example: a discountPrice of "0.30" with a salePrice of "6.50" shows "￥6.50元/升
        // (已降0.30元)". A non-numeric discountPrice throws during parsing.
        if (result.discountPrice != null &&Double.parseDouble(result.discountPrice)>0) {
            viewholder.gasstation_item_salePrice.setText("￥" + result.salePrice + "元/升" + "  " + "(已降" + result.discountPrice + "元)");
        } else {
            viewholder.gasstation_item_salePrice.setText("￥" + result.salePrice + "元/升");
        }
        // Only "0" hides the partner badge and its divider. Any other value, including null (which
        // becomes "null"), shows them.
        if ("0".equals("" + result.isCooper)) {
            viewholder.gasstation_item_cooper_ll.setVisibility(View.GONE);
            viewholder.gasstation_item_cooper_xian.setVisibility(View.GONE);
        } else {
            viewholder.gasstation_item_cooper_ll.setVisibility(View.VISIBLE);
            viewholder.gasstation_item_cooper_xian.setVisibility(View.VISIBLE);
        }


        // Listeners are reattached on each bind so a recycled row acts on its current station
        // through the final result.
        viewholder.gasstation_item_GPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coordinates in stored order, followed by the station name,
                // latitude and longitude.
                BaseActivity.ShowGPS("" + mCurrentLatLng[0], mCurrentLatLng[1], "" + result.name, "" + result.latitude, "" + result.longitude, mContext);
            }
        });

        viewholder.gasstation_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GasStationDetailActivity.start(mContext, mCurrentLatLng[1], mCurrentLatLng[0], "" + result.id);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        LinearLayout gasstation_list_item;
        View gasstation_item_cooper_xian;
        LinearLayout gasstation_item_cooper_ll;
        ImageView gasstation_item_logo;
        TextView gasstation_item_name;
        TextView gasstation_item_address;
        TextView gasstation_item_distance;
        TextView gasstation_item_salePrice;
        ImageView gasstation_item_GPS;
    }

    @Override
    public void nextPage(int pageIndex, int pageSize, final ILoadNextPageData<GasStationInfos.data.GasStationInfo> iLoadNextPageData) {
        super.nextPage(pageIndex, pageSize, iLoadNextPageData);
        RequestCenter.getRefuelStationByLbs(((GasStation2Activity) mContext).getUpData(pageIndex), new HttpCallBack() {
            @Override
            public boolean doSucess(Object data, String message, String url) {
                GasStationInfos gasStationInfos = JSON.parseObject(message, GasStationInfos.class);
                if (gasStationInfos.code == 1 && gasStationInfos.data != null && gasStationInfos.data.list != null) {
                    // A page is accepted only with code 1 and both data and its list present.
                    // After loading, the map is redrawn with every result so far.
                    iLoadNextPageData.loadNextPageData(gasStationInfos.data.list);
                    ((GasStation2Activity)mContext).upBdMapView(getResult());
                } else {
                    // Any other reply gives an empty page, which the loader treats as the end of
                    // the data.
                    iLoadNextPageData.loadNextPageData(new ArrayList<GasStationInfos.data.GasStationInfo>());
                }

                return false;
            }

            @Override
            public boolean doFailure(HttpException e, String msg, String url) {
                // A failed request answers the loader too, so the list ends (or shows its empty row).
                iLoadNextPageData.loadNextPageData(new ArrayList<GasStationInfos.data.GasStationInfo>());
                return false;
            }
        });
    }
}
