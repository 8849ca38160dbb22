package com.norlebex.bannerads.preference.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class BannerPrefAllPojo {

    /**
     * Fields stay null until first read, because Gson leaves keys that are absent from the JSON
     * unset.
     */
    BannerPrefPojo amperePrefs;

    BannerPrefPojo badgemakerPrefs;

    BannerPrefPojo creaturesofearthPrefs;

    BannerPrefPojo displaytesterPrefs;

    BannerPrefPojo ghosttouchtesterPrefs;

    BannerPrefPojo gluepicsPrefs;

    BannerPrefPojo ingressportalcalcPrefs;

    //last served
    @Nullable
    Integer lastServedPrefId;

    BannerPrefPojo ritastalesPrefs;

    BannerPrefPojo squareavatarPrefs;


    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getAmperePrefs() {
        // Creating the object lazily means callers never see null. The new object is only
        // persisted after the next save.
        if (amperePrefs == null) {
            amperePrefs = new BannerPrefPojo();
        }
        return amperePrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getBadgemakerPrefs() {
        if (badgemakerPrefs == null) {
            badgemakerPrefs = new BannerPrefPojo();
        }
        return badgemakerPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getCreaturesofearthPrefs() {
        if (creaturesofearthPrefs == null) {
            creaturesofearthPrefs = new BannerPrefPojo();
        }
        return creaturesofearthPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getDisplaytesterPrefs() {
        if (displaytesterPrefs == null) {
            displaytesterPrefs = new BannerPrefPojo();
        }
        return displaytesterPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getGhosttouchtesterPrefs() {
        if (ghosttouchtesterPrefs == null) {
            ghosttouchtesterPrefs = new BannerPrefPojo();
        }
        return ghosttouchtesterPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getGluepicsPrefs() {
        if (gluepicsPrefs == null) {
            gluepicsPrefs = new BannerPrefPojo();
        }
        return gluepicsPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getIngressportalcalcPrefs() {
        if (ingressportalcalcPrefs == null) {
            ingressportalcalcPrefs = new BannerPrefPojo();
        }
        return ingressportalcalcPrefs;
    }

    /**
     * @return the pref, if not initialized before then return null
     */
    @Nullable
    public Integer getLastServedPrefId() {
        return lastServedPrefId;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getRitastalesPrefs() {
        if (ritastalesPrefs == null) {
            ritastalesPrefs = new BannerPrefPojo();
        }
        return ritastalesPrefs;
    }

    /**
     * @return the pref, if not initialized before then create a new object
     */
    @NonNull
    public BannerPrefPojo getSquareavatarPrefs() {
        if (squareavatarPrefs == null) {
            squareavatarPrefs = new BannerPrefPojo();
        }
        return squareavatarPrefs;
    }

    public void setLastServedPrefId(@Nullable Integer lastServedPrefId) {
        this.lastServedPrefId = lastServedPrefId;
    }




}
