/*
 * Stand-in for the TapTap ad SDK's app-supplied user data (com.tapsdk.tapad): an ad service, so
 * plain.
 */
package com.tapsdk.tapad;

public class CustomUser {
}
