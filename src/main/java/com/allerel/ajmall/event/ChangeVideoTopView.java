/*
 * Fieldless class; instances differ only by identity, so only the type conveys the request.
 */
package com.allerel.ajmall.event;

public class ChangeVideoTopView {

    //通知播放器顶部竖屏需要恢复默认状态！

}
