/*
 * Runs one of many small, unrelated actions as a one-argument function, picking the action by the
 * kind byte fixed at construction. Each branch casts the input to the type it needs. It then
 * either computes a value (a hash, an interval label, a connectivity or rating check, a future
 * timestamp, a filtered string, a hex pair, a snapshot, a negated flag) or acts on a controller,
 * session, panel or preference and returns the shared unit value. The only state kept between
 * calls is the kind byte, and an input of the wrong type fails at its cast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import com.norlebex.moreapps.MoreAppsEnum;
import com.melviria.ampere.MyApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ActionDispatcher2 implements Function1 {

    /**
     * Selects the branch in invoke; any value other than 0 to 28, including negative bytes, goes
     * to the default branch.
     */
    public final byte $kind;

    public ActionDispatcher2(byte b) {
        this.$kind = b;
    }

    @Override
    public final Object invoke(Object input) {
        // Result of the checks in cases 2 and 3; it starts true and is cleared only when a branch
        // rejects.
        boolean valid = true;
        // Stays null so that case 19 returns null when no dimensions are found.
        ThemeSnapshot snapshot = null;
        byte kind = this.$kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                MoreAppsEnum app = (MoreAppsEnum) input;
                // Dereferences the input so that a null fails here, before the hash is taken.
                app.getClass();
                return app.hashCode();

            case 1:
                Interval interval = (Interval) input;
                // Builds a half-open interval label, so start 2 and end 5 give [2, 5).
                return Strings.concat("[", interval.start, ", ", interval.end, ")");

            case 2:
                int state = ((Integer) input).intValue();
                MyApplication application = MyApplication.instance;
                boolean connected = NetworkUtils.isConnected(BaseKey.getInstance());
                // Only states 2, 3 and 4 depend on connectivity and are refused while offline;
                // every other state is accepted either way.
                if (!connected && (state == 2 || state == 3 || state == 4)) {
                    valid = false;
                }
                return valid;

            case 3:
                Map counters = (Map) input;
                MyApplication application2 = MyApplication.instance;
                Long appStartValue = (Long) counters.get("appStart");
                // Missing counters count as zero, so an empty map fails the thresholds below and
                // yields false.
                long appStart = appStartValue != null ? appStartValue.longValue() : 0;
                Long settingOpenedValue = (Long) counters.get("settingOpened");
                long settingOpened = settingOpenedValue != null ? settingOpenedValue.longValue() : 0;
                Long extraActionValue = (Long) counters.get("extraAction");
                long extraAction = extraActionValue != null ? extraActionValue.longValue() : 0;
                Long disabledValue = (Long) counters.get("appratingDisabled");
                // Rating counts as disabled only when the stored flag is exactly 1; an absent flag
                // or any other value leaves it enabled.
                boolean disabled = disabledValue == null ? false : disabledValue.longValue() == 1;
                Long installLimit = (Long) counters.get("appratingInstallLimit");
                // True needs every condition at once. For example, appStart 5, settingOpened 2,
                // extraAction 10, no disable flag and a limit one hour in the past give true; the
                // same values with extraAction 9 give false.
                if (!(!disabled && appStart >= 4 && settingOpened >= 2 && extraAction >= 10 && installLimit != null && installLimit < System.currentTimeMillis())) {
                    valid = false;
                }
                return valid;

            case 4:
                ((Long) input).getClass();
                // The Long input is only null-checked; the result comes from the clock in the
                // default time zone, so across a daylight-saving change the gap is not exactly 72
                // hours.
                long now = System.currentTimeMillis();
                final Date date = new Date(now);
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // three days from now
                calendar.add(5, 3);
                Date later = calendar.getTime();
                later.getClass();
                final long millis = later.getTime();
                return millis;

            case 5:
                String value = (String) input;

                List<Rule> rules = Filters.patterns;

                // Strings shorter than Filters.minLength are returned untouched; length is checked
                // once before any removal, so the result can end up shorter than that limit.
                if (value.length() >= Filters.minLength) {
                    for (final Rule rule : (List<Rule>) Filters.patterns) {
                        // The loop repeats per rule because a removal can join text into a new
                        // occurrence; rules run in list order, so a later rule can create a match
                        // for an earlier one that then stays.
                        while (StringsUtils.contains(value, rule.text, false)) {
                            value = StringsExtensions.replace(value, rule.text, "");
                        }
                    }
                }

                return value;

            case 6:
                ((Integer) input).getClass();
                // Every non-null integer yields true.
                return Boolean.TRUE;
            case 7:
                ((Integer) input).intValue();
                // Logs an error tagged with the Launcher class's simple name and still returns
                // true.
                Log.e(Launcher.class.getSimpleName(), "Please set your logging rule with MyLog.setShouldLog(...) before using MyLog!");
                return Boolean.TRUE;
            case 8:
                ((UnitValue) input).getClass();
                // Returns a fixed message for any non-null unit input.
                return "createOngoing failed";
            case 9:
                byte byteValue = ((Byte) input).byteValue();
                // Masking with 255 maps the signed byte to 0..255, so -1 becomes ff rather than a
                // sign-extended long.
                String text = Long.toHexString(byteValue & 255);
                text.getClass();

                // Pads to two digits: 10 gives a, one zero is prepended, then upper case gives 0A;
                // -1 gives ff, needs no padding and becomes FF.
                final int length = 2 - text.length();
                String string = CryptoAndStringUtils.concatThree("", length > 0 ? StringsExtensions.repeat(length, "0") : "", text).toUpperCase(Locale.ROOT);

                string.getClass();

                return string;

            case 10:
                TaskHolder holder = (TaskHolder) input;

                SwitchTask task = holder.task;
                // A holder without a task is left alone.
                if (task != null) {
                    task.invoke();
                }
                
                return unitValue;

            case 11:
                Session session = (Session) input;
                Controller controller = session.controller;
                try {
                    // Only a session that is not yet active is set active.
                    if (!session.isActive()) {
                        session.setActive(true);
                    }
                } catch (Throwable e) {
                    // The error is handed to the session's controller before leaving this branch.
                    controller.handleError(e);
                    throw null;
                }
                return unitValue;

            case 12:
                Session session2 = (Session) input;
                Disposable disposable2 = session2.disposable;
                // Cancels only when a disposable is present, and it must be a CancelTask or the
                // cast fails.
                if (disposable2 != null) {
                    ((CancelTask) disposable2).cancel();
                }
                return unitValue;

            case 13:
                ((Long) input).getClass();
                return unitValue;

            case 14:
                ((Preference) input).getClass();
                // Sends the charging event with the preference's context; case 15 does the same
                // with the not-charging event.
                Context context = ((Preference) input).a;
                context.getClass();

                MeasureEvent.MEASURE_CHARGING.send(context);
                return unitValue;

            case 15:
                ((Preference) input).getClass();
                Context context2 = ((Preference) input).a;
                context2.getClass();

                MeasureEvent.MEASURE_NOTCHARGING.send(context2);
                return unitValue;

            case 16:
                Panel panel = (Panel) input;
                // Closing goes through the panel's controller and happens only when the panel is
                // open.
                if (panel.isOpen()) {
                    panel.controller.onClose();
                }
                return unitValue;

            case 17:
                ((PropertyMetadata) input).getClass();
                // Cases 17 and 18 only null-check the property and return a fixed key string.
                return "KEY_ONBOARDING_ALREADY_SHOWN";

            case 18:
                ((PropertyMetadata) input).getClass();
                return "KEY_ONEMINUTE_TIMER_SETTINGS_IS_RUNNING";

            case 19:
                Source source = (Source) input;

                ObservableStateFactory key = Keys.context;
                int defaultValue = Defaults.value;
                source.getClass();
                // Only the dimensions decide the result, so a missing context or density still
                // yields a snapshot that holds null.
                final Context context3 = (Context) TypeEquality.lookup(source, key);

                final Density density = (Density) TypeEquality.lookup(source, Requester.density);

                final Dimensions metrics = (Dimensions) TypeEquality.lookup(source, Metrics.key);

                return metrics != null ? new ThemeSnapshot(context3, density, metrics.width, metrics.height) : snapshot;

            case 20:
                Controller controller2 = (Controller) input;

                // Cases 20 to 26 act only on an attached controller; unit is returned either way.
                // Cases 23 and 24 do the same thing, as do 25 and 26.
                if (controller2.isAttached()) {
                    Controller.hideWithFlags$default(controller2, false, 7);
                }

                return unitValue;

            case 21:
                Controller controller3 = (Controller) input;

                if (controller3.isAttached()) {
                    Controller.showWithFlags$default(controller3, false, 7);
                }
                return unitValue;

            case 22:
                Controller controller4 = (Controller) input;

                if (controller4.isAttached()) {
                    controller4.dismiss();
                }
                return unitValue;

            case 23:
                Controller controller5 = (Controller) input;

                if (controller5.isAttached()) {
                    controller5.hide(false);
                }
                return unitValue;

            case 24:
                Controller controller6 = (Controller) input;

                if (controller6.isAttached()) {
                    controller6.hide(false);
                }
                return unitValue;

            case 25:
                Controller controller7 = (Controller) input;

                if (controller7.isAttached()) {
                    controller7.show(false);
                }
                return unitValue;

            case 26:
                Controller controller8 = (Controller) input;

                if (controller8.isAttached()) {
                    controller8.show(false);
                }
                return unitValue;

            case 27:
                input.getClass();
                // Returns the inverse of the checked state without changing it.
                return !(((Checkable) input).isChecked());

            case 28:
                ((Payload) input).getClass();
                // Only null-checks the payload.
                return unitValue;

            default:
                // Any other kind casts the input to Event, so non-Event input fails here, and
                // otherwise returns unit without using it.
                Event event = (Event) input;
                return unitValue;
        }
    }
}
