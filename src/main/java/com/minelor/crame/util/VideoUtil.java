/*
 * Holds one static, writable speed multiplier for the whole process, starting at 1.0.
 */
package com.minelor.crame.util;

public class VideoUtil {

    public static float SPEED = 1.0f; //默认倍数
}
