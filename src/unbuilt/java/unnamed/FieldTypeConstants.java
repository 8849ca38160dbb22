/*
 * Holds one shared EntryTypes constant built at class load from the STRING and MESSAGE wire types
 * and the default message descriptors.
 */
package unnamed;

public abstract class FieldTypeConstants {

   public static final EntryTypes STRING_MESSAGE_TYPE;

   static {
      STRING_MESSAGE_TYPE = new EntryTypes(WireValueType.STRING, WireValueType.MESSAGE, MessageDescriptors.getDefault());
   }
}
