/*
 * Positions the views of a screen for a _width by _height parent after the library's scaling pass,
 * using only fractions of the parent size. Both pnl1 and pnl2 are made to fill the parent. The
 * labels lbl1, lbl2 and lbl3 and progressbar1 get no width here, so they are centred on a vertical
 * line using the width they already have. Some views share rows: lbl2, progressbar1 and label2 all
 * start at 70% of the height.
 */
package point.mobileC.designerscripts;

public class LS_page_nfc {
// Lays out the views from fractions of the parent width/height.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _parent, 
      anywheresoftware.b4a.keywords.LayoutValues _layoutvalues, 
      java.util.Map _props, 
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, 
      int _width, int _height, float _scale) throws Exception {
// If a name is missing from _views, get returns null and the .vw access throws
// NullPointerException. Every name used below must therefore exist in the loaded layout.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views ) ;
_views.get("pnl1").vw.setLeft((int)(0d*_width));
_views.get("pnl1").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl1").vw.setTop((int)(0d*_height));
_views.get("pnl1").vw.setHeight((int)(1d*_height-0d*_height));
// Centres lbl1 on the middle using its current width. With _width 1000 and a label width of 301,
// integer division gives 150, so left is 350.
_views.get("lbl1").vw.setLeft((int)(0.5d*_width-_views.get("lbl1").vw.getWidth()/2));
_views.get("lbl1").vw.setTop((int)(0.05d*_height));
_views.get("lbl1").vw.setHeight((int)(0.15d*_height-0.05d*_height));
_views.get("lbl3").vw.setLeft((int)(0.5d*_width-_views.get("lbl3").vw.getWidth()/2));
_views.get("lbl3").vw.setTop((int)(0.15d*_height));
_views.get("lbl3").vw.setHeight((int)(0.25d*_height-0.15d*_height));
_views.get("imagepointage").vw.setLeft((int)(0.15d*_width));
_views.get("imagepointage").vw.setWidth((int)(0.85d*_width-0.15d*_width));
_views.get("imagepointage").vw.setTop((int)(0.25d*_height));
_views.get("imagepointage").vw.setHeight((int)(0.65d*_height-0.25d*_height));
_views.get("lbl2").vw.setLeft((int)(0.5d*_width-_views.get("lbl2").vw.getWidth()/2));
_views.get("lbl2").vw.setTop((int)(0.7d*_height));
_views.get("lbl2").vw.setHeight((int)(0.78d*_height-0.7d*_height));
// btnretour and btnsecours take the outer slots, 7–32% and 68–93% of the width, in the band at
// 90–97% of the height. Their bis partners are shifted 5 pixels right and down and keep the same
// size.
_views.get("btnretour").vw.setLeft((int)(0.07d*_width));
_views.get("btnretour").vw.setWidth((int)(0.32d*_width-0.07d*_width));
_views.get("btnretour").vw.setTop((int)(0.9d*_height));
_views.get("btnretour").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btnretourbis").vw.setLeft((int)(0.07d*_width+5));
_views.get("btnretourbis").vw.setWidth((int)(0.32d*_width+5-(0.07d*_width+5)));
_views.get("btnretourbis").vw.setTop((int)(0.9d*_height+5));
_views.get("btnretourbis").vw.setHeight((int)(0.97d*_height+5-(0.9d*_height+5)));
_views.get("btnsecours").vw.setLeft((int)(0.68d*_width));
_views.get("btnsecours").vw.setWidth((int)(0.93d*_width-0.68d*_width));
_views.get("btnsecours").vw.setTop((int)(0.9d*_height));
_views.get("btnsecours").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btnsecoursbis").vw.setLeft((int)(0.68d*_width+5));
_views.get("btnsecoursbis").vw.setWidth((int)(0.93d*_width+5-(0.68d*_width+5)));
_views.get("btnsecoursbis").vw.setTop((int)(0.9d*_height+5));
_views.get("btnsecoursbis").vw.setHeight((int)(0.97d*_height+5-(0.9d*_height+5)));
// The centre line here is at 80% of the width rather than the middle. The current width is halved
// the same way as for the labels.
_views.get("progressbar1").vw.setLeft((int)(0.8d*_width-_views.get("progressbar1").vw.getWidth()/2));
_views.get("progressbar1").vw.setTop((int)(0.7d*_height));
_views.get("progressbar1").vw.setHeight((int)(0.8d*_height-0.7d*_height));
// The literal 0 terms leave left and top at 0 and the size equal to the parent's, the same area as
// pnl1.
_views.get("pnl2").vw.setLeft(0);
_views.get("pnl2").vw.setWidth((int)(1d*_width-0d));
_views.get("pnl2").vw.setTop(0);
_views.get("pnl2").vw.setHeight((int)(1d*_height-0d));
_views.get("label1").vw.setLeft((int)(0.1d*_width));
_views.get("label1").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("label1").vw.setTop((int)(0.05d*_height));
_views.get("label1").vw.setHeight((int)(0.15d*_height-0.05d*_height));
_views.get("b4xcombobox1").vw.setLeft((int)(0.1d*_width));
_views.get("b4xcombobox1").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("b4xcombobox1").vw.setTop((int)(0.18d*_height));
_views.get("b4xcombobox1").vw.setHeight((int)(0.3d*_height-0.18d*_height));
_views.get("label2").vw.setLeft((int)(0.2d*_width));
_views.get("label2").vw.setWidth((int)(0.8d*_width-0.2d*_width));
_views.get("label2").vw.setTop((int)(0.7d*_height));
_views.get("label2").vw.setHeight((int)(0.8d*_height-0.7d*_height));
_views.get("label2bis").vw.setLeft((int)(0.2d*_width+5));
_views.get("label2bis").vw.setWidth((int)(0.8d*_width+5-(0.2d*_width+5)));
_views.get("label2bis").vw.setTop((int)(0.7d*_height+5));
_views.get("label2bis").vw.setHeight((int)(0.8d*_height+5-(0.7d*_height+5)));
// This second button row sits at 86–95% of the height. With _height 1000, btn1 has top 860 and
// height 90, and btn1bis has top (int)(860 + 5) = 865 and height (950 + 5) - 865 = 90.
_views.get("btn1bis").vw.setLeft((int)(0.2d*_width+5));
_views.get("btn1bis").vw.setWidth((int)(0.45d*_width+5-(0.2d*_width+5)));
_views.get("btn1bis").vw.setTop((int)(0.86d*_height+5));
_views.get("btn1bis").vw.setHeight((int)(0.95d*_height+5-(0.86d*_height+5)));
_views.get("btn1").vw.setLeft((int)(0.2d*_width));
_views.get("btn1").vw.setWidth((int)(0.45d*_width-0.2d*_width));
_views.get("btn1").vw.setTop((int)(0.86d*_height));
_views.get("btn1").vw.setHeight((int)(0.95d*_height-0.86d*_height));
_views.get("btn2bis").vw.setLeft((int)(0.55d*_width+5));
_views.get("btn2bis").vw.setWidth((int)(0.8d*_width+5-(0.55d*_width+5)));
_views.get("btn2bis").vw.setTop((int)(0.86d*_height+5));
_views.get("btn2bis").vw.setHeight((int)(0.95d*_height+5-(0.86d*_height+5)));
_views.get("btn2").vw.setLeft((int)(0.55d*_width));
_views.get("btn2").vw.setWidth((int)(0.8d*_width-0.55d*_width));
_views.get("btn2").vw.setTop((int)(0.86d*_height));
_views.get("btn2").vw.setHeight((int)(0.95d*_height-0.86d*_height));
}
}
