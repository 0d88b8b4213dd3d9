// Stand-in for the DateUtils library module: referenced only as a type.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
