/*
 * Runs a JSON snapshot through an AsyncTask and sends the resulting string to the WebView of each
 * registered session. A session is sent the string only when its id is in the captured set and its
 * stored time is not after this task's timestamp. Kind 0 always serializes the JSON, sets each
 * matching session's state to 3 and skips sessions already in state 3. Other kinds compare the
 * JSON with the last one held in the shared state object and return null when it has not changed.
 * Otherwise they store it and send it, setting each matching session's state to 2.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class JsonUpdateTask extends ads_mobile_sdk.cg2 {
    public final byte kind;
    public final JSONObject json;
    public final long timestamp;
    public final HashSet sessionIds;

    public JsonUpdateTask(ads_mobile_sdk.km state, HashSet hashSet, JSONObject jSONObject, long j, byte kind) {
        super(state);
        this.kind = kind;
        // The set is copied, so later changes to the caller's set do not change which sessions
        // receive the update.
        this.sessionIds = new HashSet(hashSet);
        this.json = jSONObject;
        this.timestamp = j;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.kind) {
            case 0:
                return this.json.toString();
            default:
                // Only report the hierarchy when it changed since the last run.
                ads_mobile_sdk.km state = this.b;
                JSONObject jSONObject = this.json;
                if (ads_mobile_sdk.eh2.c(jSONObject, (JSONObject) state.a)) {
                    return null;
                }
                // Storing the new JSON before returning makes it the baseline for the next run's
                // comparison.
                state.a = jSONObject;
                return jSONObject.toString();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.kind) {
            case 0:
                onPostExecute((String) obj);
                break;
            default:
                onPostExecute((String) obj);
                break;
        }
    }

    @Override
    public final void onPostExecute(String str) {
        switch (this.kind) {
            case 0: {
                ads_mobile_sdk.ca registry = ads_mobile_sdk.ca.c;
                if (registry != null) {
                    // The loop walks a read-only view of the registry's sessions. A null registry
                    // means no session is updated.
                    for (Object item : Collections.unmodifiableCollection(registry.a)) {
                        ads_mobile_sdk.ba session = (ads_mobile_sdk.ba) item;
                        if (this.sessionIds.contains(session.g)) {
                            ads_mobile_sdk.da daVar = session.d;
                            // A session whose stored time is later than this task's timestamp is
                            // skipped.
                            if (this.timestamp >= daVar.d && daVar.c != 3) {
                                daVar.c = 3;
                                ads_mobile_sdk.o.a.a((WebView) daVar.b.get(), "setNativeViewHierarchy", str, daVar.a);
                            }
                        }
                    }
                }
                // The superclass hook runs even when no session matched.
                super.onPostExecute(str);
                break;
            }
            default:
                // A null result from doInBackground is caught here, because TextUtils.isEmpty
                // treats null as empty.
                if (!TextUtils.isEmpty(str)) {
                    ads_mobile_sdk.ca registry = ads_mobile_sdk.ca.c;
                    if (registry != null) {
                        for (Object item : Collections.unmodifiableCollection(registry.a)) {
                            ads_mobile_sdk.ba session = (ads_mobile_sdk.ba) item;
                            if (this.sessionIds.contains(session.g)) {
                                ads_mobile_sdk.da daVar2 = session.d;
                                if (this.timestamp >= daVar2.d) {
                                    daVar2.c = 2;
                                    ads_mobile_sdk.o.a.a((WebView) daVar2.b.get(), "setNativeViewHierarchy", str, daVar2.a);
                                }
                            }
                        }
                    }
                }
                super.onPostExecute(str);
                break;
        }
    }
}
