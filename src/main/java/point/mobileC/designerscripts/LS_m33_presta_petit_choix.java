/*
 * Sets absolute bounds for a fixed set of named views from the parent width and height passed in.
 * The single static method first applies a 0.3 scale rate and scales every view. It then
 * overwrites left, top, width and height of each named view in turn, so these explicit bounds
 * replace any that scaling gave them. Each width or height is the right edge minus the left edge,
 * truncated to int once.
 */
package point.mobileC.designerscripts;

public class LS_m33_presta_petit_choix
{

public static void LS_general(anywheresoftware.b4a.BA _ba,
        android.view.View _rootpanel,anywheresoftware.b4a.keywords.LayoutValues _lv,
        java.util.Map _props,
        java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,
        int _width,
        int _height,
        float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// Positions and sizes are fractions of the parent's width and height.
_views.get("pnl1").vw.setLeft((int)(0d*_width));
_views.get("pnl1").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl1").vw.setTop((int)(0d*_height));
// pnl1 takes the top quarter and pnl2 the rest. With a height of 800, pnl1 spans 0 to 200, and
// pnl2 starts at 200 with height 600.
_views.get("pnl1").vw.setHeight((int)(0.25d*_height-0d*_height));
_views.get("pnl2").vw.setLeft((int)(0d*_width));
_views.get("pnl2").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl2").vw.setTop((int)(0.25d*_height));
_views.get("pnl2").vw.setHeight((int)(1d*_height-0.25d*_height));
// lbl1 and lbl2 share the 0.1 to 0.9 horizontal band and stack with a gap: lbl1 covers 0.05 to
// 0.15 of the height and lbl2 covers 0.18 to 0.23. With width 480, both start at 48 and are 384
// wide.
_views.get("lbl1").vw.setLeft((int)(0.1d*_width));
_views.get("lbl1").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("lbl1").vw.setTop((int)(0.05d*_height));
_views.get("lbl1").vw.setHeight((int)(0.15d*_height-0.05d*_height));
_views.get("lbl2").vw.setLeft((int)(0.1d*_width));
_views.get("lbl2").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("lbl2").vw.setTop((int)(0.18d*_height));
_views.get("lbl2").vw.setHeight((int)(0.23d*_height-0.18d*_height));
_views.get("lbl3").vw.setLeft((int)(0.1d*_width));
_views.get("lbl3").vw.setWidth((int)(0.9d*_width-0.1d*_width));
_views.get("lbl3").vw.setTop((int)(0d*_height));
_views.get("lbl3").vw.setHeight((int)(0.1d*_height-0d*_height));
// The checkboxes' vertical positions are fractions of the width.
_views.get("checkbox1").vw.setLeft((int)(0.1d*_width));
// The checkboxes step down by 0.15 of the width, and each is 0.1 of it tall. With width 480,
// checkbox1 has top 72 and height 48, and checkbox6 has top 432 and ends at 480 whatever the
// height is.
_views.get("checkbox1").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox1").vw.setTop((int)(0.15d*_width));
_views.get("checkbox1").vw.setHeight((int)(0.25d*_width-0.15d*_width));
_views.get("checkbox2").vw.setLeft((int)(0.1d*_width));
_views.get("checkbox2").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox2").vw.setTop((int)(0.3d*_width));
_views.get("checkbox2").vw.setHeight((int)(0.4d*_width-0.3d*_width));
_views.get("checkbox3").vw.setLeft((int)(0.1d*_width));
_views.get("checkbox3").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox3").vw.setTop((int)(0.45d*_width));
_views.get("checkbox3").vw.setHeight((int)(0.55d*_width-0.45d*_width));
_views.get("checkbox4").vw.setLeft((int)(0.1d*_width));
_views.get("checkbox4").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox4").vw.setTop((int)(0.6d*_width));
_views.get("checkbox4").vw.setHeight((int)(0.7d*_width-0.6d*_width));
_views.get("checkbox5").vw.setLeft((int)(0.1d*_width));
_views.get("checkbox5").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox5").vw.setTop((int)(0.75d*_width));
_views.get("checkbox5").vw.setHeight((int)(0.85d*_width-0.75d*_width));
_views.get("checkbox6").vw.setLeft((int)(0.1d*_width));
_views.get("checkbox6").vw.setWidth((int)(0.7d*_width-0.1d*_width));
_views.get("checkbox6").vw.setTop((int)(0.9d*_width));
_views.get("checkbox6").vw.setHeight((int)(1d*_width-0.9d*_width));
// The three plain buttons share the row from 0.9 to 0.97 of the height, ordered left to right as
// btn2, btn3 and btn1, each a quarter of the width wide.
_views.get("btn1").vw.setLeft((int)(0.68d*_width));
_views.get("btn1").vw.setWidth((int)(0.93d*_width-0.68d*_width));
_views.get("btn1").vw.setTop((int)(0.9d*_height));
_views.get("btn1").vw.setHeight((int)(0.97d*_height-0.9d*_height));
// Each "bis" button is its base button shifted by 5.
_views.get("btn1bis").vw.setLeft((int)(0.68d*_width+5d));
// The 5 cancels out of width and height, so only the position moves. With width 480, btn1 is at
// left 326 and btn1bis at 331.
_views.get("btn1bis").vw.setWidth((int)(0.93d*_width+5d-(0.68d*_width+5d)));
_views.get("btn1bis").vw.setTop((int)(0.9d*_height+5d));
_views.get("btn1bis").vw.setHeight((int)(0.97d*_height+5d-(0.9d*_height+5d)));
_views.get("btn2").vw.setLeft((int)(0.07d*_width));
_views.get("btn2").vw.setWidth((int)(0.32d*_width-0.07d*_width));
_views.get("btn2").vw.setTop((int)(0.9d*_height));
_views.get("btn2").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btn2bis").vw.setLeft((int)(0.07d*_width+5d));
_views.get("btn2bis").vw.setWidth((int)(0.32d*_width+5d-(0.07d*_width+5d)));
_views.get("btn2bis").vw.setTop((int)(0.9d*_height+5d));
_views.get("btn2bis").vw.setHeight((int)(0.97d*_height+5d-(0.9d*_height+5d)));
_views.get("btn3").vw.setLeft((int)(0.35d*_width));
_views.get("btn3").vw.setWidth((int)(0.6d*_width-0.35d*_width));
_views.get("btn3").vw.setTop((int)(0.9d*_height));
_views.get("btn3").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btn3bis").vw.setLeft((int)(0.35d*_width+5d));
_views.get("btn3bis").vw.setWidth((int)(0.6d*_width+5d-(0.35d*_width+5d)));
_views.get("btn3bis").vw.setTop((int)(0.9d*_height+5d));
_views.get("btn3bis").vw.setHeight((int)(0.97d*_height+5d-(0.9d*_height+5d)));
}
}
