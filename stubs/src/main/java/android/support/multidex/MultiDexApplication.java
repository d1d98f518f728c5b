// Stand-in for the Android support library's MultiDexApplication (not served for the JVM build):
// on the JVM every class is on one class path, so it is a plain Application.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library class, this one does not call MultiDex.install from
 * attachBaseContext.
 */
public class MultiDexApplication extends Application {
}
