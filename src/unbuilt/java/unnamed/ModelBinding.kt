/*
 * A modifier element that creates a ModelNode holding the model reference and copies that
 * reference onto an existing node on update. Equality and hash depend only on the model, so equal
 * models give equal elements.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ModelBinding(
    val model: ModelRef,
) : ModifierNodeElement<ModelNode>() {
    override fun create(): ModelNode = ModelNode().also { node ->
        node.model = model
    }

    override fun update(node: ModelNode) {
        node.model = model
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherBinding = other as? ModelBinding
        return otherBinding != null && model == otherBinding.model
    }

    // 1237 is the hash code of false
    override fun hashCode(): Int = model.hashCode() * 31 + 1237
}
