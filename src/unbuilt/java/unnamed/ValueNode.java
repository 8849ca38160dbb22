/*
 * Tree node holding a value. toString starts with the simple class name and '(' and passes tn5.o
 * the value's text, quoted for a StringNode, and a closing ')'.
 */
package unnamed;

public abstract class ValueNode extends TreeNode {
    public abstract Object getValue();

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder(this.getClass().getSimpleName())).append('(');
        String text = this instanceof StringNode ? "\"" + ((StringNode)this).content + "\"" : this.getValue().toString();
        return tn5.o(builder, text, ')');
    }
}
