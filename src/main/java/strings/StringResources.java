/*
 * get returns its argument unchanged and performs no lookup.
 */
package strings;

public class StringResources {
    public static String get(String s) {
        return s;
    }
}
