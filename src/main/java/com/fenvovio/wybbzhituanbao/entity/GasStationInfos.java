package com.fenvovio.wybbzhituanbao.entity;

import java.util.ArrayList;

/**
 * Answer of app/lbs/getRefuelStationByLbs.json read as a bean: data.list holds one page of the
 * stations.
 */
public class GasStationInfos extends BaseEntity {

    public data data;

    public static class data {
        public ArrayList<GasStationInfo> list;

        /**
         * One station, under the keys the server sends. Numbers arrive as text here; distance is
         * already formatted by the server.
         */
        public static class GasStationInfo {
            public String id;
            public String name;
            public String icon;
            public String address;
            public String distance;
            public String salePrice;
            public String discountPrice;
            public String isCooper;
            public String latitude;
            public String longitude;
        }
    }
}
