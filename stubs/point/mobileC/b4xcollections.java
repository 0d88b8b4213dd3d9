// Stand-in for the B4XCollections library module: referenced only as a type.
package point.mobileC;

public class b4xcollections {
    public static String _process_globals() throws Exception {
        return "";
    }
}
