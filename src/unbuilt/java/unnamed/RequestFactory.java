/*
 * Turns a TaskRequest into a Flow through its single method.
 */
package unnamed;

public interface RequestFactory {
    Flow createRequest(TaskRequest taskRequest);
}
