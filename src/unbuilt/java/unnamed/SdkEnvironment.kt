/*
 * Holds two annotated flags: instant-app status, which may stay null, and privileged-process
 * status.
 */
package unnamed

data class SdkEnvironment(

    @z84("instant_app")
    var isInstantApp: Boolean? = null,

    @z84("is_privileged_process")
    var isPrivilegedProcess: Boolean = false
)
