package com.allerel.ajmall;

import com.allerel.ajmall.utils.SPUtils;

/**
 * App-wide settings and the few values shared between screens at run time.
 * <p>
 * PACKAGE_NAME, URI_ROOT and URI_PRIVACY start with the ajmall values; MyApp.onCreate overwrites
 * them from the installed package name (ajmall, chicy or modish). A package not listed there keeps
 * these defaults.
 */
public class ConstantConfig {

    //当前安装包的包名，MyApp 启动时写入
    public static String PACKAGE_NAME = "com.allerel.ajmall";
    //SD 卡上本应用目录名（/sdcard/URI_ROOT/...）
    public static String URI_ROOT = "ajmall";
    //SD 卡上隐藏目录名，保存设备 id 文件 devicesId.txt，卸载重装后仍可找回
    public static String URI_PRIVACY = ".aj_privaty";

    //SPUtils 中保存设备 id 的 key
    public static final String DEVICES_ID = "devices_id";
    //SPUtils 中保存浏览历史的 key（GoodsDetailsActivity 写入）
    private static final String BROWSING_GOODS_HISTORY_KEY = "browsing_goods_history_key";

    //分页请求每页条数
    public static final String PAGE_SIZE = "20";

    //设备 id：启动时取已保存的值，SelectCateActivity / OtherUtils.saveDeviceId 生成或读回后更新
    public static String devicesId = (String) SPUtils.get(MyApp.getContext(), DEVICES_ID, "");

    //浏览过的商品 id，逗号分隔，最多保留若干个（GoodsDetailsActivity 维护并保存到 SPUtils）
    public static String browsingGoodsHistoryStr = (String) SPUtils.get(MyApp.getContext(), BROWSING_GOODS_HISTORY_KEY, "");

    //待提交的评价反馈 id：BaseActivity 取评分弹框（/user/rating/alert）时写入，为空时 FeedBackActivity 不提交
    public static String evaluateFeedbackBeanId = "";

    //绑定手机页返回时是否先弹确认框；弹框关闭后整个进程内不再弹
    public static boolean isShowDialog = true;
}
