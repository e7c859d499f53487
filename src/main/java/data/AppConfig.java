/*
 * Holds the parsed update response in a static field: the latest release and an incompatibility
 * version threshold.
 */
package data;

public class AppConfig {
    public static UpdateInfo updateInfo;

    public static class UpdateInfo {
        public int incompatibleVersion;
        public Release release;
    }

    public static class Release {
        public int versionCode;
        public String url;
    }
}
