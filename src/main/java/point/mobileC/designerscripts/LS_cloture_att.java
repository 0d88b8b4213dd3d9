package point.mobileC.designerscripts;

import java.util.Map;

public class LS_cloture_att {

	public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View view,anywheresoftware.b4a.keywords.LayoutValues _lv,
			Map _props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,
			int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// Every key below must be present in _views. A missing one returns null and throws, so later views
// stay unplaced.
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
// The first button band has three slots that do not overlap: btn2 runs from 0.1 to 0.4 of the
// width, progressbar from 0.43 to 0.58 and btn3 from 0.6 to 0.9. Each bis view is the same size as
// its partner and sits 5 pixels right of it and 5 pixels down.
_views.get("btn2bis").vw.setLeft((int)((0.1*width)+5));
_views.get("btn2bis").vw.setWidth((int)((0.4*width)+5-((0.1*width)+5)));
_views.get("btn2bis").vw.setTop((int)((0.73*height)+5));
_views.get("btn2bis").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
_views.get("btn2").vw.setLeft((int)(0.1*width));
_views.get("btn2").vw.setWidth((int)(0.4*width-(0.1*width)));
_views.get("btn2").vw.setTop((int)(0.73*height));
_views.get("btn2").vw.setHeight((int)(0.82*height-(0.73*height)));
// progressbar uses the same rows as the buttons, so height 2000 gives it top 1460 and height
// (int)(1640 - 1460) = 180, the same as btn2 and btn3.
_views.get("progressbar").vw.setLeft((int)(0.43*width));
_views.get("progressbar").vw.setWidth((int)(0.58*width-(0.43*width)));
_views.get("progressbar").vw.setTop((int)(0.73*height));
_views.get("progressbar").vw.setHeight((int)(0.82*height-(0.73*height)));
_views.get("btn3").vw.setLeft((int)(0.6*width));
_views.get("btn3").vw.setWidth((int)(0.9*width-(0.6*width)));
_views.get("btn3").vw.setTop((int)(0.73*height));
_views.get("btn3").vw.setHeight((int)(0.82*height-(0.73*height)));
_views.get("btn3bis").vw.setLeft((int)((0.6*width)+5));
_views.get("btn3bis").vw.setWidth((int)((0.9*width)+5-((0.6*width)+5)));
_views.get("btn3bis").vw.setTop((int)((0.73*height)+5));
_views.get("btn3bis").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
// panel1 repeats the full-area placement of panelatt, and the image and two labels after it use
// the same fractions as imgattention, textattention and lbl1.
_views.get("panel1").vw.setLeft((int)(0d));
_views.get("panel1").vw.setWidth((int)(1d*width - 0d));
_views.get("panel1").vw.setTop((int)(0d));
_views.get("panel1").vw.setHeight((int)(1d*height - 0d));
_views.get("imageview1").vw.setLeft((int)(0.2*width));
_views.get("imageview1").vw.setWidth((int)(0.35*width-(0.2*width)));
_views.get("imageview1").vw.setTop((int)(0.16*height));
_views.get("imageview1").vw.setHeight((int)(0.24*height-(0.16*height)));
_views.get("label1").vw.setLeft((int)(0.35*width));
_views.get("label1").vw.setWidth((int)(0.85*width-(0.35*width)));
_views.get("label1").vw.setTop((int)(0.15*height));
_views.get("label1").vw.setHeight((int)(0.25*height-(0.15*height)));
_views.get("label2").vw.setLeft((int)(0.1*width));
_views.get("label2").vw.setWidth((int)(0.9*width-(0.1*width)));
_views.get("label2").vw.setTop((int)(0.5*height));
_views.get("label2").vw.setHeight((int)(0.7*height-(0.5*height)));
// In this group a single button pair, btn1 and btn1bis, is centred between 0.4 and 0.6 of the
// width instead of using the three-slot row.
_views.get("btn1bis").vw.setLeft((int)((0.4*width)+5));
_views.get("btn1bis").vw.setWidth((int)((0.6*width)+5-((0.4*width)+5)));
_views.get("btn1bis").vw.setTop((int)((0.73*height)+5));
_views.get("btn1bis").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
_views.get("btn1").vw.setLeft((int)(0.4*width));
_views.get("btn1").vw.setWidth((int)(0.6*width-(0.4*width)));
_views.get("btn1").vw.setTop((int)(0.73*height));
_views.get("btn1").vw.setHeight((int)(0.82*height-(0.73*height)));
_views.get("panel2").vw.setLeft((int)(0d));
_views.get("panel2").vw.setWidth((int)(1d*width - 0d));
_views.get("panel2").vw.setTop((int)(0d));
_views.get("panel2").vw.setHeight((int)(1d*height - 0d));
_views.get("imageview2").vw.setLeft((int)(0.2*width));
_views.get("imageview2").vw.setWidth((int)(0.35*width-(0.2*width)));
_views.get("imageview2").vw.setTop((int)(0.16*height));
_views.get("imageview2").vw.setHeight((int)(0.24*height-(0.16*height)));
_views.get("label3").vw.setLeft((int)(0.35*width));
_views.get("label3").vw.setWidth((int)(0.85*width-(0.35*width)));
_views.get("label3").vw.setTop((int)(0.15*height));
_views.get("label3").vw.setHeight((int)(0.25*height-(0.15*height)));
_views.get("label4").vw.setLeft((int)(0.1*width));
_views.get("label4").vw.setWidth((int)(0.9*width-(0.1*width)));
// label4 starts at 0.4 of the height, not at 0.5 like lbl1 and label2, so it is 30% of the height
// tall instead of 20%.
_views.get("label4").vw.setTop((int)(0.4*height));
_views.get("label4").vw.setHeight((int)(0.7*height-(0.4*height)));
// Here the 5-pixel offset belongs to button1, which is placed before button2. In the earlier
// pairs, the offset view is the one named with bis.
_views.get("button1").vw.setLeft((int)((0.4*width)+5));
_views.get("button1").vw.setWidth((int)((0.6*width)+5-((0.4*width)+5)));
_views.get("button1").vw.setTop((int)((0.73*height)+5));
_views.get("button1").vw.setHeight((int)((0.82*height)+5-((0.73*height)+5)));
_views.get("button2").vw.setLeft((int)(0.4*width));
_views.get("button2").vw.setWidth((int)(0.6*width-(0.4*width)));
_views.get("button2").vw.setTop((int)(0.73*height));
_views.get("button2").vw.setHeight((int)(0.82*height-(0.73*height)));
		
	}
}
