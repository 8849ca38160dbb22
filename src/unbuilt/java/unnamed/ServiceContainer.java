/*
 * Groups one CoreService built from the given environment with seven ActionDispatcher2 instances,
 * each created with its own kind byte, running from 20 for the first field to 26 for the seventh.
 * The kinds are consecutive and unique, so each field gets a different dispatcher kind.
 */
package unnamed;

public final class ServiceContainer {
   public final CoreService coreService;
   public final ActionDispatcher2 firstAction;
   public final ActionDispatcher2 secondAction;
   public final ActionDispatcher2 thirdAction;
   public final ActionDispatcher2 fourthAction;
   public final ActionDispatcher2 fifthAction;
   public final ActionDispatcher2 sixthAction;
   public final ActionDispatcher2 seventhAction;

   public ServiceContainer(CoreEnvironment env) {
      this.coreService = new CoreService(env);
      this.firstAction = new ActionDispatcher2((byte) 20);
      this.secondAction = new ActionDispatcher2((byte) 21);
      this.thirdAction = new ActionDispatcher2((byte) 22);
      this.fourthAction = new ActionDispatcher2((byte) 23);
      this.fifthAction = new ActionDispatcher2((byte) 24);
      this.sixthAction = new ActionDispatcher2((byte) 25);
      this.seventhAction = new ActionDispatcher2((byte) 26);
   }
}
