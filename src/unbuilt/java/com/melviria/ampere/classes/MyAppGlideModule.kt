/*
 * Adds nothing to GlideModuleBase; all behaviour comes from that base class.
 */
package com.melviria.ampere.classes

import unnamed.GlideModuleBase

class MyAppGlideModule : GlideModuleBase()
