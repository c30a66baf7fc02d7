package com.allerel.ajmall.event;

/**
 * EventBus event: the app language or region was switched. Carries no data.
 */
public class SwitchLanguage {
}
