/*
 * Subclassing captures HashMap<String, Long> as the type argument, which a class literal cannot
 * express.
 */
package unnamed

import java.util.HashMap

class LongMapTypeToken : TypeToken<HashMap<String, Long>>()
