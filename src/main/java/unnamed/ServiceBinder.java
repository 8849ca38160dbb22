/*
 * Empty subclass of android.os.Binder that adds no fields or methods.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
