/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package com.allerel.ajmall.event;

public class TestEvent {

}
