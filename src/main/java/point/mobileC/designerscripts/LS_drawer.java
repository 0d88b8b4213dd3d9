/*
 * Applies only LayoutBuilder's bulk scaling at rate 0.3 to the given views and places none by
 * hand, so each view keeps whatever size and position scaleAll gives it.
 */
package point.mobileC.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_drawer {

public static void LS_general(BA ba, View rootPanel, LayoutValues unscaledValues, Map oldSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
