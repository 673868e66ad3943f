/*
 * Gathers app-wide constants: string keys, integer codes and a few mutable static booleans and
 * strings that act as process-wide shared state. The string values, not the constant names, are
 * what get stored and looked up. Changing a value therefore breaks reads of anything written under
 * the old string.
 */
package com.jc.yhf.helper;

public class Constans {
    /**
     * For most constants here the value is the name in lower case, but not all. For example,
     * MAKE_TIME_SETTING_USE_TIME_DAYS holds make_time_setting_use_time_week_day, so check the
     * value before matching raw strings.
     */
    public static final String QRCODE_USERID = "qrcode_userid";
    public static final String QRCODE_REFUND = "qrcode_refund";
    public static final String ACCOUNT_MANAGER_DETIL = "account_manager_detil";
    //营销跳转
    public static final String RATERECORDTYPE = "raterecordtype";//营销服务状态
    public static final String RATERECORDSTATUS = "raterecordstatus";//管理状态
    public static final String RATERETRUNCHERBEAN = "rateretruncherbean";//管理状态

    //    强制下线
    public static boolean LOGINOUT = false;
    //    手机号异常
    public static boolean LOGINNUMBERABNORMAL = false;
    //刷新请求状态
    public static final int REQUEST_REFRESH = 1008;

    //    选项
    public static String WHOLESHOPNAME = "";
    /**
     * These WHOLE* strings, like WHOLESHOPNAME above, are non-final and start empty. Any code can
     * overwrite them, and their values last only as long as the process, so they are empty again
     * after a restart.
     */
    public static String WHOLESHOPID = "";
    public static String WHOLEPFID = "";
    public static String WHOLEPFNAME = "";
    public static String WHOLEUSERID = "";
    public static String WHOLEUPHONE = "";
    public static String WHOLEID = "";
    public static String WHOLEFOODMARKETAC = "";

    public static final String SHOP_NAME = "shop_name";
    public static final String SHOP_ID = "shop_id";
    public static final String WHOLEPDID = "";
    public static final String DEAL_TYPE = "deal_type";
    //    订单退款
    public static final String REFUND_ORDER_ID = "refund_order_id";
    /**
     * REFUND_PAYTYPE's value keeps a capital T (refund_payType), so any lookup by literal string
     * has to match that case exactly.
     */
    public static final String REFUND_SHOP_ID = "refund_shop_id";
    public static final String REFUND_PAYTYPE = "refund_payType";

    public static final String REFUND_BEAN = "refund_bean";

    public static final String PAY_TYPE = "pay_type";
    public static final String DATE_TYPE = "date_type";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String CHOOSE_NAME = "choose_name";
    public static final String CHOOSE_CODE = "choose_code";
    /**
     * These integer codes take the values 1, 2, 3, 5 and 6. A new code compared against them in
     * the same handler must use a value none of them uses, or two cases become indistinguishable.
     */
    public static final int SHOP_CODE = 2;
    public static final int DATE_CODE = 1;
    public static final int CHOOSEFATHER_CODE = 3;
    public static final int VOUCHER_CODE = 5;
    public static final int SCREENMARKET_CODE = 6;

    //优惠卷类型
    public static final String MAKE_COUPON_TYPE = "make_coupon_type";

    //    营销服务设置基本信息
    public static final String MAKE_MONEY_SETTING_TYPE = "make_money_setting_type";//优惠类型
    /**
     * The RANDOM_MIN and RANDOM_MAX constants hold values ending in random_start_money and
     * random_end_money, so data keyed by them uses start/end wording rather than min/max.
     */
    public static final String MAKE_MONEY_SETTING_FIXED_MONEY = "make_money_setting_fixed_money";//固定金额
    public static final String MAKE_MONEY_SETTING_DISCOUNT_TYPE = "make_money_setting_discount_type";//折扣类型
    public static final String MAKE_MONEY_SETTING_DISCOUNT_RATE = "make_money_setting_discount_rate";//折扣比例
    public static final String MAKE_MONEY_SETTING_DISCOUNT_MAX_MONEY = "make_money_setting_discount_max_money";//折扣最高金额
    public static final String MAKE_MONEY_SETTING_RANDOM_MIN_MONEY = "make_money_setting_random_start_money";//随机金额最小
    public static final String MAKE_MONEY_SETTING_RANDOM_MAX_MONEY = "make_money_setting_random_end_money";//随机金额最大
    /**
     * Its value drops the word discount (make_money_setting_random_rate_and_probability), so
     * searching by the constant name's wording will not find the stored key.
     */
    public static final String MAKE_MONEY_SETTING_DISCOUNT_RANDOM_RATE_AND_PROBABILITY = "make_money_setting_random_rate_and_probability";//折扣比例和概率
    public static final String MAKE_MONEY_SETTING_MINI_MONEY = "make_money_setting_mini_money"; //最小随机金额门槛
    public static final String MAKE_MONEY_SETTING_GROUP_SELL_MONEY = "make_money_setting_group_sell_money"; //售价
    public static final String MAKE_MONEY_SETTING_GROUP_FACE_MONEY = "make_money_setting_group_face_money"; //面值

    /**
     * The VID keys split into two groups: an immediate-days value, and a fixed start and end time
     * pair.
     */
    public static final String MAKE_TIME_SETTING_USE_TIME_TYPE = "make_time_setting_use_time_type";
    public static final String MAKE_TIME_SETTING_USE_TIME_DAYS = "make_time_setting_use_time_week_day";
    public static final String MAKE_TIME_SETTING_START_HOURS = "make_time_setting_start_hours";
    public static final String MAKE_TIME_SETTING_END_HOURS = "make_time_setting_end_hours";
    public static final String MAKE_TIME_SETTING_VID_TYPE = "make_time_setting_vid_type";
    public static final String MAKE_TIME_SETTING_VID_IMMEDIATE_DAYS = "make_time_setting_vid_immediate_days";
    public static final String MAKE_TIME_SETTING_VID_FIXED_START_TIME = "make_time_setting_vid_fixed_start_time";
    public static final String MAKE_TIME_SETTING_VID_FIXED_END_TIME = "make_time_setting_vid_fixed_end_time";

    public static final String MAKE_TIME_SETTING_SEND_START_TIME = "make_time_setting_send_start_time";
    public static final String MAKE_TIME_SETTING_SEND_END_TIME = "make_time_setting_send_end_time";

    //    领取限制
    public static final String MAKE_USE_LIMIT_RECEIVE_TYPE = "make_use_limit_receive_type";//领取限制
    public static final String MAKE_USE_LIMIT_RECEIVE_USE_NUMBER = "make_use_limit_receive_use_number";//领取限制使用次数
    public static final String MAKE_RECEIVE_LIMIT_TIME = "make_receive_limit_time";
    public static final String MAKE_RECEIVE_LIMIT_NUMBER = "make_receive_limit_number";
    public static final String MAKE_USE_LIMIT_RECEIVE_STORE_STR = "make_use_limit_receive_store_str";//使用门店信息
    public static final String MAKE_USE_LIMIT_RECEIVE_SHARE = "make_use_limit_receive_share";//分享优惠卷
    public static final String MAKE_USE_LIMIT_RECEIVE_SIORE_LIMIT_TYPE = "make_use_limit_receive_siore_limit_type";//门店限制
    public static final String MAKE_USE_LIMIT_RECEIVE_STORE_NAME_STR = "make_use_limit_receive_store_name_str";//使用门店限制

    public static final String FOOD_MARKET_RATE_RECORD_STATUS = "make_use_limit_receive_use_number";

    //    设置基本信息
    public static final String STORE_SETTING_SERVICETYPE = "store_setting_servicetype";//服务分类

    public static final String STORE_RESULT_SETTING_ID = "store_result_setting_id";//服务Id
    public static final String STORE_RESULT_SETTING_TITLE = "store_result_setting_title";
    public static final String STORE_RESULT_TIME_DAY = "store_result_time_day";
    public static final String STORE_RESULT_TIME_WEEK = "store_result_time_week";

    public static final String STORE_GOODS_DETAIL_ID = "store_goods_detail_id";

    public static final String STORE_OTHERANDAMBIENT_TYPE = "store_otherandambient_type";

    public static final int REFUND_RESULT_CODE = 1;

    //核销记录
    public static final String WEITE_OFF_INFOID = "weite_off_infoid";
    public static final String WEITE_OFF_COUNNAME = "weite_off_counname";

//    核销二维码

    public static String USEWRITEOFFBEAN = "usewriteoffbean";
    /**
     * USEWRITEOFFBEAN and USEWRITEOFFQRNO are non-final. Unlike the keys around them, their values
     * can be reassigned at run time, which changes the key every later lookup uses.
     */
    public static String USEWRITEOFFQRNO = "usewriteoffqrno";

    //    控件用
    public static final int STORE_SETTING_REQUESTCODE = 0x1;//设置基本信息
    /**
     * Written in hex, these are simply 1 and 2.
     */
    public static final int STORE_TIME_REQUESTCODE = 0x2;


    //    图片查看器
    public static final String WS_IMAGESEE_ARRAYLIST = "ws_imagesee_arraylist";
    public static final String WS_IMAGESEE_CURRENT = "ws_imagesee_current";

}
