/*
 * Lays out one view tree for a given width and height. First the library's scale rate is set and
 * scaleAll is run over every view in the map. Then each named view gets its left, width, top and
 * height as fixed fractions of that size. The method keeps no state between calls. Every name it
 * looks up must be in the map, because get returns null for a missing key and the next call would
 * throw.
 */
package point.mobileC.designerscripts;

public class LS_oubli_presta {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutMaps, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrapperAndAnchorMap, int width, int height, float finalScale) throws Exception{
// These two calls must stay first: the bounds set below replace any position and size that
// scaleAll gave the same views, and moving them after would undo the fractions.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrapperAndAnchorMap);
// Each view is placed by fractions of the layout width and height.
ViewWrapperAndAnchorMap.get("panel1").vw.setLeft((int)((0d)*width));
// Width is the right-edge fraction minus the left-edge fraction, both times width, and the
// difference is cast to int, which truncates. Left and width are truncated separately, so left
// plus width can land a pixel away from the right edge cast on its own.
ViewWrapperAndAnchorMap.get("panel1").vw.setWidth((int)((1d)*width - (0d)*width));
ViewWrapperAndAnchorMap.get("panel1").vw.setTop((int)((0d)*height));
ViewWrapperAndAnchorMap.get("panel1").vw.setHeight((int)((1d)*height - (0d)*height));
// imgattention spans 0.2 to 0.35 of the width and textattention starts at 0.35, so the image and
// text meet edge to edge. The text's band, 0.09 to 0.19 of the height, reaches one hundredth past
// the image's 0.1 to 0.18 at top and bottom.
ViewWrapperAndAnchorMap.get("imgattention").vw.setLeft((int)((0.2d)*width));
ViewWrapperAndAnchorMap.get("imgattention").vw.setWidth((int)((0.35d)*width - (0.2d)*width));
ViewWrapperAndAnchorMap.get("imgattention").vw.setTop((int)((0.1d)*height));
ViewWrapperAndAnchorMap.get("imgattention").vw.setHeight((int)((0.18d)*height - (0.1d)*height));
ViewWrapperAndAnchorMap.get("textattention").vw.setLeft((int)((0.35d)*width));
ViewWrapperAndAnchorMap.get("textattention").vw.setWidth((int)((0.85d)*width - (0.35d)*width));
ViewWrapperAndAnchorMap.get("textattention").vw.setTop((int)((0.09d)*height));
ViewWrapperAndAnchorMap.get("textattention").vw.setHeight((int)((0.19d)*height - (0.09d)*height));
// lbl0 runs from 0.2 to 0.8, centred on the middle of the width, in a band from 0.21 to 0.26 below
// the heading row.
ViewWrapperAndAnchorMap.get("lbl0").vw.setLeft((int)((0.2d)*width));
ViewWrapperAndAnchorMap.get("lbl0").vw.setWidth((int)((0.8d)*width - (0.2d)*width));
ViewWrapperAndAnchorMap.get("lbl0").vw.setTop((int)((0.21d)*height));
ViewWrapperAndAnchorMap.get("lbl0").vw.setHeight((int)((0.26d)*height - (0.21d)*height));
// lbl1 to lbl4 share one column, lbl5 to lbl8 the column beside it.
ViewWrapperAndAnchorMap.get("lbl1").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl1").vw.setWidth((int)((0.75d)*width - (0.1d)*width));
// The four rows each span 0.1 of the height with 0.03 between them. For a height of 1000 the tops
// fall at 300, 430, 560 and 690, and each row is 100 high.
ViewWrapperAndAnchorMap.get("lbl1").vw.setTop((int)((0.3d)*height));
ViewWrapperAndAnchorMap.get("lbl1").vw.setHeight((int)((0.4d)*height - (0.3d)*height));
ViewWrapperAndAnchorMap.get("lbl2").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setWidth((int)((0.75d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl2").vw.setTop((int)((0.43d)*height));
ViewWrapperAndAnchorMap.get("lbl2").vw.setHeight((int)((0.53d)*height - (0.43d)*height));
ViewWrapperAndAnchorMap.get("lbl3").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setWidth((int)((0.75d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl3").vw.setTop((int)((0.56d)*height));
ViewWrapperAndAnchorMap.get("lbl3").vw.setHeight((int)((0.66d)*height - (0.56d)*height));
ViewWrapperAndAnchorMap.get("lbl4").vw.setLeft((int)((0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl4").vw.setWidth((int)((0.75d)*width - (0.1d)*width));
ViewWrapperAndAnchorMap.get("lbl4").vw.setTop((int)((0.69d)*height));
ViewWrapperAndAnchorMap.get("lbl4").vw.setHeight((int)((0.79d)*height - (0.69d)*height));
// The right column runs from 0.8 to 0.95, leaving 0.05 of the width between it and the left
// column's edge at 0.75. Its rows repeat the tops and heights of lbl1 to lbl4.
ViewWrapperAndAnchorMap.get("lbl5").vw.setLeft((int)((0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl5").vw.setWidth((int)((0.95d)*width - (0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl5").vw.setTop((int)((0.3d)*height));
ViewWrapperAndAnchorMap.get("lbl5").vw.setHeight((int)((0.4d)*height - (0.3d)*height));
ViewWrapperAndAnchorMap.get("lbl6").vw.setLeft((int)((0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl6").vw.setWidth((int)((0.95d)*width - (0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl6").vw.setTop((int)((0.43d)*height));
ViewWrapperAndAnchorMap.get("lbl6").vw.setHeight((int)((0.53d)*height - (0.43d)*height));
ViewWrapperAndAnchorMap.get("lbl7").vw.setLeft((int)((0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl7").vw.setWidth((int)((0.95d)*width - (0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl7").vw.setTop((int)((0.56d)*height));
ViewWrapperAndAnchorMap.get("lbl7").vw.setHeight((int)((0.66d)*height - (0.56d)*height));
ViewWrapperAndAnchorMap.get("lbl8").vw.setLeft((int)((0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl8").vw.setWidth((int)((0.95d)*width - (0.8d)*width));
ViewWrapperAndAnchorMap.get("lbl8").vw.setTop((int)((0.69d)*height));
ViewWrapperAndAnchorMap.get("lbl8").vw.setHeight((int)((0.79d)*height - (0.69d)*height));
// btn1bis takes btn1's bounds shifted by 5 pixels.
ViewWrapperAndAnchorMap.get("btn1bis").vw.setLeft((int)((0.4d)*width+5d));
// The +5 appears on both edges and cancels in the width and height. btn1bis therefore has btn1's
// size exactly, just moved 5 right and 5 down.
ViewWrapperAndAnchorMap.get("btn1bis").vw.setWidth((int)((0.6d)*width+5d - ((0.4d)*width+5d)));
ViewWrapperAndAnchorMap.get("btn1bis").vw.setTop((int)((0.85d)*height+5d));
ViewWrapperAndAnchorMap.get("btn1bis").vw.setHeight((int)((0.94d)*height +5d- ((0.85d)*height+5d)));
// btn1 spans 0.4 to 0.6, centred across the width, and sits in a band from 0.85 to 0.94 of the
// height. For a 1000 by 1000 layout that gives left 400, width 200, top 850 and height 90.
ViewWrapperAndAnchorMap.get("btn1").vw.setLeft((int)((0.4d)*width));
ViewWrapperAndAnchorMap.get("btn1").vw.setWidth((int)((0.6d)*width - (0.4d)*width));
ViewWrapperAndAnchorMap.get("btn1").vw.setTop((int)((0.85d)*height));
ViewWrapperAndAnchorMap.get("btn1").vw.setHeight((int)((0.94d)*height - (0.85d)*height));
}
}
