/*
 * Sizes and places the views of one screen, as fractions of the width and height passed in. Every
 * view is first scaled at rate 0.3. Named views then get explicit bounds: four full-width panels
 * stacked over the whole height, plus labels, an image, a web view and two buttons. Each width or
 * height is the end fraction minus the start fraction, cast to int.
 */
package point.mobileC.designerscripts;

public class LS_m5_pointage_fin_non_valide {
	/**
	 * Each name looked up must be in views, since a null entry fails on .vw and leaves later views
	 * unplaced.
	 */
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		 // The rate has to be set before scaleAll runs. The setters after it run later, so the
		 // listed views end with the fraction-based bounds below.
		 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		 // Bands pnl1 to pnl4 cover 0-0.2, 0.2-0.4, 0.4-0.55 and 0.55-1 of the height. With height
		 // 2000 their tops are 0, 400, 800 and 1100, and their heights are 400, 400, 300 and 900.
		 views.get("pnl1").vw.setLeft((int)(0d * width));
		 views.get("pnl1").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl1").vw.setTop((int)(0d * height));
		 views.get("pnl1").vw.setHeight((int)((0.2d * height) - (0d * height)));
		 views.get("pnl2").vw.setLeft((int)(0d * width));
		 views.get("pnl2").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl2").vw.setTop((int)(0.2d * height));
		 views.get("pnl2").vw.setHeight((int)((0.4d * height) - (0.2d * height)));
		 // Heights are cast from the difference, not from truncated edges, so a one-pixel gap can
		 // appear. With height 1003, pnl2 ends at 200+200 = 400, but pnl3 starts at (int)401.2 =
		 // 401.
		 views.get("pnl3").vw.setLeft((int)(0d * width));
		 views.get("pnl3").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl3").vw.setTop((int)(0.4d * height));
		 views.get("pnl3").vw.setHeight((int)((0.55d * height) - (0.4d * height)));
		 views.get("pnl4").vw.setLeft((int)(0d * width));
		 views.get("pnl4").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl4").vw.setTop((int)(0.55d * height));
		 views.get("pnl4").vw.setHeight((int)((1d * height) - (0.55d * height)));
		 views.get("lbl1").vw.setLeft((int)(0.1d * width));
		 views.get("lbl1").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
		 views.get("lbl1").vw.setTop((int)(0.1d * height));
		 views.get("lbl1").vw.setHeight((int)((0.2d * height) - (0.1d * height)));
		 views.get("imgok").vw.setLeft((int)(0.33d * width));
		 views.get("imgok").vw.setWidth((int)((0.68d * width) - (0.33d * width)));
		 views.get("imgok").vw.setTop((int)(0.05d * height));
		 views.get("imgok").vw.setHeight((int)((0.2d * height) - (0.05d * height)));
		 views.get("lbl2").vw.setLeft((int)(0.1d * width));
		 views.get("lbl2").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
		 views.get("lbl2").vw.setTop((int)(0d * height));
		 views.get("lbl2").vw.setHeight((int)((0.05d * height) - (0d * height)));
		 views.get("lbl3").vw.setLeft((int)(0.1d * width));
		 views.get("lbl3").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
		 views.get("lbl3").vw.setTop((int)(0.07d * height));
		 views.get("lbl3").vw.setHeight((int)((0.12d * height) - (0.07d * height)));
		 
		 views.get("lbl4").vw.setLeft((int)(0.05d * width));
		 views.get("lbl4").vw.setWidth((int)((0.15d * width) - (0.05d * width)));
		 views.get("lbl4").vw.setTop((int)(0d * height));
		 views.get("lbl4").vw.setHeight((int)((0.06d * height) - (0d * height)));
		 views.get("lbl5").vw.setLeft((int)(0.15d * width));
		 views.get("lbl5").vw.setWidth((int)((0.9d * width) - (0.15d * width)));
		 views.get("lbl5").vw.setTop((int)(0d * height));
		 views.get("lbl5").vw.setHeight((int)((0.05d * height) - (0d * height)));
		 views.get("webview1").vw.setLeft((int)(0.05d * width));
		 views.get("webview1").vw.setWidth((int)((0.95d * width) - (0.05d * width)));
		 views.get("webview1").vw.setTop((int)(0.05d * height));
		 views.get("webview1").vw.setHeight((int)((0.4d * height) - (0.05d * height)));
		 views.get("btn1").vw.setLeft((int)(0.07d * width));
		 views.get("btn1").vw.setWidth((int)((0.32d * width) - (0.07d * width)));
		 views.get("btn1").vw.setTop((int)(0.9d * height));
		 views.get("btn1").vw.setHeight((int)((0.97d * height) - (0.9d * height)));
		 // The +5 cancels in each difference, so btn1bis keeps btn1's size. With width 1000 and
		 // height 2000 that size is 250 by 140, and btn1bis moves 5 px right and down, from
		 // 70,1800 to 75,1805.
		 views.get("btn1bis").vw.setLeft((int)(0.07d * width + 5));
		 views.get("btn1bis").vw.setWidth((int)((0.32d * width + 5) - (0.07d * width + 5)));
		 views.get("btn1bis").vw.setTop((int)(0.9d * height+ 5));
		 views.get("btn1bis").vw.setHeight((int)((0.97d * height+ 5) - (0.9d * height+ 5)));
	}
}
