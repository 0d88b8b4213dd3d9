/*
 * Scales all views through LayoutBuilder, then fixes each named view's rectangle as fractions of
 * the overall width and height, truncated to int. Four full-width bands divide the height, other
 * views are placed over them, and btn1 has a copy offset by 5.
 */
package point.mobileC.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_m2_pointage_debut_valide {

public static void LS_general(BA ba, View rootPanel, LayoutValues unscaledValues, Map oldSizes, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
int sWidth = width; int sHeight = height;

// four full-width panels stacked at 0-20%, 20-40%, 40-70% and 70-100% of the height
views.get("pnl1").vw.setLeft((int)(0d + sWidth*0.0));
views.get("pnl1").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("pnl1").vw.setTop((int)(0d + sHeight*0.0));
// For height 1000 the bands get tops 0, 200, 400 and 700, meeting without gaps. Because each top
// and height is truncated separately, some heights leave a one-pixel gap: for height 1005, pnl4
// ends at 1004.
views.get("pnl1").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.0)));
views.get("pnl2").vw.setLeft((int)(0d + sWidth*0.0));
views.get("pnl2").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("pnl2").vw.setTop((int)(0d + sHeight*0.2));
views.get("pnl2").vw.setHeight((int)((0 + sHeight*0.4) - (sHeight*0.2)));
views.get("pnl3").vw.setLeft((int)(0d + sWidth*0.0));
views.get("pnl3").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("pnl3").vw.setTop((int)(0d + sHeight*0.4));
views.get("pnl3").vw.setHeight((int)((0 + sHeight*0.7) - (sHeight*0.4)));
views.get("pnl4").vw.setLeft((int)(0d + sWidth*0.0));
views.get("pnl4").vw.setWidth((int)((0 + sWidth*1.0) - (sWidth*0.0)));
views.get("pnl4").vw.setTop((int)(0d + sHeight*0.7));
views.get("pnl4").vw.setHeight((int)((0 + sHeight*1.0) - (sHeight*0.7)));
// lbl1 (10%-20%) and imgok (5%-20%) overlap in the pnl1 band, with imgok covering lbl1's full
// height across the 33%-68% column.
views.get("lbl1").vw.setLeft((int)(0d + sWidth*0.1));
views.get("lbl1").vw.setWidth((int)((0 + sWidth*0.9) - (sWidth*0.1)));
views.get("lbl1").vw.setTop((int)(0d + sHeight*0.1));
views.get("lbl1").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.1)));
views.get("imgok").vw.setLeft((int)(0d + sWidth*0.33));
views.get("imgok").vw.setWidth((int)((0 + sWidth*0.68) - (sWidth*0.33)));
views.get("imgok").vw.setTop((int)(0d + sHeight*0.05));
views.get("imgok").vw.setHeight((int)((0 + sHeight*0.2) - (sHeight*0.05)));
// lbl2 (3%-10%) and lbl3 (15%-22%) leave a 5% gap between them, and lbl3 reaches 2% past pnl1's
// 20% edge.
views.get("lbl2").vw.setLeft((int)(0d + sWidth*0.1));
views.get("lbl2").vw.setWidth((int)((0 + sWidth*0.9) - (sWidth*0.1)));
views.get("lbl2").vw.setTop((int)(0d + sHeight*0.03));
views.get("lbl2").vw.setHeight((int)((0 + sHeight*0.1) - (sHeight*0.03)));
views.get("lbl3").vw.setLeft((int)(0d + sWidth*0.1));
views.get("lbl3").vw.setWidth((int)((0 + sWidth*0.9) - (sWidth*0.1)));
views.get("lbl3").vw.setTop((int)(0d + sHeight*0.15));
views.get("lbl3").vw.setHeight((int)((0 + sHeight*0.22) - (sHeight*0.15)));
views.get("btn1").vw.setLeft((int)(0d + sWidth*0.67));
views.get("btn1").vw.setWidth((int)((0 + sWidth*0.93) - (sWidth*0.67)));
// With width 1080, btn1's left of 723.6 truncates to 723 and its width of 280.8 truncates to 280.
views.get("btn1").vw.setTop((int)(0d + sHeight*0.90));
views.get("btn1").vw.setHeight((int)((0 + sHeight*0.97) - (sHeight*0.9)));
// btn1bis is btn1 shifted by 5 on both axes
views.get("btn1bis").vw.setLeft((int)(0d + sWidth*0.67 + 5.0));
// Width and height reduce to btn1's 26% and 7% spans, so the offset of 5 moves the copy without
// resizing it.
views.get("btn1bis").vw.setWidth((int)((0 + sWidth*0.93) + 5.0 - (sWidth*0.67 + 5.0)));
views.get("btn1bis").vw.setTop((int)(0d + sHeight*0.9 + 5.0));
views.get("btn1bis").vw.setHeight((int)((0 + sHeight*0.97) + 5.0 - (sHeight*0.9 + 5.0)));
}
}
