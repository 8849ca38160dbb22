/*
 * Independent static helpers: releasing resources, mapping small int codes to names or bytes,
 * reading JSON numbers from a g32 reader with Gson exceptions, checking FIPS mode through
 * Conscrypt reflection, and short hash and string shortcuts. readNumber relies on parseDouble,
 * isFipsCompliant dispatches to the two crypto checks, and closeResourceQuietly repeats
 * closeResource but rethrows through sneakyThrow.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CryptoAndStringUtils {

    /**
     * The parameter type is AutoCloseable, so any non-null argument is closed by close() and its
     * exceptions propagate. A null argument fails every instanceof test and ends in
     * KeyFactory2.i().
     */
    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            // The shared ForkJoinPool common pool is left running. Any other executor is shut down
            // and awaited in one-day steps until it reports termination.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // Only the first interrupt escalates to shutdownNow. Waiting then
                            // continues, and the interrupt flag is restored on the current thread
                            // once termination is reached.
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        } else {
            KeyFactory2.i();
        }
    }

    /**
     * Maps codes 1 to 4 to names. Any other code, such as 0 or 5, returns the four-letter string
     * "null" rather than a null reference.
     */
    public static String precisionName(int i) {
        if (i == 1) return "UNKNOWN";
        if (i == 2) return "ESTIMATED";
        if (i == 3) return "PUBLISHER_PROVIDED";
        if (i != 4) return "null";
        return "PRECISE";
    }

    /**
     * Code 1 returns isUsingJavaCrypto and every other code returns isConscryptFipsBuild; both
     * checks ignore the code itself and depend on br4.a().
     */
    public static boolean isFipsCompliant(int type) {
        switch (type) {
            case 1:
                return isUsingJavaCrypto(type);
            default:
                return isConscryptFipsBuild(type);
        }
    }

    /**
     * Type 1 delegates to reader.C() and type 2 wraps the raw string in bf2. Other types go
     * through Objects2.J, with any NumberFormatException rewrapped as a JsonParseException that
     * carries reader.v().
     */
    public static Number readNumber(int type, g32 reader) throws MalformedJsonException {
        switch (type) {
            case 1:
                return reader.C();
            case 2:
                return new bf2(reader.J());
            case 3: {
                String text = reader.J();
                // Type 3 example: "12" becomes Long 12; "1.5" contains a dot and goes straight to
                // parseDouble; "1e3" fails Long.parseLong and falls back to Double 1000.0.
                if (text.indexOf(46) >= 0) {
                    return parseDouble(text, reader);
                }
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return parseDouble(text, reader);
                }
            }
            default: {
                String text = reader.J();
                try {
                    return Objects2.J(text);
                } catch (NumberFormatException e) {
                    throw new JsonParseException(pk5.j("Cannot parse ", text, "; at path ") + reader.v(), e);
                }
            }
        }
    }

    public static final boolean isUsingJavaCrypto(int i) {
        // True exactly when br4.a() is false; the int argument is not read.
        return !br4.a();
    }

    public static final boolean isConscryptFipsBuild(int i) {
        Boolean fipsBuild;
        // When br4.a() is false the result is true without consulting Conscrypt. Otherwise the
        // static Conscrypt.isBoringSslFIPSBuild is called reflectively, and a missing class or
        // method, or any invocation failure, is logged and counted as false.
        if (br4.a()) {
            try {
                Class<?> cls = Class.forName("org.conscrypt.Conscrypt");
                Method method = cls.getMethod("isBoringSslFIPSBuild", new Class[0]);
                fipsBuild = (Boolean) method.invoke(null);
            } catch (Exception e) {
                br4.a.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public static Double parseDouble(String str, g32 reader) throws MalformedJsonException {
        try {
            Double value = Double.valueOf(str);
            // Double.valueOf accepts "NaN" and "Infinity", but these pass only when reader.q is 1,
            // so "Infinity" with any other q raises MalformedJsonException. Unparseable text such
            // as "abc" becomes a JsonParseException.
            if ((value.isInfinite() || value.isNaN()) && reader.q != 1) {
                throw new MalformedJsonException("JSON forbids NaN and infinities: " + value + "; at path " + reader.v());
            }
            return value;
        } catch (NumberFormatException e) {
            throw new JsonParseException(pk5.j("Cannot parse ", str, "; at path ") + reader.v(), e);
        }
    }

    /**
     * Shifts codes 1 to 7 down to bytes 0 to 6, so 3 gives 2. Any other code throws
     * NullPointerException through throw null.
     */
    public static byte toByteCode(int type) {
        switch (type) {
            case 1:
                return (byte) 0;
            case 2:
                return (byte) 1;
            case 3:
                return (byte) 2;
            case 4:
                return (byte) 3;
            case 5:
                return (byte) 4;
            case 6:
                return (byte) 5;
            case 7:
                return (byte) 6;
            default:
                throw null;
        }
    }

    /**
     * Codes 1, 2 and 3 become 0, 1 and 2, code 4 becomes -1, and anything else throws
     * NullPointerException.
     */
    public static int toIntCode(int it) {
        switch (it) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return -1;
            default:
                throw null;
        }
    }

    public static int combineHash(int prefix, int suffix, int hash) {
        // Integer.hashCode returns its argument, so (2, 3, 31) gives (2 + 3) * 31 = 155. The
        // multiplication wraps on overflow.
        return (Integer.hashCode(prefix) + suffix) * hash;
    }

    public static int sumSizes(int first, int second, int third, int fourth) {
        // Only the first argument passes through y90.e; the other three are added unchanged.
        return y90.e(first) + second + third + fourth;
    }

    public static int scaleClamped(int base, int numerator, int denominator, int offset, int min) {
        // Integer division truncates toward zero: base 10, numerator 3, denominator 4, offset 1
        // and min 5 give 30 / 4 = 7, plus 1 is 8, which is above 5. A zero denominator throws
        // ArithmeticException.
        return Math.max((base * numerator) / denominator + offset, min);
    }

    public static int hashString(int seed, int multiplier, String text) {
        return (text.hashCode() + seed) * multiplier;
    }

    public static int hashBoolean(int seed, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so seed 0 with multiplier 31
        // yields 38161 or 38347.
        return (Boolean.hashCode(value) + seed) * multiplier;
    }

    public static int hashObject(zp4 obj, int seed, int multiplier) {
        return (obj.hashCode() + seed) * multiplier;
    }

    public static int hashColor(ColorResource color, int seed, int multiplier) {
        return (color.hashCode() + seed) * multiplier;
    }

    /**
     * Creates a builder from cy3.a(), records the exception on it and returns the built jm2, whose
     * s list AdClickParser appends the message to.
     */
    public static ads_mobile_sdk.jm2 buildError(Exception e) {
        ads_mobile_sdk.mx3 errorBuilder = ads_mobile_sdk.cy3.a();
        errorBuilder.a(e);
        return errorBuilder.e();
    }

    /**
     * The request goes into the first map, while the returned xw1 wraps the second map.
     */
    public static ads_mobile_sdk.xw1 putAndWrap(LinkedHashMap linkedHashMap, String str, vq5 mediatedRequest, LinkedHashMap linkedHashMap2) {
        linkedHashMap.put(str, mediatedRequest);
        return new ads_mobile_sdk.xw1(linkedHashMap2);
    }

    public static String appendChar(char c, String prefix, String suffix) {
        // The order is prefix, suffix, then the char, so ('!', "a", "b") gives "ab!".
        return new StringBuilder(prefix).append(suffix).append(c).toString();
    }

    public static String concatWithInts(int index1, int index2, String prefix, String middle) {
        // The ints follow the prefix and the middle respectively, so (1, 2, "[", ",") gives
        // "[1,2".
        return new StringBuilder(prefix).append(index1).append(middle).append(index2).toString();
    }

    public static String concatLong(long length, String prefix) {
        return new StringBuilder(prefix).append(length).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added text after the call, and returns the
     * whole builder contents, not just the two pieces.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder buildMixed(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder buildConcatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Has the same branches as closeResource, but any Throwable, checked or not, leaves unchanged
     * through sneakyThrow. The method therefore needs no throws clause and still propagates every
     * failure.
     */
    public static void closeResourceQuietly(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
            } else if (autoCloseable instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) autoCloseable;
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean terminated = executorService.isTerminated();
                    if (!terminated) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
            } else if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
            } else if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm) autoCloseable).release();
            } else {
                KeyFactory2.i();
            }
        } catch (Throwable thrown) {
            // rethrows checked exceptions without declaring them
            throw sneakyThrow(thrown);
        }
    }

    public static void logError(String tag, String prefix, String name, Throwable ex) {
        // The log text is tag, prefix and name joined with no separators, passed with the
        // throwable to ads_mobile_sdk.m.b.
        ads_mobile_sdk.m.b(new StringBuilder(tag).append(prefix).append(name).toString(), ex);
    }

    /**
     * The cast to the type variable T is erased, so the original throwable is thrown as it is. The
     * RuntimeException return type lets callers write throw sneakyThrow(t) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
