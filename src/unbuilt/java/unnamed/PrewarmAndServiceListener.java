/*
 * Binder listener stub with two roles chosen by the constructor. Kind 0 registers under the
 * prewarm listener descriptor and reports to a prewarm callback; kind 1 registers under the
 * service listener descriptor and reports to an HsdpServiceCallback. In a, transaction code 1
 * reads a Bundle, records it into the client's status log and turns its status code into a
 * callback. Code 2 reads a Bundle and submits a ConnectionTask to the client's connection in both
 * roles, and any other code returns false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zzb;
import com.google.android.gms.internal.playcore_hsdp.zzc;

public final class PrewarmAndServiceListener extends zzb {

    /**
     * 0 for the prewarm listener, 1 for the service listener; a treats any nonzero value as the
     * service listener.
     */
    public final byte kind;
    public final Object listener;
    /**
     * Both client fields hold the same HsdpClient that was passed to the constructor.
     */
    public final HsdpClient outer;
    public final HsdpClient client;

    public PrewarmAndServiceListener(HsdpClient client, ads_mobile_sdk.o81 callback) {
        super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");
        this.kind = 0;
        this.listener = callback;
        this.outer = client;
        this.client = client;
    }

    public PrewarmAndServiceListener(HsdpClient client, HsdpServiceCallback callback) {
        super("com.google.android.play.core.hsdp.protocol.IHsdpServiceListener");
        this.kind = 1;
        this.listener = callback;
        this.outer = client;
        this.client = client;
    }

    @Override
    public final boolean a(Parcel parcel, int code) {
        byte kind = this.kind;
        boolean result = true;
        Bundle bundle;

        // Every path in case 0 ends in a break, so kind 0 never falls into the default branch.
        switch (kind) {
            case 0:
                if (code != 1) {
                    if (code != 2) {
                        result = false;
                        break;
                    } else {
                        bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                        zzc.zzb(parcel);
                        HsdpConnection connection = this.client.connection;
                        connection.submit(new ConnectionTask(connection, (byte) 0));
                        break;
                    }
                } else {
                    bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                    zzc.zzb(parcel);
                    ads_mobile_sdk.o81 prewarmCallback = (ads_mobile_sdk.o81) this.listener;
                    StatusRecorder.record(this.client.statusLog, bundle);
                    // A missing key falls back to status 1 and is logged as a warning, and
                    // handling still goes on with that status.
                    int statusCode = bundle.getInt("hsdpPrewarmStatusCode", 1);
                    if (!bundle.containsKey("hsdpPrewarmStatusCode")) {
                        Log.w("HsdpClientImpl", "HsdpServicePrewarmListener.onStateChange: cannot find status code");
                    }

                    if (Log.isLoggable("HsdpClientImpl", 3)) {
                        Log.d("HsdpClientImpl", "HsdpServicePrewarmListener.onStateChange: "+statusCode);
                    }

                    String message = bundle.getString("errorMessage", "");
                    // Status 2 produces no callback and 6 posts a CallbackTask. Every other value,
                    // the fallback 1 included, posts a PrewarmErrorTask carrying the code and the
                    // error message, or "" when none is sent. Tasks are posted to the connection's
                    // handler, so the callback runs on that handler's thread and not inside this
                    // call.
                    if (statusCode != 2) {
                        HsdpClient v = this.outer;
                        if (statusCode != 6) {
                            v.connection.getHandler().post(new PrewarmErrorTask(statusCode, message, prewarmCallback));
                        } else {
                            v.connection.getHandler().post(new CallbackTask(prewarmCallback,(byte) 19));
                        }
                    }
                    break;
                }

            default:
                if (code != 1) {
                    if (code != 2) {
                        result = false;
                        break;
                    } else {
                        bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                        zzc.zzb(parcel);
                        HsdpConnection connection = this.client.connection;
                        connection.submit(new ConnectionTask(connection, (byte) 0));
                        break;
                    }
                } else {
                    bundle = (Bundle) zzc.zza(parcel, Bundle.CREATOR);
                    zzc.zzb(parcel);
                    HsdpServiceCallback serviceCallback = (HsdpServiceCallback) this.listener;
                    StatusRecorder.record(this.client.statusLog, bundle);
                    // Same fallback as the prewarm path: a bundle without the key is treated as
                    // status 1, which dispatches an error with the default unknown-status message.
                    int statusCode = bundle.getInt("hsdpStatusCode", 1);
                    if (!bundle.containsKey("hsdpStatusCode")) {
                        Log.w("HsdpClientImpl", "HsdpServiceListener.onStateChange: cannot find status code");
                    }

                    String packageName = bundle.getString("targetPackage", "");
                    if (Log.isLoggable("HsdpClientImpl", 4)) {
                        Log.i("HsdpClientImpl", "HsdpServiceListener.onStateChange: "+statusCode+" for target package: "+packageName);
                    }

                    // When there is no target package, nothing is dispatched, yet the transaction
                    // still returns true.
                    if (packageName.isEmpty()) {
                        Log.e("HsdpClientImpl", "HsdpServiceListener.onStateChange: cannot find target package");
                        break;
                    }

                    HsdpClient service = this.outer;
                    String message;
                    // Maps each service status to the value passed to dispatchStatus. 1, 6 and 8
                    // send 4 with a ServiceErrorTask whose default message differs per case; 3
                    // sends 2 and 4 sends 3, with no task. 5 sends 4 and 7 sends 5, each with a
                    // ServiceStatusTask of variant 0 and 1 respectively. 2 is ignored, and unknown
                    // codes are only logged.
                    switch(statusCode) {
                        case 1:
                            message = bundle.getString("errorMessage", "HSDP service unknown status");
                            HsdpClient.dispatchStatus(service, serviceCallback, 4, new ServiceErrorTask(this, packageName, serviceCallback, statusCode, message));
                            break;
                        case 2:
                            break;
                        case 3:
                            HsdpClient.dispatchStatus( service, serviceCallback, 2, null);
                            break;
                        case 4:
                            HsdpClient.dispatchStatus( service, serviceCallback, 3, null);
                            break;
                        case 5:
                            HsdpClient.dispatchStatus( service, serviceCallback, 4, new ServiceStatusTask(this, packageName, serviceCallback, (byte) 0));
                            break;
                        case 6:
                            message = bundle.getString("errorMessage", "HSDP service error");
                            HsdpClient.dispatchStatus( service, serviceCallback, 4, new ServiceErrorTask(this, packageName, serviceCallback, statusCode, message));
                            break;
                        case 7:
                            HsdpClient.dispatchStatus( service, serviceCallback, 5, new ServiceStatusTask(this, packageName, serviceCallback, (byte) 1));
                            break;
                        case 8:
                            message = bundle.getString("errorMessage", "HSDP service cancelled");
                            HsdpClient.dispatchStatus( service, serviceCallback, 4, new ServiceErrorTask(this, packageName, serviceCallback, statusCode, message));
                            break;
                        default:
                            Log.w("HsdpClientImpl", "Ignoring HSDP service unsupported status code: " + statusCode + " for target package: " + packageName);
                    }
                }
        }

        return result;
    }
}
