// Stand-in for the image loader's cache strategies (not served here).
package d1;

public class b_2 {
    public static final b_2 f = new b_2();
}
