/*
 * Node element holding one string. It creates a StateSaver with that text or writes the text into
 * an existing one, which must be a StateSaver. Equality and hash use the value only.
 */
package unnamed

internal class StringValueHolder(val value: String) : NodeElementBase() {

    override fun defaultModifierState(): ModifierNode = StateSaver().also { it.text = value }

    override fun restoreState(ww: ModifierNode) {
        (ww as StateSaver).text = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValueHolder) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
