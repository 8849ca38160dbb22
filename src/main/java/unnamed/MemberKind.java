/*
 * Lists three kinds of member: functions, properties and fields in Java classes.
 */
package unnamed;

public enum MemberKind {
   FUNCTION,
   PROPERTY,
   FIELD_IN_JAVA_CLASS;

   MemberKind() {
   }
}
