package unnamed

/** The bytes as lower-case hex digits, two per byte. */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

/** The text with its first letter in title case: "samsung" becomes "Samsung". */
fun String.toTitleCase(): String = replaceFirstChar { it.titlecase() }
