/*
 * Response type whose serializable Data holds a flag and two digest strings. The flag stays -1
 * until something assigns it.
 */
package com.fenvovio.wybbzhituanbao.entity;

import java.io.Serializable;

public class CacheInfos extends BaseEntity {
    public Data data;

    public static class Data implements Serializable {
        public int flag = -1; // flag值
        public String md5 ;
        public String md5Str; // md5Str值
    }
}
