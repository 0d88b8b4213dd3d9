/*
 * Reads NDEF data from an NFC tag while this B4XPages page is shown, and shows each non-empty
 * record payload in a message box. When the page appears, it enables foreground dispatch and
 * checks the activity's starting intent. A new tag-discovered intent whose tech list includes Ndef
 * leads to an asynchronous Connect, whose result arrives in _tagtech_connected. A successful
 * connection calls _readndef, which runs getNdefMessage asynchronously and delivers its outcome to
 * _readndef_runasync. Foreground dispatch is turned off when the page disappears, and close
 * requests complete with false.
 */
package point.mobileC;

import android.nfc.NdefRecord;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class nfcread extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	/**
	 * Resumable sub behind _b4xpage_closerequest. It is resumed once, right after construction,
	 * starting in state 0, so the first pass sets state to -1 and completes with false. The -1
	 * branch runs only if it is resumed again, and then completes with null.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.nfcread parent) {
			this.parent = parent;
		}
		point.mobileC.nfcread parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// the page may not be closed
Common.ReturnFromResumableSub(this,false);
return;
            }
          }
        }
		
	}
/**
 * Sub lookup table shared by all instances of this class. The first instance to initialize loads
 * it from the class, and later instances pass the stored table to their BA.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.NFC _nfc = null;
public anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tagtech = null;
/**
 * Last starting intent seen by _b4xpage_appear. It starts as an uninitialized wrapper, so the
 * first real intent compares as different from it.
 */
public anywheresoftware.b4a.objects.IntentWrapper _previntent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
/**
 * Text of the most recently decoded non-empty record. Each record overwrites it, so after a read
 * it holds the last record's text.
 */
public String _tagvalue = "";
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public b4a.example.dateutils _dateutils = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public point.mobileC.b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Creates this instance's BA only on the first call, then sets up the globals. In shell mode
 * _class_globals is invoked by reflection; otherwise it is raised as the class_globals event.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.nfcread");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", nfcread.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _b4xpage_appear() throws Exception{
_lbl1.setText(BA.ObjectToCharSequence("LECTURE TAG NFC"));
// Dispatch is enabled on every appear and turned off in _b4xpage_disappear, which keeps the two
// calls paired with the page's visibility.
_nfc.EnableForegroundDispatch(ba);
IntentWrapper _intent = b4xpages._getnativeparent(ba, this).GetStartingIntent();
// only handle a starting intent once
if (_intent.IsInitialized() && _intent.equals(_previntent)==false) { 
_previntent = _intent;
// Matching on the action suffix accepts the TECH_, NDEF_ and TAG_DISCOVERED actions. Any other
// action, such as a launcher intent, is still stored in _previntent but not processed.
if (_intent.getAction().endsWith("TECH_DISCOVERED") || _intent.getAction().endsWith("NDEF_DISCOVERED") || _intent.getAction().endsWith("TAG_DISCOVERED")) { 
List _techs = anywheresoftware.b4a.keywords.Common.ArrayToList(_nfc.GetTechList(_intent.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("413893640","Techs: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_techs.getObject()),0);
// Only tags exposing the Ndef technology are connected. The TagTech event prefix sends the
// connection result to _tagtech_connected.
if (_techs.IndexOf("android.nfc.tech.Ndef")>-1) { 
_tagtech.Initialize("TagTech","android.nfc.tech.Ndef",_intent.getObject());
_tagtech.Connect(ba);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pas de tag Ndef"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("page_nfc",ba);
return "";
}
public String  _b4xpage_disappear() throws Exception{
_nfc.DisableForegroundDispatch(ba);
return "";
}
public String  _btnretour_click() throws Exception{
b4xpages._showpage(ba,"accueil0");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_nfc = new anywheresoftware.b4a.objects.NFC();
_tagtech = new anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper();
_previntent = new anywheresoftware.b4a.objects.IntentWrapper();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_tagvalue = "";
_progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _readndef() throws Exception{
// Calls getNdefMessage asynchronously with no arguments and flag 0. The ReadNdef prefix delivers
// success, flag and result to _readndef_runasync.
_tagtech.RunAsync(ba,"ReadNdef","getNdefMessage",(Object[])(anywheresoftware.b4a.keywords.Common.Null),0);
return "";
}
public String  _readndef_runasync(int _flag,boolean _success,Object _result) throws Exception{
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _record = null;
Object[] _records = null;
byte[] _bytes = null;
anywheresoftware.b4a.keywords.Common.LogImpl("414155777","Reading completed. Success="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_success)+", Flag="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_flag),0);
// A failed read reaches only the log line above; nothing is shown to the user.
if (_success) { 
// A successful read can still return no message, and that case is reported with a toast instead of
// iterating records.
if (_result== null) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tag vide"),anywheresoftware.b4a.keywords.Common.False);}
else {
JavaObject _message = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _result));
_records = (Object[])(_message.RunMethod("getRecords",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
int _count = _records.length;
// Each record's whole payload is decoded as UTF-8, and records whose decoded text is empty are
// skipped. Every other record opens its own message box, so a message with two non-empty records
// produces two boxes.
for (int _index = 0; _index < _count; _index++) {
_record = (anywheresoftware.b4a.objects.NFC.NdefRecordWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper(), (NdefRecord)(_records[_index])));
_bytes = _record.GetPayload();
_tagvalue = anywheresoftware.b4a.keywords.Common.BytesToString(_bytes,0,_bytes.length,"utf8");
if ((_tagvalue).equals("")) { 
continue;}
_progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_tagvalue),BA.ObjectToCharSequence("Le Tag :"),ba);
_progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
 };
 };
return "";
}
/**
 * Callback for _tagtech.Connect. On failure it shows a toast and logs LastException; on success it
 * starts the NDEF read through _readndef.
 */
public String  _tagtech_connected(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("414024705","Connected: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_success),0);
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Erreur de connection au tag"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("414024708",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 }else {
_readndef();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
