/*
 * Gathers many small one-argument callbacks into one class. The constructor stores a kind byte and
 * two captured objects, and invoke switches on the kind. Each branch casts the captures and the
 * argument to the types it needs. The branches do not depend on each other: they cover deferred
 * call queues, status log text, layout placement, database inserts and updates, questionnaire form
 * checks with email sending, loop shutdown, link styling and clipping, animation group
 * registration and composition host setup. Most branches return the shared UnitValue instance,
 * while log branches return strings, the work-state update returns a change count and effect
 * branches return dispose callbacks. The kind must be paired with captures of the matching types,
 * because a mismatch fails with a ClassCastException only once invoke runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.norlebex.mytranslatorquestionnaire2.OneQuestionFragmentBase;
import com.melviria.ampere.R;
import com.melviria.ampere.broadcastreceiver.StartReceiver;
import com.melviria.ampere.services.notificationfgservice.NotificationForegroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * Shared Function1 implementation; {@link #kind} selects the body, {@link #first} and
 * {@link #second} hold the captured values.
 */
public final class DispatchFunction3 implements Function1 {
    /**
     * Values 0 to 28 have their own case in invoke. Every other value runs the default branch,
     * which expects a compose host, a content block and view tree owners.
     */
    public final byte kind;
    /**
     * Cast again on each invoke call. Kind 14 is the only branch that reads second as an
     * InteractionHolder.
     */
    public final Object first;
    public final Object second;

    /**
     * Puts the captures first and the kind last. Nothing is checked here, so a wrong pairing shows
     * only when invoke runs.
     */
    public DispatchFunction3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 14 instance for link styling. The scope argument is not stored; only the range
     * and the interaction holder are kept.
     */
    public DispatchFunction3(LinkScope scope, StyledRange range, InteractionHolder holder) {
        kind = 14;
        first = range;
        second = holder;
    }

    /**
     * Runs the branch chosen by kind. The locals declared before the switch act as scratch values
     * that several branches share: result and message in the form check, pressedStyle in the
     * styling branch, shape and zero in the clipping branch, and index in the placement loop.
     */
    @Override
    public final Object invoke(Object arg) {
        // Any throwable from a branch, checked or not, is caught and passed to sneakyThrow. This
        // lets invoke let checked exceptions escape without declaring them.
        try {
            byte kind = this.kind;
            float zero = 0.0F;
            int index = 0;
            TextStyleSpec pressedStyle = null;
            PathShape shape = null;
            String message = null;
            Object result = null;
            int unusedMask = 2 ^ 0;
            switch (kind) {
                // Appends a new entry to the captured call list, pairing the argument with the
                // captured resume handle. Nothing is resumed here.
                case 0:
                    {
                        PendingCalls calls = (PendingCalls) first;
                        ResumeHandle handle = (ResumeHandle) second;
                        calls.entries.add(new PendingEntry(arg, handle));
                        return UnitValue.INSTANCE;
                    }
                // Builds a log line from a captured throwable and an optional status code, and
                // names the code when one is present.
                case 1:
                    {
                        Throwable throwable = (Throwable) first;
                        Integer statusCode = (Integer) second;
                        ((UnitValue) arg).getClass();
                        // The UnitValue cast above only checks the argument type. A null status
                        // code leaves message null, so the returned text ends in " / null".
                        if (statusCode != null) {
                            int intValue = statusCode;
                            // 99 and 1500 are tested before the switch because they lie outside
                            // the contiguous ranges that the switch cases handle.
                            if (intValue != 99) {
                                if (intValue != 1500) {
                                    switch (intValue) {
                                        case -1:
                                            message = "UNKNOWN";
                                            break;
                                        case 0:
                                            message = "SUCCESS";
                                            break;
                                        case 1:
                                            message = "SERVICE_MISSING";
                                            break;
                                        case 2:
                                            message = "SERVICE_VERSION_UPDATE_REQUIRED";
                                            break;
                                        case 3:
                                            message = "SERVICE_DISABLED";
                                            break;
                                        case 4:
                                            message = "SIGN_IN_REQUIRED";
                                            break;
                                        case 5:
                                            message = "INVALID_ACCOUNT";
                                            break;
                                        case 6:
                                            message = "RESOLUTION_REQUIRED";
                                            break;
                                        case 7:
                                            message = "NETWORK_ERROR";
                                            break;
                                        case 8:
                                            message = "INTERNAL_ERROR";
                                            break;
                                        case 9:
                                            message = "SERVICE_INVALID";
                                            break;
                                        case 10:
                                            message = "DEVELOPER_ERROR";
                                            break;
                                        case 11:
                                            message = "LICENSE_CHECK_FAILED";
                                            break;
                                        // Codes 13 to 24 get names from the inner switch. Code 12,
                                        // codes above 24 and codes below -1 reach its default.
                                        default:
                                            switch (intValue) {
                                                case 13:
                                                    message = "CANCELED";
                                                    break;
                                                case 14:
                                                    message = "TIMEOUT";
                                                    break;
                                                case 15:
                                                    message = "INTERRUPTED";
                                                    break;
                                                case 16:
                                                    message = "API_UNAVAILABLE";
                                                    break;
                                                case 17:
                                                    message = "SIGN_IN_FAILED";
                                                    break;
                                                case 18:
                                                    message = "SERVICE_UPDATING";
                                                    break;
                                                case 19:
                                                    message = "SERVICE_MISSING_PERMISSION";
                                                    break;
                                                case 20:
                                                    message = "RESTRICTED_PROFILE";
                                                    break;
                                                case 21:
                                                    message = "API_VERSION_UPDATE_REQUIRED";
                                                    break;
                                                case 22:
                                                    message = "RESOLUTION_ACTIVITY_NOT_FOUND";
                                                    break;
                                                case 23:
                                                    message = "API_DISABLED";
                                                    break;
                                                case 24:
                                                    message = "API_DISABLED_FOR_CONNECTION";
                                                    break;
                                                default:
                                                    // Codes without a name, e.g. 12 or 25, are passed to
                                                    // StringBuilderUtils.surround with the
                                                    // UNKNOWN_ERROR_CODE( prefix and a closing
                                                    // parenthesis.
                                                    message = StringBuilderUtils.surround(intValue, "UNKNOWN_ERROR_CODE(", ")");
                                                    break;
                                            }
                                            break;
                                    }
                                } else {
                                    message = "DRIVE_EXTERNAL_STORAGE_REQUIRED";
                                }
                            } else {
                                message = "UNFINISHED";
                            }
                            result = message;
                        }
                        // For example, a null throwable with code 7 gives "throwable = null,
                        // statusCode = 7 / NETWORK_ERROR".
                        return "throwable = " + throwable + ", statusCode = " + statusCode + " / " + message;
                    }
                case 2:
                    {
                        Cancellable timer = (Timer) first;
                        CoroutineScopeHolder holder = (CoroutineScopeHolder) second;
                        ScopeResult value = (ScopeResult) arg;
                        timer.cancel(null);
                        holder.deliver(value);
                        return UnitValue.INSTANCE;
                    }
                // Returns a log string that tags the service by its identity hash code in
                // parentheses, followed by the captured label. The argument is only null-checked.
                case 3:
                    {
                        NotificationForegroundService service = (NotificationForegroundService) first;
                        String label = (String) second;
                        UnitValue unit = (UnitValue) arg;
                        int notificationId = NotificationForegroundService.NOTIFICATION_ID;
                        unit.getClass();
                        return "### (" + System.identityHashCode(service) + ") " + label;
                    }
                // Places the captured placeable at the node's x and y, each rounded to whole
                // pixels by the scope. When rtlAware is set it uses placeRelative, otherwise plain
                // place.
                case 4:
                    {
                        OffsetNode node = (OffsetNode) first;
                        PlaceableItem placeable = (PlaceableItem) second;
                        PlacementContext scope = (PlacementContext) arg;
                        boolean rtlAware = node.rtlAware;
                        float x = node.x;
                        if (rtlAware) {
                            PlacementContext.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y));
                        } else {
                            PlacementContext.place(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y));
                        }
                        return UnitValue.INSTANCE;
                    }
                // Inserts the captured record through the DAO's insert adapter, on the connection
                // passed as the argument.
                case 5:
                    {
                        RecordDao dao = (RecordDao) first;
                        Record record = (Record) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        // getClass acts as a null check on the connection, throwing
                        // NullPointerException before the insert is tried. Kinds 13, 25, 26, 27
                        // and 28 use the same pattern.
                        connection.getClass();
                        dao.insertAdapter.insert(connection, record);
                        return UnitValue.INSTANCE;
                    }
                // Checks the two text fields of the language question: a language name and a
                // five-character code such as en_US. Errors are shown on the captured binding. An
                // email is composed and the question finished only when both fields pass.
                case 6:
                    {
                        com.norlebex.mytranslatorquestionnaire2.LanguageQuestionFragment fragment = (com.norlebex.mytranslatorquestionnaire2.LanguageQuestionFragment) first;
                        QuestionBinding binding = (QuestionBinding) second;
                        View view = (View) arg;
                        // Stays empty unless the fragment data carries a recipient address.
                        String recipient = "";
                        view.getClass();
                        // Reads the text from the fragment's current binding, not the captured
                        // one. A missing binding, edit text or text turns the language into an
                        // empty string instead of throwing.
                        QuestionBinding languageBinding = (QuestionBinding) fragment.binding;
                        String language;
                        EditText editText;
                        Editable text;
                        if (languageBinding == null || (editText = languageBinding.languageLayout.getEditText()) == null
                                || (text = editText.getText()) == null || (language = text.toString()) == null) {
                            language = "";
                        }
                        // The code field is read the same way, falling back to an empty string.
                        QuestionBinding codeBinding = (QuestionBinding) fragment.binding;
                        String code;
                        EditText codeEditText;
                        Editable codeText;
                        if (codeBinding == null || (codeEditText = codeBinding.codeLayout.getEditText()) == null
                                || (codeText = codeEditText.getText()) == null || (code = codeText.toString()) == null) {
                            code = "";
                        }
                        // Language rule: an empty value gives the empty-field error, 1 to 4
                        // characters give the too-short error, and 5 or more give none. For
                        // example, "Ewe" is too short and "French" passes. With no context
                        // attached, the error stays null.
                        int length = language.length();
                        String languageError;
                        if (length == 0) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                languageError = context.getString(R.string.tr_question4_question_error_emptyfield);
                            } else {
                                languageError = null;
                            }
                        } else if (1 <= length && length < 5) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                languageError = context.getString(R.string.tr_question4_question_error_languagetoshort);
                            } else {
                                languageError = null;
                            }
                        } else {
                            languageError = null;
                        }
                        // Code rule: the value must be non-empty and exactly 5 characters, with an
                        // underscore at index 2, and must then parse to a locale. For example,
                        // "en-US" fails at index 2.
                        if (code.length() == 0) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                message = context.getString(R.string.tr_question4_question_error_emptyfield);
                                // result is set together with message so that later steps can test
                                // result to learn whether a code error was found.
                                result = message;
                            }
                        } else if (code.length() != 5) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                message = context.getString(R.string.tr_question4_question_error_invalid5charcode);
                                result = message;
                            }
                        } else if (code.charAt(2) != '_') {
                            Context context = fragment.getContext();
                            if (context != null) {
                                message = context.getString(R.string.tr_question4_question_error_invalid5charcode);
                                result = message;
                            }
                        } else {
                            // The labelled blocks give three exits: break parsing keeps a Locale
                            // or a FailureResult, while break invalid or falling through ends with
                            // parsed set to null.
                            Object parsed;
                            parsing: {
                                invalid: {
                                    Locale locale;
                                    try {
                                        // Splits the code on underscores. A part count outside 1
                                        // to 2 discards the list and makes the code invalid, e.g.
                                        // "en_US" yields the parts en and US.
                                        List parts = StringsUtils.split(code, new String[]{"_"}, 6);
                                        int size = parts.size();
                                        if (1 > size || size >= 3) {
                                            parts = null;
                                        }
                                        if (parts == null) {
                                            break invalid;
                                        }
                                        Object firstPart = parts.get(0);
                                        // The language part must be exactly two characters,
                                        // otherwise the code is invalid.
                                        String languagePart = (String) (((String) firstPart).length() != 2 ? null : firstPart);
                                        if (languagePart == null) {
                                            break invalid;
                                        }
                                        String regionPart;
                                        if (parts.size() == 2) {
                                            Object secondPart = parts.get(1);
                                            // A region part of any length other than two becomes
                                            // null, and then the empty string below. The builder
                                            // then gets no region instead of failing.
                                            regionPart = (String) (((String) secondPart).length() != 2 ? null : secondPart);
                                        } else {
                                            regionPart = null;
                                        }
                                        if (regionPart == null) {
                                            regionPart = "";
                                        }
                                        // Locale.Builder throws IllformedLocaleException for a
                                        // language or region that is not well formed, e.g. "12".
                                        // The catch below turns that into a FailureResult.
                                        Locale.Builder localeBuilder = new Locale.Builder().setLanguage(languagePart);
                                        if (regionPart.length() > 0) {
                                            localeBuilder.setRegion(regionPart);
                                        }
                                        locale = localeBuilder.build();
                                        parsed = locale;
                                    } catch (Throwable e) {
                                        // A FailureResult reads as null at the instanceof check
                                        // further down, so any throw while building leads to the
                                        // invalid-code error.
                                        parsed = new FailureResult(e);
                                        break parsing;
                                    }
                                    try {
                                        // Requires a region as well as a language. With no region,
                                        // getISO3Country returns an empty string and the length
                                        // check fails. For example, "en_US" passes with eng and
                                        // USA.
                                        if (parsed != null && 3 == locale.getISO3Language().length()
                                                && 3 == locale.getISO3Country().length()) {
                                            break parsing;
                                        }
                                    } catch (Throwable e) {
                                        // a code without an ISO3 form counts as invalid
                                    }
                                }
                                // Reached by break invalid or by a failed ISO3 check, and marks
                                // the code as unparseable.
                                parsed = null;
                            }
                            // Null and a FailureResult are both treated as invalid here and set
                            // the invalid-code error.
                            if ((Locale) (parsed instanceof FailureResult ? null : parsed) == null) {
                                Context context = fragment.getContext();
                                if (context != null) {
                                    message = context.getString(R.string.tr_question4_question_error_invalid5charcode);
                                    result = message;
                                }
                            }
                        }
                        // Each field always receives an error text, which is the empty string when
                        // its check passed or no context was found.
                        binding.languageLayout.setError(languageError != null ? languageError : "");
                        // result signals that a code error was found, and message holds its text.
                        // If the context was missing, both stay null and the field gets an empty
                        // string.
                        binding.codeLayout.setError(result != null ? message : "");
                        // Sending needs both checks to pass. With no activity attached, nothing is
                        // sent and the question stays open.
                        if (languageError == null && result == null) {
                            String fallback = "???";
                            Activity2 activity = (Activity2) AbstractKeyBase.castActivity(fragment.getActivity());
                            if (activity != null) {
                                Object[] formatArgs = new Object[1];
                                // The app's display label fills the body format string and is used
                                // again in the subject.
                                String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
                                formatArgs[0] = appName;
                                String body = activity.getString(R.string.tr_translators_email_body, formatArgs);
                                // Answers saved by earlier questions are read under fixed keys. A
                                // missing answer is written as "???".
                                String answer1 = fragment.getSavedAnswer(activity, "KEY_QUESTION1_ANSWER");
                                String firstAnswer = answer1 == null ? "???" : answer1;
                                String answer2 = fragment.getSavedAnswer(activity, "KEY_QUESTION2_ANSWER");
                                String secondAnswer = answer2 == null ? "???" : answer2;
                                String answer3 = fragment.getSavedAnswer(activity, "KEY_QUESTION3_ANSWER");
                                String thirdAnswer = answer3 != null ? answer3 : fallback;
                                // The builder collects the body text, a space, the language and
                                // the code after an opening parenthesis. The StringBuilderUtils
                                // calls then add the three answers, each after a " ==> "
                                // separator.
                                StringBuilder builder = new StringBuilder();
                                builder.append(body);
                                builder.append(" ");
                                builder.append(language);
                                builder.append(" (");
                                builder.append(code);
                                StringBuilderUtils.appendAll(builder, ")\n\n ==> ", firstAnswer, "\n ==> ", secondAnswer);
                                String emailText = StringBuilderUtils.appendAllToString(builder, "\n ==> ", thirdAnswer, "\n");
                                // The recipient is taken from the fragment data when it carries an
                                // address. Otherwise the empty string set above is used.
                                OneQuestionFragmentBase.FragmentData data = fragment.getFragmentData();
                                if (data != null) {
                                    String address = data.recipientEmail;
                                    if (address != null) {
                                        recipient = address;
                                    }
                                }
                                // The subject is the translated subject text, followed by the app
                                // label and the code in parentheses.
                                AndroidCompatUtils.sendEmail(activity, new String[]{recipient},
                                        activity.getString(R.string.tr_translators_email_subject) + " " + appName + " (" + code + ")",
                                        emailText);
                                // Runs only after the send call returns, and only on the path
                                // where an activity was found.
                                fragment.finishQuestion();
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                // Stores the argument through the setter, then passes the same value to the
                // optional listener. A null listener is skipped.
                case 7:
                    {
                        Setter setter = (Setter) first;
                        ValueListener listener = (ValueListener) second;
                        setter.set(arg);
                        if (listener != null) {
                            listener.onValue(arg);
                        }
                        return UnitValue.INSTANCE;
                    }
                // Completion handler for the recompose loop. Under the state lock, it records the
                // close cause and tries a compareAndSet of the state flow from null to ShutDown.
                case 8:
                    {
                        RecomposeLoop loop = (RecomposeLoop) first;
                        Throwable cause = (Throwable) second;
                        Throwable error = (Throwable) arg;
                        synchronized (loop.stateLock) {
                            // With a captured cause, an error argument that is not a
                            // CancellationException is attached to the cause as suppressed. A
                            // cancellation argument is not attached.
                            if (cause != null) {
                                if (error != null) {
                                    if (error instanceof CancellationException) {
                                        error = null;
                                    }
                                    if (error != null) {
                                        Preconditions.addSuppressed(cause, error);
                                    }
                                }
                            } else {
                                // Without a captured cause, the close cause becomes null even if
                                // the argument holds an error.
                                cause = null;
                            }
                            loop.closeCause = cause;
                            StateFlowWrapper stateFlow = loop.stateFlow;
                            LoopState shutDown = LoopState.ShutDown;
                            stateFlow.getClass();
                            stateFlow.compareAndSet(null, shutDown);
                        }
                        return UnitValue.INSTANCE;
                    }
                // Returns a log line with the connector's current state and the new state from the
                // captured change. The argument is only type-checked.
                case 9:
                    {
                        BillingConnector connector = (BillingConnector) first;
                        BillingResultData change = (BillingResultData) second;
                        ((UnitValue) arg).getClass();
                        return "billing [ProKey] connection: " + connector.currentState + " -> " + change.newState;
                    }
                // Scrolls the target by the delta's offset, reduced to one axis by keepAxis and
                // scaled by the sign. keepAxis gets 1 for a horizontal node and 2 for any other
                // orientation.
                case 10:
                    {
                        ScrollTarget target = (ScrollTarget) first;
                        ScrollableNode node = (ScrollableNode) second;
                        ScrollDelta delta = (ScrollDelta) arg;
                        // A reversed delta uses -1, so the scaled offset points the opposite way.
                        float sign = delta.reverse ? -1.0F : 1.0F;
                        long offset = delta.offset;
                        target.scrollBy(1, OffsetMath.times(node.orientation == ScrollOrientation.Horizontal
                                ? OffsetMath.keepAxis(1, offset) : OffsetMath.keepAxis(2, offset), sign));
                        return UnitValue.INSTANCE;
                    }
                // Places the captured placeable through the argument scope, using the node's layer
                // block.
                case 11:
                    {
                        PlaceableItem placeable = (PlaceableItem) first;
                        LayerNode node = (LayerNode) second;
                        PlacementContext.placeWithLayer((PlacementContext) arg, placeable, node.layerBlock);
                        return UnitValue.INSTANCE;
                    }
                // Builds log text for a received broadcast from the app version read through the
                // context and the intent's action. The argument is only null-checked.
                case 12:
                    {
                        Context context = (Context) first;
                        Intent intent = (Intent) second;
                        UnitValue unit = (UnitValue) arg;
                        int requestCode = StartReceiver.REQUEST_CODE;
                        unit.getClass();
                        return StringBuilderUtils.concat("StartReceiver.onReceive [appVersion=", IntentUtils.appVersion(context),
                                "] - intent.action=", intent.getAction());
                    }
                // Same insert pattern as kind 5, applied to tag records.
                case 13:
                    {
                        TagDao dao = (TagDao) first;
                        TagRecord record = (TagRecord) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        connection.getClass();
                        dao.insertAdapter.insert(connection, record);
                        return UnitValue.INSTANCE;
                    }
                // Builds the link's text style for the current interaction state. The base,
                // focused, hovered and pressed styles are merged in that order, each later style
                // merged onto the earlier result. The draw scope's recording is then stored in the
                // cache.
                case 14:
                    {
                        StyledRange range = (StyledRange) first;
                        InteractionFlags interaction = ((InteractionHolder) second).interactionState;
                        ContentCache cache = (ContentCache) arg;
                        StyleProvider provider = (StyleProvider) range.item;
                        StyleSet styles = provider.currentStyles();
                        TextStyleSpec baseStyle;
                        if (styles != null) {
                            baseStyle = styles.base;
                        } else {
                            baseStyle = null;
                        }
                        TextStyleSpec focusedStyle;
                        StyleSet focusedSet;
                        // Bit 1 of the flags selects the focused style, bit 2 the hovered style
                        // and bit 4 the pressed style. For example, flags of 5 merge the focused
                        // and pressed styles over the base.
                        if ((interaction.flags() & 1) != 0 && (focusedSet = provider.currentStyles()) != null) {
                            focusedStyle = focusedSet.focused;
                        } else {
                            focusedStyle = null;
                        }
                        // merge is called on the earlier style with the later one as its argument.
                        // With no base, the focused style stands alone.
                        if (baseStyle != null) {
                            focusedStyle = baseStyle.merge(focusedStyle);
                        }
                        TextStyleSpec hoveredStyle;
                        StyleSet hoveredSet;
                        if ((interaction.flags() & 2) != 0 && (hoveredSet = provider.currentStyles()) != null) {
                            hoveredStyle = hoveredSet.hovered;
                        } else {
                            hoveredStyle = null;
                        }
                        // Same chaining: a null focused result leaves the hovered style unmerged.
                        if (focusedStyle != null) {
                            hoveredStyle = focusedStyle.merge(hoveredStyle);
                        }
                        if ((interaction.flags() & 4) != 0) {
                            StyleSet pressedSet = provider.currentStyles();
                            if (pressedSet != null) {
                                pressedStyle = pressedSet.pressed;
                                result = pressedStyle;
                            }
                        }
                        // With no earlier style, the pressed style held in result is used as is.
                        // With none at all, the merged style is null.
                        Object mergedStyle = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : result;
                        // A fresh ValueRef is captured together with the range and the merged
                        // style in a kind 13 MapFunction, which the cache's draw scope records.
                        ValueRef ref = new ValueRef();
                        cache.result = cache.drawScope.record(new MapFunction(ref, range, mergedStyle, (byte) 13));
                        return UnitValue.INSTANCE;
                    }
                // Clips the layer to the shape of the link text. A path is built only when the
                // current layout was made from the same annotated text and the range survives
                // clipping to that layout. Otherwise the layer is left unchanged.
                case 15:
                    {
                        LinkScope scope = (LinkScope) first;
                        StyledRange range = (StyledRange) second;
                        LayerScope layer = (LayerScope) arg;
                        AnnotatedText linkText = scope.text;
                        MutableValue stateRef;
                        MutableValue layoutState = stateRef = scope.layoutState;
                        TextLayout layout = (TextLayout) ((SnapshotValue) stateRef).getValue();
                        AndroidPathWrapper linkPath;
                        TextLayout currentLayout;
                        StyledRange clipped;
                        // The layout state is read twice, so the second read must also be non-null
                        // before the range is clipped.
                        if (linkText.equals(layout != null ? layout.layoutInput.text : null)
                                && (currentLayout = (TextLayout) ((SnapshotValue) layoutState).getValue()) != null
                                && (clipped = LinkScope.clipRange(range, currentLayout)) != null) {
                            int end = clipped.end;
                            int start = clipped.start;
                            linkPath = currentLayout.getPathForRange(start, end);
                            BoxBounds startBox = currentLayout.getBoundingBox(start);
                            // end is exclusive, so the last character's box is at end - 1.
                            int last = end - 1;
                            BoxBounds endBox = currentLayout.getBoundingBox(last);
                            // On a single line, left is the smaller of the two boxes' left edges.
                            // When the range spans several lines, left stays 0 and only the first
                            // box's top is used.
                            float left = currentLayout.getLineForOffset(start) == currentLayout.getLineForOffset(last)
                                    ? Math.min(endBox.left, startBox.left) : zero;
                            float top = startBox.top;
                            // packs (-left, -top) as two float bit patterns
                            long packed = ((long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L;
                            // The matrix is created on first use and reset on later calls. The new
                            // translation therefore replaces the old one instead of stacking onto
                            // it.
                            Matrix matrix = linkPath.matrix;
                            if (matrix == null) {
                                linkPath.matrix = new Matrix();
                            } else {
                                matrix.reset();
                            }
                            Matrix translation = linkPath.matrix;
                            translation.getClass();
                            // Unpacks the two negated floats. For example, left 40 and top 12 give
                            // a translation of (-40, -12), which moves that corner of the range to
                            // the origin.
                            translation.setTranslate(Float.intBitsToFloat((int) (packed >> 32)),
                                    Float.intBitsToFloat((int) (packed & 0xffffffffL)));
                            Path androidPath = linkPath.path;
                            Matrix transform = linkPath.matrix;
                            transform.getClass();
                            // The transform is applied to the path itself, changing its
                            // coordinates in place before the PathShape wraps it.
                            androidPath.transform(transform);
                        } else {
                            linkPath = null;
                        }
                        if (linkPath != null) {
                            shape = new PathShape(linkPath);
                            result = shape;
                        }
                        // result is non-null only when a path was built, so it controls whether
                        // the shape and clip are set.
                        if (result != null) {
                            layer.setShape(shape);
                            layer.setClip(true);
                        }
                        return UnitValue.INSTANCE;
                    }
                // Places two lists of placeables: the first at fixed packed offsets, the second at
                // offsets produced on demand. Either list may be null and is then skipped.
                case 16:
                    {
                        ArrayList placements = (ArrayList) first;
                        ArrayList lazyPlacements = (ArrayList) second;
                        PlacementContext scope = (PlacementContext) arg;
                        if (placements != null) {
                            int size = placements.size();
                            for (int position = 0; position < size; position++) {
                                ValuePair pair = (ValuePair) placements.get(position);
                                PlacementContext.placeAtOffset(scope, (PlaceableItem) pair.first, ((PackedOffset) pair.second).packedValue);
                            }
                        }
                        if (lazyPlacements != null) {
                            int size = lazyPlacements.size();
                            // index starts from the 0 declared before the switch. A null offset
                            // provider places the item at packed offset 0.
                            for (; index < size; index++) {
                                ValuePair pair = (ValuePair) lazyPlacements.get(index);
                                PlaceableItem placeable = (PlaceableItem) pair.first;
                                Function0 offsetProvider = (Function0) pair.second;
                                PlacementContext.placeAtOffset(scope, placeable,
                                        offsetProvider != null ? ((PackedOffset) offsetProvider.invoke()).packedValue : 0L);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                // Launches an undispatched observer task for the group in the captured scope, and
                // returns a kind 1 disposable action for the effect.
                case 17:
                    {
                        LaunchScope scope = (LaunchScope) first;
                        AnimationGroup group = (AnimationGroup) second;
                        DisposableScope effectScope = (DisposableScope) arg;
                        Launcher.launch(scope, null, StartMode.UNDISPATCHED, new ObserverTask(group, null), 1);
                        return new DisposableAction((byte) 1);
                    }
                // Registers the child group with the parent, then returns a kind 3 dispose
                // callback holding both.
                case 18:
                    {
                        AnimationGroup parent = (AnimationGroup) first;
                        AnimationGroup child = (AnimationGroup) second;
                        DisposableScope effectScope = (DisposableScope) arg;
                        parent.childGroups.add(child);
                        return new DisposeCallback(parent, child, (byte) 3);
                    }
                // Registers nothing now and only returns a kind 4 dispose callback holding the
                // group and the animation.
                case 19:
                    {
                        AnimationGroup group = (AnimationGroup) first;
                        ChildAnimation animation = (ChildAnimation) second;
                        DisposableScope effectScope = (DisposableScope) arg;
                        return new DisposeCallback(group, animation, (byte) 4);
                    }
                // Adds the entry to the group's animations, then returns a kind 5 dispose callback
                // holding both.
                case 20:
                    {
                        AnimationGroup group = (AnimationGroup) first;
                        AnimationEntry entry = (AnimationEntry) second;
                        DisposableScope effectScope = (DisposableScope) arg;
                        group.animations.add(entry);
                        return new DisposeCallback(group, entry, (byte) 5);
                    }
                // Completion handler: it clears the running flag and offers a unit value to the
                // completions channel with trySend. A warning is logged only when the job ended
                // with a CancellationException and the level filter accepts 5.
                case 21:
                    {
                        ActivityJobGuard guard = (ActivityJobGuard) first;
                        String callSource = (String) second;
                        Throwable error = (Throwable) arg;
                        guard.running.set(false);
                        EventChannel completions = guard.completions;
                        UnitValue unit = UnitValue.INSTANCE;
                        completions.trySend(unit);
                        if (error instanceof CancellationException) {
                            String tag = ActivityJobGuard.class.getSimpleName();
                            if ((Boolean) Launcher.logLevelFilter.invoke(5)) {
                                // A blank simple class name is replaced by "???" as the log tag.
                                boolean blank = StringsUtils.isBlank(tag);
                                if (blank) {
                                    tag = "???";
                                } else if (blank) {
                                    Assertions.fail();
                                    return result;
                                }
                                // For example, a call source "load" logs "load cancelled (the
                                // activity is gone)".
                                Log.w(tag, callSource.concat(" cancelled (the activity is gone)"));
                            }
                        }
                        result = unit;
                        return result;
                    }
                // Formats a failure line. For example, action "save" with code 3 and message "x"
                // gives "save failed: 3 - x".
                case 22:
                    {
                        String action = (String) first;
                        ErrorInfo error = (ErrorInfo) second;
                        UnitValue unit = (UnitValue) arg;
                        int code = error.code;
                        String details = error.message;
                        return new StringBuilder(action).append(" failed: ").append(code).append(" - ").append(details).toString();
                    }
                // Hands the accumulated delta to the callback. The Long argument is only
                // null-checked.
                case 23:
                    {
                        DeltaAccumulator accumulator = (DeltaAccumulator) first;
                        Function1 callback = (Function1) second;
                        ((Long) arg).getClass();
                        // The field is zeroed before the callback runs, so any delta the callback
                        // adds is kept for the next call instead of being wiped.
                        float delta = accumulator.pendingDelta;
                        accumulator.pendingDelta = 0.0F;
                        callback.invoke(delta);
                        return UnitValue.INSTANCE;
                    }
                // Starts tracking the view, then returns a kind 6 dispose callback holding the
                // tracker and the view.
                case 24:
                    {
                        ViewTracker tracker = (ViewTracker) first;
                        View view = (View) second;
                        DisposableScope effectScope = (DisposableScope) arg;
                        tracker.track(view);
                        return new DisposeCallback(tracker, view, (byte) 6);
                    }
                // Sets the state column of the workspec row with the given id, and returns the
                // change count read right after the step.
                case 25:
                    {
                        WorkStatus state = (WorkStatus) first;
                        String id = (String) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        connection.getClass();
                        SqlStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                        int changes;
                        // The finally block closes the prepared statement even when binding or
                        // stepping throws. The exception then leaves through the outer catch.
                        try {
                            // Bind indexes are 1-based and follow the placeholders in order: state
                            // first, then id.
                            statement.bindLong(1, WorkTypeConverters.stateToInt(state));
                            statement.bindText(2, id);
                            statement.step();
                            changes = SqlUtils.changeCount(connection);
                        } finally {
                            statement.close();
                        }
                        return changes;
                    }
                // Serializes the output data to bytes and writes it to the output column of the
                // workspec row with the given id.
                case 26:
                    {
                        WorkData output = (WorkData) first;
                        String id = (String) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        connection.getClass();
                        SqlStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            WorkData empty = WorkData.EMPTY;
                            statement.bindBlob(1, DataSerializer.toBytes(output));
                            statement.bindText(2, id);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return UnitValue.INSTANCE;
                    }
                // Same insert pattern as kind 5, applied to name records.
                case 27:
                    {
                        NameDao dao = (NameDao) first;
                        NameRecord record = (NameRecord) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        connection.getClass();
                        dao.insertAdapter.insert(connection, record);
                        return UnitValue.INSTANCE;
                    }
                // Same insert pattern as kind 5, applied to progress records.
                case 28:
                    {
                        ProgressDao dao = (ProgressDao) first;
                        ProgressRecord record = (ProgressRecord) second;
                        SqlDatabase connection = (SqlDatabase) arg;
                        connection.getClass();
                        dao.insertAdapter.insert(connection, record);
                        return UnitValue.INSTANCE;
                    }
                // Runs for any kind above 28 or below 0. For a host that is not disposed, it
                // stores the content. It then either attaches the host as a lifecycle observer the
                // first time, or sets the composition content once a lifecycle is known and its
                // state is at least CREATED.
                default:
                    {
                        ComposeHost host = (ComposeHost) first;
                        ComposableBlock content = (ComposableBlock) second;
                        ViewTreeOwners owners = (ViewTreeOwners) arg;
                        if (!host.disposed) {
                            LifecycleHolder lifecycleOwner = owners.lifecycleOwner();
                            View view = owners.view;
                            LifecycleRef lifecycle = lifecycleOwner.getLifecycle();
                            host.lastContent = content;
                            // The call that first attaches the observer does not set content.
                            // Content is set on a later call, after host.lifecycle is stored.
                            if (host.lifecycle == null) {
                                // the observer has to be added on the view's thread
                                if (!Checks.areEqual(Looper.myLooper(), view.getHandler().getLooper())) {
                                    // Off the view's looper, the registration is posted to the
                                    // view as a kind 25 task, and host.lifecycle is not set on
                                    // this path.
                                    view.post(new RunnableTask(host, lifecycle, (byte) 25));
                                } else {
                                    host.lifecycle = lifecycle;
                                    lifecycle.addObserver(host);
                                }
                            } else if (((LifecycleRegistryImpl) lifecycle).state.compareTo(LifecycleState.CREATED) >= 0) {
                                // Reached only when a lifecycle is already stored and the registry
                                // state compares at or above CREATED.
                                Setter composition = host.composition;
                                ContentLambda lambda = new ContentLambda(host, owners, content, (byte) 9);
                                // Wraps a kind 9 content lambda, capturing the host, owners and
                                // content, in a composable block before handing it to the
                                // composition.
                                composition.setContent(new ComposableBlock(-1723985096, true, lambda));
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the returned value is never used. The original
            // throwable leaves invoke with its type and stack trace unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and any throwable is thrown as
        // is.
        throw (T) thrown;
    }
}
