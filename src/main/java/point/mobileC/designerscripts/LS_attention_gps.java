package point.mobileC.designerscripts;

import java.util.Map;

public class LS_attention_gps {

	public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View view,anywheresoftware.b4a.keywords.LayoutValues _lv,
			Map _props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,
			int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// A key missing from _views makes get return null and throws here.
_views.get("panelatt").vw.setLeft((int)(0d));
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
// btn1bis is shifted 5 pixels right and down from btn1 and keeps the same size because the +5
// cancels out. For example, width 1000 puts btn1 at left 350 and btn1bis at 355, and both are 300
// wide.
_views.get("btn1bis").vw.setLeft((int)((0.35*width)+5));
_views.get("btn1bis").vw.setWidth((int)((0.65*width)+5-((0.35*width)+5)));
_views.get("btn1bis").vw.setTop((int)((0.73*height)+5));
_views.get("btn1bis").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
_views.get("btn1").vw.setLeft((int)(0.35*width));
_views.get("btn1").vw.setWidth((int)(0.65*width-(0.35*width)));
_views.get("btn1").vw.setTop((int)(0.73*height));
_views.get("btn1").vw.setHeight((int)(0.82*height-(0.73*height)));
// progressbar1 spans the same 0.1 to 0.9 of the width as lbl1, which is 80% of the area.
_views.get("progressbar1").vw.setLeft((int)(0.1*width));
_views.get("progressbar1").vw.setWidth((int)(0.9*width-(0.1*width)));
_views.get("progressbar1").vw.setTop((int)(0.3*height));
_views.get("progressbar1").vw.setHeight((int)(0.45*height-(0.3*height)));
		
	}
}
