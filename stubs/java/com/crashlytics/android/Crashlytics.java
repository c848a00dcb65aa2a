// Stand-in for the Crashlytics kit of the Fabric SDK, which no registry here serves: a kit that
// reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
