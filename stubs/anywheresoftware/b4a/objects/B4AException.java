// Stand-in for the runtime's exception wrapper passed to application_error: holds the Throwable.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
}
