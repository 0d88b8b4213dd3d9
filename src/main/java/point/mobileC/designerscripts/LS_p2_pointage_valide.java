/*
 * Sizes and places the views of one layout from the given width and height. It first applies the
 * library's scale rate and scaleAll, then sets each named view's bounds as fractions of that size.
 * Four full-width bands split the height. Labels and an image sit at fixed fractions, and a column
 * of three buttons plus a bottom-left button each have a twin offset by a few pixels. Each name
 * must exist in the map, or get returns null and the call throws. No state is kept between calls.
 */
package point.mobileC.designerscripts;

public class LS_p2_pointage_valide {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutMaps, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrapperAndAnchorMap, int width, int height, float finalScale) throws Exception{
// The explicit bounds below replace whatever position and size scaleAll gave these views, so this
// pair must run before them.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrapperAndAnchorMap);
// Each view is placed by fractions of the layout width and height.
ViewWrapperAndAnchorMap.get("pnl1").vw.setLeft((int)((0d)*width));
ViewWrapperAndAnchorMap.get("pnl1").vw.setWidth((int)((1d)*width - (0d)*width));
ViewWrapperAndAnchorMap.get("pnl1").vw.setTop((int)((0d)*height));
ViewWrapperAndAnchorMap.get("pnl1").vw.setHeight((int)((0.2d)*height - (0d)*height));
ViewWrapperAndAnchorMap.get("pnl2").vw.setLeft((int)((0d)*width));
ViewWrapperAndAnchorMap.get("pnl2").vw.setWidth((int)((1d)*width - (0d)*width));
ViewWrapperAndAnchorMap.get("pnl2").vw.setTop((int)((0.2d)*height));
ViewWrapperAndAnchorMap.get("pnl2").vw.setHeight((int)((0.4d)*height - (0.2d)*height));
ViewWrapperAndAnchorMap.get("pnl3").vw.setLeft((int)((0d)*width));
ViewWrapperAndAnchorMap.get("pnl3").vw.setWidth((int)((1d)*width - (0d)*width));
ViewWrapperAndAnchorMap.get("pnl3").vw.setTop((int)((0.4d)*height));
ViewWrapperAndAnchorMap.get("pnl3").vw.setHeight((int)((0.65d)*height - (0.4d)*height));
ViewWrapperAndAnchorMap.get("pnl4").vw.setLeft((int)((0d)*width));
ViewWrapperAndAnchorMap.get("pnl4").vw.setWidth((int)((1d)*width - (0d)*width));
ViewWrapperAndAnchorMap.get("pnl4").vw.setTop((int)((0.65d)*height));
ViewWrapperAndAnchorMap.get("pnl4").vw.setHeight((int)((1d)*height - (0.65d)*height));
// lbl1 runs from 0.1 to 0.9 of the width, leaving an equal 0.1 margin on each side, in a band from
// 0.1 to 0.2 of the height.
ViewWrapperAndAnchorMap.get("lbl1").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl1").vw.setWidth((int)((0.9d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl1").vw.setTop((int)((0.1d)*height));
ViewWrapperAndAnchorMap.get("lbl1").vw.setHeight((int)((0.2d)*height - (0.1d)*height));
// imgok spans 0.33 to 0.68 of the width and 0.05 to 0.2 of the height. That covers the middle of
// lbl1's band and reaches above it.
ViewWrapperAndAnchorMap.get("imgok").vw.setLeft((int)((0.33d)*width));
ViewWrapperAndAnchorMap.get("imgok").vw.setWidth((int)((0.68d)*width - (0.33d)*width));
ViewWrapperAndAnchorMap.get("imgok").vw.setTop((int)((0.05d)*height));
ViewWrapperAndAnchorMap.get("imgok").vw.setHeight((int)((0.2d)*height - (0.05d)*height));
// lbl2 and lbl3 reuse lbl1's 0.1 to 0.9 span across the width, at heights 0.03 to 0.1 and 0.15 to
// 0.25.
ViewWrapperAndAnchorMap.get("lbl2").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setWidth((int)((0.9d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setTop((int)((0.03d)*height));
ViewWrapperAndAnchorMap.get("lbl2").vw.setHeight((int)((0.1d)*height - (0.03d)*height));
ViewWrapperAndAnchorMap.get("lbl3").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setWidth((int)((0.9d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setTop((int)((0.15d)*height));
ViewWrapperAndAnchorMap.get("lbl3").vw.setHeight((int)((0.25d)*height - (0.15d)*height));
// lbl7 has lbl3's top and height and the same left edge, but it ends at 0.25 of the width. It
// therefore covers the leftmost part of lbl3's row.
ViewWrapperAndAnchorMap.get("lbl7").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl7").vw.setWidth((int)((0.25d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl7").vw.setTop((int)((0.15d)*height));
ViewWrapperAndAnchorMap.get("lbl7").vw.setHeight((int)((0.25d)*height - (0.15d)*height));
// lbl4, lbl5 and lbl6 stack edge to edge in one column from 0.15 to 0.6 of the width. Their bands
// run 0 to 0.07, 0.07 to 0.12 and 0.12 to 0.18 of the height.
ViewWrapperAndAnchorMap.get("lbl4").vw.setLeft((int)((0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl4").vw.setWidth((int)((0.6d)*width - (0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl4").vw.setTop((int)((0d)*height));
ViewWrapperAndAnchorMap.get("lbl4").vw.setHeight((int)((0.07d)*height - (0d)*height));
ViewWrapperAndAnchorMap.get("lbl5").vw.setLeft((int)((0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl5").vw.setWidth((int)((0.6d)*width - (0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl5").vw.setTop((int)((0.07d)*height));
ViewWrapperAndAnchorMap.get("lbl5").vw.setHeight((int)((0.12d)*height - (0.07d)*height));
ViewWrapperAndAnchorMap.get("lbl6").vw.setLeft((int)((0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl6").vw.setWidth((int)((0.6d)*width - (0.15d)*width));
ViewWrapperAndAnchorMap.get("lbl6").vw.setTop((int)((0.12d)*height));
ViewWrapperAndAnchorMap.get("lbl6").vw.setHeight((int)((0.18d)*height - (0.12d)*height));
// Each "bis" button takes its button's bounds shifted by a few pixels.
ViewWrapperAndAnchorMap.get("btn2").vw.setLeft((int)((0.7d)*width));
ViewWrapperAndAnchorMap.get("btn2").vw.setWidth((int)((0.95d)*width - (0.7d)*width));
ViewWrapperAndAnchorMap.get("btn2").vw.setTop((int)((0.01d)*height));
ViewWrapperAndAnchorMap.get("btn2").vw.setHeight((int)((0.06d)*height - (0.01d)*height));
ViewWrapperAndAnchorMap.get("btn2bis").vw.setLeft((int)((0.7d)*width+3d));
// Adding 3 to both edges cancels in the width, and likewise in the height below. btn2bis, btn3bis
// and btn4bis therefore match their buttons' sizes and are only moved 3 right and 3 down.
ViewWrapperAndAnchorMap.get("btn2bis").vw.setWidth((int)((0.95d)*width +3d- ((0.7d)*width+3d)));
ViewWrapperAndAnchorMap.get("btn2bis").vw.setTop((int)((0.01d)*height+3d));
ViewWrapperAndAnchorMap.get("btn2bis").vw.setHeight((int)((0.06d)*height +3d- ((0.01d)*height+3d)));
ViewWrapperAndAnchorMap.get("btn3").vw.setLeft((int)((0.7d)*width));
ViewWrapperAndAnchorMap.get("btn3").vw.setWidth((int)((0.95d)*width - (0.7d)*width));
ViewWrapperAndAnchorMap.get("btn3").vw.setTop((int)((0.07d)*height));
ViewWrapperAndAnchorMap.get("btn3").vw.setHeight((int)((0.12d)*height - (0.07d)*height));
ViewWrapperAndAnchorMap.get("btn3bis").vw.setLeft((int)((0.7d)*width+3d));
ViewWrapperAndAnchorMap.get("btn3bis").vw.setWidth((int)((0.95d)*width +3d- ((0.7d)*width+3d)));
ViewWrapperAndAnchorMap.get("btn3bis").vw.setTop((int)((0.07d)*height+3d));
ViewWrapperAndAnchorMap.get("btn3bis").vw.setHeight((int)((0.12d)*height+3d - ((0.07d)*height+3d)));
ViewWrapperAndAnchorMap.get("btn4").vw.setLeft((int)((0.7d)*width));
ViewWrapperAndAnchorMap.get("btn4").vw.setWidth((int)((0.95d)*width - (0.7d)*width));
ViewWrapperAndAnchorMap.get("btn4").vw.setTop((int)((0.13d)*height));
ViewWrapperAndAnchorMap.get("btn4").vw.setHeight((int)((0.18d)*height - (0.13d)*height));
ViewWrapperAndAnchorMap.get("btn4bis").vw.setLeft((int)((0.7d)*width+3d));
ViewWrapperAndAnchorMap.get("btn4bis").vw.setWidth((int)((0.95d)*width +3d- ((0.7d)*width+3d)));
ViewWrapperAndAnchorMap.get("btn4bis").vw.setTop((int)((0.13d)*height+3d));
ViewWrapperAndAnchorMap.get("btn4bis").vw.setHeight((int)((0.18d)*height+3d - ((0.13d)*height+3d)));
// btn1 sits bottom left, spanning 0.07 to 0.32 of the width and 0.9 to 0.97 of the height.
ViewWrapperAndAnchorMap.get("btn1").vw.setLeft((int)((0.07d)*width));
ViewWrapperAndAnchorMap.get("btn1").vw.setWidth((int)((0.32d)*width - (0.07d)*width));
ViewWrapperAndAnchorMap.get("btn1").vw.setTop((int)((0.9d)*height));
ViewWrapperAndAnchorMap.get("btn1").vw.setHeight((int)((0.97d)*height - (0.9d)*height));
// btn1bis is moved by 5 rather than the 3 used for the column buttons, with the same cancellation
// keeping btn1's size.
ViewWrapperAndAnchorMap.get("btn1bis").vw.setLeft((int)((0.07d)*width+5d));
ViewWrapperAndAnchorMap.get("btn1bis").vw.setWidth((int)((0.32d)*width +5d- ((0.07d)*width+5d)));
ViewWrapperAndAnchorMap.get("btn1bis").vw.setTop((int)((0.9d)*height+5d));
ViewWrapperAndAnchorMap.get("btn1bis").vw.setHeight((int)((0.97d)*height +5d- ((0.9d)*height+5d)));
}
}
