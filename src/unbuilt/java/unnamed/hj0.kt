/*
 * Implements several unrelated interfaces in one class. The kind byte chooses which cryptography
 * engine getInstance builds, and getType throws whatever the kind. The other members stand alone:
 * a preference summary with a localized fallback, lookup of overridden members, package signature
 * lookup, sequential running of collected suspend actions with failures gathered, and a new
 * single-thread executor for each get call. The companion holds two nullable instance slots,
 * conversion of a Kotlin type to a not-null wrapper, and a doubling flag counter.
 */
package unnamed

import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.melviria.ampere.R
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider
import java.security.Signature
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac

open class ProviderFactory2(
    @JvmField val kind: Byte
) : TypeProvider, InstanceSupplier, ErrorCollector, NeighborProvider, NodeHandler, PreferenceSummary, EngineFactory {

    /**
     * Both this and afterChildren ignore their arguments and do nothing.
     */
    override fun report(source: ReportSource, list: ArrayList<Any?>) {}

    override fun afterChildren(node: MemberNode) {}

    /**
     * Any preference that is not an EditTextPreference fails the cast with ClassCastException.
     * TextUtils.isEmpty is true for both null and "", so either one shows the not_set string.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.context.getString(R.string.not_set)
        }
        return editTextPreference.text
    }

    /**
     * Creates the crypto engine selected by [kind] for [algorithm], from [provider] when one is given.
     */
    fun getInstance(algorithm: String, provider: Provider?): Any = when (kind.toInt()) {
        // A null provider lets the platform choose any installed provider for the algorithm. Any
        // kind outside 19 to 24 falls through to Signature. Unknown algorithms make getInstance
        // throw NoSuchAlgorithmException.
        19 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
        20 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
        21 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
        22 -> if (provider == null) KeyPairGenerator.getInstance(algorithm)
        else KeyPairGenerator.getInstance(algorithm, provider)
        23 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        24 -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
        else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    override fun getNeighbors(node: Any?): Iterable<*> {
        // A null node, or a null overridden result, returns the shared empty iterable; a node of
        // any other type fails the cast.
        val member = node as MemberNode?
        if (member != null) {
            val overridden = member.overridden()
            if (overridden != null) {
                return overridden
            }
        }
        return EmptyIterable.INSTANCE
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<android.content.pm.Signature>? {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // @Throws declares this for Java callers.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Collects the actions through [collector] and runs all of them; the first failure is
     * rethrown at the end with the later ones added as suppressed.
     */
    suspend fun invokeAll(list: List<*>, collector: ActionCollector) {
        // All actions are collected before any runs, then run one after another in collected
        // order, and a failure does not stop the later ones. Example: if the first and third of
        // three actions throw A and C, the second still runs and A is thrown carrying C.
        val actions = ArrayList<suspend () -> Any?>()
        collector.collect(CollectActionsBlock(list, actions, null))
        var failure: Throwable? = null
        for (action in actions) {
            try {
                action.invoke()
            } catch (e: Throwable) {
                val current = failure
                if (current == null) {
                    failure = e
                } else {
                    ThrowableUtils.addSuppressed(current, e)
                }
            }
        }
        val error = failure
        if (error != null) {
            throw error
        }
    }

    override fun get(): Any {
        // Each call creates a new executor; nothing here keeps or shuts it down.
        return ExecutorWrapper(Executors.newSingleThreadExecutor(), 0)
    }

    /**
     * All three branches throw the same IllegalStateException, so the kind makes no difference
     * here.
     */
    override fun getType(): TypeRef = when (kind.toInt()) {
        10 -> throw IllegalStateException("This method should not be called")
        11 -> throw IllegalStateException("This method should not be called")
        else -> throw IllegalStateException("This method should not be called")
    }

    companion object {
        /**
         * Volatile makes writes to this slot visible across threads; threadHolderCache has no such
         * marking.
         */
        @JvmField
        @Volatile
        var storedThreadHolderCache: ProviderFactory2? = null

        @JvmField
        var threadHolderCache: ProviderFactory2? = null

        /**
         * Returns [receiver] as a not-null type, or null when it cannot be made one.
         */
        @JvmStatic
        fun wrapIfCompatible(receiver: UnwrappedKotlinType, nullable: Boolean): NotNullTypeWrapper? {
            // A value that is already wrapped is returned as it is.
            if (receiver is NotNullTypeWrapper) {
                return receiver
            }
            receiver.typeConstructor()
            val compatible: Boolean
            // Only type parameters and captured types can qualify; every other type gives null.
            if (receiver.typeConstructor().declaration() !is TypeParameterDecl && receiver !is CapturedKotlinType) {
                compatible = false
            } else {
                val declaration = receiver.typeConstructor().declaration()
                val parameter = declaration as? TypeParameterDeclImpl
                // A TypeParameterDeclImpl that is not yet initialized is accepted without further
                // checks. With nullable set and a type-parameter declaration, the type must be
                // nullable; otherwise its lower bound must have no not-null supertype.
                compatible = if (parameter == null || parameter.initialized) {
                    if (nullable && receiver.typeConstructor().declaration() is TypeParameterDecl) {
                        TypeChecks.isNullableType(receiver)
                    } else {
                        !CommonUtils.hasNotNullSupertype(
                            TypeCheckerContexts.DEFAULT.newContext(),
                            SharedUtils.lowerIfFlexible(receiver),
                            SupertypePolicies.LOWER
                        )
                    }
                } else {
                    true
                }
            }
            if (compatible) {
                if (receiver is FlexibleKotlinType) {
                    MiscUtils.checkConstructors(receiver.lowerBound.typeConstructor(), receiver.upperBound.typeConstructor())
                }
                // The wrapper holds the lower bound of a flexible type, made not-null.
                return NotNullTypeWrapper(SharedUtils.lowerIfFlexible(receiver).withNullability(false), nullable)
            }
            return null
        }

        /**
         * Returns the next flag and doubles the stored one.
         */
        @JvmStatic
        fun nextInt(): Int {
            // Example: if next is 4, this returns 4 and stores 8. Starting from 1, the 32nd call
            // stores Int.MIN_VALUE shifted left, which is 0, and every later call returns 0.
            val current = FlagCounter.next
            FlagCounter.next = current shl 1
            return current
        }
    }
}
