package com.apple.hera.net;

/**
 * Values shared by the screens: the session, the goods filters, the cart totals and the versions.
 * Every String starts as "" and is never null, since callers split, concatenate and compare them
 * directly.
 */
public class AppValue {
    //登录
    public static String api_token = "";
    public static String UserName = "";
    public static String UserAvatar = "";
    public static String UserPhone = "";
    //一键登录 appkey
    public static String YouM_Mi_key = "";
    //微信 AppID
    public static String WxAppId = "";

    //版本
    public static String appVersion = "";
    public static String versionUrl = "";
    public static int localVersion;
    public static int serverVersion;

    //首页城市、品牌筛选
    public static String HomeCityID = "";
    public static String BrandID = "";
    public static String BrandName = "";

    //商品筛选、排序 (id 以逗号分隔)
    public static String CategoryID = "";
    public static String ColorID = "";
    public static String MeasureID = "";
    public static String SexID = "";
    public static String priceSum = "";
    public static int priceMin;
    public static int priceMax;
    public static int SortType = 1;

    //商品详情所选规格
    public static String UserNormId = "";
    public static String UserColorId = "";

    //购物车所选 (购物车 id 以逗号分隔) 与金额
    public static String CommodityID = "";
    public static double unitPrice;
    public static double freight;
    public static double fittingPic;
    public static double sumPic;
}
