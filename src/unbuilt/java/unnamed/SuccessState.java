/*
 * Immutable success state that pairs the painter with the image load result; two states are equal
 * only when both fields are equal.
 */
package unnamed;

public final class SuccessState implements PainterState {

    public final PainterSource painter;

    public final ImageLoadResult result;

    public SuccessState(PainterSource painter, ImageLoadResult result) {
        this.painter = painter;
        this.result = result;
    }

    @Override
    public final PainterSource getPainter() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object other) {
        // Null fields would throw NullPointerException here and in hashCode, because both call
        // methods on the fields.
        boolean var2;
        if (this != other) {
            if (other instanceof SuccessState) {
                SuccessState otherState = (SuccessState) other;
                if (this.painter.equals(otherState.painter) && this.result.equals(otherState.result)) {
                    var2 = true;
                    return var2;
                }
            }

            var2 = false;
        } else {
            var2 = true;
        }

        return var2;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × painter hash + result hash, for example 31 × 2 + 5 = 67, which matches
        // equals.
        int var1 = this.painter.hashCode() * 31;
        return this.result.hashCode() + var1;
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ')';
    }

}
