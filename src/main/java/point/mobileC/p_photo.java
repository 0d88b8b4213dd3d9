/*
 * Runs a camera page that counts photos taken against a target held in the shared zz module.
 * Creation loads the "P_photo" layout and initializes a ymycam helper, and a click on the camera
 * view asks that helper to capture. A result given to _retourphoto is copied from its temporary
 * path into a per-job folder under internal storage, renamed with a timestamp and the running and
 * target counts. The temporary file is then deleted and _compteur_photo either advances the label
 * or, once the target is reached, sets zz._retphoto and shows "pageNFC". The counters are static
 * fields of zz, shared with other modules.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class p_photo extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method map shared by all instances; the first instance's innerInitialize fills
	 * it and later instances pass it straight to their BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public LabelWrapper _lbl3 = null;
	public ymycam _mycamera = null;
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
	 * Must run before any other method, since the view wrappers and camera helper stay null until
	 * class_globals has run, either by reflection in shell mode or through raiseEvent2.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "point.mobileC.p_photo");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", point.mobileC.p_photo.class).invoke(this, new Object[] {null});
		}
		else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String  _b4xpage_appear() throws Exception {
		Common.LogImpl("415663105","++++++++++++ Appear " + b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,b4xpages._getpageid(ba,this));
		// The photo count is copied into the label only when zz._firstappear is set.
		if (zz._firstappear) {
			zz._debpage(ba,b4xpages._getpageid(ba,this));
			_lbl3.setText(BA.ObjectToCharSequence(zz._compteurphotospb));
		}
		return "";
	}

	/**
	 * The resumable sub finishes on its first resume with False, which B4XPages takes as a refusal
	 * to close the page.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.p_photo parent) {
			this.parent = parent;
		}
		point.mobileC.p_photo parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// State 0 is the entry: it moves to -1 and returns False; a later resume in state -1
			// returns null.
			while (true) {
				switch (state) {
					case -1: {
						Common.ReturnFromResumableSub(this, null);
						return;
					}
					case 0: {
						this.state = -1;
						Common.ReturnFromResumableSub(this, false);
						return;
					}
				}
			}
		}
	}
	public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root1.LoadLayout("P_photo",ba);
		// The helper object already exists from class_globals; it is initialized here only after
		// the layout has loaded.
		_mycamera._initialize(ba);
		return "";
	}
	public String  _camera_click() throws Exception {
		// Passes this page, wrapped as a view, and 0 to the helper.
		_mycamera._takephotovideo((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this),0);
		return "";
	}
	public String  _class_globals() throws Exception {
		_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
		_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
		_mycamera = new point.mobileC.ymycam();
		return "";
	}
	public String  _compteur_photo() throws Exception {
		// Example: with target 3 and count 2 the count becomes 3 and the label shows 3; on the
		// next call 3 is not below 3, so the count stays 3 and the page moves on.
		if (zz._compteurphotospb<zz._nb_pb_om) {
			zz._compteurphotospb = zz._compteurphotospb+1;
			_lbl3.setText(BA.ObjectToCharSequence(zz._compteurphotospb));
		}
		else {
			zz._retphoto = true;
			b4xpages._showpage(ba,"pageNFC");
		}
		return "";
	}
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}
	public String  _retourphoto(boolean _confirm,String _imagename) throws Exception {
		String _newdirphoto = "";
		String _newnamephoto = "";
		Common.LogImpl("415794177","retour photo" + BA.ObjectToString(_confirm),0);
		// When the capture is not confirmed only a message box appears; no file is touched and no
		// counter changes.
		if (anywheresoftware.b4a.keywords.Common.Not(_confirm)) {
			anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Image non présente"),BA.ObjectToCharSequence("Information"),ba);
		}
		else {Common.LogImpl("415794182",_imagename,0);
			// Folder is internal dir + "/temp/" + the parsed current job name + "/Poubelles".
			_newdirphoto = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/temp/"+zz._parsefilename(ba,zz._chantierencours)+"/Poubelles";
			Common.LogImpl("415794185","newDirPhoto =" + _newdirphoto,0);
			// Incremented before the name is built, so the first saved photo is numbered PB1.
			zz._nbphotospb = zz._nbphotospb+1;
			// Example: with stamp S, a count that has just become 2 and target 5, the name is
			// S_PB2_5.jpg after _parsefilename.
			_newnamephoto = zz._parsefilename(ba,zz._dymdhm+"_PB"+BA.NumberToString(zz._nbphotospb)+"_"+BA.NumberToString(zz._nb_pb_om)+".jpg");
			Common.LogImpl("415794191",_newnamephoto + " = newNamePhoto",0);
			// The empty directory means _imagename is used as a full path. The copy comes before
			// the delete, so if the copy throws, the source file stays in place.
			anywheresoftware.b4a.keywords.Common.File.Copy("",_imagename,_newdirphoto,_newnamephoto);
			anywheresoftware.b4a.keywords.Common.File.Delete("",_imagename);
			Common.LogImpl("415794198","Photo Size = " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(_newdirphoto,_newnamephoto)),0);
			// The displayed counter advances only after a confirmed, copied photo.
			_compteur_photo();
		}
		return "";
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so the called sub can read it.
		BA.senderHolder.set(sender);
		// Only these two subs are dispatched directly; any other name returns SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "RETOURPHOTO")) {
			return _retourphoto((Boolean) args[0], (String) args[1]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
