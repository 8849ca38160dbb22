/*
 * Fixes TypeReference2's type argument to List<String> in an empty subclass.
 */
package unnamed

class StringListType : TypeReference2<List<String>>()
