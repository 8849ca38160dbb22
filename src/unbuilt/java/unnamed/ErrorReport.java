/*
 * A function object that dispatches on a fixed opcode to many small, unrelated bodies: log message
 * producers, preference key names, alert triggers driven by a preference's context, node and style
 * predicates, and semantic key setters. The opcode is chosen once at construction, so every invoke
 * call on an instance runs the same case. Many cases cast and dereference the argument only so
 * that a wrong type or a null fails at once, then return a constant.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.melviria.ampere.settings.TemperatureValue;

public final class ErrorReport implements UnaryFunction {
    /**
     * Selects the switch case in invoke; any value not listed, including negatives, falls to the
     * default message case.
     */
    public final byte opcode;

    public ErrorReport(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared unit result, returned by the cases that act only for their side effects.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.opcode) {
            case 0: {
                StatusRecord record = (StatusRecord) obj;
                // True unless a non-null record carries code 2, so a null record also yields true.
                return !(record != null && record.code == 2);
            }
            // Cases 1 to 3 cast and dereference the argument only to reject a wrong or null input,
            // then return a fixed log message.
            case 1:
                ((UnitValue) obj).getClass();
                return "AdMob already initialized!";
            case 2:
                ((UnitValue) obj).getClass();
                return "AdMob initialization already running - waiting for it";
            case 3:
                ((UnitValue) obj).getClass();
                return "Apply configuration to AdMob";
            // Cases 4 to 6 ignore the argument entirely.
            case 4:
                return "AdMob initialization started";
            case 5:
                return "AdMob initialized successfully";
            case 6:
                return "AdMob initialization failed (error, timeout after 30000ms, or network).";
            // Cases 7 to 9 return preference key strings after checking that the argument is a
            // property handle.
            case 7:
                ((PropertyHandle) obj).getClass();
                return "KEY_ALARM_TASKS_HANDLE_LOG";
            case 8:
                ((PropertyHandle) obj).getClass();
                return "key_value_last_battery_level";
            case 9:
                ((PropertyHandle) obj).getClass();
                return "key_value_last_battery_temperature";
            case 10:
                ((UnitValue) obj).getClass();
                return "alarmtask: Level1AlarmManagerTimer triggered but stopping because permissions not granted or not pro version.";
            case 11:
                return "Something went wrong with the notification";
            case 12: {
                // Cases 12 to 14 share one shape: read the preference's context, reject a null
                // context, then fire the matching alert (full, low or high temperature) with it.
                Preference preference = (Preference) obj;
                TemperatureValue defaultTemperature = TemperatureDefaults.DEFAULT;
                preference.getClass();
                Context context = preference.mContext;
                context.getClass();
                AlertKind.ALERT_BATTERY_FULL.trigger(context);
                return unit;
            }
            case 13: {
                Preference preference = (Preference) obj;
                TemperatureValue defaultTemperature = TemperatureDefaults.DEFAULT;
                preference.getClass();
                Context context = preference.mContext;
                context.getClass();
                AlertKind.ALERT_BATTERY_LOW.trigger(context);
                return unit;
            }
            case 14: {
                Preference preference = (Preference) obj;
                TemperatureValue defaultTemperature = TemperatureDefaults.DEFAULT;
                preference.getClass();
                Context context = preference.mContext;
                context.getClass();
                AlertKind.ALERT_HIGHTEMP.trigger(context);
                return unit;
            }
            // Constant true, whatever the argument.
            case 15:
                return Boolean.TRUE;
            case 16:
                // Cases 16 and 19 run the same node predicate.
                return NodeChecks.test((AccessibilityNode) obj);
            case 17:
                // Returns the argument itself after a checked cast.
                return (PassThroughValue) obj;
            case 18: {
                // The config local is looked up before the context local, whose resources become
                // the result.
                LocalReader reader = (LocalReader) obj;
                LocalKey configKey = ContextLocals.CONFIG;
                reader.getClass();
                TypeEquality.check(reader, configKey);
                return ((Context) TypeEquality.check(reader, ContextLocals.CONTEXT)).getResources();
            }
            case 19:
                return NodeChecks.test((AccessibilityNode) obj);
            case 20: {
                PropertyReceiver receiver = (PropertyReceiver) obj;
                PropertyHandle[] properties = DelegatedProperties.ALL;
                // Cases 20 and 21 mark the receiver by setting a semantic key to unit.
                receiver.set(UnitSemanticKeys.MARKER, unit);
                return unit;
            }
            case 21: {
                PropertyReceiver receiver = (PropertyReceiver) obj;
                PropertyHandle[] properties = DelegatedProperties.ALL;
                receiver.set(UnitSemanticKeys.FLAG, unit);
                return unit;
            }
            // Unboxing the argument throws on null; the result is always unit.
            case 22:
                ((Long) obj).longValue();
                return unit;
            case 23:
                return unit;
            case 24:
                // True for any style item that is not a paragraph style.
                return !(((StyleItem) obj) instanceof ParagraphStyleItem);
            // Cases 25 onward return review-flow log messages; 28 and every unlisted opcode end in
            // the failure and crash messages.
            case 25:
                ((UnitValue) obj).getClass();
                return "appratingInit - ReviewManager is null (isGooglePlayServicesAvailable = false)";
            case 26:
                ((UnitValue) obj).getClass();
                return "appratingStart - ReviewInfo is null";
            case 27:
                ((UnitValue) obj).getClass();
                return "appratingStart - success";
            case 28:
                ((UnitValue) obj).getClass();
                return "appratingStart - failure";
            default:
                ((UnitValue) obj).getClass();
                return "appratingInit - ReviewManager crashed!";
        }
    }
}
