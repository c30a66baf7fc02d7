package com.allerel.ajmall.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends each new push token to the server (ConstantUrl.URL_POST_TOKEN_G_PUSH) and turns an incoming
 * push into a PushEvent on the default EventBus, carrying the "ajmall_deeplink"
 * data value as the push action.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // The device's new push token goes to the server, so pushes reach this device.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_TOKEN_G_PUSH).headers(OtherUtils.getHeaderParams(this))
                .addParams("token", token).build().execute(new BeanCallback(this) {
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Stays empty when the data payload has no "ajmall_deeplink" key.
        String push_action = "";
        Map<String, String> data = remoteMessage.getData();
        Set<Map.Entry<String, String>> entryset = data.entrySet();
        for (Map.Entry<String, String> entry : entryset) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equals("ajmall_deeplink")) {
                push_action = value;
            }
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification block, so they post no event at all.
        if (notification != null) {
            PushEvent pushEvent = new PushEvent();
            pushEvent.setPush_action(push_action);
            pushEvent.setTitle(notification.getTitle());
            pushEvent.setMsg(notification.getBody());
            EventBus.getDefault().post(pushEvent);
        }
    }
}
