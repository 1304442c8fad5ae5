/*
 * An empty class with no fields or methods.
 */
package com.minelor.crame.bean;

public class History {
}
