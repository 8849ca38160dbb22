/*
 * Builds an ads_mobile_sdk.xq by passing every constructor argument to it unchanged and in the
 * same order, and adds no behaviour of its own.
 */
package unnamed;

public final class AdSdkComponent extends ads_mobile_sdk.xq {

    /**
     * All seventeen arguments, including timeout, retries and label, are forwarded as given, with
     * no checks or defaults here.
     */
    public AdSdkComponent(AdRequestQueue requestQueue, ads_mobile_sdk.ic0 clock, ads_mobile_sdk.d54 queue, AdWorker worker,
            ads_mobile_sdk.x81 listeners, ads_mobile_sdk.um network, ads_mobile_sdk.fy3 tracker, AdSettings settings,
            ads_mobile_sdk.a83 adapter, long timeout, int retries, ads_mobile_sdk.l2 loader, ads_mobile_sdk.uz scheduler,
            ads_mobile_sdk.uh3 handler, String label, ads_mobile_sdk.tq2 page, ads_mobile_sdk.ub1 ex) {
        super(requestQueue, clock, queue, worker, listeners, network, tracker, settings, adapter, timeout, retries, loader, scheduler, handler, label, page, ex);
    }
}
