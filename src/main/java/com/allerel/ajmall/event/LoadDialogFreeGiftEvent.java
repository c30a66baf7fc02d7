/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.allerel.ajmall.event;

public class LoadDialogFreeGiftEvent {
}
