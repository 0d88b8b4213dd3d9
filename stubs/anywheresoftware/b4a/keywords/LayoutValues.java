// Stand-in for the runtime's designer layout values (a parameter type of the designer scripts).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
