/*
 * Lays out a selection screen by auto-scaling every view in the map and then placing named views
 * at fractions of the supplied width and height. A top band covers 0–25% of the height and a
 * second band covers the rest. Fifteen toggle buttons and btn1 fill a four-column, four-row grid.
 * Two pairs of buttons sit along the bottom, each paired with a "bis" twin offset 5 pixels right
 * and down.
 */
package point.mobileC.designerscripts;

/**
 * Keeps no state; all layout work is done by the single static method on the views passed in.
 */
public class LS_m32_poubelles_choix{

/**
 * Each view name used below must be present in views, or get returns null and the field access
 * throws NullPointerException. Positions are absolute pixels derived from width and height, not
 * from any parent panel's size.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map IL, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set first so that the scaleAll call on the next line scales with 0.3.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(.3);
// Explicit placement follows scaling, so these setters override the scaled bounds of every view
// they name. The grid columns start at 4%, 28%, 52% and 76% of the width, each 20% wide with 4%
// gaps. The rows start at 5%, 18%, 31% and 44% of the height, each 10% tall with 3% gaps. The last
// row holds tgglebtn13 to 15, and btn1 takes its fourth cell. With width 1000 and height 2000,
// tgglebtn6 gets left 280, width 200, top 360 and height 200. On the same screen, btn0bis gets
// left 685, top 1805, width 250 and height 140, the same size as btn0. The (int) casts truncate,
// so with width 1001, tgglebtn1 gets left (int)40.04 = 40 and width (int)200.2 = 200. The lbl1 and
// lbl2 bands at 5–15% and 18–23% share vertical ranges with the first two toggle rows. btn2 and
// btn2bis mirror btn0's size at 7–32% of the width.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
(views.get("pnl1").vw).setLeft((int)((width*0d)));
(views.get("pnl1").vw).setWidth((int)((width*1d)-((width*0d))));
(views.get("pnl1").vw).setTop((int)((height*0d)));
(views.get("pnl1").vw).setHeight((int)((height*.25d)-((height*0d))));
(views.get("pnl2").vw).setLeft((int)((width*0d)));
(views.get("pnl2").vw).setWidth((int)((width*1d)-((width*0d))));
(views.get("pnl2").vw).setTop((int)((height*.25d)));
(views.get("pnl2").vw).setHeight((int)((height*1d)-((height*.25d))));
(views.get("lbl1").vw).setLeft((int)((width*.1d)));
(views.get("lbl1").vw).setWidth((int)((width*.9d)-((width*.1d))));
(views.get("lbl1").vw).setTop((int)((height*.05d)));
(views.get("lbl1").vw).setHeight((int)((height*.15d)-((height*.05d))));
(views.get("lbl2").vw).setLeft((int)((width*.1d)));
(views.get("lbl2").vw).setWidth((int)((width*.9d)-((width*.1d))));
(views.get("lbl2").vw).setTop((int)((height*.18d)));
(views.get("lbl2").vw).setHeight((int)((height*.23d)-((height*.18d))));
(views.get("tgglebtn1").vw).setLeft((int)((width*.04d)));
(views.get("tgglebtn1").vw).setWidth((int)((width*.24d)-((width*.04d))));
(views.get("tgglebtn1").vw).setTop((int)((height*.05d)));
(views.get("tgglebtn1").vw).setHeight((int)((height*.15d)-((height*.05d))));
(views.get("tgglebtn2").vw).setLeft((int)((width*.28d)));
(views.get("tgglebtn2").vw).setWidth((int)((width*.48d)-((width*.28d))));
(views.get("tgglebtn2").vw).setTop((int)((height*.05d)));
(views.get("tgglebtn2").vw).setHeight((int)((height*.15d)-((height*.05d))));
(views.get("tgglebtn3").vw).setLeft((int)((width*.52d)));
(views.get("tgglebtn3").vw).setWidth((int)((width*.72d)-((width*.52d))));
(views.get("tgglebtn3").vw).setTop((int)((height*.05d)));
(views.get("tgglebtn3").vw).setHeight((int)((height*.15d)-((height*.05d))));
(views.get("tgglebtn4").vw).setLeft((int)((width*.76d)));
(views.get("tgglebtn4").vw).setWidth((int)((width*.96d)-((width*.76d))));
(views.get("tgglebtn4").vw).setTop((int)((height*.05d)));
(views.get("tgglebtn4").vw).setHeight((int)((height*.15d)-((height*.05d))));
(views.get("tgglebtn5").vw).setLeft((int)((width*.04d)));
(views.get("tgglebtn5").vw).setWidth((int)((width*.24d)-((width*.04d))));
(views.get("tgglebtn5").vw).setTop((int)((height*.18d)));
(views.get("tgglebtn5").vw).setHeight((int)((height*.28d)-((height*.18d))));
(views.get("tgglebtn6").vw).setLeft((int)((width*.28d)));
(views.get("tgglebtn6").vw).setWidth((int)((width*.48d)-((width*.28d))));
(views.get("tgglebtn6").vw).setTop((int)((height*.18d)));
(views.get("tgglebtn6").vw).setHeight((int)((height*.28d)-((height*.18d))));
(views.get("tgglebtn7").vw).setLeft((int)((width*.52d)));
(views.get("tgglebtn7").vw).setWidth((int)((width*.72d)-((width*.52d))));
(views.get("tgglebtn7").vw).setTop((int)((height*.18d)));
(views.get("tgglebtn7").vw).setHeight((int)((height*.28d)-((height*.18d))));
(views.get("tgglebtn8").vw).setLeft((int)((width*.76d)));
(views.get("tgglebtn8").vw).setWidth((int)((width*.96d)-((width*.76d))));
(views.get("tgglebtn8").vw).setTop((int)((height*.18d)));
(views.get("tgglebtn8").vw).setHeight((int)((height*.28d)-((height*.18d))));
(views.get("tgglebtn9").vw).setLeft((int)((width*.04d)));
(views.get("tgglebtn9").vw).setWidth((int)((width*.24d)-((width*.04d))));
(views.get("tgglebtn9").vw).setTop((int)((height*.31d)));
(views.get("tgglebtn9").vw).setHeight((int)((height*.41d)-((height*.31d))));
(views.get("tgglebtn10").vw).setLeft((int)((width*.28d)));
(views.get("tgglebtn10").vw).setWidth((int)((width*.48d)-((width*.28d))));
(views.get("tgglebtn10").vw).setTop((int)((height*.31d)));
(views.get("tgglebtn10").vw).setHeight((int)((height*.41d)-((height*.31d))));
(views.get("tgglebtn11").vw).setLeft((int)((width*.52d)));
(views.get("tgglebtn11").vw).setWidth((int)((width*.72d)-((width*.52d))));
(views.get("tgglebtn11").vw).setTop((int)((height*.31d)));
(views.get("tgglebtn11").vw).setHeight((int)((height*.41d)-((height*.31d))));
(views.get("tgglebtn12").vw).setLeft((int)((width*.76d)));
(views.get("tgglebtn12").vw).setWidth((int)((width*.96d)-((width*.76d))));
(views.get("tgglebtn12").vw).setTop((int)((height*.31d)));
(views.get("tgglebtn12").vw).setHeight((int)((height*.41d)-((height*.31d))));
(views.get("tgglebtn13").vw).setLeft((int)((width*.04d)));
(views.get("tgglebtn13").vw).setWidth((int)((width*.24d)-((width*.04d))));
(views.get("tgglebtn13").vw).setTop((int)((height*.44d)));
(views.get("tgglebtn13").vw).setHeight((int)((height*.54d)-((height*.44d))));
(views.get("tgglebtn14").vw).setLeft((int)((width*.28d)));
(views.get("tgglebtn14").vw).setWidth((int)((width*.48d)-((width*.28d))));
(views.get("tgglebtn14").vw).setTop((int)((height*.44d)));
(views.get("tgglebtn14").vw).setHeight((int)((height*.54d)-((height*.44d))));
(views.get("tgglebtn15").vw).setLeft((int)((width*.52d)));
(views.get("tgglebtn15").vw).setWidth((int)((width*.72d)-((width*.52d))));
(views.get("tgglebtn15").vw).setTop((int)((height*.44d)));
(views.get("tgglebtn15").vw).setHeight((int)((height*.54d)-((height*.44d))));
(views.get("btn1").vw).setLeft((int)((width*.76d)));
(views.get("btn1").vw).setWidth((int)((width*.96d)-((width*.76d))));
(views.get("btn1").vw).setTop((int)((height*.44d)));
(views.get("btn1").vw).setHeight((int)((height*.54d)-((height*.44d))));
(views.get("btn0bis").vw).setLeft((int)(((width*.68d))+5d));
(views.get("btn0bis").vw).setWidth((int)(((width*.93d))+5d-((((width*.68d))+5d))));
(views.get("btn0bis").vw).setTop((int)(((height*.9d))+5d));
(views.get("btn0bis").vw).setHeight((int)(((height*.97d))+5d-((((height*.9d))+5d))));
(views.get("btn0").vw).setLeft((int)((width*.68d)));
(views.get("btn0").vw).setWidth((int)((width*.93d)-((width*.68d))));
(views.get("btn0").vw).setTop((int)((height*.9d)));
(views.get("btn0").vw).setHeight((int)((height*.97d)-((height*.9d))));
(views.get("btn2bis").vw).setLeft((int)(((width*.07d))+5d));
(views.get("btn2bis").vw).setWidth((int)(((width*.32d))+5d-((((width*.07d))+5d))));
(views.get("btn2bis").vw).setTop((int)(((height*.9d))+5d));
(views.get("btn2bis").vw).setHeight((int)(((height*.97d))+5d-((((height*.9d))+5d))));
(views.get("btn2").vw).setLeft((int)((width*.07d)));
(views.get("btn2").vw).setWidth((int)((width*.32d)-((width*.07d))));
(views.get("btn2").vw).setTop((int)((height*.9d)));
(views.get("btn2").vw).setHeight((int)((height*.97d)-((height*.9d))));
}
}
