/*
 * Declares no fields or methods; only the event's type conveys meaning.
 */
package com.allerel.ajmall.event;

public class RefreshSettingDataEvent {
}
