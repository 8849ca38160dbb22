/*
 * A function object with two behaviours, chosen by which constructor set mode. Mode 0 receives a
 * GestureState and shares a BooleanHolder. It latches the holder to true once a waiting gesture's
 * scale fits its orientation's range, and returns the negation of the latched value. Mode 1
 * receives a frame time as a Long and drives a Scope. It records the start time on the first
 * unpaused frame and marks the scope running. It then divides the elapsed time by the scale,
 * publishes the result as play time when the scope has no parent, and advances the scope.
 */
package unnamed;

public final class GestureFunction implements UnaryFunction {

    public final byte mode;
    public final float scale;
    public final Object state;

    public GestureFunction(float scale, BooleanHolder state) {
        mode = 0;
        this.scale = scale;
        this.state = state;
    }

    public GestureFunction(Scope state, float scale) {
        mode = 1;
        this.state = state;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                BooleanHolder consumed = (BooleanHolder) this.state;
                GestureState it = (GestureState) value;
                // The status counts as waiting only when it equals the string "waiting".
                boolean waiting = ObjectChecks.areEqual(it.getStatus(), "waiting");
                boolean inRange;
                if (it.getOrientation() != null) {
                    Orientation orientation = it.getOrientation();
                    GestureConfigCompanion companion = GestureConfig.Companion;

                    // horizontal: up to 30 degrees, otherwise above 30 and up to 90 degrees
                    if (orientation == Orientation.Horizontal) {
                        // For example, a scale of 45 is out of range for Horizontal and in range
                        // for any other non-null orientation. A null orientation is never in
                        // range.
                        inRange = this.scale <= 30.0F;
                    } else {
                        inRange = this.scale > 30.0F && this.scale <= 90.0F;
                    }
                } else {
                    inRange = false;
                }

                // Once the holder is true it stays true, so the function returns true until the
                // first match and false on every call after it.
                boolean result = consumed.value || waiting && inRange;
                consumed.value = result;
                return !result;
            }
            default: {
                long frameTime = (Long) value;
                Scope scope = (Scope) this.state;
                boolean paused = scope.isPaused();
                LongState startTime = scope.startTime;
                if (!paused) {
                    // Long.MIN_VALUE marks a scope whose start time has not been recorded yet.
                    if (startTime.getLongValue() == Long.MIN_VALUE) {
                        startTime.setLongValue(frameTime);
                        ((SnapshotValueState) scope.runState.running).setValue(Boolean.TRUE);
                    }

                    long elapsed = frameTime - startTime.getLongValue();
                    if (this.scale != 0.0F) {
                        // For example, 1000 elapsed units with scale 2 become 500. A scale of 0
                        // leaves the raw difference and passes true to advance.
                        elapsed = ApiModelBase.roundToLong((double) elapsed / this.scale);
                    }

                    // Only a scope without a parent publishes its own play time.
                    if (scope.parent == null) {
                        scope.playTime.setLongValue(elapsed);
                    }

                    scope.advance(elapsed, this.scale == 0.0F);
                }
                return UnitValue.INSTANCE;
            }
        }
    }

}
