/*
 * Packs many small, unrelated one-argument functions into one Function1 class. The byte kind fixed
 * at construction picks which branch invoke runs, so a given instance always behaves the same. The
 * branches return log or status strings, Boolean or FlagPair constants, run SQL queries, set
 * semantics keys, render type projections, or split styled link ranges. Most branches cast the
 * argument and call getClass() on it, so a null argument throws NullPointerException and an
 * argument of the wrong type throws ClassCastException before any work is done.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.work.impl.WorkDatabase;

import com.norlebex.mycomposelib.theme.ThemeColors;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.ArrayList;
import java.util.List;

public final class DispatchFunction implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own cases, and every other value
     * falls to the default branch, which expects a Context.
     */
    public final /* synthetic */ byte kind;

    public /* synthetic */ DispatchFunction(byte kind) {
        this.kind = kind;
    }

    /**
     * The TypeReference argument is not kept; this constructor only fixes kind 25, the type
     * projection renderer.
     */
    public DispatchFunction(TypeReference typeReference) {
        this((byte) 25);
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                UnitValue unit = (UnitValue) obj;
                unit.getClass();
                return "shareDisplayScreenshot - end";
            case 1:
                UnitValue unit2 = (UnitValue) obj;
                unit2.getClass();
                return "ShareBitmapJob failed";
            case 2:
                PropertyMetadata propertyMetadata = (PropertyMetadata) obj;
                propertyMetadata.getClass();
                return "KEY_SMOOTHER_ALL_TIME_MAX_AVERAGE";
            case 3:
                UiEvent uiEvent = (UiEvent) obj;
                // Cases 3, 4, 8, 17, 18 and 19 only cast the argument and return the unit value,
                // so a null argument passes through the cast without error.
                return UnitValue.INSTANCE;
            case 4:
                ResultEvent resultEvent = (ResultEvent) obj;
                return UnitValue.INSTANCE;
            case 5:
                WorkDatabase workDatabase = (WorkDatabase) obj;
                workDatabase.getClass();
                Mapper mapper = WorkSpecs.infoMapper;
                WorkInfoDao dao = workDatabase.w();
                dao.getClass();
                // Reads through the DAO inside DatabaseCalls.perform and maps the rows with
                // WorkSpecs.infoMapper; the mapped result must be non-null or getClass() throws.
                Object apply = mapper.apply((List) DatabaseCalls.perform(dao.database, true, true, new DaoQuery(dao, (byte) 5)));
                apply.getClass();
                return (List) apply;
            case 6:
                UnitValue unit3 = (UnitValue) obj;
                unit3.getClass();
                return "suggestLocaleChange ==> language not found!";
            case 7:
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                SemanticsKey flagKey = SemanticsKeys.flagKey;
                PropertyMetadata propertyMetadata2 = SemanticsDelegates.properties[5];
                Boolean bool = Boolean.TRUE;
                flagKey.getClass();
                // Marks the receiver by setting flagKey to TRUE. The receiver is not null-checked
                // first, so a null receiver fails at this call.
                receiver.set(flagKey, bool);
                return UnitValue.INSTANCE;
            case 8:
                ItemInfo itemInfo = (ItemInfo) obj;
                return UnitValue.INSTANCE;
            case 9:
                String str = (String) obj;
                str.getClass();
                // Formats one bullet line; for example "abc" becomes "- abc\n".
                return "- ".concat(String.valueOf(str)) + "\n";
            case 10:
                UnitValue unit4 = (UnitValue) obj;
                unit4.getClass();
                return "";
            case 11:
                UnitValue unit5 = (UnitValue) obj;
                unit5.getClass();
                return "";
            case 12:
                Resources resources = (Resources) obj;
                resources.getClass();
                return Boolean.FALSE;
            case 13:
                Resources resources2 = (Resources) obj;
                resources2.getClass();
                return Boolean.TRUE;
            case 14:
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                sqlDatabase.getClass();
                // DISTINCT makes each work_spec_id appear only once in the list, and column 0 of
                // each row is read as text.
                SqlCursor statement = sqlDatabase.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(statement.getText(0));
                    }
                } finally {
                    // The finally block closes the statement even when step or getText throws, so
                    // it is closed on every exit path.
                    statement.close();
                }
                return arrayList;
            case 15:
                FlagPair flagPair = (FlagPair) obj;
                flagPair.getClass();
                // Cases 15 and 16 ignore the input's contents and always return a fresh FlagPair
                // with both flags true.
                return new FlagPair(true, true);
            case 16:
                FlagPair flagPair2 = (FlagPair) obj;
                flagPair2.getClass();
                return new FlagPair(true, true);
            case 17:
                List list = (List) obj;
                return UnitValue.INSTANCE;
            case 18:
                KeyState keyState = (KeyState) obj;
                return UnitValue.INSTANCE;
            case 19:
                JobProgress jobProgress = (JobProgress) obj;
                return UnitValue.INSTANCE;
            case 20:
                AnnotationRange range = (AnnotationRange) obj;
                Object item = range.item;
                if (item instanceof StyledLink) {
                    LinkStyles styles = ((StyledLink) item).styles();
                    // A split happens only for a StyledLink whose styles object exists and has at
                    // least one of its four state styles set.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        Object item2 = range.item;
                        item2.getClass();
                        LinkStyles styles2 = ((StyledLink) item2).styles();
                        TextSpanStyle spanStyle = styles2 != null ? styles2.style : null;
                        if (spanStyle == null) {
                            // When only the focused, hovered or pressed style is set, the base
                            // style is null, so a default-built TextSpanStyle covers the range
                            // instead.
                            spanStyle = new TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        // Returns the original annotation plus a style range over the same start
                        // and end; for example, a link on 3..8 yields two ranges that both span
                        // 3..8.
                        return RangeLists.of(new AnnotationRange[]{range, new AnnotationRange(range.start, range.end, spanStyle)});
                    }
                }
                // Non-link items, and links with no styles, come back unchanged as a one-element
                // list.
                return RangeLists.of(new AnnotationRange[]{range});
            case 21:
                ((SemanticsReceiver) obj).set(SemanticsKeys.unitMarkerKey, UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 22:
                ThemeColors themeColors = (ThemeColors) obj;
                themeColors.getClass();
                return themeColors;
            case 23:
                SqlCursor sqlCursor = (SqlCursor) obj;
                sqlCursor.getClass();
                // Advances the cursor once and reports whether a row was available.
                return Boolean.valueOf(sqlCursor.step());
            case 24:
                SqlCursor sqlCursor2 = (SqlCursor) obj;
                sqlCursor2.getClass();
                TypeCollector typeCollector = new TypeCollector();
                while (sqlCursor2.step()) {
                    // Each row's column 0 is read as a long and cast to int, which drops the high
                    // 32 bits, before it is added to the collector.
                    typeCollector.add((int) sqlCursor2.getLong(0));
                }
                return Launcher.build(typeCollector);
            case 25:
                String text;
                TypeProjection projection = (TypeProjection) obj;
                projection.getClass();
                Variance variance = projection.variance;
                // A null variance marks a star projection, rendered as a bare "*".
                if (variance == null) {
                    text = "*";
                } else {
                    TypeValue type = projection.type;
                    TypeReference reference = (TypeReference) (type instanceof TypeReference ? type : null);
                    // TypeReference types render through asString(true); any other type, including
                    // null, goes through String.valueOf.
                    text = reference != null ? reference.asString(true) : String.valueOf(type);
                    int ordinal = variance.ordinal();
                    // Ordinal 0 leaves the text unprefixed, 1 prefixes "in " and 2 prefixes "out
                    // "; for example, ordinal 2 with type text "List" gives "out List". Any other
                    // ordinal calls Assertions.fail and, if that returns, yields null.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Assertions.fail();
                                text = null;
                            } else {
                                text = "out ".concat(text);
                            }
                        } else {
                            text = "in ".concat(text);
                        }
                    }
                }
                return text;
            case 26:
                UnitValue unit6 = (UnitValue) obj;
                unit6.getClass();
                return "Consent form not required for initial display or not available. Consent gathering completed.";
            case 27:
                UnitValue unit7 = (UnitValue) obj;
                unit7.getClass();
                return "Proceeding to load and show consent form.";
            case 28:
                UnitValue unit8 = (UnitValue) obj;
                unit8.getClass();
                return "Consent form loaded successfully.";
            default:
                Context context = (Context) obj;
                context.getClass();
                // Default branch: obtains an object from zza.zza(context).zzb() and rejects a null
                // result through getClass().
                zzj information = zza.zza(context).zzb();
                information.getClass();
                return information;
        }
    }
}
