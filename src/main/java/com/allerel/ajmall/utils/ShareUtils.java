/*
 * Starts sharing either through a bottom share panel (DialogForThirdShare) or straight into one
 * app chosen by an H5 page. shareUrl first asks the server for a short link and opens the panel
 * with it, or with the original link if the request fails. shareOriginalLink opens the panel at
 * once, and shareToApp sends the link to one app by package name or the clipboard. Every entry
 * first logs a share-source point through OtherUtils.doPointForGoogle. Any setPageType call must
 * come before the panel opens, because showShareDialog reads pageType then.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.view.widget.DialogForThirdShare;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分享入口：弹出底部分享面板（DialogForThirdShare），或由 H5 指定平台直接分享。
 * context 需为 Activity（分享面板里会用到）。
 */
public class ShareUtils {

    /**
     * Used for network headers, toasts, intents and the dialog; it must be an Activity for the
     * dialog and the finishing check to work.
     */
    private Context context;
    /**
     * 传给分享面板，商品详情页（"product-details"）会多报一个分享去向埋点
     */
    private String pageType = "";

    public ShareUtils(Context context) {
        this.context = context;
    }

    public void setPageType(String pageType) {
        // Null is stored as "" so the dialog never receives null.
        this.pageType = pageType == null ? "" : pageType;
    }

    /**
     * 分享站内页面：先按页面类型和 id 向服务器取短链，其它 App 分享短链，Facebook 分享原始链接。
     * 取短链失败时用原始链接。
     *
     * @param type         页面类型（brand、category、activity、item_detail…），也作埋点来源
     * @param id           页面 id
     * @param originalLink 原始链接（Facebook 用）
     * @param imageUrl     分享图（Instagram 动态用）
     * @param shareDialog  Facebook 分享框，可为 null（此时不显示 Facebook）
     */
    public void shareUrl(String type, String id, String sourceParam, String sourceScene,
                         final String originalLink, final String imageUrl, final ShareDialog shareDialog) {
        // The event name is the share-from prefix plus the page type, so each page type gets its
        // own point.
        OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_FROM_ + type);
        // All parameters go through nonNull, so a missing id or link is sent as an empty string
        // rather than null.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_SHORT_URL)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("type", nonNull(type))
                .addParams("id", nonNull(id))
                .addParams("sourceParam", nonNull(sourceParam))
                .addParams("sourceScene", nonNull(sourceScene))
                .addParams("url", nonNull(originalLink))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On a network failure the original link serves as both the short and the
                        // original link, so sharing still works.
                        showShareDialog(originalLink, originalLink, imageUrl, shareDialog);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody is a BeanCallback field read after super.onResponse;
                        // parseShortUrl returns the original link when it finds no usable short
                        // link.
                        showShareDialog(parseShortUrl(responseBody, originalLink), originalLink, imageUrl, shareDialog);
                    }
                });
    }

    /**
     * 分享给定链接（不取短链）。isWeb 为 true 表示从 H5 页面发起，埋点用 web_share_from_ 前缀。
     */
    public void shareOriginalLink(String from, String link, String imageUrl, ShareDialog shareDialog, boolean isWeb) {
        // Pages opened from H5 and native pages are counted under different prefixes.
        OtherUtils.doPointForGoogle(context, (isWeb ? EventPointConfig.WEB_SHARE_FROM_ : EventPointConfig.SHARE_FROM_) + from);
        showShareDialog(link, link, imageUrl, shareDialog);
    }

    /**
     * H5 指定了平台时直接分享到该平台：facebook、messenger、instagram、whatsapp、snapchat、copy；
     * 其它值或该 App 未安装时弹系统分享选择框。
     */
    public void shareToApp(String from, String link, String imageUrl, String platform, ShareDialog shareDialog) {
        OtherUtils.doPointForGoogle(context, EventPointConfig.WEB_SHARE_FROM_ + from);
        // Trimmed and lower-cased with Locale.US so " Facebook " matches; a null platform becomes
        // "" and falls through to the system chooser branch.
        String p = platform == null ? "" : platform.trim().toLowerCase(Locale.US);
        if (p.equals("facebook")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_FACEBOOK);
            // Uses the SDK dialog only when one was passed in and it can show link content;
            // otherwise the link is sent as text to the Facebook app package.
            if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(link))
                        .build();
                shareDialog.show(linkContent);
            } else {
                sendText(link, "com.facebook.katana");
            }
        } else if (p.equals("messenger")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_MESSENGER);
            sendText(link, "com.facebook.orca");
        } else if (p.equals("instagram")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_INSTAGRAM_FRIEND);
            sendText(link, "com.instagram.android");
        } else if (p.equals("whatsapp")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_WHATS_APP);
            sendText(link, "com.whatsapp");
        } else if (p.equals("snapchat")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_SNAPCHAT);
            sendText(link, "com.snapchat.android");
        } else if (p.equals("copy") || p.equals("copy_link")) {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_COPY_LINK);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", link));
                ToastManager.shortToast(context, R.string.save_success_text);
            }
        } else {
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_TAP_MORE);
            // A null package makes sendText open the system chooser directly.
            sendText(link, null);
        }
    }

    /**
     * 服务器返回 data 为短链字符串，或 data.shortUrl；都没有时用原始链接
     */
    private static String parseShortUrl(String body, String fallback) {
        // Empty or null bodies skip parsing and use the fallback.
        if (TextUtils.isEmpty(body)) {
            return fallback;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(body);
            // The short link is taken only when "code" equals the compared value; any other code
            // uses the fallback.
            if (jsonObject != null && "000000".equals(jsonObject.getString("code"))) {
                Object data = jsonObject.get("data");
                // data may be the link itself as a non-empty string, or an object holding
                // "shortUrl"; an empty value in either form falls through to the fallback.
                if (data instanceof String && !TextUtils.isEmpty((String) data)) {
                    return (String) data;
                }
                if (data instanceof JSONObject) {
                    String shortUrl = ((JSONObject) data).getString("shortUrl");
                    if (!TextUtils.isEmpty(shortUrl)) {
                        return shortUrl;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }

    private void showShareDialog(String shortLink, String originalLink, String imageUrl, ShareDialog shareDialog) {
        // The dialog can be requested from the network callback after the page has begun
        // finishing; showing it then is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        DialogForThirdShare dialog = new DialogForThirdShare(context, R.style.MyDialog_30_Share,
                shortLink, originalLink, imageUrl, shareDialog);
        // Set before show so the dialog knows the page type when the user picks a target.
        dialog.setPageType(pageType);
        dialog.show();
    }

    /**
     * 以纯文本分享；packageName 为空或该 App 不存在时用系统选择框
     */
    private void sendText(String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With a package, the app is targeted directly; if it is not installed, the package is
        // cleared and the same intent goes to the chooser.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        Intent chooser = Intent.createChooser(intent, "Share using");
        // The chooser is a separate Intent, so it needs its own new-task flag.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If nothing can handle plain-text sharing, the error is only printed and nothing opens.
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
