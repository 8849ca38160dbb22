/*
 * Runnable that carries one deferred action, chosen by the kind byte and applied to target with
 * the int code. Kind 0 reports a font retrieval failure and kind 1 stores code into cy3.a().e().A
 * inside a logged section. Kind 2 smooth-scrolls a list to position code, and any other kind
 * passes code to a status callback. The two typed constructors fix the kind at 2 or 1; the general
 * one accepts any kind, so its target must match the cast used by that kind's branch.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.TimeoutCancellationException;

public final class DelayedTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value uses the
     * StatusCallback case.
     */
    public final byte kind;

    public final Object target;
    public final int code;

    /**
     * General constructor; target must be the type that kind's branch casts to, or run fails with
     * a ClassCastException.
     */
    public DelayedTask(byte kind, int code, Object target) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    public DelayedTask(int flags, ScrollingRecyclerView recyclerView) {
        this.kind = 2;
        this.code = flags;
        this.target = recyclerView;
    }

    /**
     * Kind 1: runner supplies the ad component, and moduleAd becomes the value that run stores.
     */
    public DelayedTask(NavigationEventCallback runner, int moduleAd, Bundle adData) {
        this.kind = 1;
        this.target = runner;
        this.code = moduleAd;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    VariantHolder holder = (VariantHolder)this.target;
                    int code = this.code;
                    // Nothing is reported when the holder's value is null.
                    FontLoadCallback value = (FontLoadCallback) holder.value;
                    if(value != null) {
                        value.onFontRetrievalFailed(code);
                    }
                    break;
                }

                case 1: {
                    NavigationEventCallback runner = (NavigationEventCallback)this.target;
                    ads_mobile_sdk.td0 component = runner.adComponent;
                    int moduleAd = this.code;

                    ads_mobile_sdk.xa3 tracer = component.a.c;
                    ads_mobile_sdk.s21 name = ads_mobile_sdk.s21.CUI_NAME_CUSTOM_TABS_NAVIGATION_EVENT;

                    ads_mobile_sdk.e33 uriHandler = new ads_mobile_sdk.e33();
                    ads_mobile_sdk.aq1 packageHandler = new ads_mobile_sdk.aq1();
                    ads_mobile_sdk.d63 telHandler = new ads_mobile_sdk.d63();
                    ads_mobile_sdk.lc smsHandler = new ads_mobile_sdk.lc();
                    ads_mobile_sdk.fy3 universalUriClickHandler = new ads_mobile_sdk.fy3(uriHandler, packageHandler, telHandler, smsHandler);
                    EmptyList providedInfo = EmptyList.INSTANCE;

                    // When cy3.b().a is null, the logger comes from xa3.a with the component's
                    // tracer; otherwise cy3.a builds one with the same name and empty info.
                    final boolean isCallerBackground = ads_mobile_sdk.cy3.b().a == null;

                    if (isCallerBackground) {
                        final ads_mobile_sdk.mx3 crashLogger = ads_mobile_sdk.xa3.a(tracer, name, providedInfo, universalUriClickHandler);

                        try {
                            // The single logged step; on success the logger is closed normally
                            // after the try.
                            ads_mobile_sdk.cy3.a().e().A = moduleAd;
                        }
                        catch (Throwable e) {
                            try {
                                // Every failure is first passed to b; UnrecoverableError is then
                                // rethrown as is, and only failures that are not cancellations
                                // also go to a.
                                crashLogger.b(e);
                                if (e instanceof UnrecoverableError)
                                    throw e;
                                if ((!(e instanceof TimeoutCancellationException) && !(e instanceof CancellationException))) {
                                    crashLogger.a(e);
                                }
                                // TimeoutCancellationException extends CancellationException, so
                                // this check must come before the CancellationException one, or
                                // timeouts would be wrapped as w01 instead of j31.
                                if (e instanceof TimeoutCancellationException) {
                                    throw new ads_mobile_sdk.j31((TimeoutCancellationException)e);
                                }
                                if (e instanceof CancellationException) {
                                    throw new ads_mobile_sdk.w01((CancellationException)e);
                                }
                                // w11 failures pass through unchanged; anything else is wrapped in
                                // b11.
                                if (e instanceof ads_mobile_sdk.w11) {
                                    throw e;
                                }
                                throw new ads_mobile_sdk.b11(e);
                            } catch (Throwable e1) {
                                try {
                                    throw e1;
                                } finally {
                                    // Whatever is thrown, closeFinally receives the logger and
                                    // that throwable before it propagates, so the logger is also
                                    // closed on the failure path.
                                    MiscUtils.closeFinally(crashLogger, e1);
                                }
                            }
                        }
                        crashLogger.close();

                    } else {
                        // Same flow as the branch above, differing only in how the logger is
                        // obtained.
                        final ads_mobile_sdk.mx3 crashLogger = ads_mobile_sdk.cy3.a(name, providedInfo, true);

                        try {
                            ads_mobile_sdk.cy3.a().e().A = moduleAd;
                        }
                        catch (Throwable e) {
                            try {
                                crashLogger.b(e);
                                if (e instanceof UnrecoverableError)
                                    throw e;
                                if ((!(e instanceof TimeoutCancellationException) && !(e instanceof CancellationException))) {
                                    crashLogger.a(e);
                                }
                                if (e instanceof TimeoutCancellationException) {
                                    throw new ads_mobile_sdk.j31((TimeoutCancellationException)e);
                                }
                                if (e instanceof CancellationException) {
                                    throw new ads_mobile_sdk.w01((CancellationException)e);
                                }
                                if (e instanceof ads_mobile_sdk.w11) {
                                    throw e;
                                }
                                throw new ads_mobile_sdk.b11(e);

                            } catch (Throwable e1) {
                                try {
                                    throw e1;
                                } finally {
                                    MiscUtils.closeFinally(crashLogger, e1);
                                }
                            }
                        }
                        crashLogger.close();

                    }
                    break;
                }
                case 2: {
                    ScrollingRecyclerView list = (ScrollingRecyclerView)this.target;
                    // code is used as the adapter position to scroll to.
                    list.smoothScrollToPosition(this.code);
                    break;
                }
                default: {
                    StatusCallback callback = (StatusCallback)this.target;
                    callback.onStatus(this.code);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // run cannot declare checked exceptions, and case 1 rethrows arbitrary Throwables, so
            // every failure is rethrown unchanged through sneakyThrow rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
