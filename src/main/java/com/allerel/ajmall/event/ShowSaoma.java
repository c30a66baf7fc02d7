package com.allerel.ajmall.event;

/**
 * 用于在搜索路径。比如退出搜索关闭语音识别栏时用于更新底部二维码显示
 */
public class ShowSaoma {

    //不需要传递

}
