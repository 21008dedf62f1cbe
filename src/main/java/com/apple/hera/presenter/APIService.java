/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one NetParmet path to a
 * request and returns a Flowable that emits the parsed response body. Most methods wrap their
 * payload in Resp<T>, which Subs unpacks by checking its code. Others, such as the login, home,
 * market and default-address calls, return bean types directly and so cannot be consumed by Subs.
 * @Query values go into the URL, even on POST, while @Field values form a url-encoded body and
 * need @FormUrlEncoded on the method.
 */
package com.apple.hera.presenter;

import com.apple.hera.bean.AddressBean;
import com.apple.hera.bean.BeanArea;
import com.apple.hera.bean.BeanBanrd;
import com.apple.hera.bean.BeanCodeNew;
import com.apple.hera.bean.BeanCollection;
import com.apple.hera.bean.BeanCommodity;
import com.apple.hera.bean.BeanGuide;
import com.apple.hera.bean.BeanHome;
import com.apple.hera.bean.BeanLogin;
import com.apple.hera.bean.BeanLogistics;
import com.apple.hera.bean.BeanOk;
import com.apple.hera.bean.BeanOrder;
import com.apple.hera.bean.BeanOrderDetails;
import com.apple.hera.bean.BeanPayOrder;
import com.apple.hera.bean.BeanScreen;
import com.apple.hera.bean.BeanSendCode;
import com.apple.hera.bean.BeanSpClass;
import com.apple.hera.bean.BeanStructure;
import com.apple.hera.bean.BeanSxBrand;
import com.apple.hera.bean.BeanTheMall;
import com.apple.hera.bean.BeanTheMallHome;
import com.apple.hera.bean.BeanVersion;
import com.apple.hera.bean.DetailsBean;
import com.apple.hera.bean.Resp;
import com.apple.hera.bean.ShoppingBean;
import com.apple.hera.bean.UserAddressBean;
import com.apple.hera.net.NetParmet;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some paths are declared twice. PostSendCodeNew sends phone to LOGIN_SED_CODE in the query, while
 * PostSendCode sends it as a form field. PostChangePasswordNew and PostChangePassword post the
 * same form to LOGIN_UPDATE_PWD and differ only in the parsed type, Resp<Object> versus BeanLogin.
 */
public interface APIService {
    //获取验证码接口
    @POST(NetParmet.LOGIN_SED_CODE)
    Flowable<Resp<BeanCodeNew>> PostSendCodeNew(@Query("phone") String phone);
    //修改密码接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_UPDATE_PWD)
    Flowable<Resp<Object>> PostChangePasswordNew(@Field("phone") String phone, @Field("code") String code, @Field("password") String pwd);
    //用户授权接口
    @GET(NetParmet.USER_BLOCK)
    Flowable<Resp<Object>> UserBlock();
    //更新用户信息接口
    @POST(NetParmet.USER_UPDATE_INFO)
    Flowable<Resp<Object>> GetUpdateInfo(@Query("avatar") String avatar, @Query("nickname") String nickname);
    //更新用户密码接口
    @FormUrlEncoded
    @POST(NetParmet.USER_UPDATE_PASSWORD)
    Flowable<Resp<Object>> GetUpdatePassword(@Field("original_password") String original_password, @Field("new_password") String new_password,
                                                @Field("confirm_password") String confirm_password);
    //自动登录接口
    @POST(NetParmet.LOGIN_AUTOMATIC)
    Flowable<BeanLogin> PostLogin();

    //获取验证码接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_SED_CODE)
    Flowable<BeanSendCode> PostSendCode(@Field("phone") String phone);
    //快速登录接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_FAST)
    Flowable<BeanLogin> PostPhoneLogin(@Field("umeng_token") String umeng_token, @Field("platform") String platform);
    //验证码登陆接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_CODE)
    Flowable<BeanLogin> PostCodeLogin(@Field("phone") String phone,@Field("code") String code);
    //修改密码接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_UPDATE_PWD)
    Flowable<BeanLogin> PostChangePassword(@Field("phone") String phone,@Field("code") String code,@Field("password") String pwd);
    //注册接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_REGISTER)
    Flowable<BeanLogin> PostRegistered(@Field("phone") String phone,@Field("code") String code,@Field("avatar") String avatar,
                                       @Field("nickname") String nickname,@Field("password") String pwd );
    //密码登陆接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_PASSWORD)
    Flowable<BeanLogin> PostPassWordLogin(@Field("phone") String phone,@Field("password") String pwd);

    //完善资料接口
    @FormUrlEncoded
    @POST(NetParmet.LOGIN_SUPPLEMENT)
    Flowable<BeanOk> PostPerfectUp(@Field("avatar") String avatar,@Field("nickname") String nickname,@Field("password") String pwd);






    //首页接口
    @GET(NetParmet.HOME_INDEX)
    Flowable<BeanHome> GetHomeContent();

    //地区接口
    @GET(NetParmet.HOME_AREA_QUERY)
    Flowable<BeanArea> GetQueryArea();


    //商品市场列表接口
    @GET(NetParmet.HOME_MARKET_QUERY)
    Flowable<BeanTheMall> GetTheMallCont(@Query("area_id") String area_id, @Query("current") String current,@Query("size") String size);

    //商品品牌接口
    @GET(NetParmet.HOME_BRAND_QUERY)
    Flowable<Resp<BeanBanrd>> GetBrandContent(@Query("name") String name, @Query("current") String current, @Query("size") String size);

    //市场首页
    @GET(NetParmet.TAB_MARKET_HOME)
    Flowable<BeanTheMallHome> GetTheMallHome(@Query("id") String id);

    //市场收藏
    @GET(NetParmet.MARKET_COLLECT)
    Flowable<BeanOk> GetFavorites(@Query("id") String id,@Query("operate_type") String operate_type);

    //市场导引
    @GET(NetParmet.TAB_MARKET_GUIDE)
    Flowable<BeanGuide> GetTheMallGuide(@Query("id") String id,@Query("edifice_id") String edifice_id,
                                        @Query("floor_id") String floor_id,@Query("current") String current,@Query("size") String size);

    //市场结构
    @GET(NetParmet.TAB_MARKET_STRUCTURE)
    Flowable<BeanStructure> GetStructure(@Query("id") String id,@Query("require_floor") boolean require_floor);

    //市场商家品牌查询
    @GET(NetParmet.TAB_MARKET_BRAND)
    Flowable<BeanSxBrand> GetSxBrand(@Query("id") String id,@Query("edifice_id") String edifice_id,
                                     @Query("current") String current,@Query("size") String size);

//    商品列表
    @POST(NetParmet.COMMODITY_QUERY)
    Flowable<Resp<BeanCommodity>> commodityQuery(@Query("market_id") String market_id, @Query("store_id") String store_id, @Query("brand") String brand,
                                                  @Query("price") String price, @Query("category") String category,
                                                  @Query("color") String color, @Query("measure") String measure,
                                                  @Query("sex") String sex, @Query("sort_way") String sort_way,
                                                  @Query("current") int current, @Query("size") int size);

    //商品收藏
    @GET(NetParmet.COMMODITY_COLLECT)
    Flowable<Resp<Object>> GetCollect(@Query("id") String id,@Query("operate_type") Integer operate_type);


    //商品详情
    @GET(NetParmet.COMMODITY_RELEVANCY)
    Flowable<Resp<DetailsBean>> GetDetail(@Query("id") String id);

    //收藏列表
    @GET(NetParmet.USER_COLLECT_QUERY)
    Flowable<Resp<BeanCollection>> GetCollectQuery(@Query("current") String current, @Query("size") String size);

    //删除收藏
    @POST(NetParmet.USER_COLLECT_DELETE)
    Flowable<Resp<Object>> GetCollectDelete(@Query("id") String id);

    //购物车
    @GET(NetParmet.CART_QUERY)
    Flowable<Resp<ShoppingBean>> GetCartQuery(@Query("current") Integer current, @Query("size") Integer size);

    //修改购物车
    @POST(NetParmet.CART_SAVE)
    Flowable<Resp<Object>> GetCartSave(@Query("id") String id, @Query("quantity") String quantity, @Query("service_way_id") String service_way_id);
    //加入购物车
    @POST(NetParmet.CART_ADD)
    Flowable<Resp<Object>> GetCartAdd(@Query("commodity_id") String commodity_id, @Query("color_id") String color_id, @Query("measure_id") String measure_id);
    //删除购物车
    @GET(NetParmet.CART_DELETE)
    Flowable<Resp<Object>> GetCartDelete(@Query("id") String id);

    /**
     * Takes no parameters and returns the commodity filter-option payload inside Resp, so Subs can
     * unwrap it.
     */
    @GET(NetParmet.COMMODITY_FILTRATE)
    Flowable<Resp<BeanScreen>> GetFiltrate();

    //获取地址列表
    @GET(NetParmet.ADDRESS_LIST)
    Flowable<Resp<UserAddressBean>> GetAddressList();

//    保存地址
    @FormUrlEncoded
    @POST(NetParmet.ADDRESS_SAVE)
    Flowable<Resp<Object>> PostAddressSave(@Field("id") String id, @Field("name") String name, @Field("phone") String phone, @Field("province") String province,
                                           @Field("city") String city, @Field("county") String county, @Field("town") String town,
                                            @Field("particular") String particular,@Field("is_default") boolean is_default);

    /**
     * Returns BeanOk rather than Resp, so unlike the neighbouring address calls it cannot be
     * handed to Subs; the id selects the address to make default.
     */
    @GET(NetParmet.ADDRESS_SET_DEFAULT)
    Flowable<BeanOk> GetSetDefault(@Query("id")String id);
    /**
     * Deletion goes over GET with the id in the query string, so the request has no body.
     */
    @GET(NetParmet.ADDRESS_DELETE)
    Flowable<Resp<Object>> GetAddressDelete(@Query("id")String id);


    /**
     * Area list keyed by parent_id in the query; Retrofit leaves a null parent_id out of the URL
     * instead of sending it empty.
     */
    @GET(NetParmet.ADDRESS_RELEVANCY)
    Flowable<Resp<AddressBean>> GetAreaRelevancy(@Query("parent_id")String parent_id);

    /**
     * Category list with no parameters, wrapped in Resp like the commodity queries.
     */
    @GET(NetParmet.CATEGORY_QUERY)
    Flowable<Resp<BeanSpClass>> GetQueryClass();

    @POST(NetParmet.ORDER_CREATE)
    Flowable<Resp<BeanPayOrder>> OrderCreate(@Query("cart_id")String cart_id,@Query("address_id")String address_id,@Query("payment_way")Integer payment_way);
    /**
     * OrderDetail, OrderPay and OrderTrack all take the same out_trade_no key, each as a GET query
     * parameter.
     */
    @GET(NetParmet.ORDER_DETAIL)
    Flowable<Resp<BeanOrderDetails>> OrderDetail(@Query("out_trade_no")String out_trade_no);
    /**
     * The payment request is a GET and yields BeanPayOrder, the same payload type that OrderCreate
     * returns.
     */
    @GET(NetParmet.ORDER_PAY)
    Flowable<Resp<BeanPayOrder>> OrderPay(@Query("out_trade_no")String out_trade_no);
    /**
     * Paged order list filtered by state, with current and size passed as strings, unlike
     * GetCartQuery, which takes Integer values.
     */
    @GET(NetParmet.ORDER_QUERY)
    Flowable<Resp<BeanOrder>> OrderQuery(@Query("state")String state,@Query("current")String current,@Query("size") String size);
    /**
     * Logistics for one order, parsed as BeanLogistics inside Resp.
     */
    @GET(NetParmet.ORDER_TRACK)
    Flowable<Resp<BeanLogistics>> OrderTrack(@Query("out_trade_no")String out_trade_no);


    /**
     * Update check with no parameters; the empty USER prefix makes its path "/version/check".
     */
    @GET(NetParmet.VERSION_CHECK)
    Flowable<Resp<BeanVersion>> VersionCheck();
}
