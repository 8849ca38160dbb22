/*
 * Action whose invoke returns a value chosen by the kind byte fixed at construction. That value is
 * null, a shared singleton, a newly built object, or a broadcast PendingIntent; some kinds instead
 * throw an IllegalStateException that names a missing value. Kinds whose case uses a new
 * expression build a fresh object on every call.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melviria.ampere.MyApplication;
import com.melviria.ampere.alarmtask.alarmmanager.AlarmManagerReceiver;

import java.util.UUID;

public final class ProviderFactory implements Action {

    /**
     * Selects the branch in invoke. Values 0 to 28 have explicit cases, and any other value,
     * negative included, takes the default branch.
     */
    public final byte kind;

    public ProviderFactory(byte kind) {
        this.kind = kind;
    }

    public ProviderFactory(ProviderOwner owner, byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;

        switch(kind) {
            case 0:
                return null;
            case 1:
                return new FixedSize(48.0F);
            // Kinds 2 and 3 leave the switch and return UnitValue.INSTANCE from the end of the
            // method.
            case 2:
                break;
            case 3:
                break;
            case 4:
                return new IntHolder(3);
            case 5:
                return new IntPair(0, 0);
            case 6: {
                MyApplication app = MyApplication.instance;
                Context context = AppContext.get();
                // Explicit intent addressed to AlarmManagerReceiver with a fixed action; with
                // request code 0 and the same flags, repeated calls match the same broadcast
                // PendingIntent.
                Intent intent = new Intent(context, AlarmManagerReceiver.class);
                intent.setAction("ampere.alarmtask.alarmmanager.action");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.get(), 0, intent, 201326592);
                return pendingIntent;
            }
            case 7: {
                // Kinds 7 to 10, 12 and 13 wrap a style singleton in a new ConfiguredValue; only 7
                // and 12 pass 0 as the second argument, and the rest pass 1.
                DefaultStyle style = DefaultStyle.INSTANCE;
                return new ConfiguredValue(style, (byte) 0);
            }
            case 8: {
                PlainStyle style = PlainStyle.INSTANCE;
                return new ConfiguredValue(style, (byte) 1);
            }
            case 9: {
                BasicStyle style = BasicStyle.INSTANCE;
                return new ConfiguredValue(style, (byte)1);
            }
            case 10: {
                SimpleStyle style = SimpleStyle.INSTANCE;
                return new ConfiguredValue(style, (byte)1);
            }
            case 11:
                return androidx.compose.runtime.e.e((Object)null);
            case 12: {
                EmptyStyle style = EmptyStyle.INSTANCE;
                return new ConfiguredValue(style, (byte)0);
            }
            case 13: {
                PlainStyle style = PlainStyle.INSTANCE;
                return new ConfiguredValue(style, (byte)1);
            }
            case 14:
                return PrimaryDefaults.INSTANCE;
            case 15:
                return SecondaryDefaults.INSTANCE;
            // Kinds 16 and 20 to 24 never return; they throw IllegalStateException naming the
            // CompositionLocal or theme value that was not provided.
            case 16:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
            case 18:
                return null;
            case 19: {
                ObservableStateFactory factory = StateFactories.DEFAULT;
                return DefaultStates.EMPTY;
            }
            case 20:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 21:
                throw new IllegalStateException("No IsDarkTheme provided");
            case 22:
                throw new IllegalStateException("No ColorScheme provided");
            case 23:
                throw new IllegalStateException("No Shapes provided");
            case 24:
                throw new IllegalStateException("No Typography provided");
            case 25:
                return NoOpValue.INSTANCE;
            case 26:
                return AppUtilsKt.wrapNullable((Object)null);
            case 27:
                // A new random UUID on every call.
                return UUID.randomUUID();
            case 28: {
                MyApplication app = MyApplication.instance;
                return new SettingsStore();
            }
            // Builds a new ItemModel and gives it its own TitleHolder before returning it.
            default: {
                MyApplication app = MyApplication.instance;
                ItemModel model = new ItemModel();
                model.titleHolder = new TitleHolder();
                return model;
            }
        }

        return UnitValue.INSTANCE;
    }
}
