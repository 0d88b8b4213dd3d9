/*
 * Lays out one screen by first auto-scaling every view in the map and then giving named views
 * fixed positions and sizes as fractions of the supplied width and height. Three full-width bands
 * stack at 0–30%, 30–60% and 60–100% of the height. Labels, an image, a small top label and three
 * buttons are placed in the same coordinate space. Each button gets a "bis" twin shifted 5 pixels
 * right and down.
 */
package point.mobileC.designerscripts;

/**
 * Keeps no state; the one static method reads and writes only the views handed to it.
 */
public class LS_m31_ampoules_choix{

/**
 * Every name looked up below must be a key in views, because a missing one makes get return null
 * and the .vw access throw NullPointerException. All fractions are taken of width and height.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map IL, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Set before scaleAll so that the scaling pass uses a rate of 0.3.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(.3);
// Scaling runs before the explicit placement, so the left, top, width and height set afterwards
// replace the scaled geometry of each named view. Each size is right or bottom edge minus left or
// top edge. With width 1000, btn1 spans 150 to 350 (width 200), and btn1bis spans 155 to 355, also
// 200, so the twins differ only by the offset.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("pnl1").vw).setLeft((int)((width*0d)));
(views.get("pnl1").vw).setWidth((int)((width*1d)-((width*0d))));
(views.get("pnl1").vw).setTop((int)((height*0d)));
(views.get("pnl1").vw).setHeight((int)((height*.3d)-((height*0d))));
(views.get("pnl2").vw).setLeft((int)((width*0d)));
(views.get("pnl2").vw).setWidth((int)((width*1d)-((width*0d))));
(views.get("pnl2").vw).setTop((int)((height*.3d)));
(views.get("pnl2").vw).setHeight((int)((height*.6d)-((height*.3d))));
(views.get("pnl3").vw).setLeft((int)((width*0d)));
(views.get("pnl3").vw).setWidth((int)((width*1d)-((width*0d))));
(views.get("pnl3").vw).setTop((int)((height*.6d)));
(views.get("pnl3").vw).setHeight((int)((height*1d)-((height*.6d))));
(views.get("lbl1").vw).setLeft((int)((width*.1d)));
(views.get("lbl1").vw).setWidth((int)((width*.9d)-((width*.1d))));
(views.get("lbl1").vw).setTop((int)((height*.1d)));
(views.get("lbl1").vw).setHeight((int)((height*.15d)-((height*.1d))));
(views.get("lbl2").vw).setLeft((int)((width*.1d)));
(views.get("lbl2").vw).setWidth((int)((width*.9d)-((width*.1d))));
(views.get("lbl2").vw).setTop((int)((height*.2d)));
(views.get("lbl2").vw).setHeight((int)((height*.25d)-((height*.2d))));
(views.get("imgamp").vw).setLeft((int)((width*.3d)));
(views.get("imgamp").vw).setWidth((int)((width*.7d)-((width*.3d))));
(views.get("imgamp").vw).setTop((int)((height*.05d)));
(views.get("imgamp").vw).setHeight((int)((height*.3d)-((height*.05d))));
(views.get("lbl35").vw).setLeft((int)((width*.4d)));
(views.get("lbl35").vw).setWidth((int)((width*.6d)-((width*.4d))));
(views.get("lbl35").vw).setTop((int)((height*0d)));
(views.get("lbl35").vw).setHeight((int)((height*.1d)-((height*0d))));
(views.get("btn1").vw).setLeft((int)((width*.15d)));
(views.get("btn1").vw).setWidth((int)((width*.35d)-((width*.15d))));
(views.get("btn1").vw).setTop((int)((height*.1d)));
(views.get("btn1").vw).setHeight((int)((height*.2d)-((height*.1d))));
(views.get("btn1bis").vw).setLeft((int)(((width*.15d))+5d));
(views.get("btn1bis").vw).setWidth((int)(((width*.35d))+5d-((((width*.15d))+5d))));
(views.get("btn1bis").vw).setTop((int)(((height*.1d))+5d));
(views.get("btn1bis").vw).setHeight((int)(((height*.2d))+5d-((((height*.1d))+5d))));
(views.get("btn2").vw).setLeft((int)((width*.65d)));
(views.get("btn2").vw).setWidth((int)((width*.85d)-((width*.65d))));
(views.get("btn2").vw).setTop((int)((height*.1d)));
(views.get("btn2").vw).setHeight((int)((height*.2d)-((height*.1d))));
(views.get("btn2bis").vw).setLeft((int)(((width*.65d))+5d));
(views.get("btn2bis").vw).setWidth((int)(((width*.85d))+5d-((((width*.65d))+5d))));
(views.get("btn2bis").vw).setTop((int)(((height*.1d))+5d));
(views.get("btn2bis").vw).setHeight((int)(((height*.2d))+5d-((((height*.1d))+5d))));
(views.get("btn3").vw).setLeft((int)((width*.68d)));
(views.get("btn3").vw).setWidth((int)((width*.93d)-((width*.68d))));
(views.get("btn3").vw).setTop((int)((height*.9d)));
(views.get("btn3").vw).setHeight((int)((height*.97d)-((height*.9d))));
(views.get("btn3bis").vw).setLeft((int)(((width*.68d))+5d));
(views.get("btn3bis").vw).setWidth((int)(((width*.93d))+5d-((((width*.68d))+5d))));
(views.get("btn3bis").vw).setTop((int)(((height*.9d))+5d));
(views.get("btn3bis").vw).setHeight((int)(((height*.97d))+5d-((((height*.9d))+5d))));
}
}
