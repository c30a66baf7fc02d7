package com.allerel.ajmall.event;

/***
 * 根据手机号获取邮箱关联的页面
 */
public class FinishLoginAndrEmailEvent {


    //登录页点击帮助

    //从通过邮箱登录页面注册点击后调用！

}
