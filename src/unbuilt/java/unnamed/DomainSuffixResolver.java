/*
 * Finds the registrable part of a domain by matching its labels against a suffix list held by the
 * shared store. The list is read lazily on the first lookup: one thread reads it, and the others
 * block on the store's latch. An exact rule, a wildcard rule and, where a wildcard rule matched,
 * an exception rule are looked up. The longest applicable rule decides how many leading labels are
 * dropped. A null result means the domain is itself a suffix.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DomainSuffixResolver {

    /**
     * A one-byte label put in place of a real label during the wildcard search.
     */
    public static final Element wildcardBytes;

    public final SuffixListStore loader;

    /**
     * Default rule used when nothing in the list matches, so at least one label beyond the suffix
     * is kept.
     */
    public static final List wildcardList;

    public static final DomainSuffixResolver DEFAULT;

    static {
        byte[] wildcard = {42};
        wildcardBytes = new Element(Arrays.copyOf(wildcard, 1));
        wildcardList = ListUtil.of("*");
        DEFAULT = new DomainSuffixResolver(new SuffixListStore((byte) 2));
    }

    public DomainSuffixResolver(SuffixListStore loader) {
        this.loader = loader;
    }

    public static List splitDomain(String domain) {
        List labels = StringsUtils.split(domain, new char[]{});
        // A trailing empty label is dropped, so a domain ending in a separator gives the same
        // labels as one without it.
        return Objects2.areEqual(ListOps.lastOrNull(labels), "") ? ListOps.dropLast(1, labels) : labels;
    }

    public final String getRegistrableDomain(String domain) {
        // Matching runs on the Unicode form, so punycode and Unicode spellings of a domain hit the
        // same rules.
        String unicodeDomain = IDN.toUnicode(domain);
        List list = splitDomain(unicodeDomain);
        SuffixListStore store = this.loader;
        AtomicBoolean listRead = (AtomicBoolean) store.listRead;

        // Only the first caller reads the list; the others wait for it
        if (!listRead.get() && listRead.compareAndSet(false, true)) {
            boolean wasInterrupted = false;
            try {
                while (true) {
                    try {
                        store.readList();
                        break;
                    } catch (InterruptedIOException e) {
                        // An interrupted read is retried after the interrupt flag is cleared; the
                        // flag is restored in the finally block, so the caller still sees the
                        // interrupt.
                        Thread.interrupted();
                        wasInterrupted = true;
                    } catch (IOException e) {
                        // A read failure is kept so the exception below can report it as its
                        // cause.
                        store.readFailure = e;
                        break;
                    }
                }
            } finally {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            try {
                ((CountDownLatch) store.readCompleteLatch).await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // If the list was never loaded, every lookup fails here rather than returning a result.
        if ((Element) store.bytes == null) {
            IllegalStateException failure = new IllegalStateException("Unable to load " + (String) store.resourceName + " resource.");
            failure.initCause((IOException) store.readFailure);
            throw failure;
        }

        int size = list.size();
        Element[] domainLabelBytes = new Element[size];
        for (int i = 0; i < size; i++) {
            Element empty = Element.EMPTY;
            domainLabelBytes[i] = ElementFactory.fromUtf8((String) list.get(i));
        }

        String rule = null;
        for (int i = 0; i < size; i++) {
            Element bytes = (Element) store.bytes;
            if (bytes == null) {
                Objects2.throwUninitialized("bytes");
                throw null;
            }
            // The search starts at label 0 and stops at the first start index that yields a rule.
            rule = ResultChecks.binarySearch(bytes, domainLabelBytes, i);
            if (rule != null) {
                break;
            }
        }

        // Try each label but the last replaced by the wildcard
        String wildcardRule = null;
        if (size > 1) {
            // The copy leaves the exact labels untouched for the exception search below.
            Element[] wildcardLabelBytes = (Element[]) domainLabelBytes.clone();
            int endIndex = wildcardLabelBytes.length - 1;
            for (int index = 0; index < endIndex; index++) {
                // Replacements are not undone between iterations, so at index k every label from 0
                // to k is the wildcard.
                wildcardLabelBytes[index] = wildcardBytes;
                Element bytes = (Element) store.bytes;
                if (bytes == null) {
                    Objects2.throwUninitialized("bytes");
                    throw null;
                }
                wildcardRule = ResultChecks.binarySearch(bytes, wildcardLabelBytes, index);
                if (wildcardRule != null) {
                    break;
                }
            }
        }

        String ruleException = null;
        // Exception rules are consulted only when a wildcard rule matched.
        if (wildcardRule != null) {
            int endIndex = size - 1;
            for (int index = 0; index < endIndex; index++) {
                Element exceptionBytes = (Element) store.exceptionBytes;
                if (exceptionBytes == null) {
                    Objects2.throwUninitialized("exceptionBytes");
                    throw null;
                }
                ruleException = ResultChecks.binarySearch(exceptionBytes, domainLabelBytes, index);
                if (ruleException != null) {
                    break;
                }
            }
        }

        List list2;
        if (ruleException != null) {
            // The "!" prefix marks the rule as an exception, which changes the offset below.
            list2 = StringsUtils.split("!".concat(ruleException), new char[]{});
        } else {
            List wildcardLabels = EmptyCollections.LIST;
            if (rule == null && wildcardRule == null) {
                // With no match at all, the default "*" rule applies: for a three-label domain the
                // offset is 3 - 2 = 1, so the last two labels are returned.
                list2 = wildcardList;
            } else {
                list2 = rule != null ? StringsUtils.split(rule, new char[]{}) : wildcardLabels;
                if (wildcardRule != null) {
                    wildcardLabels = StringsUtils.split(wildcardRule, new char[]{});
                }
                // The longer of the exact and the wildcard rule wins
                if (list2.size() <= wildcardLabels.size()) {
                    list2 = wildcardLabels;
                }
            }
        }

        // Equal label counts with a non-exception rule mean the domain is exactly a suffix, so
        // nothing registrable exists; a one-label domain under the default rule also ends here.
        if (list.size() == list2.size() && ((String) list2.get(0)).charAt(0) != '!') {
            return null;
        }

        int firstLabelOffset;
        // Exception rules keep all of their own labels, for example 3 - 3 = 0 drops nothing;
        // normal rules keep one more label, for example 4 - (2 + 1) = 1 drops one label.
        if (((String) list2.get(0)).charAt(0) == '!') {
            firstLabelOffset = list.size() - list2.size();
        } else {
            firstLabelOffset = list.size() - (list2.size() + 1);
        }

        // Labels are re-split from the original input so the result keeps the caller's spelling,
        // while the offset comes from the Unicode label count.
        Iterable domainLabels = (Iterable) splitDomain(domain);
        return SequenceOps.joinToString(SequenceOps.drop(new IterableSequence(domainLabels, (byte) 1), firstLabelOffset), ".");
    }
}
