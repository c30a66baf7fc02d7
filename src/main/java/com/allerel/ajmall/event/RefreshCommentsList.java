/*
 * Fieldless class; it carries no page number, so receivers decide what to load.
 */
package com.allerel.ajmall.event;

public class RefreshCommentsList {

    //仅仅代表第一页数据！

}
