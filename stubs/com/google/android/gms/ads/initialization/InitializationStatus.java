// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads
// is not served here): the argument of the completion call; it carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
