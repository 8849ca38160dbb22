package com.norlebex.onboarding

import android.os.Parcelable

/**
 * One onboarding page; its title and text come as resource ids or as strings (the two subclasses).
 */
abstract class PageData : Parcelable
