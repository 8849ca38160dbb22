package unnamed;

import java.util.ArrayList;

public final class ZeroArgFunction extends Dimensions {
    public static final ZeroArgFunction ZERO = new ZeroArgFunction(0, 1, 1);

    public ZeroArgFunction(int lastOp, int stackSize, int hash) {
        super(lastOp, stackSize, hash);
    }

    // When the key has a rule, remembers the current position on the stack and moves to the rule's target.
    @Override
    public final void render(ExecutionState exec, ConfigHolder globals, ByteWriter writer, ReaderState2 state, ProcessingReport ctx) {
        // Argument 0 must be a RuleKey, or the cast throws. When the table is null or has no rule
        // for the key, the state is left untouched.
        RuleKey key = (RuleKey) exec.getArgument(0);
        Rule rule = null;
        RuleTable table = state.table;
        if (table != null) {
            rule = (Rule) table.get(key);
        }
        if (rule != null) {
            ArrayList pending = state.stack;
            // The stack is created lazily, on the first rule that is followed.
            if (pending == null) {
                pending = new ArrayList<>();
                state.stack = pending;
            }
            // Pushing the current position before the jump lets a later step return to it.
            pending.add(state.current);
            state.current = rule.target;
        }
    }
}
