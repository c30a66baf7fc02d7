package com.allerel.ajmall.event;

/**
 * 搜索结果页面更新自己
 */
public class SearchResultRefreshEvent {

    //此处不用传递数据

}
