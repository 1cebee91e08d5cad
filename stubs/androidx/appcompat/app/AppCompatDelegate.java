// Stand-in for androidx.appcompat's AppCompatDelegate (not served here), written from the app's calls.
// Vector drawables are loaded by the framework itself here, so the switch has nothing to do.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {

	public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
	}
}
