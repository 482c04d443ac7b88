/*
 * Response type whose Data holds a flag and a URL. Data is a non-static inner class, so each
 * instance belongs to an enclosing NormalInfos.
 */
package com.fenvovio.wybbzhituanbao.entity;

import java.io.Serializable;

public class NormalInfos extends BaseEntity {
    public Data data;

    public class Data implements Serializable {
        public int flag;  // 0 普通  1 广告页
        public String paySuccessUrl; // 广告页返回的Url
    }
}
