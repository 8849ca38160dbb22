/*
 * Carries one deferred action, chosen by a byte code, together with a receiver, an int and a
 * payload. run casts the receiver and payload to the types the chosen code expects and performs
 * the action. The actions are: delivering a pending value, dispatching an activity result,
 * reporting a failed IntentSender launch as a result, completing a JavaScript evaluation with an
 * error read from a file descriptor, passing a captured bitmap on, or starting a screenshot
 * capture.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.view.View;

import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;

import com.melviria.ampere.MainActivity;

import java.io.IOException;

public final class PendingActionRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 4 pick their own case, and any other value starts a
     * screenshot capture.
     */
    public final byte action;
    public final Object receiver;

    public final int value;
    public final Object payload;

    /**
     * Both constructors take the same four values, only in different orders.
     */
    public PendingActionRunnable(Object obj, int i, Object obj2, byte b) {
        this.action = b;
        this.receiver = obj;
        this.value = i;
        this.payload = obj2;
    }

    public PendingActionRunnable(Object obj, Object obj2, int i, byte b) {
        this.action = b;
        this.receiver = obj;
        this.payload = obj2;
        this.value = i;
    }

    @Override
    public final void run() {
        int i2;
        byte b = this.action;
        Bitmap bitmap = null;
        Object obj = null;
        i2 = this.value;
        Object obj2 = this.payload;
        Object obj3 = this.receiver;
        switch (b) {
            case 0:
                ((ValueHolderBase) obj3).deliver(i2, (PendingValue) obj2);
                return;
            case 1: {
                // Looks up the key registered for the request code; a code with no key drops the
                // result.
                ResultRegistryBase registry = (ActivityResultHost) obj3;
                Object mResultData = ((ImmediateResult) obj2).value;
                String key = (String) registry.requestCodeToKey.get(i2);
                if (key != null) {
                    CallbackEntry registration = (CallbackEntry) registry.keyToCallback.get(key);
                    // With no callback registered, the result is parked in parsedPendingResults
                    // under its key, and any older pending entry for that key is removed.
                    if ((registration != null ? registration.callback : obj) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, mResultData);
                    } else {
                        ResultListener callback = registration.callback;
                        callback.getClass();
                        // The callback gets the result only if the key was still marked as
                        // launched; removing the mark means a second result for the same launch is
                        // not delivered.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(mResultData);
                        }
                    }
                }
                return;
            }
            case 2: {
                ResultRegistryBase registry = (ActivityResultHost) obj3;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) obj2;
                // Turns the failure into an intent with the action and extra that the androidx
                // activity-result contract uses for IntentSender requests. It is dispatched with
                // result code 0, which is Activity.RESULT_CANCELED.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry.dispatchResult(i2, 0, intent);
                return;
            }
            case 3: {
                EvaluationRequest request = (EvaluationRequest) obj3;
                AssetFileDescriptor descriptor = (AssetFileDescriptor) obj2;
                IsolateSession session = request.owner;
                ResultCompleter completer = request.completer;
                // The completer is removed from the session's pending set before the descriptor is
                // read, whatever the outcome below.
                session.removePending(completer);
                String errorText;
                try {
                    // An IOException or UnsupportedOperationException here completes the
                    // evaluation with a JavaScriptException that carries the cause's message.
                    errorText = al0.J(descriptor, true);
                } catch (IOException | UnsupportedOperationException e) {
                    completer.setException(new JavaScriptException("Retrieving error failed: " + e.getMessage()));
                    return;
                } catch (LengthLimitExceededException e) {
                    Failures.fail("unreachable");
                    return;
                }

                session.completeWithError(completer, i2, errorText);
                return;
            }
            case 4: {
                ScreenshotRequest request = (ScreenshotRequest) obj3;
                Bitmap captured = (Bitmap) obj2;
                // Only a value of 0 passes the bitmap on; any other value delivers null.
                if (i2 == 0) {
                    bitmap = captured;
                    obj = bitmap;
                }

                request.onCaptured(bitmap);
                return;
            }
            default: {
                VariantHolder holder = (VariantHolder) obj3;
                View screenshotForeground = (View) obj2;
                // Starts a capture of the holder's MainActivity with a ScreenshotRequest that
                // carries the foreground view, the int and the holder.
                ApiCompat.captureScreenshot((MainActivity) holder.value, new ScreenshotRequest(screenshotForeground, i2, holder));
            }
        }
    }
}
