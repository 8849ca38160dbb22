/*
 * Casts the argument to TargetBuffer and hands it, with the stored target and start and end
 * positions of zero, to one of three static writers chosen by kind. Kinds 0, 3, 5 and 7 and the
 * default case call writeHead; 1, 2, 4, 8 and 9 call writeBody; only 6 calls writeTail. Every case
 * returns Unit.INSTANCE, so callers get no result beyond the write itself.
 */
package unnamed;

public final class TargetConsumer implements WidgetUpdater {
    /**
     * Selects the writer; values 0 to 9 have their own case and any other value, negative ones
     * included, falls to the default writeHead case.
     */
    public final byte kind;
    /**
     * Fixed at construction and passed as the second argument to every writer call.
     */
    public final Target target;

    public TargetConsumer(Target target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                // Both positions are zero in every case, so each writer here is only ever given a
                // range of 0 to 0.
                int endPos = 0;
                int startPos = 0;
                // Arguments go as buffer, target, start position, then end position, the same
                // order in every case.
                TargetBuffer.writeHead(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 1: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeBody(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 2: {
                TargetBuffer p = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeBody(p, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 3: {
                TargetBuffer p = (TargetBuffer) p1;
                Target currentBundle = this.target;
                int min = 0;
                int bundle = 0;
                // bundle and min take the start and end roles despite their names; both are 0.
                TargetBuffer.writeHead(p, currentBundle, bundle, min);
                return Unit.INSTANCE;
            }
            case 4: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeBody(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 5: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeHead(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 6: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                // The only case that reaches writeTail.
                TargetBuffer.writeTail(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 7: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeHead(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 8: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target target = this.target;
                int endPos = 0;
                int startPos = 0;
                TargetBuffer.writeBody(buffer, target, startPos, endPos);
                return Unit.INSTANCE;
            }
            case 9: {
                TargetBuffer p = (TargetBuffer) p1;
                Target target = this.target;
                // k is the end position here, again 0.
                int k = 0;
                int startPos = 0;
                TargetBuffer.writeBody(p, target, startPos, k);
                return Unit.INSTANCE;
            }
            default: {
                TargetBuffer buffer = (TargetBuffer) p1;
                Target descriptor = this.target;
                // m is the end position in the default case, again 0.
                int m = 0;
                int startPos = 0;
                TargetBuffer.writeHead(buffer, descriptor, startPos, m);
                return Unit.INSTANCE;
            }
        }
    }
}
