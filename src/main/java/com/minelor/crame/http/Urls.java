/*
 * Declares the Urls class, which has no fields or methods.
 */
package com.minelor.crame.http;

public class Urls {
}
