/*
 * Holds the id of the last chosen programme, which marks its EPG row as activated.
 */
package adapter;

public class SelectionState {
    public static String selectedId;
}
