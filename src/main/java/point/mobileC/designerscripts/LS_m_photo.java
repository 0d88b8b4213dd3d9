/*
 * Lays out one screen by scaling all views at rate 0.3 and then giving named views bounds as
 * fractions of the full width and height. Three panels stack over the height. Two rows, at
 * 0.02-0.17 and 0.22-0.37, each hold a wide label, an offset copy of it, an image over it and a
 * narrow label to its right. Two small labels and a bottom-right button pair follow. Sizes are end
 * fraction minus start fraction, truncated to int.
 */
package point.mobileC.designerscripts;

public class LS_m_photo {
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		 // Runs after setScaleRate so it applies rate 0.3. The bounds set below, later, replace
		 // the scaled geometry of each listed view.
		 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		 // Bands are 0-0.3, 0.3-0.75 and 0.75-1 of the height. For height 2000 the tops are 0, 600
		 // and 1500, and the heights are 600, 900 and 500. A name missing from views makes its .vw
		 // access throw.
		 views.get("pnl1").vw.setLeft((int)(0d * width));
		 views.get("pnl1").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl1").vw.setTop((int)(0d * height));
		 views.get("pnl1").vw.setHeight((int)((0.3d * height) - (0d * height)));
		 views.get("pnl2").vw.setLeft((int)(0d * width));
		 views.get("pnl2").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl2").vw.setTop((int)(0.3d * height));
		 views.get("pnl2").vw.setHeight((int)((0.75d * height) - (0.3d * height)));
		 views.get("pnl3").vw.setLeft((int)(0d * width));
		 views.get("pnl3").vw.setWidth((int)((1d * width) - (0d * width)));
		 views.get("pnl3").vw.setTop((int)(0.75d * height));
		 views.get("pnl3").vw.setHeight((int)((1d * height) - (0.75d * height)));
		 views.get("lbl1").vw.setLeft((int)(0.1d * width));
		 views.get("lbl1").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
		 views.get("lbl1").vw.setTop((int)(0.05d * height));
		 views.get("lbl1").vw.setHeight((int)((0.15d * height) - (0.05d * height)));
		 views.get("lbl2").vw.setLeft((int)(0.1d * width));
		 views.get("lbl2").vw.setWidth((int)((0.9d * width) - (0.1d * width)));
		 views.get("lbl2").vw.setTop((int)(0.2d * height));
		 views.get("lbl2").vw.setHeight((int)((0.3d * height) - (0.2d * height)));
		 
		 // {X	Y	Width	Height}
		 // {0.1	0.02	0.6	0.15}
		 
		 views.get("lblphoto").vw.setLeft((int)(0.1d * width));
		 views.get("lblphoto").vw.setWidth((int)((0.70d * width) - (0.1d * width)));
		 views.get("lblphoto").vw.setTop((int)(0.02d * height));
		 views.get("lblphoto").vw.setHeight((int)((0.17d * height) - (0.02d * height)));
		 // The same fractions plus 7 px at both ends give lblphoto's size, moved 7 px right and
		 // down. For 1000 by 2000, lblphoto is at 100,40 sized 600 by 300, and this view is at
		 // 107,47 with the same size.
		 views.get("lblphotoombre").vw.setLeft((int)(0.1d * width + 7));
		 views.get("lblphotoombre").vw.setWidth((int)((0.70d * width + 7) - (0.1d * width + 7)));
		 views.get("lblphotoombre").vw.setTop((int)(0.02d * height + 7));
		 views.get("lblphotoombre").vw.setHeight((int)((0.17d * height + 7) - (0.02d * height + 7)));
		 
		 // Spans 0.28-0.53 across and 0.01-0.18 down, inside lblphoto's width but 0.01 past its
		 // top and bottom. For 1000 by 2000 it is 250 by 340 at 280,20.
		 views.get("imagephoto").vw.setLeft((int)(0.28d * width));
		 views.get("imagephoto").vw.setWidth((int)((0.53d * width) - (0.28d * width)));
		 views.get("imagephoto").vw.setTop((int)(0.01d * height));
		 views.get("imagephoto").vw.setHeight((int)((0.18d * height) - (0.01d * height)));
		 
		 // Starts at 0.71 while lblphoto ends at 0.70, leaving a 10 px gap at width 1000. It
		 // shares lblphoto's vertical span.
		 views.get("lblnbphoto").vw.setLeft((int)(0.71d * width));
		 views.get("lblnbphoto").vw.setWidth((int)((0.95d * width) - (0.71d * width)));
		 views.get("lblnbphoto").vw.setTop((int)(0.02d * height));
		 views.get("lblnbphoto").vw.setHeight((int)((0.17d * height) - (0.02d * height)));
		 
		 views.get("lblvideo").vw.setLeft((int)(0.1d * width));
		 views.get("lblvideo").vw.setWidth((int)((0.70d * width) - (0.1d * width)));
		 views.get("lblvideo").vw.setTop((int)(0.22d * height));
		 views.get("lblvideo").vw.setHeight((int)((0.37d * height) - (0.22d * height)));
		 // Same 7 px offset rule as the photo row, applied to lblvideo's 0.22-0.37 span, so both
		 // copies keep equal size.
		 views.get("lblvideoombre").vw.setLeft((int)(0.1d * width + 7));
		 views.get("lblvideoombre").vw.setWidth((int)((0.70d * width + 7) - (0.1d * width + 7)));
		 views.get("lblvideoombre").vw.setTop((int)(0.22d * height + 7));
		 views.get("lblvideoombre").vw.setHeight((int)((0.37d * height + 7) - (0.22d * height + 7)));
		 
		 // {X	Y	Width	Height}
		 // {0.32	0.23	0.2	0.13}
		 views.get("imagevideo").vw.setLeft((int)(0.32d * width));
		 views.get("imagevideo").vw.setWidth((int)((0.52d * width) - (0.32d * width)));
		 views.get("imagevideo").vw.setTop((int)(0.23d * height));
		 views.get("imagevideo").vw.setHeight((int)((0.36d * height) - (0.23d * height)));
		 
		 views.get("lblnbvideo").vw.setLeft((int)(0.71d * width));
		 views.get("lblnbvideo").vw.setWidth((int)((0.95d * width) - (0.71d * width)));
		 views.get("lblnbvideo").vw.setTop((int)(0.22d * height));
		 views.get("lblnbvideo").vw.setHeight((int)((0.37d * height) - (0.22d * height)));
		 
		 views.get("lbl3").vw.setLeft((int)(0.03d * width));
		 views.get("lbl3").vw.setWidth((int)((0.33d * width) - (0.03d * width)));
		 views.get("lbl3").vw.setTop((int)(0.02d * height));
		 views.get("lbl3").vw.setHeight((int)((0.10d * height) - (0.02d * height)));
		 views.get("lbl4").vw.setLeft((int)(0.03d * width));
		 views.get("lbl4").vw.setWidth((int)((0.33d * width) - (0.03d * width)));
		 views.get("lbl4").vw.setTop((int)(0.14d * height));
		 views.get("lbl4").vw.setHeight((int)((0.22d * height) - (0.14d * height)));
		 views.get("btn3").vw.setLeft((int)(0.68d * width));
		 views.get("btn3").vw.setWidth((int)((0.93d * width) - (0.68d * width)));
		 views.get("btn3").vw.setTop((int)(0.9d * height));
		 views.get("btn3").vw.setHeight((int)((0.97d * height) - (0.9d * height)));
		 // btn3bis matches btn3's 250 by 140 size at 1000 by 2000 but moves 5 px right and down,
		 // from 680,1800 to 685,1805.
		 views.get("btn3bis").vw.setLeft((int)(0.68d * width + 5));
		 views.get("btn3bis").vw.setWidth((int)((0.93d * width + 5) - (0.68d * width + 5)));
		 views.get("btn3bis").vw.setTop((int)(0.9d * height + 5));
		 views.get("btn3bis").vw.setHeight((int)((0.97d * height + 5) - (0.9d * height + 5)));
	}
}
