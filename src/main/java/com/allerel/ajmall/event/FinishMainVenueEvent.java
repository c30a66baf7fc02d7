/*
 * Fieldless class; receivers react to the type, because no state travels with it.
 */
package com.allerel.ajmall.event;

public class FinishMainVenueEvent {

    //调用关闭所有页面肯定要调用！

}
