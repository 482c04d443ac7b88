package com.fenvovio.wybbzhituanbao.base;

import com.lidroid.xutils.exception.HttpException;

/**
 * Answer of one request sent through HttpManager. doSucess gets the parsed body (nested
 * HashMap/ArrayList, see JsonUtil), the raw body and the request's api path; doFailure gets the
 * transport error, its message and the api path.
 */
public interface HttpCallBack {

	boolean doSucess(Object data, String message, String url);

	boolean doFailure(HttpException error, String message, String url);
}
