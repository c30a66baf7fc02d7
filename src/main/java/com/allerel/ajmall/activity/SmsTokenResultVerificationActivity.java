/*
 * Reads the SMS messages carried by the launching intent and takes the first run of six digits
 * from each body. It posts that run as the token of an SMSTokenEvent on the default EventBus, then
 * closes itself at once.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.allerel.ajmall.event.SMSTokenEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SmsTokenResultVerificationActivity extends Activity {

  private String getYzmFromSms(String content) {
    // Finds the first six consecutive digits; in a longer digit run it takes the first six. With
    // no match the result is null, and a null token is still posted.
    Pattern patternCode = Pattern.compile("\\d{6}");
    Matcher matcherVerCode = patternCode.matcher(content);
    if (matcherVerCode.find()) {
      return matcherVerCode.group();
    }
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The intent helper exists from KitKat on; on older systems nothing is posted but the activity
    // still finishes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Get SMS messages from Intent
      SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(getIntent());
      if (null != messages) {
        for (SmsMessage message : messages) {
          SMSTokenEvent event = new SMSTokenEvent();
          event.setToken(getYzmFromSms(message.getDisplayMessageBody()));
          EventBus.getDefault().post(event);
        }
      }
    }
    // There is no layout, and the activity finishes in every case after onCreate.
    finish();
  }
}
