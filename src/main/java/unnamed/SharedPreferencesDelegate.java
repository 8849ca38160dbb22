/*
 * Property delegate that reads and writes an int in SharedPreferences under the key that
 * keyProvider computes from the property. Errors on either path are logged through ErrorReporter
 * and not propagated. A failed read therefore returns the default, and a failed write is dropped.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class SharedPreferencesDelegate {
   public final SharedPreferences preferences;
   public final Function1 keyProvider;
   public final byte defaultValue;

   public SharedPreferencesDelegate(SharedPreferences preferences, Function1 keyProvider, int defaultValue) {
      this.preferences = preferences;
      this.keyProvider = keyProvider;
      this.defaultValue = (byte)defaultValue;
   }

   public final Object getValue(Object thisRef, KProperty property) {
      int fallback = this.defaultValue;
      int value = fallback;

      try {
         value = this.preferences.getInt((String)this.keyProvider.invoke(property), fallback);
      } catch (Exception error) {
         ErrorReporter.log(this, error);
         value = fallback;
      }

      return value;
   }

   public final void setValue(Object thisRef, KProperty property, Object value) {
      // The cast runs outside the try, so a value that is not a Number throws instead of being
      // logged.
      int intValue = ((Number)value).intValue();

      try {
         SharedPreferences.Editor editor = this.preferences.edit();
         editor.putInt((String)this.keyProvider.invoke(property), intValue).commit();
      } catch (Exception error) {
         ErrorReporter.log(this, error);
      }

   }
}
