// Stand-in for the JavaObject library: calls any object's methods through java.lang.reflect and builds event proxies.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the activity, or the application when there is none. */
    public void InitializeContext(BA ba) {
        setObject(ba.context());
    }

    /** Wraps a class for its static methods; a nested class may be written with a dot ("a.b.Outer.Inner"). */
    public void InitializeStatic(String className) throws ClassNotFoundException {
        String name = className;
        while (true) {
            try {
                setObject(Class.forName(name));
                return;
            } catch (ClassNotFoundException e) {
                int i = name.lastIndexOf('.');
                if (i < 0)
                    throw e;
                name = name.substring(0, i) + "$" + name.substring(i + 1);
            }
        }
    }

    /** Calls the public method of that name whose parameters accept args (null: none); static on a wrapped class. */
    public Object RunMethod(String methodName, Object[] args) throws Exception {
        Object o = getObject();
        boolean isStatic = o instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) o : o.getClass();
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(methodName) || !accepts(m.getParameterTypes(), a))
                continue;
            m.trySetAccessible();
            try {
                return m.invoke(isStatic ? null : o, a);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> boxed = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !boxed.isInstance(args[i]))
                return false;
        }
        return true;
    }

    /** An instance of the named interface whose every call raises prefix_event(methodName, args) on ba. */
    public Object CreateEvent(BA ba, String interfaceName, String eventPrefix, Object defaultReturn) throws ClassNotFoundException {
        Class<?> itf = Class.forName(interfaceName);
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class)
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return interfaceName;
                }
            Object r = ba.raiseEvent(proxy, eventPrefix + "_event", m.getName(), args);
            return r == null ? defaultReturn : r;
        });
    }
}
