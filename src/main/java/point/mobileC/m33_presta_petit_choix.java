/*
 * Lets the user tick the extra services ("prestas") listed for the current site, six checkboxes at
 * a time. When zz._prestapetitchoixfirstpassage and zz._firstappear are both set, _b4xpage_appear
 * reads the site's comma-separated service ids from the Chantiers table. It marks each id as
 * offered (1) in the shared array zz._petitchoix and shows page 0 through _affichepage. Ticking a
 * box writes 2 or 1 back to that array, and btn1 then picks the next page from what is still at 1.
 * The paging buttons move _etatpagem33 one page either way, and _b4xpage_created must run before
 * any display so that _ckb holds the six boxes.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class m33_presta_petit_choix extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Name-to-method table, loaded by the first instance and then shared by every instance through
	 * innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public LabelWrapper _lbl2 = null;
	public ButtonWrapper _btn2 = null;
	public ButtonWrapper _btn2bis = null;
	public ButtonWrapper _btn3 = null;
	public ButtonWrapper _btn3bis = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox2 = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox3 = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox4 = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox5 = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox6 = null;
	/**
	 * Slot i shows the service at index page*6+i of _prestas; the slot order is set in
	 * _b4xpage_created.
	 */
	public CompoundButtonWrapper.CheckBoxWrapper[] _ckb = null;
	/**
	 * Index of the last page, floor((_nbpresta-1)/6), which is -1 when the list is empty.
	 */
	public int _numpagemaxi = 0;
	public int _nbpresta = 0;
	/**
	 * Service ids as text; each is parsed as a number and used as an index into zz._petitchoix and
	 * zz._petitchoixtitre.
	 */
	public String[] _prestas = null;
	/**
	 * Page currently shown; the paging buttons step from it.
	 */
	public int _etatpagem33 = 0;
	/**
	 * True while _affichepage sets checkbox states, so _checkbox_checkedchange ignores those
	 * programmatic changes instead of writing them back.
	 */
	public boolean _affichpageencours = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public zz _zz = null;
	public starter _starter = null;
	public zatt _zatt = null;
	public zplng _zplng = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA context only once and fills the static htSubs on the first instance only,
	 * then runs _class_globals by reflection in shell mode or as a raised event otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "point.mobileC.m33_presta_petit_choix");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", m33_presta_petit_choix.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_lbl2 = new LabelWrapper();
		_btn2 = new ButtonWrapper();
		_btn2bis = new ButtonWrapper();
		_btn3 = new ButtonWrapper();
		_btn3bis = new ButtonWrapper();
		_checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
		_checkbox2 = new CompoundButtonWrapper.CheckBoxWrapper();
		_checkbox3 = new CompoundButtonWrapper.CheckBoxWrapper();
		_checkbox4 = new CompoundButtonWrapper.CheckBoxWrapper();
		_checkbox5 = new CompoundButtonWrapper.CheckBoxWrapper();
		_checkbox6 = new CompoundButtonWrapper.CheckBoxWrapper();
		// filled with the six checkboxes once the layout is loaded
		_ckb = new CompoundButtonWrapper.CheckBoxWrapper[0];
		;
		{
			// _ckb has zero length here, so this loop never runs.
			int d0 = _ckb.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_ckb[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
			}
		}
		_numpagemaxi = 0;
		_nbpresta = 0;
		_prestas = new String[0];
		Arrays.fill(_prestas,"");
		_etatpagem33 = 0;
		_affichpageencours = false;
		return "";
	}

	/**
	 * Must be called before the page is used; returns this instance.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * Redraws page _numpage by setting the paging buttons and then filling the six slots. Example
	 * with _nbpresta = 14: _numpagemaxi is 2, and page 2 covers indices 12 to 17, so it shows 12
	 * and 13 and hides the last four slots.
	 */
	public String  _affichepage(int _numpage) throws Exception{
int _i = 0;
int _indice = 0;
int _presta = 0;
		_affichpageencours = __c.True;
		// switchObjectToInt gives 0 when _numpage is 0 and 1 when it equals _numpagemaxi, checking
		// in that order. A single page (maxi 0) therefore takes case 0 and shows no next button,
		// while any other value, including a page out of range, shows both directions.
		switch (BA.switchObjectToInt(_numpage,0,_numpagemaxi)) {
		case 0: {
			_btn2.setVisible(__c.False);
			_btn2bis.setVisible(__c.False);
			_btn3.setVisible(_numpagemaxi>0);
			_btn3bis.setVisible(_numpagemaxi>0);
			break; }
		case 1: {
			_btn2.setVisible(__c.True);
			_btn2bis.setVisible(__c.True);
			_btn3.setVisible(__c.False);
			_btn3bis.setVisible(__c.False);
			break; }
		default: {
			_btn2.setVisible(__c.True);
			_btn2bis.setVisible(__c.True);
			_btn3.setVisible(__c.True);
			_btn3bis.setVisible(__c.True);
			break; }
		}
;
		// six checkboxes per page
		{
			final int step10 = 1;
			final int limit10 = 5;
			_i = 0 ;
			for (;_i <= limit10 ;_i = _i + step10 ) {
				_indice = _numpage*6+_i;
				if (_indice>=_nbpresta) { 
					_ckb[_i].setVisible(__c.False);
				}else {
					// Parsed as a double and truncated, so "7" and "7.0" both give index 7.
					_presta = (int) (Double.parseDouble(_prestas[_indice]));
					_ckb[_i].setVisible(__c.True);
					// The tag carries the service id so the change handler can find its array
					// entry.
					_ckb[_i].setTag(_presta);
					// Shown checked only for state 2; 1 and any other value show unchecked.
					_ckb[_i].setChecked(zz._petitchoix[_presta]==2);
					_ckb[_i].setText(BA.ObjectToCharSequence(zz._petitchoixtitre[_presta]));
				};
			}
		}
;
		// Stored after drawing, so btn2 and btn3 step from the page now shown.
		_etatpagem33 = _numpage;
		_affichpageencours = __c.False;
		return "";
	}
	public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _csr = null;
int _i = 0;
		__c.LogImpl("412451841","++++++++++++ Appear "+_b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,_b4xpages._getpageid(ba,this));
		// The list is reloaded only after zz._prestapetitchoixfirstpassage is set again, which the
		// "pointage fin non valide" page does, and only while zz._firstappear holds; other
		// appearances keep the earlier ticks.
		if (zz._firstappear && zz._prestapetitchoixfirstpassage) { 
			_csr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
			zz._prestapetitchoixfirstpassage = __c.False;
			_nbpresta = 0;
			// Looks up the start-of-cleaning tag when zz._oubli_pt_finmen is set, and the current
			// site tag otherwise.
			if (__c.Not(zz._oubli_pt_finmen)) { 
				_csr.setObject(zz._basehebdo.ExecQuery2("SELECT Prestas FROM Chantiers WHERE TagNfc=?",new String[]{String.valueOf(zz._chantiertag)}));
			}else {
				_csr.setObject(zz._basehebdo.ExecQuery2("SELECT Prestas FROM Chantiers WHERE TagNfc=?",new String[]{String.valueOf(zz._chantiertagmendeb)}));
			};
			// Reads the Prestas column of the first matching row.
			_csr.setPosition(0);
			final String _presta = _csr.GetString2(0);
			if ((_presta).equals("") == false) { 
				__c.LogImpl("412451866",_presta,0);
				// Example: "3,7,12" gives three ids, and zz._petitchoix entries 3, 7 and 12 become
				// 1, meaning offered but not ticked.
				_prestas = __c.Regex.Split(",",_presta);
				_nbpresta = _prestas.length;
				__c.LogImpl("412451872",BA.NumberToString(_nbpresta),0);
				{
					final int step17 = 1;
					final int limit17 = _nbpresta-1;
					_i = 0 ;
					for (;_i <= limit17 ;_i = _i + step17 ) {
						zz._petitchoix[(int) (Double.parseDouble(_prestas[_i]))] = 1;
					}
				}
				;
			};
			// Example: 6 services give floor(5/6) = 0, a single page, and 7 give 1. No services
			// give floor(-1/6) = -1, so page 0 hides every slot and the next button.
			_numpagemaxi = (int) (__c.Floor((_nbpresta-1)/(double)6));
			_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
			_csr.Close();
			_affichepage(0);
		};
		return "";
	}
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// Finishes at once with False, the answer by which B4XPages keeps the page from closing.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.m33_presta_petit_choix parent) {
this.parent = parent;
}
point.mobileC.m33_presta_petit_choix parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.False);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
		_root = _root1;
		_root.LoadLayout("M33_presta_petit_choix",ba);
		// Order matters: slot 0 is _checkbox1, so on page p slot i shows _prestas[p*6+i].
		_ckb = new CompoundButtonWrapper.CheckBoxWrapper[]{_checkbox1,_checkbox2,_checkbox3,_checkbox4,_checkbox5,_checkbox6};
		return "";
	}
	public String  _btn1_click() throws Exception{
		// Counts passes, so the first unfinished pass goes to M331 and later ones go to M332.
		zz._nbpassageprestas = zz._nbpassageprestas+1;
		// Service 4 ticked while service 5 is still offered but unticked leads to M333 before any
		// other check.
		if (zz._petitchoix[4]==2 && zz._petitchoix[5]==1) { 
			_b4xpages._showpage(ba,zz._destipage(ba,"M333"));
		}else {
			// finished only when no choice is still at 1
			boolean _fini = __c.True;
			{
				final int step5 = 1;
				final int limit5 = zz._nbcolpetitchoix-1;
				// Once an entry equals 1, _fini stays false for the rest of the scan, while
				// entries at 0 or 2 count as done. Example: [0,2,1,2] ends false.
				for (int _i = 0 ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ; _i = _i + step5 ) {
					if (_fini && zz._petitchoix[_i]!=1) { 
						_fini = __c.True;
					}else {
						_fini = __c.False;
					};
				}
			};
			if (_fini) { 
				// Marks the service step done for the end-of-job checklist.
				zz._okprestatemp = __c.True;
				_b4xpages._showpage(ba,"Mg3 fin choix");
			}else {
				if (zz._nbpassageprestas==1) { 
					_b4xpages._showpage(ba,zz._destipage(ba,"M331"));
				}else {
					_b4xpages._showpage(ba,zz._destipage(ba,"M332"));
				};
			};
		};
		return "";
	}
	public String  _btn2_click() throws Exception{
		_affichepage(_etatpagem33-1);
		return "";
	}
	public String  _btn3_click() throws Exception{
		_affichepage(_etatpagem33+1);
		return "";
	}
	public String  _checkbox_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
int _presta = 0;
		if (_affichpageencours) { 
			return "";
		};
		// All six boxes share this handler, and Sender gives the box that changed.
		_cb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(__c.Sender(ba)));
		_presta = (int) (BA.ObjectToNumber(_cb.getTag()));
		// 2 = checked, 1 = unchecked
		zz._petitchoix[_presta] = _cb.getChecked() ? 2 : 1;
		__c.LogImpl("412779525","petitChoix "+BA.NumberToString(_presta)+" = "+BA.NumberToString(zz._petitchoix[_presta]),0);
		// Ticking service 4 opens M333 at once; unticking it only records 1.
		if (_presta==4 && _cb.getChecked()) { 
			_b4xpages._showpage(ba,zz._destipage(ba,"M333"));
		};
		return "";
	}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
