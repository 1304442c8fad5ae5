/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package com.minelor.crame.event;

public class Event_Update_DB {
}
