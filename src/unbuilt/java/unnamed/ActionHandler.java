/*
 * A one-argument callback whose behavior is chosen by the variant byte. Variant 0 treats the
 * argument as an action event, marks the owner active and runs the owner's action. Any other
 * variant treats it as a draw target and runs the owner's draw callback on it, using the owner's
 * start position. Both branches return the shared unit value.
 */
package unnamed;

public final class ActionHandler implements UnaryFunction {

   public final byte variant;
   public final ActionOwner owner;

   public ActionHandler(ActionOwner owner, byte variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object p1) {
      UnitValue unit = UnitValue.INSTANCE;
      ActionOwner owner = this.owner;
      switch(this.variant) {
      case 0: {
         ActionEvent event = (ActionEvent)p1;
         owner.active = true;
         owner.onAction.invoke();
         return unit;
      }
      default: {
         DrawTarget drawTarget = (DrawTarget)p1;
         DrawCallback callback = owner.drawCallback;
         float startX = owner.startX;
         float startY = owner.startY;
         CanvasState canvasState = drawTarget.getCanvasState();
         long savedState = canvasState.save();
         // The canvas state is saved before its layer is locked, and the finally block unlocks and
         // then restores, so both are undone even if the callback throws.
         canvasState.getLayer().lock();

         // draw shifted by the owner's start position, then restore the canvas
         try {
            ((DelegateHolder)canvasState.delegate).applyOffset(startX, startY, 0L);
            callback.draw(drawTarget);
         } finally {
            canvasState.getLayer().unlock();
            canvasState.restoreTo(savedState);
         }

         return unit;
      }
      }
   }
}
