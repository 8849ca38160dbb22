package com.melviria.ampere.widgets

import unnamed.BaseAppWidget

/** The circle widget with the measured current. */
class AppWidget1x1CircleCurrent : BaseAppWidget()

/** The circle widget with the battery level. */
class AppWidget1x1CircleLevel : BaseAppWidget()

/** The circle widget with the battery temperature. */
class AppWidget1x1CircleTemperature : BaseAppWidget()

/** The circle widget with the battery voltage. */
class AppWidget1x1CircleVoltage : BaseAppWidget()

/** The current and level on a dark background. */
class AppWidget1x1Dark : BaseAppWidget()

/** The current and level on a light background. */
class AppWidget1x1Light : BaseAppWidget()

/** The current and level on a translucent background. */
class AppWidget1x1Translucent : BaseAppWidget()
