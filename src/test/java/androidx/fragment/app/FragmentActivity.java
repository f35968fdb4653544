package androidx.fragment.app;

import android.app.Activity;

/**
 * Stands in, on the test class path only, for AndroidX's FragmentActivity, which the served
 * zxing-android-embedded 4.3.0 names in IntentIntegrator's support-fragment path (an optional
 * dependency it does not bring). A phone's runtime verifies that path lazily and never takes it
 * here (the app passes an Activity); the JVM's verifier checks the type when it loads the class,
 * so the type must exist. Nothing calls it.
 */
public class FragmentActivity extends Activity {
}
