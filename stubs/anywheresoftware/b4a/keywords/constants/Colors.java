// Stand-in for the runtime's Colors: colour ints through android.graphics.Color.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static int ARGB(int a, int r, int g, int b) {
        return android.graphics.Color.argb(a, r, g, b);
    }
}
