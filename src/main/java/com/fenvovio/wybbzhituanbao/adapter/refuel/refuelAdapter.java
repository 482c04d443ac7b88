/*
 * Binds gas-station rows from a list of raw maps, using the same keys and display rules as the
 * paged variant, without paging. Each bind reads fields by key from the map at that position and
 * rewires two listeners. One hands the current coordinates and the station's position to the
 * navigation chooser; the other opens the station detail screen. A location listener is also held
 * that stops locationService whenever it receives a result.
 */
package com.fenvovio.wybbzhituanbao.adapter.refuel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvovio.wybbzhituanbao.R;
import android.app.Activity;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStationDetailActivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unpaged station list over raw maps, with the same keys and display rules as refuel2Adapter.
 * mCurrentLatLng needs two entries.
 */
public class refuelAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; the adapter shows whatever the caller's list holds at bind time.
     */
    private ArrayList<HashMap<String, Object>> ResultList;
    private String[] mCurrentLatLng;


    public refuelAdapter(ArrayList<HashMap<String, Object>> ResultList, String[] currentLatLng, Context context) {
        mContext = context;
        this.ResultList = ResultList;
        this.mCurrentLatLng = currentLatLng;
    }

    @Override
    public int getCount() {
        return ResultList.size();
    }

    @Override
    public Object getItem(int position) {
        return ResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflated without a parent; the holder is stored in the tag so later binds skip the
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.refuel_item_listview, null);
            viewholder = new ViewHolder();
            viewholder.gasstation_list_item= (LinearLayout) convertView.findViewById(R.id.gasstation_list_item);
            viewholder.gasstation_item_cooper_xian=convertView.findViewById(R.id.gasstation_item_cooper_xian);
            viewholder.gasstation_item_cooper_ll=(LinearLayout)convertView.findViewById(R.id.gasstation_item_cooper_ll);
            viewholder.gasstation_item_logo=(ImageView)convertView.findViewById(R.id.gasstation_item_logo);
            viewholder.gasstation_item_name=(TextView) convertView.findViewById(R.id.gasstation_item_name);
            viewholder.gasstation_item_address=(TextView)convertView.findViewById(R.id.gasstation_item_address);
            viewholder.gasstation_item_distance=(TextView)convertView.findViewById(R.id.gasstation_item_distance);
            viewholder.gasstation_item_salePrice=(TextView)convertView.findViewById(R.id.gasstation_item_salePrice);
            viewholder.gasstation_item_GPS=(ImageView)convertView.findViewById(R.id.gasstation_item_GPS);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }


        // Icon URL is the host prefix plus the "icon" value. A missing key gives a URL ending in
        // "null".
        ImageLoader.getInstance().displayImage("http://app.example/"+ResultList.get(position).get("icon"), viewholder.gasstation_item_logo, Constants.getBdMapMarker());
        viewholder.gasstation_item_name.setText(""+ResultList.get(position).get("name"));
        viewholder.gasstation_item_distance.setText(""+ResultList.get(position).get("distance"));
        viewholder.gasstation_item_address.setText(""+ResultList.get(position).get("address"));
        // discountPrice is turned into a string and then parsed. For example, a discountPrice of
        // "0.5" with a salePrice of "7.2" shows "￥7.2元/升  (已降0.5元)". A non-numeric value throws.
        if(ResultList.get(position).get("discountPrice")!=null&&Double.parseDouble(ResultList.get(position).get("discountPrice").toString())>0){
            viewholder.gasstation_item_salePrice.setText("￥"+ResultList.get(position).get("salePrice")+"元/升"+"  "+"(已降"+ResultList.get(position).get("discountPrice")+"元)");
        }else {
            viewholder.gasstation_item_salePrice.setText("￥"+ResultList.get(position).get("salePrice")+"元/升");
        }
        // A "0" hides the partner badge and divider. Any other value, including a missing key,
        // shows them.
        if("0".equals(""+ResultList.get(position).get("isCooper"))){
            viewholder.gasstation_item_cooper_ll.setVisibility(View.GONE);
            viewholder.gasstation_item_cooper_xian.setVisibility(View.GONE);
        }else {
            viewholder.gasstation_item_cooper_ll.setVisibility(View.VISIBLE);
            viewholder.gasstation_item_cooper_xian.setVisibility(View.VISIBLE);
        }



        // position is final and captured, so reattaching listeners on each bind keeps a recycled
        // row tied to its current station.
        viewholder.gasstation_item_GPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.ShowGPS(""+mCurrentLatLng[0],mCurrentLatLng[1],""+ResultList.get(position).get("name"),""+ResultList.get(position).get("latitude"),""+ResultList.get(position).get("longitude"),mContext);
            }
        });

        viewholder.gasstation_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context is cast to Activity here, so the adapter must be built with an
                // Activity. Coordinates are passed in the reverse order from the navigation call.
                GasStationDetailActivity.start((Activity)mContext,mCurrentLatLng[1],mCurrentLatLng[0],""+ResultList.get(position).get("id"));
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




    private int pos;

    public LocationService locationService;
    private ArrayList<String> GPSAppList;
    private String destinationName,destinationLongitude,destinationLatitude;


    /**
     * Both branches stop the service, so any callback, good or failed, ends location updates.
     * locationService must be set before a result arrives, or the call throws.
     */
    private BDLocationListener    mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                locationService.stop();
            } else {
                locationService.stop();
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };


}
