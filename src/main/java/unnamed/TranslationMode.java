/*
 * A two-state choice between showing the original text and showing the translated text.
 */
package unnamed;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED,
}
