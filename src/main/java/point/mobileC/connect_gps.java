/*
 * Checks each time the page appears whether GPS is enabled. If it is, control moves to the page
 * named by zz._retourgpsok. Otherwise the code plays a sound, replaces the page content with the
 * Attention_GPS layout and, four seconds later, opens the system location settings. The check runs
 * as a resumable sub, so the wait does not hold up the appearance handler. The close request
 * always answers false.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The shown subs use only _root, _xui and _ypanatt1 as instance state; they reach starter, zz and
 * b4xpages through static members.
 */
public class connect_gps extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ypanatt _ypanatt1 = null;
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
     * Creates the BA context once and lets the first instance fill the static sub table.
     * Afterwards it runs _class_globals, by reflection in shell mode or as an event otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.connect_gps");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", connect_gps.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The GPS test runs on every appearance rather than once at creation.
     */
    public String _b4xpage_appear() throws Exception {
        Common.LogImpl("44915201", "Appear Connect", 0);
        _testgps();
        return "";
    }

    /**
     * Resuming right away settles the result synchronously. The wrapper lets the caller wait for
     * that value like any other resumable result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Hands the root to _ypanatt1 during creation; testGPS may later empty that same root with
     * RemoveAllViews.
     */
    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        _root = root1;
        _ypanatt1._initialize(ba, _root);
        return "";
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _ypanatt1 = new ypanatt();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Each call starts a fresh state machine at state 0. Control comes back here at the 4000 ms
     * sleep or when the machine finishes.
     */
    public void _testgps() throws Exception {
        new ResumableSub_testGPS(this).resume(ba, null);
    }

    /**
     * Stores the sender before dispatching. Any name other than B4XPAGE_CREATED gets SubNotFound
     * back.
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
     * Case 0 is the normal path. Case -1 only returns null if the finished machine is resumed
     * again.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        connect_gps parent;

        public ResumableSub_B4XPage_CloseRequest(connect_gps parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = -1;
                        // the page refuses to be closed
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Branches once on starter._gpslib.getGPSEnabled(): state 3 when enabled, state 5 when
     * disabled. Both paths end through state 6.
     */
    public static class ResumableSub_testGPS extends BA.ResumableSub {
        connect_gps parent;

        public ResumableSub_testGPS(connect_gps parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("44980737", "testGPS", 0);
                        break;

                    case 1:
                        this.state = 6;
                        if (starter._gpslib.getGPSEnabled()) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    // Shows the page whose name zz._retourgpsok holds when the test runs.
                    case 3:
                        this.state = 6;
                        Common.LogImpl("44980739", "Gps Actived", 0);
                        b4xpages._showpage(ba, zz._retourgpsok);
                        break;

                    case 5:
                        this.state = 6;
                        // The warning layout is loaded into the emptied page root. The following 4-second
                        // pause lets the sound and warning show before the settings screen opens.
                        starter._playsound("activer_gps");
                        parent._root.RemoveAllViews();
                        parent._root.LoadLayout("Attention_GPS", ba);
                        Common.Sleep(ba, this, 4000);
                        this.state = 7;
                        return;

                    case 6:
                        this.state = -1;
                        break;

                    // Resumed after the 4000 ms sleep. It starts the activity from the location
                    // settings intent that starter._gpslib supplies and then ends; the warning
                    // layout stays in the root.
                    case 7:
                        this.state = 6;
                        Common.StartActivity(ba, starter._gpslib.getLocationSettingsIntent());
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
