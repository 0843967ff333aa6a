/*
 * Stand-in for the TapTap ad SDK's location value (com.tapsdk.tapad): an ad service, so plain.
 */
package com.tapsdk.tapad;

public class TapAdLocation {
}
