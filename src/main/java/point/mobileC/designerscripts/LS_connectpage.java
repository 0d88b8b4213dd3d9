/*
 * Scales every view through LayoutBuilder, then overwrites each named view's rectangle as
 * fractions of width and height. Left and top come from the lower fractions; width and height come
 * from the difference between upper and lower fractions. Each value is truncated to int on its
 * own. Several views share one rectangle, or a copy of it shifted by a fixed offset, so they sit
 * stacked at one spot.
 */
package point.mobileC.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_connectpage {

/**
 * Every key looked up below must be in views, because Map.get returns null for a missing name and
 * the following .vw access then throws NullPointerException.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues unscaledValues, Map oldSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// Sets the scaling rate before scaleAll runs over all views; the setters afterwards replace left,
// top, width and height for each view they name.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
int sWidth = width; int sHeight = height;

// For width 1000 and height 2000 this gives left 350, width 290, top 100 and height 300. Left and
// width are truncated separately, so for width 1002 they come to 350 and 290, ending at 640 while
// the 0.64 edge is 641.28.
views.get("imageview1").vw.setLeft((int)(0d + sWidth*0.35));
views.get("imageview1").vw.setWidth((int)((0 + sWidth*0.64) - (sWidth*0.35)));
views.get("imageview1").vw.setTop((int)(0d + sHeight*0.05));
views.get("imageview1").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.05)));
// imageview1bis gets exactly the rectangle of imageview1, and lbl1bis below gets the rectangle of
// lbl1.
views.get("imageview1bis").vw.setLeft((int)(0d + sWidth*0.35));
views.get("imageview1bis").vw.setWidth((int)((0 + sWidth*0.64) - (sWidth*0.35)));
views.get("imageview1bis").vw.setTop((int)(0d + sHeight*0.05));
views.get("imageview1bis").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.05)));
views.get("lbl1").vw.setLeft((int)(0d + sWidth*0.1));
views.get("lbl1").vw.setWidth((int)((0 + sWidth*0.9) - (sWidth*0.1)));
views.get("lbl1").vw.setTop((int)(0d + sHeight*0.02));
views.get("lbl1").vw.setHeight((int)((0 + sHeight*0.6) - (sHeight*0.02)));
views.get("lbl1bis").vw.setLeft((int)(0d + sWidth*0.1));
views.get("lbl1bis").vw.setWidth((int)((0 + sWidth*0.9) - (sWidth*0.1)));
views.get("lbl1bis").vw.setTop((int)(0d + sHeight*0.02));
views.get("lbl1bis").vw.setHeight((int)((0 + sHeight*0.6) - (sHeight*0.02)));
views.get("identification").vw.setLeft((int)(0d + sWidth*0.35));
views.get("identification").vw.setWidth((int)((0 + sWidth*0.65) - (sWidth*0.35)));
views.get("identification").vw.setTop((int)(0d + sHeight*0.21));
views.get("identification").vw.setHeight((int)((0 + sHeight*0.24) - (sHeight*0.21)));
// txtusername (25%-35%) and txtpassword (36%-46%) share the 20%-80% column, with a 1% vertical gap
// between them.
views.get("txtusername").vw.setLeft((int)(0d + sWidth*0.2));
views.get("txtusername").vw.setWidth((int)((0 + sWidth*0.8) - (sWidth*0.2)));
views.get("txtusername").vw.setTop((int)(0d + sHeight*0.25));
views.get("txtusername").vw.setHeight((int)((0 + sHeight*0.35) - (sHeight*0.25)));
views.get("txtpassword").vw.setLeft((int)(0d + sWidth*0.2));
views.get("txtpassword").vw.setWidth((int)((0 + sWidth*0.8) - (sWidth*0.2)));
views.get("txtpassword").vw.setTop((int)(0d + sHeight*0.36));
views.get("txtpassword").vw.setHeight((int)((0 + sHeight*0.46) - (sHeight*0.36)));
views.get("btnlogin2").vw.setLeft((int)(0d + sWidth*0.35));
views.get("btnlogin2").vw.setWidth((int)((0 + sWidth*0.65) - (sWidth*0.35)));
views.get("btnlogin2").vw.setTop((int)(0d + sHeight*0.48));
views.get("btnlogin2").vw.setHeight((int)((0 + sHeight*0.55) - (sHeight*0.48)));
// btnloginbis2 is btnlogin2 shifted by 7 on both axes
views.get("btnloginbis2").vw.setLeft((int)(0d + sWidth*0.35 + 7.0));
// (0.65w + 7) - (0.35w + 7) reduces to 0.3w, the width of btnlogin2 up to rounding, so the offset
// moves the view without resizing it; its height likewise stays 0.07h.
views.get("btnloginbis2").vw.setWidth((int)((0 + sWidth*0.65) + 7.0 - (sWidth*0.35 + 7.0)));
views.get("btnloginbis2").vw.setTop((int)(0d + sHeight*0.48 + 7.0));
views.get("btnloginbis2").vw.setHeight((int)((0 + sHeight*0.55) + 7.0 - (sHeight*0.48 + 7.0)));
// btnlogin1 and btnloginbis1 repeat the btnlogin2 and btnloginbis2 rectangles exactly.
views.get("btnlogin1").vw.setLeft((int)(0d + sWidth*0.35));
views.get("btnlogin1").vw.setWidth((int)((0 + sWidth*0.65) - (sWidth*0.35)));
views.get("btnlogin1").vw.setTop((int)(0d + sHeight*0.48));
views.get("btnlogin1").vw.setHeight((int)((0 + sHeight*0.55) - (sHeight*0.48)));
views.get("btnloginbis1").vw.setLeft((int)(0d + sWidth*0.35 + 7.0));
views.get("btnloginbis1").vw.setWidth((int)((0 + sWidth*0.65) + 7.0 - (sWidth*0.35 + 7.0)));
views.get("btnloginbis1").vw.setTop((int)(0d + sHeight*0.48 + 7.0));
views.get("btnloginbis1").vw.setHeight((int)((0 + sHeight*0.55) + 7.0 - (sHeight*0.48 + 7.0)));
views.get("panel1").vw.setLeft((int)(0d + sWidth*0.0));
views.get("panel1").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("panel1").vw.setTop((int)(0d + sHeight*0.0));
views.get("panel1").vw.setHeight((int)((0 + sHeight*1.0) - (sHeight*0.0)));
views.get("panel2").vw.setLeft((int)(0d + sWidth*0.0));
views.get("panel2").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("panel2").vw.setTop((int)(0d + sHeight*0.0));
views.get("panel2").vw.setHeight((int)((0 + sHeight*1.0) - (sHeight*0.0)));
// progressbar1 sits in the middle of the txtpassword band, and progressbar2 uses the same column
// at 48%-58%, overlapping the 48%-55% button band.
views.get("progressbar1").vw.setLeft((int)(0d + sWidth*0.42));
views.get("progressbar1").vw.setWidth((int)((0 + sWidth*0.58) - (sWidth*0.42)));
views.get("progressbar1").vw.setTop((int)(0d + sHeight*0.36));
views.get("progressbar1").vw.setHeight((int)((0 + sHeight*0.46) - (sHeight*0.36)));
views.get("lbl2").vw.setLeft((int)(0d + sWidth*0.2));
views.get("lbl2").vw.setWidth((int)((0 + sWidth*0.8) - (sWidth*0.2)));
views.get("lbl2").vw.setTop((int)(0d + sHeight*0.23));
views.get("lbl2").vw.setHeight((int)((0 + sHeight*0.33) - (sHeight*0.23)));
views.get("progressbar2").vw.setLeft((int)(0d + sWidth*0.42));
views.get("progressbar2").vw.setWidth((int)((0 + sWidth*0.58) - (sWidth*0.42)));
views.get("progressbar2").vw.setTop((int)(0d + sHeight*0.48));
views.get("progressbar2").vw.setHeight((int)((0 + sHeight*0.58) - (sHeight*0.48)));
// With width 1000 and height 2000, savebtn lands at left 680, top 1800, with a size of 250 by 140.
views.get("savebtn").vw.setLeft((int)(0d + sWidth*0.68));
views.get("savebtn").vw.setWidth((int)((0 + sWidth*0.93) - (sWidth*0.68)));
views.get("savebtn").vw.setTop((int)(0d + sHeight*0.9));
views.get("savebtn").vw.setHeight((int)((0 + sHeight*0.97) - (sHeight*0.9)));
}
}
