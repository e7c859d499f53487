/*
 * Shared constants: the preference key for the mode setting, and three small enums.
 */
package org.bitspark.android;

public class Constants {
    public static final String modeKey = "mode";

    public enum TagType { GROUP, TAG }

    public enum PlayType { d }

    public enum EpgState { d, e }
}
