/*
 * Persists a running flag under one fixed preferences key and mirrors it in memory.
 * setOneMinuteTimerRunning writes with commit, then sets running and cached. If anything throws,
 * the exception goes to ErrorReporter and both fields keep their old values.
 */
package unnamed;

import android.content.SharedPreferences;

public final class OneMinuteTimerPreference {

    public final SharedPreferences preferences;
    public final ActionDispatcher2 keyProvider;
    public volatile boolean running;
    public boolean cached;

    public OneMinuteTimerPreference(SharedPreferences sharedPreferences, ActionDispatcher2 actionDispatcher) {
        this.preferences = sharedPreferences;
        this.keyProvider = actionDispatcher;
        this.running = false;
    }

    public final void setOneMinuteTimerRunning(Object obj, PropertyMetadata propertyMetadata, Object obj2) {
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Fails fast on a null property before any preference is touched.
        propertyMetadata.getClass();
        try {
            SharedPreferences.Editor edit = this.preferences.edit();
            this.keyProvider.invoke(propertyMetadata);
            // commit writes synchronously, so the in-memory mirror is only updated after the write
            // call has returned without throwing.
            edit.putBoolean("KEY_ONEMINUTE_TIMER_SETTINGS_IS_RUNNING", booleanValue).commit();
            this.running = booleanValue;
            this.cached = true;
        } catch (Exception e) {
            ErrorReporter.report(this, e);
        }
    }
}
