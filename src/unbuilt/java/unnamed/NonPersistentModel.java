/*
 * Model base whose instances always report that they are not stored in the local database.
 */
package unnamed;

public abstract class NonPersistentModel extends ModelBase {
    @Override
    public final boolean getIsStoredInLocalDb() {
        return false;
    }

    public NonPersistentModel(ModelDescriptor modelDescriptor) {
        super(modelDescriptor);
    }
}
