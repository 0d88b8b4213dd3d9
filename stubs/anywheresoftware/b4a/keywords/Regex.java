// Stand-in for the runtime's Regex: splitting with java.util.regex (trailing empty strings dropped).
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String regex, String input) {
        return input.split(regex);
    }
}
