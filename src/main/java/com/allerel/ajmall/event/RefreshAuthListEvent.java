package com.allerel.ajmall.event;

/**
 * 搜索词等更新成功后用来通知我的上传Fragment更新页面内数据！
 */
public class RefreshAuthListEvent {

    //此处不用传递

}
