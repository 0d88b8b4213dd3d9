/*
 * Scales all views through LayoutBuilder, then places four named views as fractions of width and
 * height. panel1 fills the area, and label1, button1 and progressbar1 are each horizontally
 * centred and stacked down its upper part.
 */
package point.mobileC.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_install_maj {

public static void LS_general(BA ba, View rootPanel, LayoutValues unscaledValues, Map oldSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
int sWidth = width; int sHeight = height;

// panel1 spans the whole area; the others take separate bands at 10-20%, 30-40% and 50-60% of the
// height, with 10% gaps between them.
views.get("panel1").vw.setLeft((int)(0d + sWidth*0.0));
views.get("panel1").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("panel1").vw.setTop((int)(0d + sHeight*0.0));
views.get("panel1").vw.setHeight((int)((0 + sHeight*1.0) - (sHeight*0.0)));
views.get("label1").vw.setLeft((int)(0d + sWidth*0.15));
views.get("label1").vw.setWidth((int)((0 + sWidth*0.85) - (sWidth*0.15)));
views.get("label1").vw.setTop((int)(0d + sHeight*0.1));
views.get("label1").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.1)));
// For width 720 and height 1280, button1 gets left 252, width 216, top 384 and height 128.
views.get("button1").vw.setLeft((int)(0d + sWidth*0.35));
views.get("button1").vw.setWidth((int)((0 + sWidth*0.65) - (sWidth*0.35)));
views.get("button1").vw.setTop((int)(0d + sHeight*0.3));
views.get("button1").vw.setHeight((int)((0 + sHeight*0.4) - (sHeight*0.3)));
views.get("progressbar1").vw.setLeft((int)(0d + sWidth*0.15));
views.get("progressbar1").vw.setWidth((int)((0 + sWidth*0.85) - (sWidth*0.15)));
views.get("progressbar1").vw.setTop((int)(0d + sHeight*0.5));
views.get("progressbar1").vw.setHeight((int)((0 + sHeight*0.6) - (sHeight*0.5)));
}
}
