/*
 * Positions the views of an attention panel for a _width by _height parent after the library's
 * scaling pass, using only fractions of the parent size. An icon and its text sit side by side
 * near the top, and an image and a wide label fill the middle. Three buttons, each with a bis
 * partner, form one row at 73–82% of the height.
 */
package point.mobileC.designerscripts;

public class LS_panel_att {
// Lays out the views from fractions of the parent width/height.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _parent, 
      anywheresoftware.b4a.keywords.LayoutValues _layoutvalues, 
      java.util.Map _props, 
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, 
      int _width, int _height, float _scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views ) ;
// panelatt fills the parent; the 0d terms add nothing to its width or height.
_views.get("panelatt").vw.setLeft(0);
_views.get("panelatt").vw.setWidth((int)(1d*_width-0d));
_views.get("panelatt").vw.setTop(0);
_views.get("panelatt").vw.setHeight((int)(1d*_height-0d));
_views.get("imgattention").vw.setLeft((int)(0.2d*_width));
_views.get("imgattention").vw.setWidth((int)(0.35d*_width-0.2d*_width));
_views.get("imgattention").vw.setTop((int)(0.16d*_height));
_views.get("imgattention").vw.setHeight((int)(0.24d*_height-0.16d*_height));
// The text starts at 35% of the width, exactly where the icon ends, so the two touch. With _width
// 1000, the icon has left 200 and width 150, and the text has left 350 and width 500.
_views.get("textattention").vw.setLeft((int)(0.35d*_width));
_views.get("textattention").vw.setWidth((int)(0.85d*_width-(0.35d*_width)));
_views.get("textattention").vw.setTop((int)(0.15d*_height));
_views.get("textattention").vw.setHeight((int)(0.25d*_height-0.15d*_height));
_views.get("img1").vw.setLeft((int)(0.42d*_width));
_views.get("img1").vw.setWidth((int)(0.58d*_width-0.42d*_width));
_views.get("img1").vw.setTop((int)(0.36d*_height));
_views.get("img1").vw.setHeight((int)(0.45d*_height-0.36d*_height));
_views.get("lbl1").vw.setLeft((int)(0.1d*_width));
_views.get("lbl1").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("lbl1").vw.setTop((int)(0.5d*_height));
_views.get("lbl1").vw.setHeight((int)(0.7d*_height-0.5d*_height));
// btn2 takes 10–40% of the width, btn1 40–60% and btn3 60–90%, so the row has no gaps and the
// narrowest button is in the middle. Each bis view sits 5 raw pixels right and down of its
// partner, and the +5 cancels in its width and height.
_views.get("btn1bis").vw.setLeft((int)(0.4d*_width+5));
_views.get("btn1bis").vw.setWidth((int)(0.6d*_width+5-(0.4d*_width+5)));
_views.get("btn1bis").vw.setTop((int)(0.73d*_height+5));
_views.get("btn1bis").vw.setHeight((int)(0.82d*_height+5-(0.73d*_height+5)));
_views.get("btn1").vw.setLeft((int)(0.4d*_width));
_views.get("btn1").vw.setWidth((int)(0.6d*_width-(0.4d*_width)));
_views.get("btn1").vw.setTop((int)(0.73d*_height));
_views.get("btn1").vw.setHeight((int)(0.82d*_height-0.73d*_height));
_views.get("btn2bis").vw.setLeft((int)(0.1d*_width+5));
_views.get("btn2bis").vw.setWidth((int)(0.4d*_width+5-(0.1d*_width+5)));
_views.get("btn2bis").vw.setTop((int)(0.73d*_height+5));
_views.get("btn2bis").vw.setHeight((int)(0.82d*_height+5-(0.73d*_height+5)));
_views.get("btn2").vw.setLeft((int)(0.1d*_width));
_views.get("btn2").vw.setWidth((int)(0.4d*_width-(0.1d*_width)));
_views.get("btn2").vw.setTop((int)(0.73d*_height));
_views.get("btn2").vw.setHeight((int)(0.82d*_height-0.73d*_height));
_views.get("btn3").vw.setLeft((int)(0.6d*_width));
_views.get("btn3").vw.setWidth((int)(0.9d*_width-(0.6d*_width)));
_views.get("btn3").vw.setTop((int)(0.73d*_height));
_views.get("btn3").vw.setHeight((int)(0.82d*_height-0.73d*_height));
_views.get("btn3bis").vw.setLeft((int)(0.6d*_width+5));
_views.get("btn3bis").vw.setWidth((int)(0.9d*_width+5-(0.6d*_width+5)));
_views.get("btn3bis").vw.setTop((int)(0.73d*_height+5));
_views.get("btn3bis").vw.setHeight((int)(0.82d*_height+5-(0.73d*_height+5)));
}
}
