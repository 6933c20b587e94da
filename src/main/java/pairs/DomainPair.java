/*
 * Immutable untyped key-value pair; either slot may hold any object, including null.
 */
package pairs;

/**
 * One key and its value, as NewsSources lists them for Maps.toMap.
 */
public final class DomainPair {
    public final Object first;
    public final Object second;

    public DomainPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
