/*
 * A one-argument function in which kind chooses which fixed message is logged with text through
 * DialogFlow.log; it returns what log returns.
 */
package unnamed;

public final class StringActionFunction implements Function1 {
    public final byte kind;
    public final DialogFlow target;
    public final String text;

    public StringActionFunction(DialogFlow target, String text, byte kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public Object invoke(Object args) {
        // Kind 0 logs the uncertain battery-optimization message, and any other kind value logs
        // the permission-dialog message.
        switch (this.kind) {
            case 0:
                ((UnitValue) args).getClass();
                return DialogFlow.log(this.text, "Battery Optimization: UNCERTAIN ==> show the RestartNeeded dialog");
            default:
                ((UnitValue) args).getClass();
                return DialogFlow.log(this.text, "open WidgetGrantPermissions Dialog");
        }
    }
}
