/*
 * Describes a home-page response: the top-level object holds a Data, which carries an AdvMap
 * together with a flag and a digest string. AdvMap groups HomeInfo items into nine separate lists,
 * one per field. Every nested class is Serializable, so Java serialization can write the whole
 * tree, which also requires each field's type to be serializable.
 */
package com.fenvovio.wybbzhituanbao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeInfos extends BaseEntity {

    public Data data;

    public static class Data implements Serializable {
        public AdvMap advmap;
        public int flag; // flag值
        public String md5Str; // md5值
    }

    /**
     * Each list starts empty rather than null, so a reader can iterate any slot that no data
     * filled, unless something later assigns null to it.
     */
    public static class AdvMap implements Serializable {
        public ArrayList<HomeInfo> ap19 = new ArrayList<>();
        public ArrayList<HomeInfo> ap20 = new ArrayList<>();
        public ArrayList<HomeInfo> ap21 = new ArrayList<>();
        public ArrayList<HomeInfo> ap22 = new ArrayList<>();
        public ArrayList<HomeInfo> ap23 = new ArrayList<>();
        public ArrayList<HomeInfo> ap24 = new ArrayList<>();
        public ArrayList<HomeInfo> ap32 = new ArrayList<>();
        public ArrayList<HomeInfo> ap33 = new ArrayList<>();
        public ArrayList<HomeInfo> ap34 = new ArrayList<>();
    }

    /**
     * Dates, times, counts, ordering and state are kept as raw strings. Any parsing or numeric
     * comparison is left to the code that reads them.
     */
    public static class HomeInfo implements Serializable {
        public String deviceIds;  // 平台ids: 20000:安卓, 30000:IOS, 20001:Web
        public String platformIds;  // (1:微云保呗 2:微云业务员 3:保呗加油 4:京铁车管家)
        public int type;  // (0:微信轮播  1:非微信轮播)  --- （客户端接口使用）
        public String advContent;
        public String advImagePath;
        public String advStartDate;
        public String advEndDate;
        public String advTitle;
        public String advUrl;
        public String appUrl;  // 跳转到哪个机器界面
        /**
         * Only the values 1 and 0 are described; the field itself accepts any int.
         */
        public int needLogin;  // 1:需要  0:不需要

        public String id;// 内页编号
        public String begin;// 开始时长
        public String createdAt;// 创建时间
        public String updatedAt;// 更新时间
        public String clickNum;// 点击次数
        public String end;// 结束时长
        public String endDate;// 结束日期
        public String endTime;// 结束时间
        public String orderlist;// 排序
        public String remark;// 备注
        public String sort;
        public String startDate;// 起始日期
        public String startTime;// 开始时间
        public String state;// 状态
    }
}
