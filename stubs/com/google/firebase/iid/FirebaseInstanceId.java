/* Stand-in for Firebase's FirebaseInstanceId: a small replacement written for this app. Push
 * registration (FCM) is a host the app cannot have here, and the served firebase-iid is built on
 * androidx; the token here is an id generated on this device, once per process. */
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The registration token: 22 random URL-safe characters, made on first use. */
    public synchronized String getToken() {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(22);
            for (int i = 0; i < 22; i++) {
                sb.append(ALPHABET[random.nextInt(ALPHABET.length)]);
            }
            token = sb.toString();
        }
        return token;
    }
}
