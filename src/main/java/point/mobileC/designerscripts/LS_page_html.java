/*
 * Positions the views of one screen for a _width by _height parent after the library's scaling
 * pass, giving each an explicit left, top, width and height. The titles, the info line and the web
 * view are stacked from the top in _scale units, and three button pairs share a bottom band taken
 * from fractions of the height.
 */
package point.mobileC.designerscripts;

public class LS_page_html {
// Lays out the views from fractions of the parent width/height and multiples of the scale.
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _parent, 
      anywheresoftware.b4a.keywords.LayoutValues _layoutvalues, 
      java.util.Map _props, 
      java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, 
      int _width, int _height, float _scale) throws Exception {
// The rate is set before scaleAll runs. The assignments below then overwrite left, top, width and
// height on every view they touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views ) ;
_views.get("titre1").vw.setLeft((int)(0.02d*_width));
// The width is written as right edge minus left edge, so the view spans 2% to 98%. With _width
// 1080, left is 21 and width is (int)1036.8 = 1036, because each value is truncated on its own.
_views.get("titre1").vw.setWidth((int)(0.98d*_width-0.02d*_width));
_views.get("titre1").vw.setTop((int)(20d*_scale));
_views.get("titre1").vw.setHeight((int)(50d*_scale-20d*_scale));
_views.get("titre2").vw.setLeft((int)(0.02d*_width));
_views.get("titre2").vw.setWidth((int)(0.98d*_width-0.02d*_width));
_views.get("titre2").vw.setTop((int)(55d*_scale));
_views.get("titre2").vw.setHeight((int)(85d*_scale-55d*_scale));
_views.get("info").vw.setLeft((int)(0.02d*_width));
_views.get("info").vw.setWidth((int)(0.98d*_width-0.02d*_width));
_views.get("info").vw.setTop((int)(90d*_scale));
_views.get("info").vw.setHeight((int)(110d*_scale-90d*_scale));
_views.get("webview1").vw.setLeft((int)(0.02d*_width));
_views.get("webview1").vw.setWidth((int)(0.98d*_width-0.02d*_width));
_views.get("webview1").vw.setTop((int)(120d*_scale));
// The bottom stays 10 _scale units above the button band at 90% of the height. With _height 1600
// and _scale 2, the view starts at 240 and is 1440 - 20 - 240 = 1180 tall.
_views.get("webview1").vw.setHeight((int)(0.9d*_height-_scale*10d-120d*_scale));
_views.get("btn1").vw.setLeft((int)(0.07d*_width));
_views.get("btn1").vw.setWidth((int)(0.32d*_width-0.07d*_width));
_views.get("btn1").vw.setTop((int)(0.9d*_height));
_views.get("btn1").vw.setHeight((int)(0.97d*_height-0.9d*_height));
// Each bis view copies its partner's box, moved 5 raw pixels right and down. The +5 cancels in the
// width, leaving 25% of _width, and it is not multiplied by _scale.
_views.get("btn1bis").vw.setLeft((int)(0.07d*_width+5));
_views.get("btn1bis").vw.setWidth((int)(0.32d*_width+5-(0.07d*_width+5)));
_views.get("btn1bis").vw.setTop((int)(0.9d*_height+5));
_views.get("btn1bis").vw.setHeight((int)(0.97d*_height+5-(0.9d*_height+5)));
_views.get("btn2").vw.setLeft((int)(0.38d*_width));
_views.get("btn2").vw.setWidth((int)(0.63d*_width-0.38d*_width));
_views.get("btn2").vw.setTop((int)(0.9d*_height));
_views.get("btn2").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btn2bis").vw.setLeft((int)(0.38d*_width+5));
_views.get("btn2bis").vw.setWidth((int)(0.63d*_width+5-(0.38d*_width+5)));
_views.get("btn2bis").vw.setTop((int)(0.9d*_height+5));
_views.get("btn2bis").vw.setHeight((int)(0.97d*_height+5-(0.9d*_height+5)));
_views.get("btn3").vw.setLeft((int)(0.68d*_width));
_views.get("btn3").vw.setWidth((int)(0.93d*_width-0.68d*_width));
_views.get("btn3").vw.setTop((int)(0.9d*_height));
_views.get("btn3").vw.setHeight((int)(0.97d*_height-0.9d*_height));
_views.get("btn3bis").vw.setLeft((int)(0.68d*_width+5));
_views.get("btn3bis").vw.setWidth((int)(0.93d*_width+5-(0.68d*_width+5)));
_views.get("btn3bis").vw.setTop((int)(0.9d*_height+5));
_views.get("btn3bis").vw.setHeight((int)(0.97d*_height+5-(0.9d*_height+5)));
}
}
