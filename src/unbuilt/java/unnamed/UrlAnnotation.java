/*
 * Annotation value that holds one url string and compares by value: equal urls give equal objects
 * and equal hash codes, and toString renders UrlAnnotation(url=...). A null url makes equals and
 * hashCode throw NullPointerException.
 */
package unnamed;

public final class UrlAnnotation implements AnnotationValue {
    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlAnnotation) || !this.url.equals(((UrlAnnotation) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return CryptoAndStringUtils.join("UrlAnnotation(url=", this.url, ")");
    }
}
