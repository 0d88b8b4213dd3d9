/*
 * Places the views of one screen as fractions of the given width and height: a full-size panel, a
 * title, three label rows each with a picture, and a button. Every view is first scaled uniformly,
 * then given a left, width, top and height in turn. Each "bis" view copies its partner's box,
 * moved by a fixed offset. Every name looked up must be in the views map, or get returns null and
 * the call on it throws.
 */
package point.mobileC.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_pg_pbmg_choix{

// Positions each view as a fraction of the layout width and height; the "bis" views are offset by a fixed amount.
public static void LS_general(BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
// Scaling runs before the placement below, so for each view placed here the position and size set
// by this step are overwritten.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnl2").vw.setLeft((int)(0d + 0.0 * width));
views.get("pnl2").vw.setWidth((int)((0d + 1.0 * width) - ((0d + 0.0 * width))));
views.get("pnl2").vw.setTop((int)(0d + 0.0 * height));
views.get("pnl2").vw.setHeight((int)((0d + 1.0 * height) - ((0d + 0.0 * height))));
// Each box runs from a left fraction to a right fraction, and its width is that difference cast to
// int, which truncates. For example, with width 333 the left edge is (int)49.95 = 49 and the width
// is (int)(283.05 - 49.95) = 233.
views.get("titre").vw.setLeft((int)(0d + 0.15 * width));
views.get("titre").vw.setWidth((int)((0d + 0.85 * width) - ((0d + 0.15 * width))));
views.get("titre").vw.setTop((int)(0d + 0.05 * height));
views.get("titre").vw.setHeight((int)((0d + 0.17 * height) - ((0d + 0.05 * height))));
views.get("lbl1").vw.setLeft((int)(0d + 0.15 * width));
views.get("lbl1").vw.setWidth((int)((0d + 0.85 * width) - ((0d + 0.15 * width))));
views.get("lbl1").vw.setTop((int)(0d + 0.25 * height));
views.get("lbl1").vw.setHeight((int)((0d + 0.4 * height) - ((0d + 0.25 * height))));
views.get("lbl2").vw.setLeft((int)(0d + 0.15 * width));
views.get("lbl2").vw.setWidth((int)((0d + 0.85 * width) - ((0d + 0.15 * width))));
views.get("lbl2").vw.setTop((int)(0d + 0.45 * height));
views.get("lbl2").vw.setHeight((int)((0d + 0.6 * height) - ((0d + 0.45 * height))));
views.get("lbl3").vw.setLeft((int)(0d + 0.15 * width));
views.get("lbl3").vw.setWidth((int)((0d + 0.85 * width) - ((0d + 0.15 * width))));
views.get("lbl3").vw.setTop((int)(0d + 0.65 * height));
views.get("lbl3").vw.setHeight((int)((0d + 0.8 * height) - ((0d + 0.65 * height))));
// The same 7 is added to both edges, so lbl1bis keeps the size of lbl1 and is only moved 7 right
// and 7 down. With width 1000 it spans 157 to 857.
views.get("lbl1bis").vw.setLeft((int)((0d + 0.15 * width)+(7d)));
views.get("lbl1bis").vw.setWidth((int)(((0d + 0.85 * width)+(7d)) - (((0d + 0.15 * width)+(7d)))));
views.get("lbl1bis").vw.setTop((int)((0d + 0.25 * height)+(7d)));
views.get("lbl1bis").vw.setHeight((int)(((0d + 0.4 * height)+(7d)) - (((0d + 0.25 * height)+(7d)))));
views.get("lbl2bis").vw.setLeft((int)((0d + 0.15 * width)+(7d)));
views.get("lbl2bis").vw.setWidth((int)(((0d + 0.85 * width)+(7d)) - (((0d + 0.15 * width)+(7d)))));
views.get("lbl2bis").vw.setTop((int)((0d + 0.45 * height)+(7d)));
views.get("lbl2bis").vw.setHeight((int)(((0d + 0.6 * height)+(7d)) - (((0d + 0.45 * height)+(7d)))));
views.get("lbl3bis").vw.setLeft((int)((0d + 0.15 * width)+(7d)));
views.get("lbl3bis").vw.setWidth((int)(((0d + 0.85 * width)+(7d)) - (((0d + 0.15 * width)+(7d)))));
views.get("lbl3bis").vw.setTop((int)((0d + 0.65 * height)+(7d)));
views.get("lbl3bis").vw.setHeight((int)(((0d + 0.8 * height)+(7d)) - (((0d + 0.65 * height)+(7d)))));
// Each picture sits at the left of its label row, inset by 0.02 of the height at top and bottom.
// img1 is 0.21 of the width wide, while img2 and img3 are 0.22.
views.get("img1").vw.setLeft((int)(0d + 0.15 * width));
views.get("img1").vw.setWidth((int)((0d + 0.36 * width) - ((0d + 0.15 * width))));
views.get("img1").vw.setTop((int)(0d + 0.27 * height));
views.get("img1").vw.setHeight((int)((0d + 0.38 * height) - ((0d + 0.27 * height))));
views.get("img2").vw.setLeft((int)(0d + 0.15 * width));
views.get("img2").vw.setWidth((int)((0d + 0.37 * width) - ((0d + 0.15 * width))));
views.get("img2").vw.setTop((int)(0d + 0.47 * height));
views.get("img2").vw.setHeight((int)((0d + 0.58 * height) - ((0d + 0.47 * height))));
views.get("img3").vw.setLeft((int)(0d + 0.15 * width));
views.get("img3").vw.setWidth((int)((0d + 0.37 * width) - ((0d + 0.15 * width))));
views.get("img3").vw.setTop((int)(0d + 0.67 * height));
views.get("img3").vw.setHeight((int)((0d + 0.78 * height) - ((0d + 0.67 * height))));
views.get("btn3").vw.setLeft((int)(0d + 0.07 * width));
views.get("btn3").vw.setWidth((int)((0d + 0.32 * width) - ((0d + 0.07 * width))));
views.get("btn3").vw.setTop((int)(0d + 0.9 * height));
views.get("btn3").vw.setHeight((int)((0d + 0.97 * height) - ((0d + 0.9 * height))));
// btn3bis uses an offset of 5 rather than 7, again added to both edges, so only its position
// differs from btn3.
views.get("btn3bis").vw.setLeft((int)((0d + 0.07 * width)+(5d)));
views.get("btn3bis").vw.setWidth((int)(((0d + 0.32 * width)+(5d)) - (((0d + 0.07 * width)+(5d)))));
views.get("btn3bis").vw.setTop((int)((0d + 0.9 * height)+(5d)));
views.get("btn3bis").vw.setHeight((int)(((0d + 0.97 * height)+(5d)) - (((0d + 0.9 * height)+(5d)))));
}
}
