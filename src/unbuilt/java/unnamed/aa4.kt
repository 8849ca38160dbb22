/*
 * Creates a gy node holding a fresh fv1 block and, on update, replaces the node's block and, when
 * node.a.n is set, passes the block to the coordinator found through yw5.A. Equality and hashing
 * cover b, c, d and e, and toString reports a fixed elevation of 8.0 under the
 * ShadowGraphicsLayerElement label.
 */
package unnamed

class aa4(
    @JvmField val b: ca4,
    @JvmField val c: Boolean,
    @JvmField val d: Long,
    @JvmField val e: Long,
) : cx2() {
    override fun d(): ww2 = gy(fv1(this, 26))

    override fun e(ww: ww2) {
        val node = ww as gy
        val block = fv1(this, 26)
        node.o = block
        if (node.a.n) {
            val coordinator = yw5.A(node, 2).v
            // The coordinator may be absent; then only the node's block is replaced.
            if (coordinator != null) {
                coordinator.j1(block, true)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is aa4) {
                if (rw0.b(8.0f, 8.0f) && b == other.b && c == other.c) {
                    if (yx4.a(d, other.d) && yx4.a(e, other.e)) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // -553648128 folds in the hash of the fixed 8.0 elevation
        val withClip = jv2.l((b.hashCode() - 553648128) * 31, 31, c)
        val withAmbient = ve5.g(withClip, 31, d)
        return e.hashCode() + withAmbient
    }

    override fun toString(): String {
        val elevation = rw0.c(8.0f)
        val ambient = ka0.h(d)
        val spot = ka0.h(e)
        return jv2.v(
            StringBuilder("ShadowGraphicsLayerElement(elevation=").append(elevation).append(", shape=").append(b)
                .append(", clip=").append(c).append(", ambientColor=").append(ambient).append(", spotColor="),
            spot,
            ")"
        )
    }
}
