/*
 * Holds the ARouter path strings for the Java pages. Each path has two segments, and the first one
 * names its group, which is ajmall for every constant here.
 */
package com.allerel.ajmall;

/**
 * 页面通信路由
 * 针对 Java开发的页面跳转
 */
public class RouteConfig {


    /**
     * ARouter groups routes by the first path segment, so all of these load together as the ajmall
     * group.
     */
    public final static String ADDRESS_ADD = "/ajmall/address_add";

    public final static String HOBBY_SETTING = "/ajmall/settingHobby";

    public final static String LOGIN = "/ajmall/login";

    public final static String ADDR = "/ajmall/addr";

    public final static String BIND_PHONE = "/ajmall/bind_phone";

    public final static String MSG_LIST = "/ajmall/message_list";

    public static final String CART_ACTIVITY = "/ajmall/cart_activity";

    public final static String CATEGORY_ACTIVITY = "/ajmall/category_activity";

    public static final String SEARCH = "/ajmall/search";

    public static final String WISH = "/ajmall/wish";

    /**
     * Two separate routes: the account page and its history page.
     */
    public static final String ACCOUNT = "/ajmall/account";
    public static final String ACCOUNT_HISTORY = "/ajmall/account_history";

    public static final String COUPON = "/ajmall/coupon_list";

    public static final String CASH = "/ajmall/cash";

    public static final String ORDER = "/ajmall/order_list";

    public static final String GOODS_DETAILS = "/ajmall/goods_details";

    public static final String FLASH_GO = "/ajmall/flash_go";

    public static final String ORDER_DETAILS = "/ajmall/order_details";

    public static final String BRAND_DETAILS = "/ajmall/brand_details";

    public static final String PAY_CART = "/ajmall/pay_cart";

    public static final String PAY_ORDER = "/ajmall/pay_order";

    public static final String PUPO_PAGER = "/ajmall/spread";

    public static final String PHOTO = "/ajmall/photo";

    public static final String COMMENT_GOODS_COMMIT = "/ajmall/comment_goods_commit";

    public static final String COMMENT = "/ajmall/comment";

    public static final String LANGU = "/ajmall/language";

    public static final String CONTACT_US = "/ajmall/contact_us";

    public static final String COMMENT_GOODS = "/ajmall/comment_goods";

    public static final String CONTACT = "/ajmall/contact";

    public static final String H5_TEMPLATE = "/ajmall/h5_template";

    public static final String H5_PAGE = "/ajmall/h5_page";

    public static final String FEED_BACK = "/ajmall/rating_feedback";

    /**
     * Fixed at "ajmall" and independent of ConstantConfig.URI_ROOT, which MyApp changes per
     * package, so AREA resolves to "/ajmall/area" for every package.
     */
    private static final String URI_ROOT = "ajmall";//URI根
    //URI地址
    public static final String AREA = "/" + RouteConfig.URI_ROOT + "/area";
}
