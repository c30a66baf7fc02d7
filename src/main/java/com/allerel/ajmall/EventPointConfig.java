/*
 * Holds analytics event names and property keys as public static String fields, so callers can use
 * a field instead of retyping the literal. There is no logic here: each field only carries its
 * string value, which callers pass on when they record an action or a screen. The fields are not
 * final, so they are not compile-time constants; every use reads the field at run time, and an
 * assignment anywhere would change the string that all later readers see. The value, not the field
 * name, is what callers send, and values keep their own casing whatever the field is called.
 */
package com.allerel.ajmall;

public class EventPointConfig {
    /**
     * flash_page is also the leading segment of the ten FLASH_PAGE_ values further down, so a
     * check written as startsWith(FLASH_PAGE) would match all eleven flash page strings, not just
     * this one; only an exact comparison picks out the bare page value.
     */
    public static String FLASH_PAGE = "flash_page";
    public static String SIGNED_WIDGET_SHOW = "signed_widget_show";
    public static String SIGNED_WIDGET_TAP = "signed_widget_tap";
    /**
     * Values in this group start with an upper-case S, as in Signup_page_show, although the field
     * names are all upper case; comparing against a retyped lower-case name would not match, so
     * compare against the field.
     */
    public static String SIGNUP_PAGE_SHOW = "Signup_page_show";
    public static String SIGNUP_PAGE_CL_CLOSE = "Signup_page_CL_close";
    public static String EMAIL_SIGNUP_CL_SIGNUP = "email_Signup_CL_signup";
    public static String EMAIL_SIGNUP_CL_LOGIN = "email_Signup_CL_login";
    public static String EMAIL_SIGNUP_CL_FORGET_PWD = "email_Signup_CL_forget_pwd";
    public static String EMAIL_SIGNUP_CL_PHONE = "email_Signup_CL_phone";
    public static String SEARCH_REQUEST = "SearchRequest";
    /**
     * This is the only field here named in mixed case, and like SearchRequest above its value is
     * camel case with no underscores, so code must refer to it exactly as Search_Result_Click.
     */
    public static String Search_Result_Click = "SearchResultClick";

    /**
     * The six Signup_code_CL_ values share one prefix; SIGNUP_CL_EMAIL further down differs from
     * SIGNUP_CODE_CL_EMAIL only by the missing code segment, so the two are easy to swap.
     */
    public static String SIGNUP_CODE_CL_POPUP_OK = "Signup_code_CL_popup_ok";
    public static String SIGNUP_CODE_CL_RESEND = "Signup_code_CL_resend";
    public static String SIGNUP_CODE_CL_BACK = "Signup_code_CL_back";
    public static String SIGNUP_CODE_CL_EMAIL = "Signup_code_CL_email";
    public static String SIGNUP_CODE_CL_LOGIN = "Signup_code_CL_login";
    public static String SIGNUP_CODE_CL_POPUP_CLOSE = "Signup_code_CL_popup_close";
    public static String SIGNUP_RESET_PWD_CL_OK = "Signup_reset_pwd_CL_ok";
    /**
     * Its value begins with Login_ rather than Signup_ even though it sits inside the signup
     * block, so grouping these events by their leading word puts it apart from its neighbours.
     */
    public static String LOGIN_RESET_PWD_CL_SEND_CODE = "Login_reset_pwd_CL_send_code";
    public static String SIGNUP_CL_NEXT = "Signup_CL_next";
    public static String SIGNUP_CL_EMAIL = "Signup_CL_email";
    public static String FLASH_PAGE_1ITEMORDER = "flash_page_1itemorder";
    public static String FLASH_PAGE_TOPORDER = "flash_page_toporder";
    public static String FLASH_PAGE_PUSH = "flash_page_push";
    public static String FLASH_PAGE_ITEMDETAIL = "flash_page_itemdetail";
    public static String FLASH_PAGE_FLASHGO_ITEM = "flash_page_flashgo_item";
    public static String FLASH_PAGE_FLASHGO_ATCBUTTON = "flash_page_flashgo_atcbutton";
    public static String FLASH_PAGE_ATC_SIZE = "flash_page_atc_size";
    public static String FLASH_PAGE_ATC_COLOR = "flash_page_atc_color";
    public static String FLASH_PAGE_ATC_CONFIRM = "flash_page_atc_confirm";
    public static String FLASH_PAGE_GOTOCART = "flash_page_gotocart";

    public static String ADDON_PAGE = "addon_page";
    public static String ADDON_ITEM_DETAIL = "addon_item_detail";
    public static String ADDON_POPULAR = "addon_popular";
    public static String ADDON_NEW = "addon_new";
    public static String ADDON_RECOMMEND = "addon_recommend";
    /**
     * The four addon_price_ values share that prefix, so one prefix check covers the price
     * selection and all three sort choices.
     */
    public static String ADDON_PRICE_SELECT = "addon_price_select";
    public static String ADDON_PRICE_ASC = "addon_price_asc";
    public static String ADDON_PRICE_DES = "addon_price_des";
    public static String ADDON_PRICE_ALL = "addon_price_all";
    public static String ADDON_CART = "addon_cart";
    public static String ADDON_BACK = "addon_back";
    public static String ADDON_ITEM_ADD_CONFIRM = "addon_item_add_confirm";
    public static String ADDON_GO_TO_CART = "addon_go_to_cart";
    public static String AD_ATTRIBUTE_SUCCESS = "ad_attribute_success";
    public static String AD_ATTRIBUTE_CAMPARE = "ad_attribute_campare";
    public static String FAKE_LINK_SUCCESS = "fake_link_success";


    /**
     * Unlike the snake case action names around them, these six values mix styles: AppName and
     * DownloadChannel are camel case while the other four are lower snake case.
     */
    public static String APP_NAME = "AppName";
    public static String COUNTRY = "country";
    public static String LANGUAGE = "language";
    public static String DOWNLOAD_CHANNEL = "DownloadChannel";
    public static String IS_FIRST_ACTIVE_USER = "is_first_active_user";
    public static String IS_NEW_USER = "is_new_user";

    /**
     * These values keep an upper-case CL segment in the middle, as in item_details_CL_view_more,
     * the same style as the Signup_ groups above.
     */
    public static String ITEM_DETAILS_CL_GFRIDAY_BANNER = "item_details_CL_gfriday_banner";
    public static String ITEM_DETAILS_CL_VIEW_MORE = "item_details_CL_view_more";

    public static String GOOD_DETAIL_VIDEO_PAGE = "goods_detail_video_page";

    public static String HOME_VIDEO_PAGE = "home_video_page";
    public static String HOME_VIDEO_SOUND_OFF = "home_video_sound_off";
    public static String HOME_VIDEO_SUSPENDED = "home_video_suspended";
    /**
     * home_video_click is the leading part of the five home_video_click_ values after it, so
     * prefix matching on it would also count goods, shopping bag and goods list taps.
     */
    public static String HOME_VIDEO_CLICK = "home_video_click";
    public static String HOME_VIDEO_CLICK_GOODS = "home_video_click_goods";
    public static String HOME_VIDEO_CLICK_SHOPPINGBAGS = "home_video_click_shoppingbags";
    public static String HOME_VIDEO_ADD_TO_CART_CONFIRM = "home_video_add_to_cart_confirm";
    public static String HOME_VIDEO_CLICK_GOODSLIST_ITEM = "home_video_click_goodslist_item";
    public static String HOME_VIDEO_CLICK_GOODSLIST_ITEM_ADDCAR = "home_video_click_goodslist_item_addcar";
    public static String HOME_VIDEO_CLICK_GOODSLIST_DISAPPEA = "home_video_click_goodslist_disappea";

    public static String TAP_CONTACT_US = "tap_contact_us";

    //分享
    public static String SHARE_FROM_ = "share_from_";
    /**
     * SHARE_FROM_ and WEB_SHARE_FROM_ end with an underscore, so text appended to them forms one
     * name, for example SHARE_FROM_ plus home gives share_from_home; share_from_ also appears
     * inside web_share_from_, but not at its start.
     */
    public static String WEB_SHARE_FROM_ = "web_share_from_";
    /**
     * The eight share_to_ values share one prefix, one value per share target named in the field.
     */
    public static String SHARE_TO_FACEBOOK = "share_to_facebook";
    public static String SHARE_TO_INSTAGRAM_FEED = "share_to_instagram_feed";
    public static String SHARE_TO_INSTAGRAM_FRIEND = "share_to_instagram_friend";
    public static String SHARE_TO_MESSENGER = "share_to_messenger";
    public static String SHARE_TO_WHATS_APP = "share_to_whats_app";
    public static String SHARE_TO_SNAPCHAT = "share_to_snapchat";
    public static String SHARE_TO_COPY_LINK = "share_to_copy_link";
    public static String SHARE_TO_TAP_MORE = "share_to_tap_more";

    public static String CLICK_DEEPLINK = "click_deeplink";
    public static String CLICK_ACTIVE = "click_active";
    public static String CLICK_NEW_CATEGORY = "click_new_category";//每日上新 点击品类
    public static String CLICK_NEW_GOODS = "click_new_goods";//每日上新 点击商品
    public static String DEEPLINK_PAGE_EXPOSE = "deeplink_page_expose";
    public static String HOME_BANNER_ITEM_CLICK = "home_banner_item_click";
    /**
     * These two values are camel case with no underscores, like SearchRequest, unlike the snake
     * case names around them.
     */
    public static String SEARCH_TAB_CLICK = "SearchTabClick";
    public static String SEARCH_BUTTON_CLICK = "SearchButtonClick";

    public static String FULL_GIFT_SHOW = "full_gift_show";
    /**
     * full_gift_click is also the start of full_gift_click_close and full_gift_click_item, so only
     * an exact comparison separates a plain click from those two.
     */
    public static String FULL_GIFT_CLICK = "full_gift_click";
    public static String FULL_GIFT_CLICK_CLOSE = "full_gift_click_close";
    public static String FULL_GIFT_CLICK_ITEM = "full_gift_click_item";
    public static String FULL_GIFT_CONFIRM_BTN = "full_gift_confirm_btn";
    public static String FULL_GIFT_NOT_NEED = "full_gift_not_need";


    /**
     * Both values start with dialog_pre_order_risk_, so that prefix covers the show event and the
     * check order tap together.
     */
    public static String DIALOG_PRE_ORDER_RISK_SHOW = "dialog_pre_order_risk_show";
    public static String DIALOG_PRE_ORDER_RISK_CHECK_ORDER_CLICK = "dialog_pre_order_risk_check_order_click";


    //购物车
    public static String SHOPPING_CART = "shopping_cart";//首页点击购物车
    /**
     * Every value from here to the end of the block starts with shopping_cart_, and the bare
     * shopping_cart above is a prefix of all of them; only exact equality separates these events.
     */
    public static String SHOPPING_CART_ACTIVITY = "shopping_cart_activity";//首页点击购物车活动跳转
    public static String SHOPPING_CART_PAY = "shopping_cart_pay";//首页点击去结算
    public static String SHOPPING_CART_SELECTE_ITEM = "shopping_cart_selecte_item";//选中商品
    public static String SHOPPING_CART_SELECTE_ACTIVITY = "shopping_cart_selecte_activity";//选中活动
    public static String SHOPPING_CART_SELECTE_ALL = "shopping_cart_selecte_all";//选中全选
    public static String SHOPPING_CART_SHOW_BANNER = "shopping_cart_show_banner";//页面展示
    public static String SHOPPING_CART_BANNER_CLICK = "shopping_cart_banner_click";//页面展示点击
    public static String SHOPPING_CART_BANNER_CLOSE = "shopping_cart_banner_close";//页面展示关闭
    public static String SHOPPING_CART_SHOW_ACTIVITY = "shopping_cart_show_activity";//find more
    public static String SHOPPING_CART_SHOW_ADDON = "shopping_cart_show_addon";//find more展示
    public static String SHOPPING_CART_ADDON_GO_SHOPPING = "shopping_cart_addon_go_shopping";//find more前往购物
    public static String SHOPPING_CART_ALL_LIFE = "shopping_cart_all_life";//all in one life
    public static String SHOPPING_CART_COUPON = "shopping_cart_coupon";//coupon查看全部
    public static String SHOPPING_CART_TAKE_ALL_COUPON = "shopping_cart_take_all_coupon";//take all coupon
    public static String SHOPPING_CART_TAKE_ALL_COUPON_SUCCESS = "shopping_cart_take_all_coupon_success";//take all coupon success
    public static String SHOPPING_CART_TAKE_ALL_COUPON_CLOSE = "shopping_cart_take_all_coupon_close";//take all coupon close
    public static String SHOPPING_CART_ITEM_DETAIL = "shopping_cart_item_detail";//item detail
    public static String SHOPPING_CART_ITEM_REMOVE = "shopping_cart_item_remove";//item remove
    public static String SHOPPING_CART_ITEM_ADD = "shopping_cart_item_add";//item add
    public static String SHOPPING_CART_ITEM_DEL = "shopping_cart_item_del";//item del
    public static String SHOPPING_CART_ITEM_UPDATE = "shopping_cart_item_update";//item update
    public static String SHOPPING_CART_CLEAR_BTN = "shopping_cart_clear_btn";//clear 按钮
    public static String SHOPPING_CART_DELETE_BTN = "shopping_cart_delete_btn";//delete 按钮
    public static String SHOPPING_CART_DELETE_STATE_DELETE_BTN = "shopping_cart_delete_state_delete_btn";//deleteState下delete 按钮
    public static String SHOPPING_CART_DELETE_STATE_DONE_BTN = "shopping_cart_delete_state_done_btn";//deleteState下done 按钮
    /**
     * Confirm and cancel are the two outcomes of the same delete prompt, so each prompt should log
     * exactly one of them.
     */
    public static String SHOPPING_CART_DELETE_CONFIRM = "shopping_cart_delete_confirm";//提交删除
    public static String SHOPPING_CART_DELETE_CANCEL = "shopping_cart_delete_cancel";//取消删除
    public static String SHOPPING_CART_LIKE_ITEM_FOLLOW = "shopping_cart_like_item_follow";//喜爱商品follow
    /**
     * A new cart event added here should keep the shopping_cart_ prefix so that prefix-based
     * grouping of this block still holds.
     */
    public static String SHOPPING_CART_LIKE_ITEM_DETAIL = "shopping_cart_like_item_detail";//喜爱商品detail


}
