/*
 * Runs the end-of-day closure screen. Once the user confirms, the closure sequence waits three
 * seconds and calls zz._heureupdate. If the last upload is under five minutes old it asks the user
 * to wait; otherwise it copies two day files into a temp folder and uploads that folder through
 * _yupload2. The outcome arrives in _yupload_result0. On success it records closure info, clears
 * zz._drp, deletes the day files and exits the app; on failure it shows the connection panel.
 * _returnaccueil restores the confirmation view before showing the accueil0 page, and both flows
 * are resumable state machines driven by their stored state.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The panels, the four buttons, _progressbar and _lbl1 hold the visible state that _returnaccueil
 * and the two resumable subs switch between.
 */
public class cloture_att extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static and shared by every instance: the first instance fills it through loadHtSubs, and
     * each later BA is built from it, so the sub table is loaded only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ProgressBarWrapper _progressbar = null;
    public yupload _yupload2 = null;
    public PanelWrapper _panelatt = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public ButtonWrapper _btn2bis = null;
    public ButtonWrapper _btn2 = null;
    public ButtonWrapper _btn3bis = null;
    public ButtonWrapper _btn3 = null;
    public LabelWrapper _lbl1 = null;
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
     * Creates the BA context only when none exists, so repeated _initialize calls keep the same
     * context. It then runs _class_globals, directly by reflection in shell mode and through the
     * event system otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.cloture_att");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cloture_att.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Keeps the page root and loads the Cloture_Att layout into it. This is the only sub that
     * callSub dispatches by name.
     */
    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        _root = root1;
        _root.LoadLayout("Cloture_Att", ba);
        return "";
    }

    /**
     * _btn1_click and _button2_click both go through _returnaccueil, which resets the screen
     * before leaving, whereas _btn2_click shows accueil0 and leaves the screen as it is.
     */
    public String _btn1_click() throws Exception {
        _returnaccueil();
        return "";
    }

    public String _btn2_click() throws Exception {
        b4xpages._showpage(ba, "accueil0");
        return "";
    }

    /**
     * Starts the closure sequence, which returns control here once it reaches its first
     * three-second sleep.
     */
    public String _btn3_click() throws Exception {
        _suite1_lbl5_click();
        return "";
    }

    public String _button2_click() throws Exception {
        _returnaccueil();
        return "";
    }

    /**
     * Gives each view and helper field a new, uninitialized wrapper. Module fields such as _zz
     * stay null, because the code reaches those modules through their static members instead.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _progressbar = new ProgressBarWrapper();
        _yupload2 = new yupload();
        _panelatt = new PanelWrapper();
        _panel1 = new PanelWrapper();
        _panel2 = new PanelWrapper();
        _btn2bis = new ButtonWrapper();
        _btn2 = new ButtonWrapper();
        _btn3bis = new ButtonWrapper();
        _btn3 = new ButtonWrapper();
        _lbl1 = new LabelWrapper();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Undoes what the closure sequence changes: it sets the question text, shows the confirmation
     * panel and hides panel1 and panel2. It shows all four buttons, hides the progress bar and
     * only then shows accueil0, so the next visit starts from this state.
     */
    public String _returnaccueil() throws Exception {
        _lbl1.setText(BA.ObjectToCharSequence("Voulez-vous cl\u00f4turer la journ\u00e9e ?"));
        _panelatt.setVisible(true);
        _panel1.setVisible(false);
        _panel2.setVisible(false);
        _btn2.setVisible(true);
        _btn2bis.setVisible(true);
        _btn3.setVisible(true);
        _btn3bis.setVisible(true);
        _progressbar.setVisible(false);
        b4xpages._showpage(ba, "accueil0");
        return "";
    }

    /**
     * Each call builds a new state machine at state 0. State 0 hides the buttons at once, which
     * keeps a second tap from starting another sequence.
     */
    public void _suite1_lbl5_click() throws Exception {
        new ResumableSub_suite1_lbl5_click(this).resume(ba, null);
    }

    /**
     * The flag picks the success or failure path; the message is only logged.
     */
    public void _yupload_result0(boolean uploadOk, String msgRetour) throws Exception {
        new ResumableSub_yUpload_result0(this, uploadOk, msgRetour).resume(ba, null);
    }

    /**
     * Stores the sender before dispatching so that handlers can read it. Any name other than
     * B4XPAGE_CREATED gets SubNotFound back.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Each return after Common.Sleep suspends the sequence, and the state stored just before it
     * says where resume continues. The return in state 3 has no sleep pending, so nothing resumes
     * that instance.
     */
    public static class ResumableSub_suite1_lbl5_click extends BA.ResumableSub {
        cloture_att parent;

        public ResumableSub_suite1_lbl5_click(cloture_att parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // Locks the screen by hiding the four buttons first, then suspends for 3000
                    // ms; resume continues at state 5.
                    case 0:
                        this.state = 1;
                        parent._btn2.setVisible(false);
                        parent._btn2bis.setVisible(false);
                        parent._btn3.setVisible(false);
                        parent._btn3bis.setVisible(false);
                        parent._progressbar.setVisible(true);
                        parent._lbl1.setText(BA.ObjectToCharSequence("Cloture en cours - veuillez patienter..."));
                        starter._playsound("Attente");
                        Common.Sleep(ba, this, 3000);
                        this.state = 5;
                        return;

                    // The threshold is 300000 ms. For example, with _deruploadticks at 1000000 the
                    // wait case applies while _ticksfr is at most 1300000, since the test uses <=.
                    // At 1300001 the flow falls through to state 4 and uploads.
                    case 1:
                        this.state = 4;
                        // last upload less than 5 minutes ago: ask the user to wait
                        if (zz._ticksfr <= zz._deruploadticks + 300000L) {
                            this.state = 3;
                        }
                        break;

                    // Shows panel1 in place of the confirmation panel and ends without uploading.
                    // The four buttons stay hidden here.
                    case 3:
                        this.state = 4;
                        starter._playsound("attendre_5mn");
                        parent._panelatt.setVisible(false);
                        parent._panel1.setVisible(true);
                        parent._progressbar.setVisible(false);
                        return;

                    // Copies both day files into the temp subfolder of the internal directory, so
                    // the upload sends copies. The originals stay in place until the success path
                    // of the result handler deletes them.
                    case 4:
                        this.state = -1;
                        File.Copy(File.getDirInternal(), "pointageTotalJour.txt", File.getDirInternal() + "/temp",
                                "pointageTotalJour.txt");
                        File.Copy(File.getDirInternal(), "infoTotalJournee.txt", File.getDirInternal() + "/temp",
                                "infoTotalJournee.txt");
                        parent._yupload2._initialize(ba, parent, zz._urlserveur, "uploadmultifile_pt.php");
                        // the result comes back through yupload_result0
                        parent._yupload2._tryuploaddir("temp", "", "", true, 0);
                        break;

                    // Runs after the 3000 ms sleep. It calls zz._heureupdate and logs
                    // zz._deruploadticks before state 1 makes the five-minute comparison.
                    case 5:
                        this.state = 1;
                        zz._heureupdate(ba);
                        Common.LogImpl("44390922",
                                "+++++++++++++++++++++++++++++++++++++DerUploadTicks de Accueil ="
                                + BA.NumberToString(zz._deruploadticks), 0);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * A successful upload goes through two sleeps, 7000 ms and then 10000 ms, before the
     * application exits. A failed upload finishes with no sleep.
     */
    public static class ResumableSub_yUpload_result0 extends BA.ResumableSub {
        cloture_att parent;
        boolean _uploadok;
        String _msgretour;

        public ResumableSub_yUpload_result0(cloture_att parent, boolean _uploadok, String _msgretour) {
            this.parent = parent;
            this._uploadok = _uploadok;
            this._msgretour = _msgretour;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("44456449", "uploadOK=" + BA.ObjectToString(_uploadok), 0);
                        Common.LogImpl("44456450", "msgRetour=" + _msgretour, 0);
                        break;

                    // State 3 handles a successful upload and state 5 a failed one; both end
                    // through state 6 and then -1.
                    case 1:
                        this.state = 6;
                        if (_uploadok) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        starter._playsound("Attente_Transfert");
                        Common.Sleep(ba, this, 7000);
                        this.state = 7;
                        return;

                    // Swaps the confirmation panel for panel2 and hides the progress bar. The day
                    // files are left in place, so they still exist for a later attempt.
                    case 5:
                        this.state = 6;
                        starter._playsound("connexion_internet");
                        parent._panelatt.setVisible(false);
                        parent._panel2.setVisible(true);
                        parent._progressbar.setVisible(false);
                        break;

                    case 6:
                        this.state = -1;
                        break;

                    // Runs after the 7000 ms wait. It records closure info, clears zz._drp and
                    // saves settings before deleting the two day files, then waits 10000 ms before
                    // state 8.
                    case 7:
                        this.state = 6;
                        zz._cloturejournee_ajout_infos(ba);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Upload r\u00e9ussi, l'application va se fermer automatiquement"), true);
                        starter._playsound("confirmation_cloture");
                        zz._drp = "";
                        zz._savesetting(ba);
                        File.Delete(File.getDirInternal(), "pointageTotalJour.txt");
                        File.Delete(File.getDirInternal(), "infoTotalJournee.txt");
                        Common.Sleep(ba, this, 10000);
                        this.state = 8;
                        return;

                    // Ends the whole application, not just this page.
                    case 8:
                        this.state = 6;
                        Common.ExitApplication();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
