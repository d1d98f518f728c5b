// Stand-in for the Android support library's MultiDex: there are no secondary dex files to load on
// the JVM, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * The support library's install loads secondary dex files on older Android versions; here the
     * body is empty.
     */
    public static void install(Context context) {
    }
}
