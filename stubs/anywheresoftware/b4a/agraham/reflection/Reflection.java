// Stand-in for agraham's Reflection library: static fields and methods through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    /** types are class names of the parameters; null args and types mean no parameter. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++)
            t[i] = Class.forName(types[i]);
        return Class.forName(className).getMethod(method, t).invoke(null, args);
    }
}
