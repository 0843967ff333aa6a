/*
 * Holds the log tag under which SDK warnings are written.
 */
package com.mellerel.superutil;

public class Constant {
    public static final String tagWarn = "super_sdk";
}
