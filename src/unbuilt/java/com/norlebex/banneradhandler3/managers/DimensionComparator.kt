/*
 * Orders dimension configs by screen diagonal, largest first, so the biggest threshold a screen
 * meets wins.
 */
package com.norlebex.banneradhandler3.managers

class DimensionComparator : Comparator<AdMobBannerManager3.DimensionConfig> {
  override fun compare(a: AdMobBannerManager3.DimensionConfig, b: AdMobBannerManager3.DimensionConfig): Int {
    // Sort largest first
    return compareValues(b.screenDiagonalInches, a.screenDiagonalInches)
  }
}
