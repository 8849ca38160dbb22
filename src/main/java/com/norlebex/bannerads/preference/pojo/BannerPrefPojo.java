/*
 * Holds the click and show timestamps of one banner as boxed Longs, so fields missing from stored
 * JSON stay null until read. Each getter turns null into 0L and stores it, which makes 0 mean
 * never clicked or never shown; the debug output relies on that meaning.
 */
package com.norlebex.bannerads.preference.pojo;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BannerPrefPojo {
    Long clickedTimestamp;
    Long shownTimestamp;

    @NonNull
    public Long getClickedTimestamp() {
        if (clickedTimestamp == null) {
            clickedTimestamp = 0L;
        }
        return clickedTimestamp;
    }

    @NonNull
    public Long getShownTimestamp() {
        if (shownTimestamp == null) {
            shownTimestamp = 0L;
        }
        return shownTimestamp;
    }

    public void setClickedTimestamp(@NonNull Long clickedTimestamp) {
        this.clickedTimestamp = clickedTimestamp;
    }

    public void setShownTimestamp(@NonNull Long shownTimestamp) {
        this.shownTimestamp = shownTimestamp;
    }

    @Override
    public String toString() {
        return "BannerPrefPojo{" +
                ", clickedTimestamp=" + getClickedTimestamp() +
                ", shownTimestamp=" + getShownTimestamp() +
                '}';
    }
}
