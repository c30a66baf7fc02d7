/* Stand-in for Firebase Messaging's FirebaseMessagingService: a small replacement written for this
 * app. Push delivery (FCM) is a host the app cannot have here, and the served firebase-messaging is
 * built on androidx; this plain Service turns each start intent's extras into a RemoteMessage and
 * hands it to onMessageReceived on the main thread, so the app's code runs. A start with the
 * ACTION_NEW_TOKEN action hands the device's token (FirebaseInstanceId) to onNewToken, as the host does when it issues one. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** The action a push is delivered with. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    /** The action a newly issued token is delivered with. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken());
            } else if (intent != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each token issued for this device; subclasses override it. */
    public void onNewToken(String token) {
    }

    /** Called for each delivered message; subclasses override it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
