package com.allerel.ajmall.event;

/**
 * 更新商品详情价格，运费及税费
 */
public class RefreshPriceDesc {

    //不用传递任何数据

}
