/*
 * Sets the bounds of three labels and a camera view as fractions of the given width and height,
 * after the library's scale rate and scaleAll. Each name must be in the map, or get returns null
 * and the call throws.
 */
package point.mobileC.designerscripts;

public class LS_p_photo {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutMaps, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrapperAndAnchorMap, int width, int height, float finalScale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The bounds set afterwards replace the scaled ones for these views, so this call must come first.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrapperAndAnchorMap);
// Each view is placed by fractions of the layout width and height.
ViewWrapperAndAnchorMap.get("lbl1").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl1").vw.setWidth((int)((0.9d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl1").vw.setTop((int)((0.1d)*height));
ViewWrapperAndAnchorMap.get("lbl1").vw.setHeight((int)((0.2d)*height - (0.1d)*height));
// camera is centred in the width, from 0.33 to 0.67, and spans 0.38 to 0.57 of the height. On a
// 1000 by 1000 layout it gets left 330, width 340, top 380 and height 190.
ViewWrapperAndAnchorMap.get("camera").vw.setLeft((int)((0.33d)*width));
ViewWrapperAndAnchorMap.get("camera").vw.setWidth((int)((0.67d)*width - (0.33d)*width));
ViewWrapperAndAnchorMap.get("camera").vw.setTop((int)((0.38d)*height));
ViewWrapperAndAnchorMap.get("camera").vw.setHeight((int)((0.57d)*height - (0.38d)*height));
// lbl2 runs from 0.25 to 0.65 of the width, in a band from 0.7 to 0.8 of the height, below the
// camera.
ViewWrapperAndAnchorMap.get("lbl2").vw.setLeft((int)((0.25d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setWidth((int)((0.65d)*width - (0.25d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setTop((int)((0.7d)*height));
ViewWrapperAndAnchorMap.get("lbl2").vw.setHeight((int)((0.8d)*height - (0.7d)*height));
// lbl3 sits right of lbl2 on the same row.
ViewWrapperAndAnchorMap.get("lbl3").vw.setLeft((int)((0.65d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setWidth((int)((0.75d)*width - (0.65d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setTop((int)((0.7d)*height));
ViewWrapperAndAnchorMap.get("lbl3").vw.setHeight((int)((0.8d)*height - (0.7d)*height));
}
}
