/*
 * Holds a pair of nullable Integer colors, enabled and disabled, as an immutable value whose
 * equality, hash and text are all built from both fields. toString also prints six more color
 * slots, each fixed to null.
 */
package unnamed;

import java.util.Objects;

public final class SwitchColors {
    public final Integer enabledColor;
    public final Integer disabledColor;

    public SwitchColors(Integer num, Integer num2) {
        this.enabledColor = num;
        this.disabledColor = num2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchColors)) {
            return false;
        }
        SwitchColors switchColors = (SwitchColors) obj;
        // Objects.equals treats two nulls as equal, so two instances with both colors null compare
        // equal; because the class is final, the instanceof test admits only SwitchColors itself.
        return Objects.equals(this.enabledColor, switchColors.enabledColor) && Objects.equals(this.disabledColor, switchColors.disabledColor);
    }

    @Override
    public final int hashCode() {
        Integer num = this.enabledColor;
        // A null color contributes 0, so an instance with both colors null hashes to 0.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.disabledColor;
        // the six remaining color slots are always null and fold into this multiplier
        return (hashCode + (num2 != null ? num2.hashCode() : 0)) * 887503681;
    }

    @Override
    public final String toString() {
        return "Data(enabledColor=" + this.enabledColor + ", disabledColor=" + this.disabledColor + ", checkedColor=null, uncheckedColor=null, activeColor=null, inactiveColor=null, pressedColor=null, focusedColor=null)";
    }
}
