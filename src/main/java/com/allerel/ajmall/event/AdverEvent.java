/*
 * Empty class with no fields, so only its type can carry meaning to a receiver.
 */
package com.allerel.ajmall.event;

public class AdverEvent {

}
