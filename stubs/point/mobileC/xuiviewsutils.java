// Stand-in for the XUI Views XUIViewsUtils module: referenced only as a type.
package point.mobileC;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
