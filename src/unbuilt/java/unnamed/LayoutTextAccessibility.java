/*
 * Computes accessibility text ranges that run from an offset to the line one node height above or
 * below it, taking that height from the node's current bounds. Both range methods read node and
 * layoutResult, which must be set before either is called. They return null for empty text, for an
 * offset with no room to move, or when the bounds cannot be read. resolveOffset turns the chosen
 * line index into a character offset, using RTL for a backward range's start and LTR for a forward
 * range's end.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutTextAccessibility extends TextLayoutBase {
   public static LayoutTextAccessibility instance;
   public static final Direction RTL = Direction.Rtl;
   public static final Direction LTR = Direction.Ltr;
   public AccessibilityNode node;
   public TextLayoutData layoutResult;

   // range ending at offset that starts one node height above the offset's line
   @Override
   public final int[] getOffsetRangeBefore(int offset) {
      if (this.getText().length() <= 0) {
         return null;
      }

      if (offset <= 0) {
         return null;
      }

      int nodeHeight;
      // Reading the bounds can throw IllegalStateException, and that case yields no range instead
      // of propagating.
      try {
         RectBounds bounds = this.node.getBounds();
         nodeHeight = Math.round(bounds.bottom - bounds.top);
      } catch (IllegalStateException e) {
         return null;
      }

      int length = this.getText().length();
      // Offsets past the end are clamped to the text length so the line lookup stays in range.
      if (length <= offset) {
         offset = length;
      }

      int lineIndex = this.layoutResult.getLineForOffset(offset);
      float targetY = this.layoutResult.getLineY(lineIndex) - nodeHeight;
      int startLine;
      if (targetY > 0.0F) {
         startLine = this.layoutResult.getOffsetForY(targetY);
      } else {
         startLine = 0;
      }

      return this.toRange(this.resolveOffset(offset == this.getText().length() && startLine < lineIndex ? startLine + 1 : startLine, RTL), offset);
   }

   // range starting at offset that ends one node height below the offset's line
   @Override
   public final int[] getOffsetRangeAfter(int offset) {
      if (this.getText().length() > 0 && offset < this.getText().length()) {
         int nodeHeight;
         try {
            RectBounds bounds = this.node.getBounds();
            nodeHeight = Math.round(bounds.bottom - bounds.top);
         } catch (IllegalStateException e) {
            return null;
         }

         if (offset <= 0) {
            offset = 0;
         }

         int lineIndex = this.layoutResult.getLineForOffset(offset);
         float targetY = this.layoutResult.getLineY(lineIndex) + nodeHeight;
         float lastLineY = this.layoutResult.getLineY(this.layoutResult.lineBreaker.lineCount - 1);
         int endLine;
         // A target at or below the last line's y selects the line count, and the decrement below
         // turns it into the last index; for example, 5 lines gives 5 and then 4.
         if (targetY < lastLineY) {
            endLine = this.layoutResult.getOffsetForY(targetY);
         } else {
            endLine = this.layoutResult.lineBreaker.lineCount;
         }

         endLine--;
         // The end is resolved with LTR, and one is added to it.
         return this.toRange(offset, this.resolveOffset(endLine, LTR) + 1);
      } else {
         return null;
      }
   }

   /**
    * If the line's direction differs from the requested one, returns that line's start offset.
    * Otherwise maps through the paragraph metrics, shifted by span.startOffset - 1.
    */
   public final int resolveOffset(int lineCenterOffset, Direction direction) {
      int lineStartOffset = this.layoutResult.getLineStartOffset(lineCenterOffset);
      Direction lineDirection = this.layoutResult.getDirectionOf(lineStartOffset);
      if (direction != lineDirection) {
         return this.layoutResult.getLineStartOffset(lineCenterOffset);
      }

      ParagraphLines lineBreaker = this.layoutResult.lineBreaker;
      // ensureLineFor runs before the lines list is read so the search below can find this line
      // index.
      lineBreaker.ensureLineFor(lineCenterOffset);
      ArrayList lines = lineBreaker.lines;
      LineSpan span = (LineSpan)lines.get(LineSearch.findLineIndex(lineCenterOffset, lines));
      StyledParagraph style = span.style;
      int localOffset = lineCenterOffset - span.startLine;
      return style.metrics.offsetAt(localOffset) + span.startOffset - 1;
   }
}
