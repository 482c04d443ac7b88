/*
 * Shows fuel stations near the user on a Baidu map and in a pull-up list, and reloads them by
 * location fix. Startup requests the filter categories and starts the location service. Each fix
 * in mListener builds parameters in getUpData and sends the station request, and doSucess routes
 * replies by URL path: category replies fill the two dropdowns, and station replies draw map
 * markers and append the page to resultListAll behind the adapter. The shared state is pageNum,
 * sortLeftNum, SortRightNum and resultListAll. Each dropdown pick and the filter confirm clear the
 * map and list, reset pageNum to 0 and restart location, so the next fix sends a fresh first page.
 */
package com.fenvovio.wybbzhituanbao.activity.refuel;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.adapter.refuel.refuelAdapter;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.BaseApplication;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.OverlayManager;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationUtils;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.android.ScreenUtils;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.DropdownMenuButton;
import com.fenvovio.wybbzhituanbao.view.GifView;
import com.fenvovio.wybbzhituanbao.view.L;
import com.fenvovio.wybbzhituanbao.view.NiftyDialogBuilder;
import com.fenvovio.wybbzhituanbao.view.PublishSelectPicPopupWindow;
import com.fenvovio.wybbzhituanbao.view.ScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself to RequestCenter and overrides doSucess and doFailure, which tell their replies
 * apart by the request's URL path.
 */
public class refuelActivity extends BaseActivity {

    @ViewInject(R.id.refuel_dropdown_left)
    private DropdownMenuButton refuel_dropdown_left;
    /**
     * Title shown on the left dropdown, saved under "SortLeft"; the matching typeValue is kept in
     * sortLeftNum and sent as "sort".
     */
    private String sortLeftStr;
    @ViewInject(R.id.refuel_dropdown_right)
    private DropdownMenuButton refuel_dropdown_right;
    /**
     * Title shown on the right dropdown, saved under "SortRight"; the matching typeValue is kept
     * in SortRightNum and sent as "distance".
     */
    private String SortRightStr;
    /**
     * The four lists come from the category reply and stay null until it arrives; the sort and
     * distance entries are read by their "typeName" and "typeValue" keys.
     */
    private ArrayList<HashMap<String, Object>> distanceList;
    private ArrayList<HashMap<String, Object>> sortList;
    /**
     * This list and gasStationCategoryList are only passed on to the filter popup in showScreen.
     */
    private ArrayList<HashMap<String, Object>> favorableList;
    private ArrayList<HashMap<String, Object>> gasStationCategoryList;
    @ViewInject(R.id.refuel_title_right_iv)
    private ImageView refuel_title_right_iv;
    /**
     * Latest page of stations; it stays null until a station reply carries a list, and the footer
     * tap uses that to choose between opening the panel and retrying.
     */
    private ArrayList<HashMap<String, Object>> resultList = null;
    private ListView listView;
    private refuelAdapter mrefuelAdapter;
    // 底部上拉相关
    private ScrollLayout mScrollLayout;
    @ViewInject(R.id.text_foot_gif)
    private GifView text_foot_gif;
    private TextView text_foot;
    private LinearLayout refuel_top_filter;
    @ViewInject(R.id.refuel_top_title)
    private RelativeLayout refuel_top_title;

    /**
     * Built anew on each showScreen call; itemsOnClick dismisses it.
     */
    private PublishSelectPicPopupWindow menuWindow;                        //自定义菜单类
    //百度地图相关
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ArrayList<Bitmap> bdMapIconArr;
    private LocationService locationService;
    /**
     * Created with the activity on the main thread, so runnables posted from downloadMarkerImage's
     * worker thread run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Same view id as mScrollLayout, so both fields refer to one layout.
     */
    private ScrollLayout scroll_down_layout;
    /**
     * Reassigned for every station in upBdMapView; after the loop it holds the last station's
     * view.
     */
    private View GPSView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuel_view);
        // Must run before initView, which already uses the injected text_foot_gif.
        ViewUtils.inject(this);
        // initView sets mBaiduMap and listView before initData starts location, because the
        // location reply leads to code that uses both.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location listener and updates go with the screen (below M the service is the application's).
        locationService.unregisterListener(mListener);
        locationService.stop();
        // MapView is driven by the activity lifecycle, so onResume, onPause and onDestroy are each
        // forwarded to it.
        mMapView.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public boolean doSucess(Object data, String message, String url) {
        HashMap<String, Object> result = (HashMap<String, Object>) data;
        // Unboxes "code" as an Integer, so a reply with no code, or a code of another type, throws
        // here.
        int code = (int) result.get("code");
        if (code == 1) {
            // Category reply: the four lists are taken only when sortList is an ArrayList, and
            // upSortList then needs sortList and distanceList to be non-empty.
            if ("/app/lbs/getGasStationCategoryList.json".equals(url)) {
                HashMap<String, Object> resultData = (HashMap<String, Object>) (result.get("data"));
                if (resultData.get("sortList") instanceof ArrayList) {
                    sortList = (ArrayList<HashMap<String, Object>>) resultData.get("sortList");
                    distanceList = (ArrayList<HashMap<String, Object>>) resultData.get("distanceList");
                    favorableList = (ArrayList<HashMap<String, Object>>) resultData.get("favorableList");
                    gasStationCategoryList = (ArrayList<HashMap<String, Object>>) resultData.get("gasStationCategoryList");
                    upSortList();
                }
            } else if ("/app/lbs/getRefuelStationByLbs.json".equals(url)) {

                // The loading dialog closes on every station reply, including those with no data.
                dismissLoadingDialog();
                // When data is null or an empty string, the footer and list are left as they were.
                if (!"".equals(result.get("data")) && result.get("data") != null) {
                    HashMap<String, Object> resultData = (HashMap<String, Object>) (result.get("data"));
                    // Concatenation turns a missing total into the text "null"; a total of 37
                    // makes the footer read 显示全部加油站(37).
                    String total = resultData.get("total") + "";
                    text_foot.setText("显示全部加油站(" + total + ")");
                    // When list is not an ArrayList, the footer becomes a reload prompt, and a
                    // later tap retries only while resultList is still null.
                    if (resultData.get("list") instanceof ArrayList) {
                        resultList = (ArrayList<HashMap<String, Object>>) resultData.get("list");

                        // Markers are drawn from resultList before the page is merged into
                        // resultListAll.
                        upBdMapView();


                        if (resultList != null) {
                            // Page 0 builds a new adapter over resultListAll using the coordinates
                            // that getUpData stored, and later pages only notify it. A page above
                            // 0 therefore relies on an adapter created by an earlier page 0.
                            if (pageNum == 0) {
                                resultListAll.addAll(resultList);
                                mrefuelAdapter = new refuelAdapter(resultListAll, new String[]{mylatitude, mylongitude}, this);
                                listView.setAdapter(mrefuelAdapter);
                            } else {
                                resultListAll.addAll(resultList);
                                mrefuelAdapter.notifyDataSetChanged();
                            }
                            // The listener body is empty, so tapping a row does nothing.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                }
                            });
                        }
                    } else {
                        text_foot_gif.setVisibility(View.GONE);
                        text_foot.setText("重新加载");
                    }
                }
            }
        } else {
            dismissLoadingDialog();
            com.fenvovio.wybbzhituanbao.view.T.show(this, result.get("message").toString(), Toast.LENGTH_SHORT);

        }
        return super.doSucess(data, message, url);
    }

    private void upSortList() {
        // Takes the saved left title if there is one, otherwise the first sortList entry. The
        // right side falls back to the last distanceList entry: with names A, B and C and nothing
        // saved, the title is C.
        if (SPUtils.contains(this, "SortLeft")) {
            sortLeftStr = SPUtils.get(this, "SortLeft", "") + "";

        } else {
            sortLeftStr = sortList.get(0).get("typeName") + "";
        }
        if (SPUtils.contains(this, "SortRight")) {
            SortRightStr = SPUtils.get(this, "SortRight", "") + "";
        } else {
            SortRightStr = distanceList.get(distanceList.size() - 1).get("typeName") + "";
        }
        // These calls turn the titles into sortLeftNum and SortRightNum. If a saved title is no
        // longer listed, the number keeps its earlier value, which starts as "0" or "-1".
        refrushData(refuel_dropdown_left, sortLeftStr, 1);
        refrushData(refuel_dropdown_right, SortRightStr, 2);

        refuel_dropdown_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes sortList directly, which holds because refrushData filled the
                // menu in sortList order.
                sortLeftStr = sortList.get(position).get("typeName") + "";
                sortLeftNum = sortList.get(position).get("typeValue") + "";
                SPUtils.put(refuelActivity.this, "SortLeft", sortLeftStr);
                refuel_dropdown_left.setTitle(sortLeftStr);
                refrushData(refuel_dropdown_left, sortLeftStr, 1);
                // Clears the markers and all loaded pages and resets to page 0. Starting location
                // means the next fix in mListener sends the request with the new sort, and
                // doSucess or doFailure closes the dialog.
                mBaiduMap.clear();
                if (resultList != null) {
                    resultList.clear();
                }
                resultListAll.clear();
                pageNum = 0;
                locationService.start();
                startLoadingDialog();
            }
        });
        refuel_dropdown_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same steps as the left menu, with the picked distance stored in SortRightNum.
                SortRightStr = distanceList.get(position).get("typeName") + "";
                SortRightNum = distanceList.get(position).get("typeValue") + "";
                SPUtils.put(refuelActivity.this, "SortRight", SortRightStr);
                refuel_dropdown_right.setTitle(SortRightStr);
                refrushData(refuel_dropdown_right, SortRightStr, 2);
                resultListAll.clear();
                if (resultList != null) {
                    resultList.clear();
                }
                mBaiduMap.clear();
                pageNum = 0;
                locationService.start();
                startLoadingDialog();
            }
        });
    }

    /**
     * Renders a view that may never have been attached: it measures with UNSPECIFIED so the view
     * takes its natural size, lays it out at that size, builds the drawing cache and returns a
     * bitmap created from that cache. Without the measure and layout, the view would have zero
     * size.
     */
    public static Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(cacheBitmap);

    }

    /**
     * Loads key on a new thread, trying loadImageSync up to 3 times and stopping at the first
     * non-null bitmap. If all three fail, it uses the bbjy_brand_logo_bg drawable, then posts the
     * descriptor through mHandler so success runs on the main thread.
     */
    private void downloadMarkerImage(final String key, final IDownload iDownload){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                for (int j = 0; j < 3; ++j) {
                    bitmap = ImageLoader.getInstance().loadImageSync(key,Constants.getDefaultImageBrandLogo());
                    if (bitmap != null)
                        break;
                    System.out.println("null:" + key + "_" + j);
                }
                final BitmapDescriptor bitmapDescriptor = bitmap == null?BitmapDescriptorFactory.fromResource(R.drawable.bbjy_brand_logo_bg): BitmapDescriptorFactory.fromBitmap(bitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iDownload.success(bitmapDescriptor);
                    }
                });
            }
        }).start();
    }
    /**
     * Callback for downloadMarkerImage, called once per download with the loaded or fallback
     * descriptor.
     */
    interface IDownload{
        public void success(BitmapDescriptor bitmapDescriptor);
    }


    /**
     * Sized to the current page on each upBdMapView call and filled as each station's image
     * callback runs.
     */
    private Marker[] markers;
    /**
     * Collects the marker options added by the image callbacks; each OverlayManager created in
     * upBdMapView reads it through getOverlayOptions.
     */
    private ArrayList<OverlayOptions> overlayOptions;
    private List<Overlay> showList;
    /**
     * Expects resultList to be non-null; doSucess calls this only after assigning it.
     */
    private void upBdMapView() {
        mBaiduMap.setMyLocationEnabled(true);
        // The my-location dot is set only when a fix exists that is not a server error, with
        // accuracy 0 and direction 100 fixed.
        if (myLocation != null && myLocation.getLocType() != BDLocation.TypeServerError) {
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(100).latitude(myLocation.getLatitude())
                    .longitude(myLocation.getLongitude()).build();

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
        // A twentieth of the screen width, so 1080 px gives 54. It sizes the scaled icon, and half
        // of it, 27, sets the info window's width.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth() / 20;

        markers = new Marker[resultList.size()];
        // This load's markers and stations are kept for the callbacks below, which may run after a
        // later page or a new query replaced or emptied the fields.
        final Marker[] stationMarkers = markers;
        ImageView[] imageViews = new ImageView[resultList.size()];
        overlayOptions = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {
            // Each station gets its own inflated view, which the image loader fills and which
            // later becomes that station's marker icon.
            GPSView = LayoutInflater.from(this).inflate(R.layout.gps_item, null);
            // This station's own marker view, which the callbacks below draw from once its image is in.
            final View markerView = GPSView;
            ImageView refuel_map_gps_img = (ImageView) GPSView.findViewById(R.id.refuel_map_gps_img);
            TextView title = (TextView) GPSView.findViewById(R.id.refuel_map_gps_title);
            title.setText("￥油价7.2/升"+"");

            ImageView imageView = new ImageView(mActivity);
            imageViews[i] = imageView;
            final int index = i;
            final HashMap<String, Object> station = resultList.get(i);
            // Appends the station's "icon" value to a fixed prefix; an entry without "icon" throws
            // here.
            String url = "http://app.example/" + resultList.get(i).get("icon").toString();// 图片的网络URL
            // displayImage loads asynchronously, so the marker for this station is added only when
            // one of the callbacks below runs.
            ImageLoader.getInstance().displayImage(url, refuel_map_gps_img, Constants.getDefaultImageBrandLogo(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    // Latitude and longitude are parsed from strings, so a missing or non-numeric
                    // value throws.
                    LatLng point = new LatLng(Double.parseDouble(station.get("latitude").toString())
                            , Double.parseDouble(station.get("longitude").toString()));
                    //构建MarkerOption，用于在地图上添加Marker
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.bbjy_brand_logo_bg);
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(bitmap);
                    //在地图上添加Marker，并显示
                    stationMarkers[index] = (Marker) mBaiduMap.addOverlay(option);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marker", station);
                    stationMarkers[index].setExtraInfo(bundle);
                    overlayOptions.add(option);


                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LatLng point = new LatLng(Double.parseDouble(station.get("latitude").toString()), Double.parseDouble(station.get("longitude").toString()));
                    Bitmap scaledImage = Bitmap.createScaledBitmap(loadedImage, width, width, true);
                    // The icon is made from this station's whole view, whose image view is the one
                    // this load fills.
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory
                            .fromView(markerView);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marker", station);
                    OverlayOptions option = new MarkerOptions()
                            .position(point)
                            .icon(markerIcon).extraInfo(bundle);
                    stationMarkers[index] = (Marker) mBaiduMap.addOverlay(option);
                    overlayOptions.add(option);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }


            });


            // One manager per station. Each addToMap and zoomToSpan works on overlayOptions as it
            // stands then, which holds only the options whose callbacks have already run.
            OverlayManager overlayManager = new OverlayManager(mBaiduMap) {
                @Override
                public boolean onPolylineClick(Polyline polyline) {
                    return false;
                }

                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;// 表示不响应默认的点击事件
                }

                @Override
                public List<OverlayOptions> getOverlayOptions() {
                    return overlayOptions;
                }
            };
            overlayManager.addToMap();
            overlayManager.zoomToSpan();

        }


        //在百度地图中注册标记物点击事件

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public HashMap<String, Object> bean;

            @Override
            public boolean onMarkerClick(Marker marker) {
                //获取标记物中的信息
                Bundle bundle = marker.getExtraInfo();
                bean = (HashMap<String, Object>) marker.getExtraInfo().get("marker");
                //布局器
                View infoWindowView = LayoutInflater.from(refuelActivity.this).inflate(R.layout.gps_window_item, null);
                infoWindowView.setLayoutParams(new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                //实例化控件
                TextView nameView = (TextView) infoWindowView.findViewById(R.id.gps_window_name);
                TextView addressView = (TextView) infoWindowView.findViewById(R.id.gps_window_address);
                nameView.setText(""+bean.get("name"));
                addressView.setText(""+bean.get("address"));
                LatLng ll = marker.getPosition();
                //创建InfoWindow
                InfoWindow mInfoWindow = new InfoWindow(infoWindowView, marker.getPosition(), -47);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });

    }

    public ArrayList<Bitmap> getBdMapIcon() {
        // The thread replaces bdMapIconArr with a new list and loads one image per station. The
        // method returns whatever bdMapIconArr holds at that moment, without waiting.
        new Thread() {
            @Override
            public void run() {
                bdMapIconArr = new ArrayList<Bitmap>();
                for (int j = 0; j < resultList.size(); j++) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    bdMapIconArr.add(imageLoader.loadImageSync("http://test1.example/statics/lbs/images/gas_ZSY.png"));
                }


            }
        }.start();
        return bdMapIconArr;
    }

    @Override
    public boolean doFailure(HttpException error, String message, String url) {
        // Only a failed station request shows a dialog. Its refresh button restarts location, so
        // the next fix resends the request with the same page and filters.
        if ("/app/lbs/getRefuelStationByLbs.json".equals(url)) {
            dismissLoadingDialog();
            Effectstype effect = Effectstype.Slit;
            final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
            dialogBuilder
                    .withTitle("提示")
                    .withTitleColor("#000000")
                    .withMessage("请求时间过长请刷新")
                    .withMessageColor("#FF787878")
                    .isCancelableOnTouchOutside(true)
                    .withDuration(500)
                    .withButton1Text("刷新")
                    .withEffect(effect)
                    .setButton1Click(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            locationService.start();
                            dialogBuilder.dismiss();
                        }
                    }).show();
        }
        return super.doFailure(error, message, url);
    }

    @Override
    public void initView() {
        RelativeLayout refuel_top_rl = (RelativeLayout) this.findViewById(R.id.refuel_top_rl);
        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        text_foot = (TextView) findViewById(R.id.text_foot);
        refuel_top_filter = (LinearLayout) findViewById(R.id.refuel_top_filter);
        listView = (ListView) findViewById(R.id.list_view);
        scroll_down_layout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        mMapView = (MapView) findViewById(R.id.bmapView);
        // text_foot_gif comes from ViewUtils.inject, which onCreate runs before this method.
        text_foot_gif.setMovieResource(R.drawable.text_foot_gif_d);
        mScrollLayout.setMinOffset(0);
        // The maximum offset is 70% of screen height, for example 1344 on a 1920 px screen, and
        // the exit offset is 215 dp. The panel starts in the exit state with a fully transparent
        // background.
        mScrollLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight(this) * 0.7));
        mScrollLayout.setExitOffset(ScreenUtils.dip2px(this, 215));
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollLayout.setToExit();
        mScrollLayout.getBackground().setAlpha(0);
        // Setting a click listener makes the top bar clickable, so it takes taps itself even
        // though the handler is empty.
        refuel_top_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Once a page has loaded, a tap opens the list panel; before that it retries the location
        // and the request.
        text_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultList != null) {
                    mScrollLayout.setToOpen();
                } else {
                    locationService.start();
                    startLoadingDialog();
                }
            }
        });
        // mBaiduMap must be set here, because the dropdown handlers, doSucess and the filter
        // confirm all use it.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float progress) {
            // The footer and its gif stay hidden while the panel moves; onScrollFinished shows
            // them again as the state requires.
            if (text_foot.getVisibility() == View.VISIBLE) {
                text_foot.setVisibility(View.GONE);
            }
            if (text_foot_gif.getVisibility() == View.VISIBLE) {
                text_foot_gif.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            int width = mActivity.getWindowManager().getDefaultDisplay()
                    .getWidth();
            int high = mActivity.getWindowManager().getDefaultDisplay()
                    .getHeight();
            // When the panel settles in the exit state, both footer views become visible again.
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                text_foot.setVisibility(View.VISIBLE);
                text_foot_gif.setVisibility(View.VISIBLE);
            }
            if (currentStatus.equals(ScrollLayout.Status.CLOSED)) {
                // Closed: the filter bar slides from one of its own heights above back into place
                // over 500 ms, and the footer views hide.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, -1,
                        TranslateAnimation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(500);
                refuel_top_filter.setAnimation(translateAnimation);
                refuel_top_filter.setVisibility(View.VISIBLE);
                text_foot.setVisibility(View.GONE);
                text_foot_gif.setVisibility(View.GONE);
            } else if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                text_foot_gif.setMovieResource(R.drawable.text_foot_gif_d);
                // In the exit state the gif box is width/8 square with a left margin of width/2 -
                // width/22. On a 1080 px screen that is 135 and 540 - 49 = 491.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 8, width / 8);
                lp.setMargins(width / 2 - width / 22, 0, 0, 0);
                text_foot_gif.setLayoutParams(lp);
                text_foot_gif.setVisibility(View.VISIBLE);
                refuel_top_filter.setVisibility(View.GONE);
            } else if (currentStatus.equals(ScrollLayout.Status.OPENED)) {
                text_foot_gif.setMovieResource(R.drawable.text_foot_gif);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 8, width / 8);
                // In the open state the margin uses width/16 and a different gif, so 1080 px gives
                // 540 - 67 = 473.
                lp.setMargins(width / 2 - width / 16, 0, 0, 0);
                text_foot_gif.setLayoutParams(lp);
                text_foot_gif.setVisibility(View.VISIBLE);
                refuel_top_filter.setVisibility(View.GONE);

            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };


    private void refrushData(DropdownMenuButton refuel_dropdown, String title_string, int sortType) {
        // Hands the menu its choices (sortType 1: sortList, 2: distanceList) and shows title_string,
        // whose value becomes the one sent, so a saved title is sent as well as shown.
        ArrayList<String> names = new ArrayList<String>();
        // When two entries share a name, the later one sets the number. When none matches, the
        // number keeps its previous value.
        for (HashMap<String, Object> item : sortType == 1 ? sortList : distanceList) {
            names.add(item.get("typeName") + "");
            if (title_string.equals(item.get("typeName") + "")) {
                if (sortType == 1) {
                    sortLeftNum = item.get("typeValue") + "";
                } else {
                    SortRightNum = item.get("typeValue") + "";
                }
            }
        }
        refuel_dropdown.setData(names);
        refuel_dropdown.setTitle(title_string);
    }


    @Override
    public void initData() {
        // The category request goes out before location starts, so the first station request may
        // use the default sort "0" and distance "-1" if the categories have not yet arrived.
        RequestCenter.getGasStationCategoryList(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationService = new LocationService(this);

        } else {
            locationService = ((BaseApplication) getApplication()).locationService;
        }
        locationService.registerListener(mListener);
        // An intent extra "from" of 0, or none, selects the default option and 1 selects
        // getOption; any other value leaves the option unchanged.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        // With location off, only openGPS runs and no request is sent; a later footer tap retries,
        // because resultList is still null.
        if (LocationUtils.isOPen(this)) {
            locationService.start();
            startLoadingDialog();
        } else {
            LocationUtils.openGPS(this);
        }
    }

    public Map<String, String> getUpData(BDLocation location) {

        // Any non-null fix, including a server-error one, updates the coordinates that a new
        // adapter receives.
        if (location != null) {
            mylongitude = location.getLongitude() + "";
            mylatitude = location.getLatitude() + "";
        }
        HashMap<String, String> data = new HashMap<String, String>();

        if (location != null && location.getLocType() != BDLocation.TypeServerError) {
            data.put("longitude", location.getLongitude() + "");
            data.put("latitude", location.getLatitude() + "");
            // cityName is filled from getProvince(); without a usable fix, both coordinates are
            // empty and the city is fixed.
            data.put("cityName", location.getProvince() + "");
        } else {
            data.put("longitude", "");
            data.put("latitude", "");
            data.put("cityName", "北京市");
        }
        // Filter values come from PublishSelectPicPopupWindow's static getters and the sort values
        // from the dropdowns. After two end-of-list loads, page is "2" with size "10". The map is
        // also stored in ProductDataCenter.
        data.put("isPrivilege", PublishSelectPicPopupWindow.getFavorable());
        data.put("refuelBrandId", PublishSelectPicPopupWindow.getGasStationCategory());
        data.put("distance", SortRightNum);
        data.put("sort", sortLeftNum);
        data.put("page", pageNum + "");
        data.put("size", "10");
        ProductDataCenter.getInstance().setPaydata(data);
        return data;
    }

    /**
     * These defaults are sent until refrushData matches a title; pageNum counts from 0, and
     * resultListAll gathers every page behind the adapter.
     */
    private String sortLeftNum = "0";
    private String SortRightNum = "-1";
    private int pageNum = 0;
    private ArrayList<HashMap<String, Object>> resultListAll = new ArrayList<HashMap<String, Object>>();

    @Override
    public void initListener() {
        refuel_title_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen();
            }
        });
        // The last scroll values are stored so that the idle state change can tell whether the
        // list has reached its end.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int visibleItemCount;
            private int totalItemCount;
            private int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem == 0) {
                    }
                    // 滑到底部时加载下一页
                    if (listView.getLastVisiblePosition() == (totalItemCount - 1)) {
                        String key = refuel_dropdown_left.getTitleView().getText().toString();
                        PublishSelectPicPopupWindow.getGasStationCategory();
                        pageNum++;
                        locationService.start();
                        startLoadingDialog();

                    }
                }
            }
        });
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any button closes the popup; only the confirm button reloads. The chosen filters are
            // read later by getUpData through the popup's static getters.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.refuel_confirm_bt:
                    mBaiduMap.clear();
                    resultListAll.clear();
                    pageNum = 0;
                    locationService.start();
                    startLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new popup from favorableList and gasStationCategoryList, which are null before the
     * category reply, and places it below the title bar by that bar's height.
     */
    private void showScreen() {
        // 实例化SelectPicPopupWindow
        menuWindow = new PublishSelectPicPopupWindow(this, favorableList, gasStationCategoryList, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation(findViewById(R.id.refuel_top_filter),
                Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, refuel_top_title.getHeight()); // 设置layout在PopupWindow中显示的位置

    }

    /**
     * The last fix that was not a server error, which upBdMapView uses for the location dot; error
     * fixes do not replace it.
     */
    public BDLocation myLocation;

    /**
     * Set by getUpData and passed to each new adapter.
     */
    private String mylatitude;
    private String mylongitude;
    /**
     * Each fix stops the service, so one start yields one request. A null or server-error fix
     * still sends a request, using the fallback parameters from getUpData.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onConnectHotSpotMessage(String ssid, int state) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location || location.getLocType() == BDLocation.TypeServerError) {
                locationService.stop();
                L.e("aaaaaa", "getRefuelStationByLbs11111");
                RequestCenter.getRefuelStationByLbs(getUpData(location), refuelActivity.this);

            } else {
                myLocation = location;
                locationService.stop();
                L.e("aaaaaa", "getRefuelStationByLbs22222");
                RequestCenter.getRefuelStationByLbs(getUpData(location), refuelActivity.this);
            }
        }
    };
    /**
     * Static, so the flag belongs to the process rather than to one activity instance; it is
     * unboxed when compared with false.
     */
    private static Boolean isExit = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and every key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A first press arms exit for 2000 ms through a new Timer, which its task cancels (ending its
        // thread). A second press inside that window finishes the activity and ends the process.
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            final Timer timer = tExit;
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000); // 2秒内未再次按下返回键则取消退出

        } else {
            // finish is followed by System.exit(0), which ends the whole process.
            finish();
            System.exit(0);
        }
    }


}
