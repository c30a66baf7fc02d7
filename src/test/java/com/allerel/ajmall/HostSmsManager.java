/*
 * Shadows SmsManager.createAppSpecificSmsToken: the intent is ignored, and the token is the first
 * 11 of the 32 lowercase hex characters left in a random UUID once its dashes are removed.
 */
package com.allerel.ajmall;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.UUID;

/**
 * Stand-in for the device's SMS service (a host service this JVM has not; robolectric.properties
 * installs it): an app-specific SMS token is handed out as the service would (no SMS ever arrives).
 */
@Implements(SmsManager.class)
public class HostSmsManager extends ShadowSmsManager {

    @Implementation
    protected String createAppSpecificSmsToken(PendingIntent intent) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    }
}
