/*
 * Fieldless class; a receiver can learn nothing from the instance, only from its type.
 */
package com.allerel.ajmall.event;

public class ClearGoodsEvent {

    //用来清空历史缓存！此处不用传递数据

}
