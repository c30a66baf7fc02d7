package com.allerel.ajmall.event;

/**
 * EventBus event asking the order lists to reload. Carries no data.
 */
public class OrderRefEvent {
}
