/*
 * Task that, when called, converts the platform response info and reports the response start to
 * the holder's listener together with the holder's adBridge, then returns null.
 */
package unnamed;

import android.net.http.UrlResponseInfo;

public final class ResponseStartedTask implements Task2 {
   public final ResponseCallbackHolder bridge;
   public final UrlResponseInfo responseInfo;

   public ResponseStartedTask(ResponseCallbackHolder bridge, UrlResponseInfo responseInfo) {
      this.bridge = bridge;
      this.responseInfo = responseInfo;
   }

   @Override
   public final Object call() {
      ResponseInfo info = ResponseInfo.from(this.responseInfo);
      ResponseCallbackHolder bridge = this.bridge;
      bridge.listener.onResponseStarted(bridge.adBridge, info);
      return null;
   }
}
