// Stand-in for the XUI Views B4XDialog class: an AlertDialog showing a template or a message with up to three buttons.
package point.mobileC;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Object _title = "";
    /**
     * Never read in this stub; in XUI Views' B4XDialog, True blurs the screen behind the dialog.
     */
    public boolean _blurbackground = false;

    /** Completes with the button's result: -1 positive, -2 negative, -3 cancel (Android's button ids have the same values). */
    public static class ResumableSub_Show extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) {
        }
    }

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    /**
     * _parent is ignored here: XUI Views' B4XDialog draws its dialog as views added to this
     * parent, while this stub shows a native AlertDialog over the activity.
     */
    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    public Common.ResumableSubWrapper _showtemplate(Object _template, Object _yes, Object _no, Object _cancel) throws Exception {
        return show((b4xinputtemplate) _template, null, _yes, _no, _cancel);
    }

    public Common.ResumableSubWrapper _show(Object _text, Object _yes, Object _no, Object _cancel) throws Exception {
        return show(null, _text, _yes, _no, _cancel);
    }

    private Common.ResumableSubWrapper show(b4xinputtemplate template, Object text, Object yes, Object no, Object cancel) {
        ResumableSub_Show rs = new ResumableSub_Show();
        DialogInterface.OnClickListener click = (d, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE && template != null)
                template._text = template._textfield.getText().toString();
            Common.ReturnFromResumableSub(rs, which);
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setTitle(BA.ObjectToCharSequence(_title))
                .setOnCancelListener(d -> Common.ReturnFromResumableSub(rs, DialogInterface.BUTTON_NEUTRAL));
        if (template != null)
            b.setView(template._getpanel());
        else
            b.setMessage(BA.ObjectToCharSequence(text));
        if (!BA.ObjectToString(yes).isEmpty())
            b.setPositiveButton(BA.ObjectToCharSequence(yes), click);
        if (!BA.ObjectToString(no).isEmpty())
            b.setNegativeButton(BA.ObjectToCharSequence(no), click);
        if (!BA.ObjectToString(cancel).isEmpty())
            b.setNeutralButton(BA.ObjectToCharSequence(cancel), click);
        AlertDialog dialog = b.show();
        if (template != null)
            template._attach(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
