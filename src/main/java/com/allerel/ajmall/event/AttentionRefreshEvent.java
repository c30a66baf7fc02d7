package com.allerel.ajmall.event;

/**
 * EventBus event: a brand was followed or unfollowed; FragmentAttentionRight reloads. Carries no data.
 */
public class AttentionRefreshEvent {
}
