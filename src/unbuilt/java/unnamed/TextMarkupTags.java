/*
 * Defines the markup tags that map text markers to HTML open and close strings, and computes the
 * shortest marker length at class load. Tags whose last argument is true carry a %1$s color
 * placeholder in their opening string. evaluateAt hands the text and offset to a block run on the
 * shared dispatcher and returns the result of that call, passing the given continuation along.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TextMarkupTags {

   public static final List tags;
   // length of the shortest marker among all tags, 0 when there are none
   public static final int minTagLength;

   static {
      MarkupTag[] markupTags = new MarkupTag[17];
      // Markers that share a prefix are listed longest first, for example %%%% before %%% before
      // %%, and #### before ### before ##.
      markupTags[0] = new MarkupTag("**", "<b>", "</b>", false);
      markupTags[1] = new MarkupTag("//", "<i>", "</i>", false);
      markupTags[2] = new MarkupTag("__", "<u>", "</u>", false);
      markupTags[3] = new MarkupTag("%%%%", "<big><big><font color='%1$s'>", "</font></big></big>", true);
      markupTags[4] = new MarkupTag("%%%", "<big><font color='%1$s'>", "</font></big>", true);
      markupTags[5] = new MarkupTag("%%", "<font color='%1$s'>", "</font>", true);
      markupTags[6] = new MarkupTag("####", "<big><big><b><font color='%1$s'>", "</font></b></big></big>", true);
      markupTags[7] = new MarkupTag("###", "<big><b><font color='%1$s'>", "</font></b></big>", true);
      markupTags[8] = new MarkupTag("##", "<b><font color='%1$s'>", "</font></b>", true);
      markupTags[9] = new MarkupTag("#+1#", "<big>", "</big>", false);
      markupTags[10] = new MarkupTag("#+2#", "<big><big>", "</big></big>", false);
      markupTags[11] = new MarkupTag("#+3#", "<big><big><big>", "</big></big></big>", false);
      markupTags[12] = new MarkupTag("#+#", "<big>", "</big>", false);
      markupTags[13] = new MarkupTag("#-1#", "<small>", "</small>", false);
      markupTags[14] = new MarkupTag("#-2#", "<small><small>", "</small></small>", false);
      markupTags[15] = new MarkupTag("#-3#", "<small><small><small>", "</small></small></small>", false);
      markupTags[16] = new MarkupTag("#-#", "<small>", "</small>", false);
      tags = ListFactory.listOf(markupTags);
      Iterable tagIterable = (Iterable)tags;
      ArrayList markerLengths = new ArrayList(CollectionUtils.collectionSizeOrDefault(tagIterable, 10));

      for (Object tag : tagIterable) {
         markerLengths.add(((MarkupTag)tag).marker.length());
      }

      // The minimum is found by a manual scan in which the first length starts as the shortest and
      // each later, smaller length replaces it; with these 17 tags the scan ends at 2, from
      // markers such as **.
      Iterator iterator = markerLengths.iterator();
      Object shortest;
      if (!iterator.hasNext()) {
         shortest = null;
      } else {
         shortest = iterator.next();
         if (iterator.hasNext()) {
            int shortestLength = ((Number)shortest).intValue();

            do {
               Object candidate = iterator.next();
               int candidateLength = ((Number)candidate).intValue();
               // Strict greater-than keeps the first of several equal lengths.
               if (shortestLength > candidateLength) {
                  shortest = candidate;
                  shortestLength = candidateLength;
               }
            } while(iterator.hasNext());
         }
      }

      Integer minLength = (Integer)shortest;
      minTagLength = minLength != null ? minLength : 0;
   }

   public static Object evaluateAt(String text, int offset, SuspendCallback continuation) {
      return Launcher.runWithContext(
         DispatcherHolder.dispatcher, new EvaluateAtBlock(offset, text, null), continuation
      );
   }
}
