package com.allerel.ajmall.event;

/**
 * {补充购物街}用于补充购物街中的其它页面点击之后跳回上层；
 */
public class ReturnFinishPageEvent {

    //不需要传递

}
