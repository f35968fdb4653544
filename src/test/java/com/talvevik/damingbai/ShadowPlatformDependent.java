package com.talvevik.damingbai;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the JVM's system class loader for android.os.Build, whose copy there can't start
 * outside Robolectric's sandbox; under the host it answers "not Android", as on any JVM.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
