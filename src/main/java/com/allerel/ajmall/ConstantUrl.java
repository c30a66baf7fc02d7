/*
 * Holds the app's server endpoint addresses as static strings, each built by joining a server root
 * with a fixed path. The root, HOST_LINE, is read from local preferences under BASE_URL_KEY when
 * the class is first loaded, and HOST_LINE_DEFAULT is used when nothing is stored. Every
 * HOST_LINE-based field is then concatenated in declaration order during that same static
 * initialization. Because the results are plain strings computed once, a later change to the
 * stored root or to HOST_LINE is not seen by the URL fields until the class is loaded again,
 * normally in a new process. A few addresses are absolute and do not use the root.
 */
package com.allerel.ajmall;

import com.allerel.ajmall.utils.SPUtils;

/**
 * No field is final, so any code can reassign one at runtime. Reassigning HOST_LINE after load
 * changes only HOST_LINE itself, not the URLs already derived from it. Each URL field must be
 * reassigned on its own to point it elsewhere.
 */
public class ConstantUrl {
    /**
     * Preference key for an alternate server root. It is read only once, when ConstantUrl is first
     * touched, so a value written under this key takes effect on the next load of the class.
     */
    public static String BASE_URL_KEY = "base_url";
    public static String HOST_LINE_DEFAULT = "https://api.store-main.example/ajmall";
    // 优先使用本地保存的服务器地址，没有则用默认地址
    public static String HOST_LINE = (String) SPUtils.get(MyApp.getContext(), BASE_URL_KEY, HOST_LINE_DEFAULT);

    //***************** url*****************
    public static String URL_ACCOUNT_WARRING = HOST_LINE + "/home/orderRemind";
    /**
     * The three H5 process pages are full addresses on their own hosts rather than paths on
     * HOST_LINE, so a stored base_url does not move them.
     */
    public static String URL_H5_AJ = "https://m.brand-one.example/ajProcess";
    public static String URL_H5_AJ_CHICY = "https://m.brand-two.example//ajProcess";
    public static String URL_H5_AJ_MODISH = "https://m.brand-three.example/ajProcess";
    /**
     * The error report and the third-party login share the /login prefix with the email,
     * password-reset and SMS endpoints below. All of them follow whatever root HOST_LINE held at
     * load time.
     */
    public static String URL_POST_LOGIN_FB_ERROR = HOST_LINE + "/login/errors";//fb三方登录bug上报
    public static String URL_POST_LOGIN_FB = HOST_LINE + "/login/thirdparty";//fb三方登录
    public static String URL_POST_TOKEN_G_PUSH = HOST_LINE + "/home/message-token";//推送token
    public static String URL_GET_HOME_NEW_ACTIVITY = HOST_LINE + "/home/pageDetail";//新首页 活动
    public static String URL_GET_HOME_COMMEND = HOST_LINE + "/home/pageItemList";
    public static String URL_GET_HOT = HOST_LINE + "/ic/item/activity-items";//首页活动新品
    public static String URL_GET_HOME = HOST_LINE + "/home/header";//首页头部
    public static String URL_GET_CATEGORY = HOST_LINE + "/ic/category/list";//品类
    public static String URL_GET_CATEGORY_NEW = HOST_LINE + "/cms/category/list";//新品类
    public static String URL_GET_PROMOTION = HOST_LINE + "/promotion/detail";//优惠券列表
    public static String URL_LOGIN_MAIL = HOST_LINE + "/login/email";//邮箱登录
    public static String URL_FORGET_MAIL = HOST_LINE + "/login/forgot-password";//重置密码
    public static String URL_FORGET_MAIL2 = HOST_LINE + "/login/reset-password";//设置新密码
    public static String URL_GET_AREA = HOST_LINE + "/regions";//获取地区信息
    public static String URL_GET_LOGIN_INFO = HOST_LINE + "/login-info";//获取登入简要信息
    /**
     * URL_GET_AUTH_CODE2 maps to /login/sms/check, not to step2. The step2 path is
     * URL_POST_AUTH_CODE2 a few lines down, and step1 is URL_GET_AUTH_CODE on the next line, so
     * the numeric suffixes in these names do not match the path steps.
     */
    public static String URL_GET_AUTH_CODE2 = HOST_LINE + "/login/sms/check";//国际号码登入-获取验证码2
    public static String URL_GET_AUTH_CODE = HOST_LINE + "/login/sms/step1";//国际号码登入-获取验证码
    public static String URL_GET_TOKEN = HOST_LINE + "/security/code";//获取验证码TOKEN
    public static String URL_GET_IMG_CODE = HOST_LINE + "/security/code/image";//获取验证码图片
    public static String URL_POST_AUTH_CODE2 = HOST_LINE + "/login/sms/step2";//国际号码登入 获取验证码2
    public static String URL_POST_USERINFOS = HOST_LINE + "/user/my/user-info";//获取用户信息
    public static String URL_SETTING_LIKE = HOST_LINE + "/user/my/preferences";//加载喜好
    public static String URL_SETTING_LIKE2 = HOST_LINE + "/user/my/update-user-info";//修改喜好
    /**
     * One of three badge counters under /user/badge. The others are user-center
     * (URL_GET_ORDRE_NUM) and count (URL_GET_GOODS_NUM). Each counter has its own path, so they
     * are requested separately.
     */
    public static String URL_GET_MSG_COUNT = HOST_LINE + "/user/badge/new-message";//个人中心数量
    public static String URL_POST_IMG_UPLOAD = HOST_LINE + "/app/upload";//上传图片
    public static String URL_GET_SERVICE_SYSTEM = HOST_LINE + "/user/consult/feedback/system-message";//系统信息、
    public static String URL_GET_SERVICE_TOP = HOST_LINE + "/user/consult/feedback/header";
    public static String URL_GET_SERVICE_LIST = HOST_LINE + "/user/consult/feedback/list";
    public static String URL_GET_SERVICE_ASK = HOST_LINE + "/user/consult/feedback/ask";
    public static String URL_GET_SERVICE_COMMENT = HOST_LINE + "/user/consult/feedback/mark-score";
    public static String URL_GET_FOLLOW_GOODS_EMPTY = HOST_LINE + "/recommend/list";
    public static String URL_GET_FOLLOW_BRNAD_LIST = HOST_LINE + "/ic/brand/list";//品牌推荐
    public static String URL_GET_FOLLOW_BRNAD_LIST_FOLLOWS = HOST_LINE + "/user/follow/brand/follows";//已关注的品牌
    public static String URL_POST_FOLLOW_BRNAD_LIST_ADD = HOST_LINE + "/user/follow/brand/add";//关注品牌
    public static String URL_POST_FOLLOW_BRNAD_LIST_CANCEL = HOST_LINE + "/user/follow/brand/cancel";//取消关注品牌
    public static String URL_GET_FOLLOW_ITEM_LIST_FOLLOWS = HOST_LINE + "/user/follow/item/follows";//已关注的商品
    public static String URL_GET_FOLLOW_ITEM_LIST_ADD = HOST_LINE + "/user/follow/item/add";// 关注商品
    public static String URL_GET_FOLLOW_ITEM_LIST_CANCEL = HOST_LINE + "/user/follow/item/cancel";// 取消关注商品
    public static String URL_GET_BRAND_HEADER = HOST_LINE + "/ic/brand/header";// 品牌详情头部
    public static String URL_GET_BRAND_ITEM = HOST_LINE + "/ic/brand/items";// 品牌详情列表
    /**
     * URL_GET_GOODS_DESC further down resolves to this same address, /ic/item/detail. The two are
     * separate fields, so editing the path in one does not change the other.
     */
    public static String URL_GET_GOODS_HEADER = HOST_LINE + "/ic/item/detail";// 商品详情轮播 价格
    public static String URL_GET_GOODS_ITEM = HOST_LINE + "/ic/item/recommends";// 推荐信息
    public static String URL_GET_GOODS_COMMENT = HOST_LINE + "/ic/item/comments";// 评论信息
    public static String URL_GET_GOODS_ADD = HOST_LINE + "/ic/item/get-item";// 加入购物车
    public static String URL_GET_GOODS_DETAILS_HEAD = HOST_LINE + "/ic/category/detail/header";// 品类详情 头部
    public static String URL_GET_GOODS_DETAILS_ITEM = HOST_LINE + "/ic/category/detail/items";// 品类详情 商品列表
    /**
     * The flash header and detail paths sit under /flash. URL_GET_SECKILLING_FLASH later adds
     * /flash/items-in-seckilling under the same prefix.
     */
    public static String URL_GET_SHOP_FAST = HOST_LINE + "/flash/header";// tab 促销活动
    public static String URL_GET_SHOP_FAST_DETAIL = HOST_LINE + "/flash/detail";// tab 促销活动详情
    public static String URL_GET_GOODS_DESC = HOST_LINE + "/ic/item/detail";// 商品详情描述
    public static String URL_GET_ADDR_TYPE = HOST_LINE + "/user/address/type-list";// 地址类型
    public static String URL_GET_ADDR_LIST = HOST_LINE + "/user/address/list";// 地址列表
    public static String URL_POST_ADDR_DEL = HOST_LINE + "/user/address/delete";// 删除地址
    public static String URL_POST_ADD_ADDR = HOST_LINE + "/user/address/save";// 保存新增地址
    public static String URL_POST_ADD_EDIT = HOST_LINE + "/user/address/edit";// 保存修改地址
    /**
     * URL_GET_ADDR_PRE_NEW on the next line differs only by the trailing /new segment. Both stay
     * defined, so which one a request uses depends solely on which field the caller reads.
     */
    public static String URL_GET_ADDR_PRE = HOST_LINE + "/user/address/pre";// 地址类型 国际化地址（国际电话地址）
    public static String URL_GET_ADDR_PRE_NEW = HOST_LINE + "/user/address/pre/new";// 地址类型 国际化地址（国际电话地址）
    public static String URL_POST_ADDR_DEFAULT = HOST_LINE + "/user/address/setting-default";// 设置默认地址
    public static String URL_GET_CITY = HOST_LINE + "/area/address";// 获取市
    public static String URL_GET_ADDR_DETAILS = HOST_LINE + "/user/address/detail";// 地址详情
    public static String URL_POST_ADD_CAR = HOST_LINE + "/user/cart/add";// 添加购物车
    public static String URL_GET_CAR_UPDATE = HOST_LINE + "/user/cart/update-select";// 修改购物车中的全选状态
    public static String URL_GET_CAR_SIMILAR = HOST_LINE + "/similar-item/list";// 相似商品列表
    /**
     * Despite its name, this field points at /user/cart/update, while URL_POST_ADD_CAR above is
     * the /user/cart/add endpoint. Mixing them up sends an update where an add was meant.
     */
    public static String URL_POST_ADD_CAR2 = HOST_LINE + "/user/cart/update";// 修改购物车数量
    public static String URL_POST_DEL_CAR = HOST_LINE + "/user/cart/delete";// 删除购物车
    public static String URL_POST_DEL_CAR_INVALID = HOST_LINE + "/user/cart/delete-invalid";// 删除购物车无效商品
    public static String URL_POST_CREATE_ORDER = HOST_LINE + "/user/order/saveOrder";// 创建订单
    /**
     * The pre, pre-for-order and toPay paths are three distinct endpoints under /user/order. The
     * existing comment on toPay notes that it needs an id, which these constants do not carry, so
     * callers supply it alongside the URL.
     */
    public static String URL_GET_PRE_ORDER = HOST_LINE + "/user/order/pre";// 立即购买 非购物车模式 生成购物车
    public static String URL_GET_PRE_PAY_PAGE = HOST_LINE + "/user/order/pre-for-order";// 支付前的订单页面加载
    public static String URL_GET_TO_PAY_PAGE = HOST_LINE + "/user/order/toPay";// 去支付 需要id
    public static String URL_POST_CONTACT_US = HOST_LINE + "/user/order/feedback/save";// 联系客服
    public static String URL_POST_SHOP_AGAIN = HOST_LINE + "/user/order/again-add-cart";// 再次购买
    public static String URL_GET_PAY_SUCCE = HOST_LINE + "/user/order/paid/tip";// 成功页面
    public static String URL_GET_COUPONS_TAKE = HOST_LINE + "/user/coupons/takeAll";// 领取优惠和车上优惠券
    public static String URL_GET_COUPONS_TAKE_ONE = HOST_LINE + "/user/coupons/take";// 领取单独的优惠卷
    public static String URL_GET_COUPONS_LIST = HOST_LINE + "/user/coupons/list";// 优惠卷列表
    public static String URL_GET_ORDER_LIST = HOST_LINE + "/user/order/list";// 订单列表
    public static String URL_GET_ORDER_DETAILS = HOST_LINE + "/user/order/detail";// 订单详情
    public static String URL_GET_ORDER_CANCEL = HOST_LINE + "/user/order/cancel-reason";// 取消订单原因
    public static String URL_COMMIT_ORDER_CANCEL = HOST_LINE + "/user/order/add-not-pay-reason";// 提交取消原因
    public static String URL_POST_CANCEL_ORDRE = HOST_LINE + "/user/order/cancel";// 取消订单
    /**
     * This is the user-center badge counter referred to at URL_GET_MSG_COUNT. URL_GET_GOODS_NUM
     * further down is the count variant.
     */
    public static String URL_GET_ORDRE_NUM = HOST_LINE + "/user/badge/user-center";// 个人中心订单数量
    public static String URL_GET_ORDRE_ADDRESS_EDIT = HOST_LINE + "/user/order/address/detail";// 订单修改地址详情
    public static String URL_GET_ORDRE_ADDRESS_UPDATE = HOST_LINE + "/user/order/address/update";// 订单修改地址
    public static String URL_GET_ORDRE_GOODS_UPDATE = HOST_LINE + "/user/order/update-order-sku";// 订单商品修改
    public static String URL_GET_COMMENT_PRE_LIST = HOST_LINE + "/user/order/comment-list";// 获取待评商品列表
    public static String URL_GET_COMMENT_PRE = HOST_LINE + "/user/order/pre-comment";// 加载评论
    public static String URL_GET_COMMENT_COMMIT = HOST_LINE + "/user/order/comment/save";// 保存评论
    public static String URL_POST_CONFIRM_ORDER = HOST_LINE + "/user/order/confirm-receipt";// 确认收货
    public static String URL_GET_UPDATE = HOST_LINE + "/app/upgrade";// APP版本更新
    public static String URL_GET_GOODS_NUM = HOST_LINE + "/user/badge/count";// APP购物车数量
    /**
     * The popup and startup paths are both under /home. The field name casing differs from the
     * surrounding URL_ constants but is used as it stands.
     */
    public static String URL_Adver = HOST_LINE + "/home/popup";//启动时首页广告
    public static String URL_STARTUP = HOST_LINE + "/home/startup";//启动时广告位
    public static String URL_SEARCH = HOST_LINE + "/search/items";//搜索
    public static String URL_SEARCH_HOT = HOST_LINE + "/search/pre";//搜索推荐的关键字
    public static String URL_SEARCH_CATE_BUTTOM = HOST_LINE + "/search/pictorial";//搜索品类底部信息
    public static String URL_SEARCH_RESULT_TAG = HOST_LINE + "/search/tags";//搜索结果标签
    public static String URL_SEARCH_SELECT = HOST_LINE + "/search/suggest";//搜索联想
    public static String URL_ACCOUNT_LIST = HOST_LINE + "/user/balance/list";// 我的账户
    public static String URL_ACCOUNT_HISTORY = HOST_LINE + "/user/balance/transaction-records";// 账户历史
    public static String URL_QR_CODE = HOST_LINE + "/jump";//二维码扫码跳转
    public static String URL_QR_CODE_GIFT = HOST_LINE + "/qrcode/gift";//生成二维码优惠卷
    public static String URL_SHARE_GIFT = HOST_LINE + "/share/gift";//分享优惠卷
    public static String URL_SHARE_RECEIVE_GIFT = HOST_LINE + "/share/gift/receive";//接收好友分享卷
    public static String URL_H5_TEMPLATE = HOST_LINE + "/h5module/template";//H5模板编辑
    public static String URL_INDEX_ACTION = HOST_LINE + "/ic/item/activity-normal-items";// 非第三方活动
    public static String URL_PACKUP_HEADER_ACTION = HOST_LINE + "/ic/item/addon-item-header";// 加价购产品头部信息
    public static String URL_PACKUP_GOODS_ACTION = HOST_LINE + "/ic/item/addon-items";//加价购商品列表
    public static String URL_PACKUP_PRICE_ACTION = HOST_LINE + "/user/cart/discount-cart";//加价购略过
    /**
     * URL_GET_DEEPLINK_JUMP near the end uses /home/deeplink-jump. That is a different path, not
     * an alias of this one.
     */
    public static String URL_DEEPLINE = HOST_LINE + "/home/deeplink";//deeplink
    public static String URL_DEFAULT_SETTINGS = HOST_LINE + "/home/defaultSettings";//default设置
    /**
     * Both statistics addresses are absolute, on their own data host rather than on HOST_LINE. A
     * changed base_url therefore leaves analytics reporting where it is.
     */
    public static String URL_STATISTICS = "https://data.store-main.example/api/logservice/info";//统计
    public static String URL_STATISTICS_EXPOSURE = "https://data.store-main.example/api/logservice/exposure";//统计
    /**
     * This and the next field extend the /user/consult/feedback/system-message path of
     * URL_GET_SERVICE_SYSTEM with submitCallDate and markAllAsRead. They follow the same root as
     * that field.
     */
    public static String URL_COMMIT_TIME = HOST_LINE + "/user/consult/feedback/system-message/submitCallDate";
    public static String URL_MESSAGE_READ_ALL = HOST_LINE + "/user/consult/feedback/system-message/markAllAsRead";
    public static String URL_POST_VERIFICATION_PHONE = HOST_LINE + "/user/order/send-verification-code";//订单确认页发送验证码
    public static String URL_POST_CHECK_PHONE = HOST_LINE + "/user/order/check-verification-code";//订单确认页检查验证码
    public static String URL_GET_RECORD_ERROR_CHECK = HOST_LINE + "/user/order/record-error-check";//记录错误警告错误
    public static String URL_GET_SYSTEM_SETTINGS = HOST_LINE + "/app/settings";//系统设置
    public static String URL_POST_PUSH_CLICK = HOST_LINE + "/open-by-push";//app被推送打开
    //短链接
    public static String URL_GET_SHORT_URL = HOST_LINE + "/share/getShortUrlByType";//短链

    //秒杀
    public static String URL_GET_SECKILLING = HOST_LINE + "/seckilling/index"; //sku详情秒杀

    /**
     * Seckilling data is reached through two paths: /seckilling/index for a single item and this
     * /flash path for the flash activity list. Each has its own field.
     */
    public static String URL_GET_SECKILLING_FLASH = HOST_LINE + "/flash/items-in-seckilling"; //flash活动列表sku秒杀

    /**
     * The cart list and the grab-gift update and delete paths form a group. The gift paths sit
     * under /user/grab-gift rather than /user/cart.
     */
    public static String URL_GET_CART_LIST = HOST_LINE + "/user/cart/listByActivity"; //购物车列表关联选中的礼品

    public static String URL_GET_CART_GIFT_UPDATE = HOST_LINE + "/user/grab-gift/update"; //购物车礼品选择更新

    public static String URL_GET_CART_GIFT_DEL = HOST_LINE + "/user/grab-gift/delete"; //购物车礼品删除

    public static String URL_GET_HOME_VIDEO = HOST_LINE + "/play/video";//首页视频

    public static String URL_POST_HOME_ADVER = HOST_LINE + "/event";  //广告点击采集

    /**
     * Upload parameters come from a separate path for each feature: comment pictures here, return
     * proofs at URL_SALE_RETURN_UPLOAD_IMG, rating feedback at
     * URL_POST_USER_COMMENT_GET_UPLOAD_URL and authentication images at URL_POST_AUTH_IMG_UPLOAD.
     * All of these are distinct from the generic URL_POST_IMG_UPLOAD.
     */
    public static String URL_POST_UPLOAD_PIC = HOST_LINE + "/user/order/comment/get-upload-param";  //获取上转图片的信息

    public static String URL_GET_FREE_GIFT = HOST_LINE + "/free/gift";//免费领取处力信息

    public static String URL_GET_FREE_GIFT_LIST = HOST_LINE + "/free/gift/list";//处力信息
    public static String URL_GET_HOME_FLOATINGWINDOW = HOST_LINE + "/home/floatingWindow";//直播浮窗广告

    public static String URL_GET_PROMOTION_TOPPICKS = HOST_LINE + "/promotion/topPicks";//top picks优惠卷
    /**
     * The backHome and hooks paths share the /promotion prefix with URL_GET_PROMOTION and
     * topPicks. hooks has no comment of its own, and its name only adds TIME to the backHome
     * field.
     */
    public static String URL_GET_PROMOTION_BACK_HOME = HOST_LINE + "/promotion/backHome";//比例倒退优惠卷
    public static String URL_GET_PROMOTION_BACK_HOME_TIME = HOST_LINE + "/promotion/hooks";

    public static String URL_POST_TRANS_MONEY = HOST_LINE + "/user/balance/currency-exchange";//兑换

    /**
     * The name does not start with URL_ like its neighbours, but it is built from HOST_LINE in the
     * same way.
     */
    public static String ADJUST_CALLBACK_REPORT = HOST_LINE + "/adjust/callback/report"; //adjust上报地址

    /**
     * The return-order group all lives under /user/return/order. Each step, from pre-apply through
     * save-shipping, is its own path, and no field here encodes an order between them.
     */
    public static String URL_SALE_RETURN = HOST_LINE + "/user/return/order/pre-apply";//退换货页面
    public static String URL_SALE_RETURN_CANCEL = HOST_LINE + "/user/return/order/cancel";//取消退换货
    public static String URL_SALE_RETURN_UPLOAD_IMG = HOST_LINE + "/user/return/order/get-upload-param";//退换货上传凭证
    public static String URL_SALE_RETURN_GOODS_MONEY = HOST_LINE + "/user/return/order/calculate";//退货价计算
    public static String URL_SALE_RETURN_COMMIT = HOST_LINE + "/user/return/order/save-apply";//保存退货
    public static String URL_SALE_RETURN_LIST = HOST_LINE + "/user/return/order/list";//退货列表
    public static String URL_SALE_RETURN_DETAILS = HOST_LINE + "/user/return/order/detail";//退换货详情页
    public static String URL_SALE_RETURN_SHIPPING_DETAILS = HOST_LINE + "/user/return/order/shipping-detail";//快递寄件详情
    public static String URL_SALE_RETURN_SHIPPING_SAVE = HOST_LINE + "/user/return/order/save-shipping";//快递寄件提交

    public static String URL_GET_FEEDBACK_ALERT = HOST_LINE + "/user/rating/alert";//获取评分弹框
    public static String URL_POST_USER_COMMENT_SUBMIT_FEEDBACK = HOST_LINE + "/user/rating/submit-feedback";//提交评分反馈
    /**
     * Rating feedback uploads use their own path under /user/rating rather than the order-comment
     * or return upload endpoints.
     */
    public static String URL_POST_USER_COMMENT_GET_UPLOAD_URL = HOST_LINE + "/user/rating/get-upload-url";//获取评分反馈上传地址
    public static String URL_POST_USER_COMMENT_MARK = HOST_LINE + "/user/rating/mark";//确认好评

    public static String URL_GET_USER_NOTIFICATION_SWITCH = HOST_LINE + "/user/notification-switch/info";//获取用户消息推送开关
    public static String URL_GET_INS_ACTIVITIES = HOST_LINE + "/instalook/activities"; //获取ins活动子模块
    public static String URL_GET_INS_HOT = HOST_LINE + "/instalook/hot-same"; //活动中最热模块

    public static String URL_GET_INS_FEED = HOST_LINE + "/instalook/feed"; //打开活动模块中ins模块列表
    public static String URL_GET_INS_FEED_FOLLOW = HOST_LINE + "/instalook/follow"; //模块ins关注
    public static String URL_GET_INS_FEED_UNFOLLOW = HOST_LINE + "/instalook/unfollow";//模块ins取消关注

    /**
     * The five authentication paths all sit under /user/my. The existing comment on
     * update-authentication says it is used both to delete and to modify, so both actions go
     * through one address.
     */
    public static String URL_POST_AUTH_IMG_UPLOAD = HOST_LINE + "/user/my/get-upload-url";//获取认证图片上传地址
    public static String URL_POST_AUTH_MSG_GET = HOST_LINE + "/user/my/authentication-list";//加载认证信息
    public static String URL_POST_AUTH_MSG_SAVE = HOST_LINE + "/user/my/save-authentication";//保存认证信息
    public static String URL_POST_AUTH_MSG_DEL = HOST_LINE + "/user/my/update-authentication";//删除，修改认证信息
    public static String URL_POST_AUTH_TIP = HOST_LINE + "/user/my/add-authentication";//加载认证提示语

    public static String URL_GET_SELECT_CATE = HOST_LINE + "/home/shopping-demand";//初始化选择品类
    /**
     * Both curve-fashion fields carry the same existing comment but point at different paths,
     * /activities and /items.
     */
    public static String URL_GET_LARGE_ACTIVITY = HOST_LINE + "/curve-fashion/activities";//大码活动
    public static String URL_GET_LARGE_GOODS = HOST_LINE + "/curve-fashion/items";//大码活动

    public static String URL_GET_CONSULTING_CENTER = HOST_LINE + "/user/consult/center";//在线咨询中心
    public static String URL_POST_UPLOADPRESETPROPERTIES = HOST_LINE + "/sensors/uploadPresetProperties";  //上报神策所需参数
    public static String URL_GET_AB_CONFIG = HOST_LINE + "/app/ab-config";

    public static String URL_GET_CHECK_EMAIL_EXIST = HOST_LINE + "/login/check/email-exist";//驗證郵箱是否已存在
    /**
     * The mainvenue index and item paths share a root, and the item path just appends /item to the
     * index path.
     */
    public static String URL_GET_MAINVENUE_INDEX = HOST_LINE + "/mainvenue";//新的首頁接口
    public static String URL_GET_MAINVENUE_ITEM = HOST_LINE + "/mainvenue/item";//新的首頁接口

    public static String URL_GET_DEEPLINK_JUMP = HOST_LINE + "/home/deeplink-jump";//首頁創聯保存接口

    public static String URL_GET_HOME_RESOURCE = HOST_LINE + "/home/resource";//首頁添加定制化產品

    /**
     * The flow, new user-info and consult ask and conversation paths each have distinct addresses.
     * URL_POST_USERINFOS_NEW appends /new to the URL_POST_USERINFOS path.
     */
    public static String URL_GET_USER_MY_FLOW = HOST_LINE + "/user/my/flow";//浏览记录、收藏夹商品
    public static String URL_POST_USERINFOS_NEW = HOST_LINE + "/user/my/user-info/new";//新个人中心用户信息
    public static String URL_POST_MSG_ASK = HOST_LINE + "/user/consult/ask";//消息详情 发送
    public static String URL_POST_MSG_CONVERSATION = HOST_LINE + "/user/consult/conversation";//消息详情 对话内容
    /**
     * The new-user, daily-new, promotion and top-category groups from here down each pair an
     * index-style path with one or more list or items paths under the same prefix.
     */
    public static String URL_GET_USER_NEWUSER = HOST_LINE + "/user/newuser";//新人专区
    public static String URL_GET_USER_NEWUSER_LIST = HOST_LINE + "/user/newuser/list";//新人专区商品列表
    public static String URL_GET_USER_NEWUSER_RECEIVE_FREEGIFT = HOST_LINE + "/user/newuser/receive-freegift";//新人专区领取免费礼品
    public static String URL_GET_DAILYNEW_INDEX = HOST_LINE + "/dailynew/index";//每日上新
    public static String URL_GET_DAILYNEW_LIST = HOST_LINE + "/dailynew/list";//每日上新商品列表
    public static String URL_GET_DAILYNEW_MORE_LIST = HOST_LINE + "/dailynew/more-list";//每日上新品类更多商品
    public static String URL_GET_DAILYNEW_TIMELINE = HOST_LINE + "/dailynew/timeline";//每日上新时间轴商品
    /**
     * This home index path is separate from /home/pageDetail and /home/header above. Each is a
     * separate constant, so switching a screen between them means changing which field it reads.
     */
    public static String URL_GET_HOME_NEW = HOST_LINE + "/home/index";//新首页 分页模块
    public static String URL_GET_TAB = HOST_LINE + "/home/tab";//首页底部tab商品
    public static String URL_GET_PROMOTION_INDEX = HOST_LINE + "/promotion/index";//推广落地页
    public static String URL_GET_PROMOTION_LIST = HOST_LINE + "/promotion/items";//推广落地页商品列表
    public static String URL_GET_TOP_CATEGORY_INDEX = HOST_LINE + "/ic/category/top/index";//顶级品类页
    /**
     * Like every HOST_LINE-based field, this one is fixed once ConstantUrl finishes loading. A new
     * path added anywhere below the HOST_LINE declaration is built the same way.
     */
    public static String URL_GET_TOP_CATEGORY_ITEMS = HOST_LINE + "/ic/category/top/items";//顶级品类商品列表
}
