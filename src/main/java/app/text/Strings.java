/*
 * String joining helper; sb is changed in place, so its earlier text leads the result.
 */
package app.text;

public final class Strings {
    /** Appends a and b to sb and returns the whole text. */
    public static String build(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
