/* Stand-in for Firebase Messaging's FirebaseMessagingService: a small replacement written for this
 * app. Push delivery (FCM) is a host the app cannot have here, and the served firebase-messaging is
 * built on androidx; this plain Service turns each start intent's extras into a RemoteMessage and
 * hands it to onMessageReceived on the main thread, so the app's code runs. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** The action a push is delivered with. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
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

    /** Called for each delivered message; subclasses override it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
