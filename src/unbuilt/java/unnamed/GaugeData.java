/*
 * Immutable display values: two colors stored as longs, a battery state, an animation flag, a
 * value with optional unit, minimum and maximum readings with their units, and a reset-icon flag.
 * copy builds a new instance in which each bit of a mask keeps the old field instead of the passed
 * one. equals, hashCode and toString cover all eleven fields, and hashCode tolerates null unit
 * strings.
 */
package unnamed;

import com.melviria.ampere.measure.BatteryStateEnum;

public final class GaugeData {
    public final long color;
    public final long darkColor;
    public final String unit;
    public final String unitMax;
    public final String unitMin;
    public final String value;
    public final String valueMax;
    public final String valueMin;
    public final boolean isAnimRunning;
    public final boolean isResetIconVisible;
    public final BatteryStateEnum batteryState;

    /**
     * Stores the arguments as given; unlike copy, it performs no null checks.
     */
    public GaugeData(long color, long darkColor, BatteryStateEnum batteryState, boolean isAnimRunning, String value,
            String unit, String valueMin, String unitMin, String valueMax, String unitMax, boolean isResetIconVisible) {
        this.color = color;
        this.darkColor = darkColor;
        this.batteryState = batteryState;
        this.isAnimRunning = isAnimRunning;
        this.value = value;
        this.unit = unit;
        this.valueMin = valueMin;
        this.unitMin = unitMin;
        this.valueMax = valueMax;
        this.unitMax = unitMax;
        this.isResetIconVisible = isResetIconVisible;
    }

    public static GaugeData copy(GaugeData gaugeData, long j, long j2, BatteryStateEnum batteryStateEnum, String str,
            String str1, String str2, String str3, String str4, String str5, int i) {
        // each set bit of i keeps the value of gaugeData
        long color = (i & 1) != 0 ? gaugeData.color : j;
        long darkColor = (i & 2) != 0 ? gaugeData.darkColor : j2;
        BatteryStateEnum batteryState;
        if ((i & 4) != 0) {
            batteryState = gaugeData.batteryState;
        } else {
            batteryState = batteryStateEnum;
        }
        // No parameter supplies this flag, so a clear bit 8 forces false. For example, i = 2039
        // (every bit but 8) copies everything else and turns the animation flag off.
        boolean isAnimRunning = (i & 8) != 0 ? gaugeData.isAnimRunning : false;
        String value;
        if ((i & 16) != 0) {
            value = gaugeData.value;
        } else {
            value = str;
        }
        String unit = (i & 32) != 0 ? gaugeData.unit : str1;
        String valueMin = (i & 64) != 0 ? gaugeData.valueMin : str2;
        String unitMin = (i & 128) != 0 ? gaugeData.unitMin : str3;
        String valueMax = (i & 256) != 0 ? gaugeData.valueMax : str4;
        String unitMax = (i & 512) != 0 ? gaugeData.unitMax : str5;
        // Likewise, a clear bit 1024 forces the reset icon visible, and no parameter carries it.
        boolean isResetIconVisible = (i & 1024) != 0 ? gaugeData.isResetIconVisible : true;
        // Each getClass call throws NullPointerException if the source, the chosen battery state
        // or the chosen value is null, before anything is built.
        gaugeData.getClass();
        batteryState.getClass();
        value.getClass();
        return new GaugeData(color, darkColor, batteryState, isAnimRunning, value, unit, valueMin, unitMin, valueMax,
                unitMax, isResetIconVisible);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GaugeData) {
                GaugeData gaugeData = (GaugeData) obj;
                long otherColor = gaugeData.color;
                int marker = ColorValues.marker;
                // value, valueMin and valueMax are compared with equals called on this side, while
                // the three unit strings go through Objects2.areEqual. All eleven fields must
                // match.
                if (LongValues.same(this.color, otherColor) && LongValues.same(this.darkColor, gaugeData.darkColor)
                        && this.batteryState == gaugeData.batteryState && this.isAnimRunning == gaugeData.isAnimRunning
                        && this.value.equals(gaugeData.value) && Objects2.areEqual(this.unit, gaugeData.unit)
                        && this.valueMin.equals(gaugeData.valueMin) && Objects2.areEqual(this.unitMin, gaugeData.unitMin)
                        && this.valueMax.equals(gaugeData.valueMax) && Objects2.areEqual(this.unitMax, gaugeData.unitMax)
                        && this.isResetIconVisible == gaugeData.isResetIconVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int marker = ColorValues.marker;
        // Folds the fields in constructor order, with 31 as the multiplier at each step. A null
        // unit, unitMin or unitMax adds 0 instead of throwing.
        int hash = Outlines.hashLong(Long.hashCode(this.color) * 31, 31, this.darkColor);
        int hash1 = CryptoAndStringUtils1.hashString(
                CryptoAndStringUtils1.hashBoolean((this.batteryState.hashCode() + hash) * 31, 31, this.isAnimRunning), 31,
                this.value);
        String unit = this.unit;
        int hash2 = CryptoAndStringUtils1.hashString((hash1 + (unit == null ? 0 : unit.hashCode())) * 31, 31, this.valueMin);
        String unitMin = this.unitMin;
        int hash3 = CryptoAndStringUtils1.hashString((hash2 + (unitMin == null ? 0 : unitMin.hashCode())) * 31, 31,
                this.valueMax);
        String unitMax = this.unitMax;
        int result = (hash3 + (unitMax != null ? unitMax.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.isResetIconVisible) + result;
    }

    @Override
    public final String toString() {
        // Colors are rendered through ColorValues.describe rather than as raw longs, and the
        // battery state is labelled batteryStateEnum.
        StringBuilder sb = CryptoAndStringUtils1.builderOf("GaugeData(color=", ColorValues.describe(this.color),
                ", darkColor=", ColorValues.describe(this.darkColor), ", batteryStateEnum=");
        sb.append(this.batteryState);
        sb.append(", isAnimRunning=");
        sb.append(this.isAnimRunning);
        sb.append(", value=");
        Outlines.appendPair(sb, this.value, ", unit=", this.unit, ", valueMin=");
        Outlines.appendPair(sb, this.valueMin, ", unitMin=", this.unitMin, ", valueMax=");
        Outlines.appendPair(sb, this.valueMax, ", unitMax=", this.unitMax, ", isResetIconVisible=");
        return sb.append(this.isResetIconVisible).append(")").toString();
    }
}
