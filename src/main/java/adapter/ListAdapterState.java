/*
 * Holds the shared position of the activated row in the EPG channel list.
 */
package adapter;

public class ListAdapterState {
    public static int checkedPosition;
}
