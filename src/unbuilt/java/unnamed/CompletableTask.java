/*
 * A dependency node whose type is 2 for a horizontal run and 3 for any other run. complete stores
 * the value once and then calls update on every dependency.
 */
package unnamed;

public class CompletableTask extends DependencyNode {

    public int stage;

    public CompletableTask(WidgetRun context) {
        super(context);
        if (context instanceof HorizontalWidgetRun) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void complete(int id) {
        // Later calls are ignored, so dependents are updated only on the first completion.
        if (!resolved) {
            resolved = true;
            this.value = id;

            for (Dependency callback : dependencies) {
                callback.update(callback);
            }
        }
    }
}
