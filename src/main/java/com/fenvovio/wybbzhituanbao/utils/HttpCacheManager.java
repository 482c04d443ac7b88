/*
 * Stores string pairs through SPUtils using the application context. The digest goes under the
 * caller's key, and the cached body goes under that key with "-value" appended, so the two entries
 * never share a key.
 */
package com.fenvovio.wybbzhituanbao.utils;

import android.text.TextUtils;

import com.fenvovio.wybbzhituanbao.base.BaseApplication;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

public class HttpCacheManager {

    public static void setHttpMd5Str(String key, String md5Str) {
        SPUtils.put(BaseApplication.getContext(), key, md5Str);
    }

    public static String getHttpMd5Str(String key) {
        // Only this getter guards against an empty key, returning "" without reading storage;
        // getHttpCacheValue reads "-value" even for an empty key.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return SPUtils.get(BaseApplication.getContext(), key, "").toString();
    }

    public static void setHttpCacheValue(String key, String value) {
        SPUtils.put(BaseApplication.getContext(), key + "-value", value);
    }

    public static String getHttpCacheValue(String key) {
        // Falls back to "" when nothing has been stored for that key.
        return SPUtils.get(BaseApplication.getContext(), key + "-value", "").toString();
    }
}
