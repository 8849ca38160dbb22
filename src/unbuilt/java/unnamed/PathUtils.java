/*
 * Joins and normalizes paths whose text is held as Element byte strings, accepting both slash and
 * backslash as separators. resolve appends a child to a base only when the child has no root or
 * volume, then passes the joined bytes to normalize. normalize keeps a leading root (single
 * separator, double backslash or drive prefix), drops "." and empty segments, treats ".."
 * according to collapseParents, and rejoins what is left with one separator. getVolumeLength and
 * the separator helpers decide what counts as a root and which separator is used.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtils {
  public static final Element SLASH;
  public static final Element BACKSLASH;
  public static final Element SEPARATORS;
  public static final Element DOT;
  public static final Element DOT_DOT;

  static {
    Element element = Element.EMPTY;
    SLASH = ElementFactory.fromString("/");
    BACKSLASH = ElementFactory.fromString("\\");
    SEPARATORS = ElementFactory.fromString("/\\");
    DOT = ElementFactory.fromString(".");
    DOT_DOT = ElementFactory.fromString("..");
  }

  public static final CachePath resolve(CachePath cachePath, CachePath cachePath2, boolean collapseParents) {
    // A child with a root or volume replaces the base entirely, so resolving "C:\x" against "a/b"
    // returns "C:\x" unchanged.
    if (getVolumeLength(cachePath2) == -1 && cachePath2.volume() == null) {
      Element findSeparator = findSeparator(cachePath);
      // The base's separator wins; the child's is used only when the base has none, and
      // CachePath.SEPARATOR is the last fallback.
      Element findSeparator2 = findSeparator == null ? findSeparator(cachePath2) : findSeparator;
      if (findSeparator2 == null) {
        findSeparator2 = parseSeparator(CachePath.SEPARATOR);
      }
      DataBuffer buffer = new DataBuffer();
      buffer.write(cachePath.bytes);
      // No separator follows an empty base, so resolving "x" against "" gives "x" before
      // normalizing.
      if (buffer.size > 0) {
        buffer.write(findSeparator2);
      }
      buffer.write(cachePath2.bytes);
      return normalize(buffer, collapseParents);
    }
    return cachePath2;
  }

  /**
   * Slash is checked first, so a path that holds both kinds reports SLASH; null means the path
   * holds neither.
   */
  public static final Element findSeparator(CachePath cachePath) {
    Element element = cachePath.bytes;
    Element element2 = SLASH;
    if (Element.find(element, element2) != -1) {
      return element2;
    }
    Element element3 = BACKSLASH;
    if (Element.find(element, element3) != -1) {
      return element3;
    }
    return null;
  }

  /**
   * Returns the root's byte length, or -1 when there is none: "/" and a lone leading backslash
   * give 1, "C:\" gives 3, and \\srv\x gives 5, the index of the first backslash after the leading
   * pair.
   */
  public static final int getVolumeLength(CachePath cachePath) {
    Element element = cachePath.bytes;
    if (element.size() == 0) {
      return -1;
    }
    if (element.byteAt(0) == 47) {
      return 1;
    }
    if (element.byteAt(0) == 92) {
      // Leading double backslash: the root runs up to the next backslash
      if (element.size() > 2 && element.byteAt(1) == 92) {
        Element element2 = BACKSLASH;
        element2.getClass();
        int end = element.indexOfAny(2, element2.data);
        if (end == -1) {
          // With no further backslash the whole path counts as the root; a path of exactly two
          // backslashes fails the size check and returns 1.
          return element.size();
        }
        return end;
      }
      return 1;
    }
    // Drive letter followed by ":\"
    if (element.size() <= 2 || element.byteAt(1) != 58 || element.byteAt(2) != 92 || (('a' > ((char) element.byteAt(0)) || ((char) element.byteAt(0)) >= '{') && ('A' > ((char) element.byteAt(0)) || ((char) element.byteAt(0)) >= '['))) {
      // '{' and '[' are the bytes just after 'z' and 'Z', so the first byte must be an ASCII
      // letter; "C:" alone or "C:/" gives -1.
      return -1;
    }
    return 3;
  }

  /**
   * Consumes buffer. The result begins with the root, then each kept segment, joined by the first
   * separator seen or one chosen later.
   */
  public static final CachePath normalize(DataBuffer buffer, boolean collapseParents) {
    boolean doubleBackslash;
    DataBuffer result = new DataBuffer();
    Element element = null;
    int i = 0;
    // Consume the leading separators, remembering the first one
    while (buffer.startsWith(SLASH) || buffer.startsWith(BACKSLASH)) {
      byte separatorByte = buffer.readByte();
      if (element == null) {
        element = separatorOf(separatorByte);
      }
      i++;
    }
    // Only a run of two or more separators that starts with a backslash forms a double-backslash
    // root; "//a" keeps a single "/" root and becomes "/a".
    if (i < 2 || !Objects2.areEqual(element, BACKSLASH)) {
      doubleBackslash = false;
    } else {
      doubleBackslash = true;
    }
    Element element2 = SEPARATORS;
    if (doubleBackslash) {
      element.getClass();
      result.write(element);
      result.write(element);
    } else if (i > 0) {
      element.getClass();
      result.write(element);
    } else {
      // With no leading separator, the first separator anywhere in the rest picks the joining
      // separator, and CachePath.SEPARATOR is used when none exists.
      long e = buffer.indexOfElement(element2);
      if (element == null) {
        element = e == -1 ? parseSeparator(CachePath.SEPARATOR) : separatorOf(buffer.getByte(e));
      }
      // A backslash path that starts with a letter and ':' keeps its drive prefix: "C:\a" copies
      // "C:\" because its first separator is at index 2, while "C:x\y" copies only "C:".
      if (Objects2.areEqual(element, BACKSLASH) && buffer.size >= 2 && buffer.getByte((long) 1) == 58) {
        char letter = (char) buffer.getByte((long) 0);
        if (('a' <= letter && letter < '{') || ('A' <= letter && letter < '[')) {
          if (e == 2) {
            result.writeFrom(buffer, 3);
          } else {
            result.writeFrom(buffer, 2);
          }
        }
      }
    }
    // True for any copied root or drive prefix; it stops ".." from climbing above the root.
    boolean hasRoot = result.size > 0;
    ArrayList arrayList = new ArrayList();
    while (!buffer.isExhausted()) {
      long e2 = buffer.indexOfElement(element2);
      Element segment;
      if (e2 == -1) {
        segment = buffer.readElement(buffer.size);
      } else {
        segment = buffer.readElement(e2);
        // Consumes the separator so the next segment starts after it.
        buffer.readByte();
      }
      if (Objects2.areEqual(segment, DOT_DOT)) {
        // A ".." directly under a root is dropped, so "/../a" becomes "/a".
        if (hasRoot && arrayList.isEmpty()) {
          continue;
        }
        // With collapseParents, ".." removes the last kept segment when there is a root or that
        // segment is not itself ".."; otherwise it is kept, so "a/../b" becomes "b" while
        // "../../a" stays as it is.
        if (collapseParents && (hasRoot || (!arrayList.isEmpty() && !Objects2.areEqual(CollectionsKt.last(arrayList), DOT_DOT)))) {
          // Under a double-backslash root the first segment is never removed, so \\srv\..\x
          // becomes \\srv\x.
          if (!doubleBackslash || arrayList.size() != 1) {
            MutableListUtils.removeLast(arrayList);
          }
        } else {
          arrayList.add(segment);
        }
      } else if (!Objects2.areEqual(segment, DOT) && !Objects2.areEqual(segment, Element.EMPTY)) {
        arrayList.add(segment);
      }
    }
    int size = arrayList.size();
    for (int i2 = 0; i2 < size; i2++) {
      if (i2 > 0) {
        // A separator goes only between segments; the root copied earlier supplies its own.
        result.write(element);
      }
      result.write((Element) arrayList.get(i2));
    }
    if (result.size == 0) {
      // An empty result becomes ".", for example "a/.." with collapseParents.
      result.write(DOT);
    }
    return new CachePath(result.readElement(result.size));
  }

  /**
   * Maps a separator byte to its shared Element; any other byte goes to IllegalStateHelper.fail,
   * and null is returned only if that call returns.
   */
  public static final Element separatorOf(byte b) {
    if (b == 47) {
      return SLASH;
    }
    if (b == 92) {
      return BACKSLASH;
    }
    IllegalStateHelper.fail(StringBuilderUtils.concatByte(b, "not a directory separator: "));
    return null;
  }

  /**
   * Same mapping for a one-character string, used for CachePath.SEPARATOR.
   */
  public static final Element parseSeparator(String str) {
    if (Objects2.areEqual(str, "/")) {
      return SLASH;
    }
    if (Objects2.areEqual(str, "\\")) {
      return BACKSLASH;
    }
    IllegalStateHelper.fail(StringBuilderUtils.concat("not a directory separator: ", str));
    return null;
  }
}
