/*
 * Applies only the uniform scaling step to every view in the map, with no placement of individual
 * views afterwards.
 */
package point.mobileC.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_searchtemplate{

public static void LS_general(BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
