/*
 * Base fragment that, when a subclass overrides needsLayoutCallback to return true, calls
 * onLayoutReady once, after the fragment's view finishes its first layout pass, so subclasses can
 * read measured sizes there.
 */
package com.norlebex.baseutils.classes;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class EnhancedFragment extends Fragment {

    public void onLayoutReady(@NonNull View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (needsLayoutCallback()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself before calling onLayoutReady, so later
                            // layout passes never trigger it again; below API 16 the older removal
                            // method is used.
                            observer.removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            observer.removeGlobalOnLayoutListener(this);
                        }
                        onLayoutReady(view);
                    }
                }
            });
        }
    }

    /**
     * Returning false means no listener is added and this class never calls onLayoutReady.
     */
    public boolean needsLayoutCallback() {
        return false;
    }
}
