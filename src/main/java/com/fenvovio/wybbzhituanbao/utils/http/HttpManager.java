/*
 * Sends POST and GET requests to the app's server and passes the results to a HttpCallBack, and
 * loads images into ImageViews with a placeholder chosen for each use. A POST first checks
 * connectivity, then builds headers from the stored token, device ID and version, and sends back
 * any cookie saved from an earlier response. When a cache name is given, it also attaches the
 * cached md5 and delivers the cached body before sending. The response handler saves Set-Cookie
 * and, for cached requests, stores the new md5 and body. The context, HttpUtils instance, token
 * and cookie are static and shared by all calls, and context is assigned only by the constructor.
 */
package com.fenvovio.wybbzhituanbao.utils.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseApplication;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.entity.CacheInfos;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.HttpCacheManager;
import com.fenvovio.wybbzhituanbao.utils.comm.android.AppUtils;
import com.fenvovio.wybbzhituanbao.utils.comm.java.JsonUtil;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.L;
import com.fenvovio.wybbzhituanbao.view.T;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.Header;

public class HttpManager {



	/**
	 * Shared by both request methods. POST replaces it on every call with one built from its
	 * timeout, while GET creates a default one only when none exists, so a GET after a POST reuses
	 * that POST's instance.
	 */
	private static HttpUtils httpUtils;
	private static final String TAG = "httpsLog";

	private static Context context;
	/**
	 * Re-read from SPUtils on every POST; it falls back to an empty string when the read throws.
	 */
	private static String wybbtoken;
	public HttpManager() {
		context = BaseApplication.getContext();
	}

	/**
	 * The server's base URL: the system property wybb.host (read on every request, so a run or a
	 * test points the app at this machine), by default the company's host.
	 */
	public static String host() {
		return System.getProperty("wybb.host", "https://app.example/");
	}

	/**
	 * Holds the last Set-Cookie value received by a POST. It is sent back on each later POST with
	 * the token, user agent and version appended; the field itself keeps only the server's value.
	 */
	public static String Cookie = null;

	/**
	 * Passes an empty cache name, so no md5 is attached, nothing cached is delivered early, and
	 * the response goes straight to the callback after parsing.
	 */
	public static void requestPost(final int time, RequestParams requestParams,
			HttpCallBack callBack, String url) {
		requestPost(time, requestParams, callBack, url, "");
	}

	public static void requestPost(final int time, RequestParams requestParams,
			final HttpCallBack callBack, final String url,
			final String cacheName) {
		// When offline only a toast is shown and neither doSucess nor doFailure is called.
		if (!NetUtils.isOnline(context)) {
			T.show(context, "请检查您的网络", Toast.LENGTH_SHORT);
		} else {
			// The url argument is a path appended to host(); the default host ends with a slash,
			// so "app/ins/getAreas.json" becomes the host followed by that path. Trim drops
			// surrounding spaces.
			final String postUrl = (host() + url).trim();
			httpUtils = new HttpUtils(time);

			// For device ID "abc" and version name "2.1.5" this gives ";androidabc;2.1.5".
			String UserAgent = ";android"
					+ AppUtils.getDeviceId(BaseApplication.getContext()) + ";"
					+  AppUtils.getVersionName(BaseApplication.getContext());
			try {
				wybbtoken=""+SPUtils.get(BaseApplication.getContext(), "wybbToken","");
			} catch (Exception e) {
				wybbtoken="";
			}
			L.e(TAG, "wybb-token = " + (TextUtils.isEmpty(wybbtoken) ? "" : "***"));
			// The first POST of a run sends no Cookie header, because Cookie is only set once a
			// response carries Set-Cookie.
			if(Cookie != null){
				requestParams.addHeader("Cookie",Cookie+";wybb-token="+wybbtoken+";User-Agent="+UserAgent+";bhversion="+"2.1.5");

			}

			requestParams.addHeader("wybb-token", wybbtoken);
			requestParams.addHeader("User-Agent", UserAgent);
			//设备ID
			requestParams.addHeader("deviceId",AppUtils.getDeviceId(BaseApplication.getContext()));
			requestParams.addHeader("bhversion","2.1.5");
			requestParams.addHeader("appNameEn",Constants.getAppAlias(BaseApplication.getContext()));

			// Read before cacheName is checked and captured by the response callback, which
			// compares it with the md5 the server returns.
			final String oldMd5Str = HttpCacheManager.getHttpMd5Str(cacheName);
			if (!TextUtils.isEmpty(cacheName)) {
				if (!TextUtils.isEmpty(oldMd5Str)) {
					requestParams.addBodyParameter("md5", oldMd5Str);
					requestParams.addBodyParameter("md5String", oldMd5Str);
				}
				// The cached body is delivered synchronously before the request goes out, so a
				// cached request can reach doSucess twice: once with stored data and once with the
				// fresh response.
				String cache = HttpCacheManager.getHttpCacheValue(cacheName);
				if (!TextUtils.isEmpty(cache)){
					callBack.doSucess(JsonUtil.parseJson(cache),cache, url);
				}
			}
			// The entity is read only so the body can be logged; a read failure prints the stack
			// trace and leaves the logged text empty.
			String paramter = "";
			try {
				if(requestParams.getEntity() != null){
					BufferedReader reader = new BufferedReader(new InputStreamReader(requestParams.getEntity().getContent()));
					StringBuilder builder = new StringBuilder();
					for (String line = null; (line = reader.readLine()) != null;) {
						builder.append(line);
					}
					paramter = builder.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			L.v(TAG,"requesturl："+ postUrl+"。paramter："+ paramter+ "\n ");
			final String tempParamter = paramter;
			RequestCallBack<String> ajaxCallBack = new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
					Header[] headers = responseInfo.getAllHeaders();
					// Each Set-Cookie header overwrites Cookie, so when several arrive the last
					// one is kept.
					for(int i=0;i<headers.length;i++){
						Header header = headers[i];
						if(header.getName().equals("Set-Cookie")){
							Cookie = header.getValue();
						}
					}
					L.v(TAG,"requesturl："+ postUrl+"。paramter："+ tempParamter+"。response："+ result+ "\n" );
					 // This path gets the raw response string unparsed, with an empty second
					 // argument.
					 if("app/ins/getAreas.json".equals(url)){
						callBack.doSucess(result,"",url);
					}else if (TextUtils.isEmpty(cacheName)) {
						callBack.doSucess(JsonUtil.parseJson(result),result,url);
					 }else{
						 try{
							 	// md5Str is preferred and md5 is used only when md5Str is empty.
							 	CacheInfos cache=JSON.parseObject(result, CacheInfos.class);
								if (cache != null&&cache.data!=null){
										String md5Str;
										/**
										 *缓存的 md5 有两种(md5 md5Str)
										 */
										if (TextUtils.isEmpty(cache.data.md5Str)) {
											md5Str = cache.data.md5;
										}else{
											md5Str = cache.data.md5Str;
										}
										
										// A returned md5 is always stored, but the body is written
										// to the cache only when the md5 differs from the one
										// sent. Old "a1" and new "b2" stores both the md5 and the
										// body; old and new "a1" stores only the md5. Every branch
										// still calls doSucess.
										if(!TextUtils.isEmpty(md5Str)) {
											HttpCacheManager.setHttpMd5Str(cacheName, md5Str);
											if (!oldMd5Str.equals(md5Str)) {
												HttpCacheManager.setHttpCacheValue(cacheName, result);
												callBack.doSucess(JsonUtil.parseJson(result), result, url);
											}else{
												callBack.doSucess(JsonUtil.parseJson(result), result, url);
											}
										}else{
											callBack.doSucess(JsonUtil.parseJson(result), result, url);
										}
									
								}else{
									callBack.doSucess(JsonUtil.parseJson(result), result, url);
								}
						 }catch(Exception e){
					    	 L.e("http cache error");
					    	 callBack.doFailure(new HttpException(e), e.getMessage(), url);
						 }
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					// Transport and server errors go to the callback with the library's message
					// unchanged.
					L.e(TAG, "requesturl==" + " error Code = " + error.getExceptionCode() + "error msg= " + msg);
					callBack.doFailure(error, msg, url);
				}
			};

			httpUtils.send(HttpRequest.HttpMethod.POST, postUrl, requestParams,ajaxCallBack);
		}
	}

	/**
	 * GET adds no headers, token or cookie and uses no cache; the url is appended to host()
	 * without trimming.
	 */
	public static void requestGet(String url, final HttpCallBack callBack) {
		if (!NetUtils.isOnline(context)) {
			T.show(context, "请检查您的网络", Toast.LENGTH_SHORT);
		} else {
			final String getUrl = host() + url;
			L.v(TAG,"url = "+getUrl +"\n ");
			if (httpUtils == null) {
				httpUtils = new HttpUtils();
			}

			RequestCallBack<String> ajaxCallBack = new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String result = responseInfo.result;
                    L.v(TAG,"result = "+result);
					callBack.doSucess(JsonUtil.parseJson(result),result,url);
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					L.e(TAG, "error Code = " + error.getExceptionCode()
							+ "error msg= " + msg);
					callBack.doFailure(error, msg, url);
				}
			};

			httpUtils.send(HttpRequest.HttpMethod.GET, getUrl, null, ajaxCallBack);
		}
	}

	/**
	 * 公共的加载图片方法
	 * @param imgurl
	 * @param imageView
	 */
	public static void loadImg(String imgurl,ImageView imageView){
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory.
		// icon_empty shows for an empty URL and icon_error when loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgurl, imageView,options);
	}

	public static void redEnvelopeloadImg(String imgurl,ImageView imageView){
		// Unlike loadImg, one drawable covers both the empty-URL and the failure case.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.red_envelope_empty)
				.showImageOnFail(R.drawable.red_envelope_empty)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgurl, imageView,options);
	}



	/**
	 * 加载头像
	 * @param imgUrl
	 * @param imageView
	 */
	public static void loadHeadImage(String imgUrl, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.head)
				.showImageOnFail(R.drawable.head)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
	}
	/**
	 * 加载二维码
	 * @param imgUrl
	 * @param imageView
	 */
	public static void loadEWMImage(String imgUrl, ImageView imageView) {
		// EXACTLY_STRETCHED scales the decoded bitmap to the target size, enlarging it if needed.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.share_wx)
				.showImageOnFail(R.drawable.share_wx)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
	}
	/**
	 * 加载默认身份证
	 * @param imgUrl
	 * @param imageView
	 */
	public static void loadIdCard(String imgUrl, ImageView imageView){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.camera_default)
		.showImageOnFail(R.drawable.camera_default)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
	}

	/**
	 * 其他图片加载
	 * @param imgUrl
	 * @param imageView
	 */
	public static void loadMaintenanceImg(String imgUrl, ImageView imageView){
		// Same options as loadIdCard apart from the placeholder drawable.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.service_img)
		.showImageOnFail(R.drawable.service_img)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
	}

}
