package com.allerel.ajmall.event;

/**
 * MainVenueActivity中需要newPage！！！！
 */
public class PushNextRequestEvent {

    //不需要传递数据

}
