/*
 * The store lives in a shared preferences file named after the package. The constructor checks
 * Play services availability, creates the review manager and immediately requests review info with
 * a completion listener. A failure at any step is logged and leaves reviewManager null, followed
 * by a fallback log entry. toString appends the counter value to the base description.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.melviria.ampere.MyApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Set;

/**
 * Preferences holding the launch attempt counter, together with the in-app review manager
 * when Google Play services are available.
 */
public final class ReviewLaunchStore extends BasePreferences {

    /**
     * Metadata passed to the counter delegate to identify the property it backs; index 0 is the
     * launch counter.
     */
    public static final PropertyMetadata[] PROPERTIES = new PropertyMetadata[]{
            new ReflectedProperty(ReviewLaunchStore.class, "prefsLaunchAtemptCounter", "getPrefsLaunchAtemptCounter()J", 0),
    };

    public final PreferenceCounterDelegate launchCounter;

    public final com.google.android.play.core.review.b reviewManager;
    public boolean reviewRequested;

    public ReviewInfo reviewInfo;

    public ReviewLaunchStore(MyApplication app, Set prefsKeys, ActionDispatcher2 onNextDispatcher, ComposeDispatchFunction onErrorDispatcher) {
        super(preferencesOf(app), prefsKeys, onNextDispatcher, onErrorDispatcher);
        SharedPreferences preferences = preferencesOf(app);
        // The counter reads and writes the same preferences file that the superclass receives,
        // since both calls build the same file name.
        this.launchCounter = new PreferenceCounterDelegate(preferences, DefaultCounterPolicy.DEFAULT, (byte) 0);

        com.google.android.play.core.review.b mgr;

        boolean playServicesAvailable;
        try {
            // Any exception from the availability check counts as unavailable rather than failing
            // construction.
            playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS;
        } catch (Throwable ignored) {
            playServicesAvailable = false;
        }
        if (playServicesAvailable) {
            Context applicationContext = app.getApplicationContext();
            // Falls back to the application object itself when getApplicationContext returns null.
            mgr = new com.google.android.play.core.review.b(new ReviewClient(applicationContext != null ? applicationContext : app));
        } else {
            ErrorReporter.log(this, new ErrorReport((byte) 25));
            mgr = null;
        }

        if (mgr != null) {
            Object tmp;
            try {
                // Exceptions from requesting review info are captured as a Failure so they are
                // logged below instead of escaping the constructor.
                tmp = mgr.b().addOnCompleteListener(new ReviewCompleteListener(this, (byte) 1));
            } catch (Throwable e) {
                tmp = new Failure(e);
            }
            Throwable error = ResultUtils.exceptionOrNull(tmp);

            if (error != null) {
                reviewInfo = null;
                ErrorReporter.logError(this, error, new ErrorReport((byte) 29));
            }

            // A failed request discards the manager, so reviewManager stays null and the fallback
            // below is logged.
            Task task = (Task) (tmp instanceof Failure ? null : tmp);
            if (task == null) mgr = null;
        }
        if (mgr == null) {
            ErrorReporter.log(this, new ReviewFallbackAction((byte) 0));
        }

        reviewManager = mgr;
    }

    private static SharedPreferences preferencesOf(MyApplication app) {
        // The name is the package name, an underscore, then the simple name of BasePreferences, so
        // it does not depend on the subclass.
        String name = app.getPackageName() + "_" + ReflectionSupport.FACTORY.classOf(BasePreferences.class).getSimpleName();
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public final String toString() {
        String base = super.toString();
        long launchAttempts = ((Number) launchCounter.getValue(this, PROPERTIES[0])).longValue();
        return base +
                ", launchAtempts=" + launchAttempts;
    }

}
