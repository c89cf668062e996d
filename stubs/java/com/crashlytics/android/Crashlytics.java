/*
 * Stand-in for the crash-report SDK's kit, which no registry here serves: it does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
