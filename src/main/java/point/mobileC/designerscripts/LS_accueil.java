/*
 * Positions the views of the accueil layout for the current screen size, after an overall scale
 * pass. The header holds imagemenu and logo, two full-width panels split the screen at 20% of
 * Height, and rows of image and label tiles follow, ending with a progress bar. Most edges are
 * Width or Height times a fraction. The label tiles instead multiply 1% units (wp, hp) and are
 * inset by the margin m on each side. The temporaries p1 to p27 and ptest are reused, so several
 * placements depend on the value a variable was last given, and the statement order matters.
 */
package point.mobileC.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Holds only the static layout routine and keeps no state between calls.
 */
public class LS_accueil {

/**
 * Every name looked up below must be a key of views. Width and Height are in pixels, and Scale
 * turns dip into pixels. The (int) casts truncate every edge toward zero.
 */
public static void  LS_general (BA ba, View view, LayoutValues lv, Map userValues,
                       Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
                       int Width, int Height, float Scale) throws Exception {


// Scaling runs first so that the widths later read with getWidth, for user, lbl6 and lbl7, are
// already scaled. Each left, top, width or height set below replaces what the scale pass gave.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// 1% of the width, 1% of the height and an 8dip margin, as the designer script keeps them
double _w = (double)Width*1 / 100;
// The 1% and margin values are kept as strings and parsed back with Double.parseDouble at each
// use, so the label tiles work from the string form rather than from _w, _h and _m.
String wp = ba.NumberToString(_w);
double _h = (double)Height*1 / 100;
String hp = ba.NumberToString(_h);
double _m = (double)Scale*8;
String m = ba.NumberToString(_m);
// p holds the current fraction, and p1 to p27 and ptest hold edges in pixels. None is reset
// between uses, so each read takes the most recent assignment above it.
double p=0;
double p1=0;
double p2=0;
double p3=0;
double p4=0;
double p5=0;
double p6=0;
double p7=0;
double p8=0;
double p9=0;
double p10=0;
double p11=0;
double p12=0;
double p13=0;
double p14=0;
double p15=0;
double p16=0;
double p17=0;
double p18=0;
double p19=0;
double p20=0;
double p21=0;
double p22=0;
double p23=0;
double p24=0;
double p25=0;
double p26=0;
double p27=0;

double ptest=0;

// p is 0 here, so p1 is 0, and subtracting it from the imagemenu, pnl1 and pnl3 edges below
// changes nothing.
p=0;
p1=Width*p;
views.get("imagemenu").vw.setLeft((int)(0-p1));

	// ptest stands for Width until it is set to Height before the pnl3 top, so the imagemenu, pnl1
	// and pnl3 widths use the full width.
	ptest=Width;
p=0.17;
p2=ptest*p;
views.get("imagemenu").vw.setWidth((int)(p2-p1));

p=0;
p3=Height*p;
p=0.11;
p4=Height*p;
views.get("imagemenu").vw.setTop((int)(p3-p1));
views.get("imagemenu").vw.setHeight((int)(p4-p1));

p=0.81;
p5=Width*p;

// ptest*p equals p5, 81% of Width. With p6 at 98%, the logo spans 17% of Width: on 1080 that is
// 1058.4 - 874.8, truncated to 183.
views.get("logo").vw.setLeft((int)(ptest*p));

p=0.98;
p6=Width*p;
views.get("logo").vw.setWidth((int)(p6-p5));

// The logo top is 2% of Width, not of Height, and its height runs from there to 12% of Height. On
// 1080 by 1920 it starts at 21 and is 230.4 - 21.6, truncated to 208, tall.
p=0.02;
p7=Width*p;
views.get("logo").vw.setTop((int)(p7));
p=0.12;
p8=Height*p;

views.get("logo").vw.setHeight((int)(p8-p7));

p=0.5;
p9=Width*p;
// user, lbl6 and lbl7 are centred on half the width using their current widths, which this method
// never sets. getWidth()/2 is integer division, so an odd width of 301 gives 150.
views.get("user").vw.setLeft((int)(p9-views.get("user").vw.getWidth()/2));

p=0.16;
p10=Height*p;
views.get("lbl6").vw.setLeft((int)(p9-views.get("lbl6").vw.getWidth()/2));
// lbl6 fills 12% to 16% of Height and lbl7 fills 16% to 20%, stacked under the logo's bottom edge
// p8.
views.get("lbl6").vw.setTop((int)(p8));

views.get("lbl6").vw.setHeight((int)(p10-p8));

views.get("lbl7").vw.setLeft((int)(p9-views.get("lbl7").vw.getWidth()/2));

views.get("lbl7").vw.setTop((int)(p10));

p=0.2;
p11=Height*p;
views.get("lbl7").vw.setHeight((int)(p11-p10));


// pnl1 covers the full width from the top to 20% of Height, and pnl3 covers the rest below it.
views.get("pnl1").vw.setLeft((int)(0-p1));

views.get("pnl1").vw.setWidth((int)(ptest-p1));
views.get("pnl1").vw.setTop((int)(p3));
views.get("pnl1").vw.setHeight((int)(p11-p3));

views.get("pnl3").vw.setLeft((int)(0-p1));
views.get("pnl3").vw.setWidth((int)(ptest-p1));

	// ptest switches to Height here, after the pnl3 width has used it as Width. Moving this line
	// up would give pnl3 the screen height as its width.
	ptest=Height;
views.get("pnl3").vw.setTop((int)(p11));
views.get("pnl3").vw.setHeight((int)(ptest-p11));

p=0.18;
p12=Width*p;
// p13, 41% of Width, is the right edge that img1, img2 and img4 share.
views.get("img1").vw.setLeft((int)(p12));
p=0.41;
p13=Width*p;
views.get("img1").vw.setWidth((int)(p13-p12));
p=0.03;
p14=Height*p;
views.get("img1").vw.setTop((int)(p14));
p=0.14;
p15=Height*p;
views.get("img1").vw.setHeight((int)(p15-p14));


// wp times 16.666666666666668 is one sixth of Width, and times 83.33333333333334 it is five
// sixths, so lbl1 spans 2/3 of Width less 2m. With Width 1080 and Scale 2, m is 16, left is 180 +
// 16 = 196 and width is 900 - 16 - 196 = 688.
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl1").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl1").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

// p3 is 0, so lbl1 starts m below the top, and its height is 16.25% of Height minus 2m.
p18=p3;
views.get("lbl1").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 16.25;
p20=ptest;
views.get("lbl1").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));

// Each bis variant adds 7 pixels, not multiplied by Scale, to both edges of each span. It keeps
// its base tile's size and sits 7 pixels right of it and 7 below.
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl1bis").vw.setLeft((int)(p16*1+Double.parseDouble(m)+7));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl1bis").vw.setWidth((int)(p17*1-Double.parseDouble(m)+7-(p16*1+Double.parseDouble(m)+7)));

p18=p3;
views.get("lbl1bis").vw.setTop((int)(p18*1+Double.parseDouble(m)+7));

	ptest=Double.parseDouble(hp) * 16.25;
p20=ptest;
views.get("lbl1bis").vw.setHeight((int)(p20*1-Double.parseDouble(m)+7-(p18*1+Double.parseDouble(m)+7)));

// The ter and quar tiles take the right and left fifths of Width, each inset by m on both sides,
// and in this row they reach 17.5% rather than 16.25% of Height.
ptest=Double.parseDouble(wp) * 80;
p16=ptest;
views.get("lbl1ter").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 100;
p17=ptest;
views.get("lbl1ter").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

p18=p3;
views.get("lbl1ter").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 17.5;
p20=ptest;
views.get("lbl1ter").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));

ptest=Double.parseDouble(wp) * 0;
p16=ptest;
views.get("lbl1quar").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 20;
p17=ptest;
views.get("lbl1quar").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

p18=p3;
views.get("lbl1quar").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 17.5;
p20=ptest;
views.get("lbl1quar").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));

// p12 is reassigned here to 19% of Width, so img2 and img4 below also start at 19%, not the 18% of
// img1, and are 22% wide.
p=0.19;
p12=Width*p;
views.get("img3").vw.setLeft((int)(p12));
p=0.42;
ptest=Width*p;
views.get("img3").vw.setWidth((int)(ptest-p12));
p=0.18;
p20=Height*p;
views.get("img3").vw.setTop((int)(p20));
p=0.3;
p21=Height*p;
views.get("img3").vw.setHeight((int)(p21-p20));

	// lbl3 is the next row, 16.25% to 32.5% of Height with each edge inset by m, which gives it
	// the same height as lbl1.
	ptest=Double.parseDouble(hp) * 16.25;
p18=ptest;
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl3").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl3").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));
views.get("lbl3").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 32.5;
p19=ptest;
views.get("lbl3").vw.setHeight((int)(p19-Double.parseDouble(m)-(p18+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 16.25;
p18=ptest;
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl3bis").vw.setLeft((int)(p16*1+Double.parseDouble(m)+7));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl3bis").vw.setWidth((int)(p17*1-Double.parseDouble(m)+7-(p16*1+Double.parseDouble(m)+7)));
views.get("lbl3bis").vw.setTop((int)(p18+Double.parseDouble(m)+7));

	ptest=Double.parseDouble(hp) * 32.5;
p19=ptest;
views.get("lbl3bis").vw.setHeight((int)(p19-Double.parseDouble(m)+7-(p18+Double.parseDouble(m)+7)));
views.get("img2").vw.setLeft((int)(p12));

// img2 runs from 35% to 46% of Height.
p=0.35;
p22=Height*p;
views.get("img2").vw.setWidth((int)(p13-p12));
views.get("img2").vw.setTop((int)(p22));
p=0.46;
p23=Height*p;
views.get("img2").vw.setHeight((int)(p23-p22));

// The lbl4 tiles cover 48.75% to 65% of Height, the row below lbl2, which is placed after them.
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl4").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl4").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 48.75;
p18=ptest;
views.get("lbl4").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 65;
p20=ptest;
views.get("lbl4").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));

ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl4bis").vw.setLeft((int)(p16*1+Double.parseDouble(m)+7));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl4bis").vw.setWidth((int)(p17*1-Double.parseDouble(m)+7-(p16*1+Double.parseDouble(m)+7)));

	ptest=Double.parseDouble(hp) * 48.75;
p18=ptest;
views.get("lbl4bis").vw.setTop((int)(p18*1+Double.parseDouble(m)+7));

	ptest=Double.parseDouble(hp) * 65;
p20=ptest;
views.get("lbl4bis").vw.setHeight((int)(p20*1-Double.parseDouble(m)+7-(p18*1+Double.parseDouble(m)+7)));

ptest=Double.parseDouble(wp) * 80;
p16=ptest;
views.get("lbl4ter").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 100;
p17=ptest;
views.get("lbl4ter").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 48.75;
p18=ptest;
views.get("lbl4ter").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 65;
p20=ptest;
views.get("lbl4ter").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));

ptest=Double.parseDouble(wp) * 0;
p16=ptest;
views.get("lbl4quar").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 20;
p17=ptest;
views.get("lbl4quar").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 48.75;
p18=ptest;
views.get("lbl4quar").vw.setTop((int)(p18*1+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 65;
p20=ptest;
views.get("lbl4quar").vw.setHeight((int)(p20*1-Double.parseDouble(m)-(p18*1+Double.parseDouble(m))));
// img4 takes p12 (19%) and p13 (41%) from above and runs from 51% to 63% of Height.
views.get("img4").vw.setLeft((int)(p12));
views.get("img4").vw.setWidth((int)(p13-p12));

p=0.51;
p24=Height*p;
views.get("img4").vw.setTop((int)(p24));
p=0.63;
p25=Height*p;
views.get("img4").vw.setHeight((int)(p25-p24));

	// lbl2 and its variants fill the row between 32.5% and 48.75% of Height.
	ptest=Double.parseDouble(hp) * 32.5;
p18=ptest;
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl2").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl2").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));
views.get("lbl2").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 48.75;
p19=ptest;
views.get("lbl2").vw.setHeight((int)(p19-Double.parseDouble(m)-(p18+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 32.5;
p18=ptest;
ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl2bis").vw.setLeft((int)(p16*1+Double.parseDouble(m)+7));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl2bis").vw.setWidth((int)(p17*1-Double.parseDouble(m)+7-(p16*1+Double.parseDouble(m)+7)));
views.get("lbl2bis").vw.setTop((int)(p18+Double.parseDouble(m)+7));

	ptest=Double.parseDouble(hp) * 48.75;
p19=ptest;
views.get("lbl2bis").vw.setHeight((int)(p19-Double.parseDouble(m)+7-(p18+Double.parseDouble(m)+7)));

ptest=Double.parseDouble(wp) * 80;
p16=ptest;
views.get("lbl2ter").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 100;
p17=ptest;
views.get("lbl2ter").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 32.5;
p18=ptest;
views.get("lbl2ter").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 48.75;
p19=ptest;
views.get("lbl2ter").vw.setHeight((int)(p19-Double.parseDouble(m)-(p18+Double.parseDouble(m))));

ptest=Double.parseDouble(wp) * 0;
p16=ptest;
views.get("lbl2quar").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 20;
p17=ptest;
views.get("lbl2quar").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 32.5;
p18=ptest;
views.get("lbl2quar").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 48.75;
p19=ptest;
views.get("lbl2quar").vw.setHeight((int)(p19-Double.parseDouble(m)-(p18+Double.parseDouble(m))));

	// lbl5 and lbl5bis form the last row, from 65% to 79.95% of Height; this row has no ter or
	// quar tile.
	ptest=Double.parseDouble(hp) * 65;
p18=ptest;

ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl5").vw.setLeft((int)(p16*1+Double.parseDouble(m)));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl5").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));
views.get("lbl5").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 79.95;
p20=ptest;
views.get("lbl5").vw.setHeight((int)(p20-Double.parseDouble(m)-(p18+Double.parseDouble(m))));

	ptest=Double.parseDouble(hp) * 65;
p18=ptest;

ptest=Double.parseDouble(wp) * 16.666666666666668;
p16=ptest;
views.get("lbl5bis").vw.setLeft((int)(p16*1+Double.parseDouble(m)+7));

ptest=Double.parseDouble(wp) * 83.33333333333334;
p17=ptest;
views.get("lbl5bis").vw.setWidth((int)(p17*1-Double.parseDouble(m)+7-(p16*1+Double.parseDouble(m)+7)));
views.get("lbl5bis").vw.setTop((int)(p18+Double.parseDouble(m)+7));

	ptest=Double.parseDouble(hp) * 79.95;
p20=ptest;
views.get("lbl5bis").vw.setHeight((int)(p20-Double.parseDouble(m)+7-(p18+Double.parseDouble(m)+7)));

// img5 starts at 21% of Width and ends at p13, so it is 20% wide.
p=0.21;
p26=Width*p;
views.get("img5").vw.setLeft((int)(p26));
views.get("img5").vw.setWidth((int)(p13-p26));

p=0.68;
p27=Height*p;
views.get("img5").vw.setTop((int)(p27));
	// ptest is reset to Height because it still holds the 65% edge from the lbl5 row. img5 then
	// runs from 68% to 78% of Height.
	ptest=Height;
p=0.78;
ptest=ptest*p;
views.get("img5").vw.setHeight((int)(ptest-p27));

// The progress bar takes the right fifth like the ter tiles, from 66.3% to 79.3% of Height inset
// by m. With Height 1920 and m 16, its top is 1272.96 + 16, truncated to 1288, and its height is
// 1522.56 - 16 - 1288.96, truncated to 217.
ptest=Double.parseDouble(wp) * 80;
p16=ptest;
views.get("progressbar").vw.setLeft((int)(p16*1+Double.parseDouble(m)));
ptest=Double.parseDouble(wp) * 100;
p17=ptest;
views.get("progressbar").vw.setWidth((int)(p17*1-Double.parseDouble(m)-(p16*1+Double.parseDouble(m))));
	ptest=Double.parseDouble(hp) * 66.3;
p18=ptest;
views.get("progressbar").vw.setTop((int)(p18+Double.parseDouble(m)));

	ptest=Double.parseDouble(hp) * 79.3;
p20=ptest;
views.get("progressbar").vw.setHeight((int)(p20-Double.parseDouble(m)-(p18+Double.parseDouble(m))));
}
}
