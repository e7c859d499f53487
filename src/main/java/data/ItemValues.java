/*
 * Holds one shared raw-typed static list that starts out empty.
 */
package data;

import java.util.ArrayList;
import java.util.List;

public class ItemValues {
    public static List list1 = new ArrayList();
}
