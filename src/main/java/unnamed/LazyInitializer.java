package unnamed;

import android.content.Context;

import com.melviria.ampere.MyApplication;

import kotlin.jvm.functions.Function0;

/**
 * Initializers of the settings' lazy values; the type picks which: 3 the application context,
 * 4 the app's default shared preferences.
 */
public final class LazyInitializer implements Function0 {
    public final byte type;

    public LazyInitializer(byte type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        // Only types 3 and 4 exist, and any other value throws. A new lazy value needs its own
        // case here.
        switch (type) {
            case 3:
                return MyApplication.getAppContext();
            case 4:
                // Built on the application context, so the preferences outlive any screen.
                return AppPreferences.getDefaultPreferences(MyApplication.getAppContext());
            default:
                throw new IllegalStateException("no initializer " + type);
        }
    }
}
