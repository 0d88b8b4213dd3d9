/*
 * Sets absolute bounds for the views of a screen laid out in three horizontal bands, using
 * fractions of the parent width and height. After scaling all views at rate 0.3, the method sets
 * each named view's bounds in turn, replacing any bounds that scaling gave them. The middle of the
 * layout repeats one row pattern four times. Each row holds a bis button, a label, a _sons label
 * and an image, with an ok view placed inside the row's height.
 */
package point.mobileC.designerscripts;

public class LS_m3_fin_choix
{

public static void LS_general(anywheresoftware.b4a.BA _ba,
        android.view.View _rootpanel,anywheresoftware.b4a.keywords.LayoutValues _lv,
        java.util.Map _props,
        java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,
        int _width,
        int _height,
        float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// A name missing from _views makes get return null, and the .vw access then throws a
// NullPointerException out of LS_general.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
// Positions and sizes are fractions of the parent's width and height.
_views.get("pnl1").vw.setLeft((int)(0d*_width));
// The panels tile the height without gaps, with pnl1 from 0 to 0.25, pnl2 from 0.25 to 0.9 and
// pnl3 from 0.9 to 1. With height 800, they start at 0, 200 and 720.
_views.get("pnl1").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl1").vw.setTop((int)(0d*_height));
_views.get("pnl1").vw.setHeight((int)(0.25d*_height-0d*_height));
_views.get("pnl2").vw.setLeft((int)(0d*_width));
_views.get("pnl2").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl2").vw.setTop((int)(0.25d*_height));
_views.get("pnl2").vw.setHeight((int)(0.9d*_height-0.25d*_height));
_views.get("pnl3").vw.setLeft((int)(0d*_width));
_views.get("pnl3").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("pnl3").vw.setTop((int)(0.9d*_height));
_views.get("pnl3").vw.setHeight((int)(1d*_height-0.9d*_height));
_views.get("lbl1").vw.setLeft((int)(0d*_width));
// lbl1 and lbl2 span the full width and meet at 0.15 of the height. Together they fill 0.05 to
// 0.25, ending where pnl2 begins.
_views.get("lbl1").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("lbl1").vw.setTop((int)(0.05d*_height));
_views.get("lbl1").vw.setHeight((int)(0.15d*_height-0.05d*_height));
_views.get("lbl2").vw.setLeft((int)(0d*_width));
_views.get("lbl2").vw.setWidth((int)(1d*_width-0d*_width));
_views.get("lbl2").vw.setTop((int)(0.15d*_height));
_views.get("lbl2").vw.setHeight((int)(0.25d*_height-0.15d*_height));
// The "bis" buttons are shifted by 7 from their rows.
_views.get("btn3bis").vw.setLeft((int)(0.2d*_width+7d));
// The 7 cancels out of width and height, so btn3bis has lbl3's size and is moved right and down by
// 7. With width 480, lbl3 starts at 96 and btn3bis at 103.
_views.get("btn3bis").vw.setWidth((int)(0.7d*_width+7d-(0.2d*_width+7d)));
_views.get("btn3bis").vw.setTop((int)(0d*_height+7d));
_views.get("btn3bis").vw.setHeight((int)(0.14d*_height+7d-(0d*_height+7d)));
_views.get("lbl3").vw.setLeft((int)(0.2d*_width));
_views.get("lbl3").vw.setWidth((int)(0.7d*_width-0.2d*_width));
// Row one spans 0 to 0.14 of the height, and rows two to four are each 0.13 tall with gaps of
// 0.02. With height 800, the rows start at 0, 128, 248 and 368.
_views.get("lbl3").vw.setTop((int)(0d*_height));
_views.get("lbl3").vw.setHeight((int)(0.14d*_height-0d*_height));
// img3 covers lbl3's box from 0.2 to 0.35 of the width, inset 0.02 of the height from the row's
// top and bottom.
_views.get("img3").vw.setLeft((int)(0.2d*_width));
_views.get("img3").vw.setWidth((int)(0.35d*_width-0.2d*_width));
_views.get("img3").vw.setTop((int)(0.02d*_height));
_views.get("img3").vw.setHeight((int)(0.12d*_height-0.02d*_height));
_views.get("lbl3_sons").vw.setLeft((int)(0d*_width));
_views.get("lbl3_sons").vw.setWidth((int)(0.18d*_width-0d*_width));
_views.get("lbl3_sons").vw.setTop((int)(0d*_height));
_views.get("lbl3_sons").vw.setHeight((int)(0.14d*_height-0d*_height));
_views.get("btn4bis").vw.setLeft((int)(0.2d*_width+7d));
_views.get("btn4bis").vw.setWidth((int)(0.7d*_width+7d-(0.2d*_width+7d)));
_views.get("btn4bis").vw.setTop((int)(0.16d*_height+7d));
_views.get("btn4bis").vw.setHeight((int)(0.29d*_height+7d-(0.16d*_height+7d)));
_views.get("lbl4").vw.setLeft((int)(0.2d*_width));
_views.get("lbl4").vw.setWidth((int)(0.7d*_width-0.2d*_width));
_views.get("lbl4").vw.setTop((int)(0.16d*_height));
_views.get("lbl4").vw.setHeight((int)(0.29d*_height-0.16d*_height));
_views.get("lbl4_sons").vw.setLeft((int)(0d*_width));
_views.get("lbl4_sons").vw.setWidth((int)(0.18d*_width-0d*_width));
_views.get("lbl4_sons").vw.setTop((int)(0.16d*_height));
_views.get("lbl4_sons").vw.setHeight((int)(0.29d*_height-0.16d*_height));
_views.get("img4").vw.setLeft((int)(0.2d*_width));
_views.get("img4").vw.setWidth((int)(0.35d*_width-0.2d*_width));
// img4 is inset 0.03 at top and bottom instead of 0.02, so it is 0.07 of the height tall where
// img3 is 0.1.
_views.get("img4").vw.setTop((int)(0.19d*_height));
_views.get("img4").vw.setHeight((int)(0.26d*_height-0.19d*_height));
_views.get("btn5bis").vw.setLeft((int)(0.2d*_width+7d));
_views.get("btn5bis").vw.setWidth((int)(0.7d*_width+7d-(0.2d*_width+7d)));
_views.get("btn5bis").vw.setTop((int)(0.31d*_height+7d));
_views.get("btn5bis").vw.setHeight((int)(0.44d*_height+7d-(0.31d*_height+7d)));
_views.get("lbl5_sons").vw.setLeft((int)(0d*_width));
_views.get("lbl5_sons").vw.setWidth((int)(0.18d*_width-0d*_width));
_views.get("lbl5_sons").vw.setTop((int)(0.31d*_height));
_views.get("lbl5_sons").vw.setHeight((int)(0.44d*_height-0.31d*_height));
_views.get("lbl5").vw.setLeft((int)(0.2d*_width));
_views.get("lbl5").vw.setWidth((int)(0.7d*_width-0.2d*_width));
_views.get("lbl5").vw.setTop((int)(0.31d*_height));
_views.get("lbl5").vw.setHeight((int)(0.44d*_height-0.31d*_height));
_views.get("img5").vw.setLeft((int)(0.2d*_width));
_views.get("img5").vw.setWidth((int)(0.35d*_width-0.2d*_width));
_views.get("img5").vw.setTop((int)(0.33d*_height));
_views.get("img5").vw.setHeight((int)(0.42d*_height-0.33d*_height));
_views.get("btn6bis").vw.setLeft((int)(0.2d*_width+7d));
_views.get("btn6bis").vw.setWidth((int)(0.7d*_width+7d-(0.2d*_width+7d)));
_views.get("btn6bis").vw.setTop((int)(0.46d*_height+7d));
_views.get("btn6bis").vw.setHeight((int)(0.59d*_height+7d-(0.46d*_height+7d)));
_views.get("lbl6_sons").vw.setLeft((int)(0d*_width));
_views.get("lbl6_sons").vw.setWidth((int)(0.18d*_width-0d*_width));
_views.get("lbl6_sons").vw.setTop((int)(0.46d*_height));
_views.get("lbl6_sons").vw.setHeight((int)(0.59d*_height-0.46d*_height));
_views.get("lbl6").vw.setLeft((int)(0.2d*_width));
_views.get("lbl6").vw.setWidth((int)(0.7d*_width-0.2d*_width));
_views.get("lbl6").vw.setTop((int)(0.46d*_height));
_views.get("lbl6").vw.setHeight((int)(0.59d*_height-0.46d*_height));
// img6 keeps the 0.15 width of the other images but starts at 0.22 instead of 0.2.
_views.get("img6").vw.setLeft((int)(0.22d*_width));
_views.get("img6").vw.setWidth((int)(0.37d*_width-0.22d*_width));
_views.get("img6").vw.setTop((int)(0.48d*_height));
_views.get("img6").vw.setHeight((int)(0.57d*_height-0.48d*_height));
// btn7bis is offset by 5 rather than 7. With width 480, btn7 starts at 321 and btn7bis at 326,
// both inside the 0.9 to 1 range that pnl3 covers.
_views.get("btn7bis").vw.setLeft((int)(5d+0.67d*_width));
_views.get("btn7bis").vw.setWidth((int)(5d+0.93d*_width-(5d+0.67d*_width)));
_views.get("btn7bis").vw.setTop((int)(5d+0.9d*_height));
_views.get("btn7bis").vw.setHeight((int)(0.97d*_height+5d-(5d+0.9d*_height)));
_views.get("btn7").vw.setLeft((int)(0.67d*_width));
_views.get("btn7").vw.setWidth((int)(0.93d*_width-0.67d*_width));
_views.get("btn7").vw.setTop((int)(0.9d*_height));
_views.get("btn7").vw.setHeight((int)(0.97d*_height-0.9d*_height));
// The ok views form one column from 0.75 to 0.95 of the width, right of the labels' end at 0.7.
// okamp, okpoub, okprestacomp and okphoto each fall within the height range of rows one to four in
// turn.
_views.get("okamp").vw.setLeft((int)(0.75d*_width));
_views.get("okamp").vw.setWidth((int)(0.95d*_width-0.75d*_width));
_views.get("okamp").vw.setTop((int)(0.02d*_height));
_views.get("okamp").vw.setHeight((int)(0.12d*_height-0.02d*_height));
_views.get("okpoub").vw.setLeft((int)(0.75d*_width));
_views.get("okpoub").vw.setWidth((int)(0.95d*_width-0.75d*_width));
_views.get("okpoub").vw.setTop((int)(0.18d*_height));
_views.get("okpoub").vw.setHeight((int)(0.27d*_height-0.18d*_height));
_views.get("okprestacomp").vw.setLeft((int)(0.75d*_width));
_views.get("okprestacomp").vw.setWidth((int)(0.95d*_width-0.75d*_width));
_views.get("okprestacomp").vw.setTop((int)(0.33d*_height));
_views.get("okprestacomp").vw.setHeight((int)(0.43d*_height-0.33d*_height));
_views.get("okphoto").vw.setLeft((int)(0.75d*_width));
_views.get("okphoto").vw.setWidth((int)(0.95d*_width-0.75d*_width));
_views.get("okphoto").vw.setTop((int)(0.48d*_height));
_views.get("okphoto").vw.setHeight((int)(0.57d*_height-0.48d*_height));
}
}
