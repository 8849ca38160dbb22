/*
 * Scroll listener that keeps a fast-scroll helper in step with its RecyclerView after each scroll
 * event. For each axis it decides whether a scrollbar is needed and, if so, recomputes the thumb's
 * position and size. It then moves the helper's state to 1 while any scrollbar is needed and the
 * state is 0 or 1, and back to 0 when none is needed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerScrollListener extends RecyclerScrollListener {
   public final FastScrollHelper scroller;

   public FastScrollerScrollListener(FastScrollHelper scroller) {
      super();
      this.scroller = scroller;
   }

   @Override
   public final void onScrolled(RecyclerView view, int dx, int dy) {
      int horizontalOffset = view.computeHorizontalScrollOffset();
      int verticalOffset = view.computeVerticalScrollOffset();
      FastScrollHelper scroller = this.scroller;
      int minRange = scroller.minScrollRange;
      int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
      int height = scroller.viewHeight;
      boolean needVertical;
      // An axis needs a scrollbar only when its content overflows the view and the view is at
      // least minScrollRange long. For example, range 4000 over height 1000 with minRange 500
      // qualifies.
      if (verticalRange - height > 0 && height >= minRange) {
         needVertical = true;
      } else {
         needVertical = false;
      }

      scroller.verticalScrollbarNeeded = needVertical;
      int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
      int width = scroller.viewWidth;
      boolean needHorizontal;
      if (horizontalRange - width > 0 && width >= minRange) {
         needHorizontal = true;
      } else {
         needHorizontal = false;
      }

      scroller.horizontalScrollbarNeeded = needHorizontal;
      boolean vertical = scroller.verticalScrollbarNeeded;
      if (vertical || needHorizontal) {
         if (vertical) {
            float heightF = (float)height;
            // The thumb center maps the viewport's midpoint onto the track. Height 1000, offset
            // 1000 and range 4000 give (500 + 1000) * 1000 / 4000 = 375.
            scroller.verticalThumbCenterY = (int)((heightF / 2.0F + (float)verticalOffset) * heightF / (float)verticalRange);
            // Thumb length is the visible fraction of the track, capped at the view size: 1000 *
            // 1000 / 4000 = 250.
            scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
         }

         if (scroller.horizontalScrollbarNeeded) {
            float widthF = (float)width;
            scroller.horizontalThumbCenterX = (int)((widthF / 2.0F + (float)horizontalOffset) * widthF / (float)horizontalRange);
            scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
         }

         // States other than 0 and 1 are left unchanged here, even while a scrollbar is needed.
         int state = scroller.state;
         if (state == 0 || state == 1) {
            scroller.setState(1);
            return;
         }
      } else {
         if (scroller.state != 0) {
            scroller.setState(0);
            return;
         }
      }

   }
}
