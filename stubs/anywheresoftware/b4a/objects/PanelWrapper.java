// Stand-in for the runtime's Panel wrapper: a real android.view.ViewGroup.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
