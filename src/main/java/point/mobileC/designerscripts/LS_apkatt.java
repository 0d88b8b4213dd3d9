/*
 * Lays out seven named views by setting each one's left, top, width and height as fractions of the
 * width and height passed in. The library's scaling pass over all of _views runs first, and the
 * setLeft, setWidth, setTop and setHeight calls after it replace those four values for each listed
 * view. Width and height are computed in double as right edge minus left edge and then truncated,
 * so width 1005 gives imgattention left 201 and width (int)(351.75 - 201.0) = 150.
 */
package point.mobileC.designerscripts;

import java.util.Map;

public class LS_apkatt {

	public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View view,anywheresoftware.b4a.keywords.LayoutValues _lv,
			Map _props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,
			int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// Every key used here must exist in _views; otherwise get returns null and the call throws.
_views.get("panelatt").vw.setLeft((int)(0d));
// 1d*width - 0d is just width, so panelatt covers the whole area.
_views.get("panelatt").vw.setWidth((int)(1d*width - 0d));
_views.get("panelatt").vw.setTop((int)(0d));
_views.get("panelatt").vw.setHeight((int)(1d*height - 0d));
_views.get("imgattention").vw.setLeft((int)(0.2*width));
_views.get("imgattention").vw.setWidth((int)(0.35*width-(0.2*width)));
_views.get("imgattention").vw.setTop((int)(0.16*height));
_views.get("imgattention").vw.setHeight((int)(0.24*height-(0.16*height)));
_views.get("textattention").vw.setLeft((int)(0.35*width));
_views.get("textattention").vw.setWidth((int)(0.85*width-(0.35*width)));
_views.get("textattention").vw.setTop((int)(0.15*height));
_views.get("textattention").vw.setHeight((int)(0.25*height-(0.15*height)));
_views.get("lbl1").vw.setLeft((int)(0.1*width));
_views.get("lbl1").vw.setWidth((int)(0.9*width-(0.1*width)));
_views.get("lbl1").vw.setTop((int)(0.5*height));
_views.get("lbl1").vw.setHeight((int)(0.7*height-(0.5*height)));
// btn1bis has the same size as btn1 but sits 5 pixels right of it and 5 pixels down, because the
// +5 cancels out in the width and height.
_views.get("btn1bis").vw.setLeft((int)((0.35*width)+5));
_views.get("btn1bis").vw.setWidth((int)((0.65*width)+5-((0.35*width)+5)));
_views.get("btn1bis").vw.setTop((int)((0.73*height)+5));
_views.get("btn1bis").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
_views.get("btn1").vw.setLeft((int)(0.35*width));
_views.get("btn1").vw.setWidth((int)(0.65*width-(0.35*width)));
_views.get("btn1").vw.setTop((int)(0.73*height));
_views.get("btn1").vw.setHeight((int)(0.82*height-(0.73*height)));
_views.get("progressbar1").vw.setLeft((int)(0.1*width));
_views.get("progressbar1").vw.setWidth((int)(0.9*width-(0.1*width)));
_views.get("progressbar1").vw.setTop((int)(0.3*height));
_views.get("progressbar1").vw.setHeight((int)(0.45*height-(0.3*height)));
		
	}
}
