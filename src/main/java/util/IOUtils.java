/*
 * Declares one public constant string named UA.
 */
package util;

public class IOUtils {
    public static final String UA = "";
}
