/*
 * Plain Exception subclass that takes only a message text.
 */
package com.norlebex.playservicesutils

class TaskFailedException(message: String) : Exception(message)
