package com.allerel.ajmall.bean;

/**
 * 打点和曝光测试
 */

public class PointTestBean {
}
