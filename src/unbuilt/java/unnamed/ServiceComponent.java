/*
 * ComponentBase that stores a ServiceScope and six VariantHolder values given at construction. The
 * scope is returned as the owner and supplies the service context through its supportChecker
 * field.
 */
package unnamed;

public final class ServiceComponent extends ComponentBase {

    public final ServiceScope scope;

    public final VariantHolder provider;
    public final VariantHolder dispatcher;
    public final VariantHolder factory;
    public final VariantHolder repository;
    public final VariantHolder cache;
    public final VariantHolder monitor;

    public ServiceComponent(final ServiceScope scope, final VariantHolder provider, final VariantHolder dispatcher, final VariantHolder factory, final VariantHolder repository, final VariantHolder cache, final VariantHolder monitor) {
        this.scope = scope;
        this.provider = provider;
        this.dispatcher = dispatcher;
        this.factory = factory;
        this.repository = repository;
        this.cache = cache;
        this.monitor = monitor;
    }

    @Override
    public final SupportChecker getServiceContext() {
        // The scope is read on each call, so a null scope fails here and not in the constructor.
        return scope.supportChecker;
    }

    @Override
    public final ComponentOwner getOwner() {
        return scope;
    }
}
