/*
 * Bottom sheet that shares a link to social apps, the clipboard or the system chooser. The
 * constructor stores the short link, the original link, the image URL and a ShareDialog passed in
 * by the caller. It builds the rows and their listeners in initView, then in initData shows only
 * the rows whose target package can take a text send intent, then pins the window to the bottom at
 * full width. Each row logs analytics events, plus an extra product-details event when setPageType
 * set "product-details", and then shares. The Facebook row uses ShareDialog with the original
 * link, the copy row puts the short link on the clipboard, and the rest launch send intents on a
 * worker thread.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DialogForThirdShare extends Dialog {
    private Context context;

    private LinearLayout ll_facebook;
    private LinearLayout ll_messenger;
    private LinearLayout ll_feed;
    private LinearLayout ll_stories;
    private LinearLayout ll_whatsapp;
    private LinearLayout ll_snapchat;
    private LinearLayout ll_copy;
    private LinearLayout ll_more;

    private TextView tv_cancel;
    private View view_line;

    /**
     * The original link is used only by the Facebook row; every other route shares shareShortLink.
     */
    private String shareOriginalLink;
    private String shareShortLink;
    private String imageUrl;
    private ShareDialog shareDialog;
    /**
     * Starts empty so that the product-details checks in the listeners are false until setPageType
     * is called. A null passed to setPageType makes those equals calls throw.
     */
    private String pageType = "";

    /**
     * shareDialog may be null; initData then never makes the Facebook row visible, because that
     * row's click handler calls shareDialog.show.
     */
    public DialogForThirdShare(@NonNull Context context, int themeResId, String shareShortLink,String shareOriginalLink,String imageUrl,ShareDialog shareDialog) {
        super(context, themeResId);
        this.context=context;
        this.shareShortLink=shareShortLink;
        this.shareOriginalLink=shareOriginalLink;
        this.imageUrl = imageUrl;
        this.shareDialog = shareDialog;
        // initData changes the visibility of views that initView binds, so it has to run after
        // initView.
        initView();
        initData();
        loadDialogWidth();
    }

    private void initView(){
        View v= LayoutInflater.from(context).inflate(R.layout.dialog_thirdshare,null);
        ll_facebook= (LinearLayout) v.findViewById(R.id.ll_facebook);
        ll_messenger= (LinearLayout) v.findViewById(R.id.ll_messenger);
        ll_feed= (LinearLayout) v.findViewById(R.id.ll_feed);
        ll_stories= (LinearLayout) v.findViewById(R.id.ll_stories);
        ll_whatsapp = (LinearLayout) v.findViewById(R.id.ll_whatsapp);
        ll_snapchat= (LinearLayout) v.findViewById(R.id.ll_snapchat);
        ll_copy= (LinearLayout) v.findViewById(R.id.ll_copy);
        ll_more = (LinearLayout) v.findViewById(R.id.ll_more);
        tv_cancel= (TextView) v.findViewById(R.id.tv_cancel);
        view_line = v.findViewById(R.id.view_line);

        ll_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The product-details event is sent before any sharing starts. share_to names the
                // destination, and the feed and stories rows both report instagram.
                if (pageType.equals("product-details")){
                    JSONObject paramForProduct = new JSONObject();
                    paramForProduct.put("share_to","facebook");
                    PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_FACEBOOK);
                // If ShareDialog cannot show link content, nothing is shared, but the sheet still
                // dismisses.
                if (ShareDialog.canShow(ShareLinkContent.class)){
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareOriginalLink))
                            .build();
                    shareDialog.show(linkContent);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_MESSENGER);
                // The Messenger, stories, WhatsApp and Snapchat rows target one explicit activity
                // in a fixed package and send text only (isText true). Dismissal is left to
                // shareToOtherApp's worker thread.
                String action="com.facebook.messenger.intents.ShareIntentHandler";
                shareToOtherApp(shareShortLink,"com.facebook.orca",action,true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pageType.equals("product-details")){
                    JSONObject paramForProduct = new JSONObject();
                    paramForProduct.put("share_to","instagram");
                    PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_INSTAGRAM_FEED);
                String action="com.instagram.share.handleractivity.ShareHandlerActivity";
                // The feed row passes isText false, so shareToOtherApp tries to attach an image
                // from imageUrl next to the link.
                shareToOtherApp(shareShortLink,"com.instagram.android",action,false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_stories.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pageType.equals("product-details")){
                    JSONObject paramForProduct = new JSONObject();
                    paramForProduct.put("share_to","instagram");
                    PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_INSTAGRAM_FRIEND);
                String action="com.instagram.direct.share.handler.DirectShareHandlerActivity";
                shareToOtherApp(shareShortLink,"com.instagram.android",action,true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pageType.equals("product-details")){
                    JSONObject paramForProduct = new JSONObject();
                    paramForProduct.put("share_to","whatsApp");
                    PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_WHATS_APP);
                String action="com.whatsapp.ContactPicker";
                shareToOtherApp(shareShortLink,"com.whatsapp",action,true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_snapchat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_SNAPCHAT);
                String action="com.snap.mushroom.MainActivity";
                shareToOtherApp(shareShortLink,"com.snapchat.android",action,true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The whole copy path sits in the try, so any exception, for example a null
                // clipboard service, skips the dismiss and the toast without notice. The click is
                // still tracked after the catch.
                try {
                    if (pageType.equals("product-details")){
                        JSONObject paramForProduct = new JSONObject();
                        paramForProduct.put("share_to","copy_link");
                        PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                    }
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_COPY_LINK);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "Label" is only the clip's description; the copied text is the short link.
                    // The success toast appears only when everything before it ran without
                    // throwing.
                    ClipData data = ClipData.newPlainText("Label", shareShortLink);
                    clipboard.setPrimaryClip(data);
                    if (clipboard.hasPrimaryClip()) {
                        clipboard.getPrimaryClip().getItemAt(0).getText();
                    }
                    dismiss();
                    ToastManager.shortToast(context, R.string.save_success_text);
                }catch (Exception e){}
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pageType.equals("product-details")){
                    JSONObject paramForProduct = new JSONObject();
                    paramForProduct.put("share_to","more");
                    PointUtils.loadInPagerInfosWithParam(context, "2000016", "1500", "product-details", paramForProduct.toString());
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHARE_TO_TAP_MORE);
                // shareTo targets no package, so the chooser lists every app that accepts plain
                // text.
                shareTo(shareShortLink);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setContentView(v);
    }

    private void loadDialogWidth(){
        // Same sizing as the other bottom dialogs: full screen width, anchored to the bottom edge,
        // applied by writing the attributes back.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes() ;
        Window window=getWindow();
        window.setGravity(Gravity.BOTTOM) ;
        layoutParams.width=OtherUtils.getScreenWidth(context)*1;
        window.setAttributes(layoutParams);
    }

    /**
     * Shows the loading dialog, then builds a plain-text ACTION_SEND with the link and a fixed
     * subject on a new thread. It starts the intent through a chooser and closes both the loading
     * dialog and this sheet. context is cast to Activity, so the dialog must be created with an
     * Activity context or this throws ClassCastException.
     */
    private void shareTo(final String shareLink){
        LoadingDialog.showDialog((Activity) context, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "a subject");
                context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                LoadingDialog.dismiss((Activity) context);
                dismiss();
            }
        }).start();
    }

    private void shareToOtherApp(final String shareLink, final String packageName, final String className, final boolean isText) {
        LoadingDialog.showDialog((Activity) context, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ComponentName comp = new ComponentName(packageName, className);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setComponent(comp);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "a subject");
                if (isText) {
                    shareIntent.setType("text/plain");
                } else {
                    try {
                        // The download can happen here because run executes off the main thread,
                        // and Android rejects network access on the main thread.
                        shareIntent.setType("image/*");
                        Bitmap bitmap = getImageBitmap(imageUrl);
                        ContentResolver cr =context.getContentResolver();
                        // If insertImage returns null, Uri.parse throws, control reaches the
                        // catch, and the share goes out as text only.
                        String path = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    } catch (Exception e) {
                        shareIntent.setType("text/plain");
                        e.printStackTrace();
                    }
                }
                context.startActivity(Intent.createChooser(shareIntent, "Share using"));
                LoadingDialog.dismiss((Activity) context);
                dismiss();
            }
        }).start();
    }

    /**
     * Blocks on the network, so it is for worker threads only. When the imageUrl field is empty it
     * returns the launcher icon. Otherwise it connects to url and decodes the response body. It
     * returns null when the URL is malformed, an IO error occurs, or decodeStream cannot read the
     * data. shareToOtherApp passes the same imageUrl field, so the empty check and the download
     * refer to the same address there.
     */
    public Bitmap getImageBitmap(String url){
        Bitmap bitmap = null;
        try {
            if (TextUtils.isEmpty(imageUrl)){
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }else {
                URL myFileUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();

                InputStream inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);

                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Asks PackageManager which activities can receive a plain-text ACTION_SEND. For each result
     * whose package matches one of the known apps, it shows that app's row and view_line. Rows are
     * only ever set VISIBLE here and never hidden, so a row whose app is absent keeps its layout
     * visibility. The copy and more rows are not touched. If the query returns null or an empty
     * list, no row changes.
     */
    public void initData(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareShortLink);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "a subject");
        PackageManager pm= context.getPackageManager();
        List<ResolveInfo> packageInfos = pm.queryIntentActivities(shareIntent, 0);
        if(packageInfos!=null&&packageInfos.size()>0) {
            for(int i=0; i<packageInfos.size(); i++) {
                // The Facebook row also needs a non-null shareDialog. Its package differs from the
                // com.facebook.orca package that the Messenger row both checks here and targets in
                // shareToOtherApp.
                if("com.facebook.katana".equals(packageInfos.get(i).activityInfo.packageName) && shareDialog != null) {
                    ll_facebook.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                if("com.facebook.orca".equals(packageInfos.get(i).activityInfo.packageName)) {
                    ll_messenger.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                // A single package reveals two rows, feed and stories, which later target
                // different activities in that same package.
                if("com.instagram.android".equals(packageInfos.get(i).activityInfo.packageName)) {
                    ll_feed.setVisibility(View.VISIBLE);
                    ll_stories.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                if("com.whatsapp".equals(packageInfos.get(i).activityInfo.packageName)) {
                    ll_whatsapp.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
                if("com.snapchat.android".equals(packageInfos.get(i).activityInfo.packageName)) {
                    ll_snapchat.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Call before the user taps a row. The value "product-details" turns on the extra analytics
     * event in the Facebook, feed, stories, WhatsApp, copy and more handlers. Messenger and
     * Snapchat never send that event.
     */
    public void setPageType (String type) {
        this.pageType = type;
    }
}
