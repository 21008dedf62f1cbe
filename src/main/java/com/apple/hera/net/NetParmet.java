/*
 * Holds the object-storage connection settings and the relative server paths that the app's HTTP
 * calls use, all as compile-time string constants. APIService reads these paths inside Retrofit
 * annotations, which only accept constant expressions. Each path is therefore built by
 * concatenating the final USER prefix with a literal, which the compiler folds into a single
 * constant.
 */
package com.apple.hera.net;

/**
 * Every member is public static final, so it can be used directly in annotation values and from
 * any package without an instance.
 */
public class NetParmet {
    //阿里云
    public static final String endpoint = "https://oss-cn-chengdu.aliyuncs.com";
    /**
     * Key id and secret that pair with endpoint and aliyun_bucket_name for object storage access;
     * both are plain constants compiled into the class.
     */
    public static final String accessKeyId ="YOUR_ACCESS_KEY_ID";
    public static final String accessKeySecret="YOUR_ACCESS_KEY_SECRET";
    /**
     * Bucket name on the endpoint above; aliyun_endpoint repeats it as the first label of the
     * host.
     */
    public static final String aliyun_bucket_name = "hera-test";
    /**
     * Bucket host URL that ends in a slash, so an object key can be appended directly, e.g.
     * aliyun_endpoint + "a.png" gives the object's full address.
     */
    public static final String aliyun_endpoint = "https://hera-test.oss-cn-chengdu.aliyuncs.com/";

    /**
     * Empty prefix, so every path below starts with a slash, e.g. VERSION_CHECK is
     * "/version/check". In Retrofit a leading slash resolves against the host root of the base
     * URL, dropping any path the base URL has. Changing this changes every endpoint at once, and
     * it must stay a constant for annotation use.
     */
    public static final String USER = "";
    /**
     * 检测版本更新
     */
    public static final String VERSION_CHECK = USER + "/version/check";

    //登陆模块
    //验证码登陆
    public static final String LOGIN_CODE = USER + "/login/captcha";
    //注册
    public static final String LOGIN_REGISTER = USER + "/user/register";
    //发送验证码
    public static final String LOGIN_SED_CODE = USER + "/captcha/send";
    //密码登陆
    public static final String LOGIN_PASSWORD = USER + "/login/password";
    //快速登陆
    public static final String LOGIN_FAST = USER + "/login/fast";
    //修改密码
    public static final String LOGIN_UPDATE_PWD = USER + "/user/updatePwd";
    //自动登陆
    public static final String LOGIN_AUTOMATIC = USER + "/login/token";
    //完善资料
    public static final String LOGIN_SUPPLEMENT = USER + "/user/supplement";
    //用户授权接口
    public static final String USER_BLOCK = USER + "/user/block";
    //更新用户信息接口
    public static final String USER_UPDATE_INFO = USER + "/personal/update_info";
    //更新用户密码接口
    public static final String USER_UPDATE_PASSWORD = USER + "/personal/update_password";
    //用户收藏列表
    public static final String USER_COLLECT_QUERY = USER + "/collect/query";
    //添加收藏夹
    public static final String COMMODITY_COLLECT = USER + "/commodity/collect";
    //用户删除收藏夹
    public static final String USER_COLLECT_DELETE = USER + "/collect/delete";
    // 首页多种商品类
    public static final String COMMODITY_QUERY = USER + "/commodity/query";
    //商品详情页面
    public static final String COMMODITY_RELEVANCY=USER+"/commodity/detail";
    //商品分类
    public static final String CATEGORY_QUERY=USER+"/category/query";
    //商品筛选选项
    public static final String COMMODITY_FILTRATE=USER+"/commodity/filtrate";
    //地区列表接口
    public static final String HOME_AREA_QUERY = USER + "/area/query";
    //商品市场列表接口
    public static final String HOME_MARKET_QUERY = USER + "/market/query";
    //商品品牌查询接口
    public static final String HOME_BRAND_QUERY = USER + "/brand/query";
    //首页内容
    public static final String HOME_INDEX = USER + "/home/index";

    //市场首页
    public static final String TAB_MARKET_HOME = USER + "/market/home";
    //市场导引
    public static final String TAB_MARKET_GUIDE = USER + "/market/guide";
    //市场结构
    public static final String TAB_MARKET_STRUCTURE = USER + "/market/structure";
    //市场商家品牌查询
    public static final String TAB_MARKET_BRAND = USER + "/market/brand";
    //市场添加收藏
    public static final String MARKET_COLLECT = USER +"/market/collect";

    //地址查询
    public static final String ADDRESS_LIST = USER + "/address/list";
    //保存地址
    public static final String ADDRESS_SAVE = USER + "/address/save";

    //设置为默认地址
    public static final String  ADDRESS_SET_DEFAULT=USER+"/address/set_default";
    //删除地址
    public static final String ADDRESS_DELETE = USER + "/address/delete";
    //地址关联
    public static final String ADDRESS_RELEVANCY = USER + "/area/relevancy";

    //购物车
    public static final String CART_QUERY = USER + "/cart/query";
    //服务方式相关
    public static final String CART_SERVICE_WAY = USER + "/cart/service_way";
    /**
     * Cart change, delete and add paths; APIService sends CART_SAVE and CART_ADD as POST and
     * CART_DELETE as GET.
     */
    public static final String CART_SAVE = USER + "/cart/save";
    public static final String CART_DELETE = USER + "/cart/delete";
    public static final String CART_ADD= USER+"/cart/add";

    //订单列表
    public static final String ORDER_QUERY = USER + "/order/query";
    //订单创建
    public static final String ORDER_CREATE = USER + "/order/create";
    //订单详情
    public static final String ORDER_DETAIL = USER + "/order/detail";
    //订单支付
    public static final String ORDER_PAY = USER + "/order/pay";
    //订单跟踪
    public static final String ORDER_TRACK= USER + "/order/track";
}
