/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.selriria.dranerex.model;

public class FirstRechargeEvent {

}
