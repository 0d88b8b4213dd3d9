/*
 * Holds the app-wide state as static fields, together with the helpers that read and write it.
 * _process_globals resets everything once per process, _loadsetting and _savesetting move a subset
 * to and from a properties file in the internal folder, and _heureupdate refreshes the time fields
 * that almost every writer reads. A clocking takes the path _lecturetimepointage (freezes the scan
 * time), then one of the _uploadpointage subs, then _enregistrepointage (marks the planning row
 * and writes text lines), then _uploadcontenutemp. Database helpers need _basehebdo open and
 * _mypseudo loaded, and _destipage maps navigation keys to page ids.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * Static code module shared by every page and the starter: settings, time, database look-ups,
 * clocking records, uploads and navigation keys. Planning times count quarter-hours since
 * 1970-01-01 00:00 local time.
 */
public class zz {
    private static zz mostCurrent = new zz();
    /**
     * Settings file relative to File.DirInternal. _lireparametres reads it whole and _savesetting
     * rewrites it whole.
     */
    private static final String _fichparametres = "parametres.properties";
    public static SQL _basehebdo = null;
    public static List _liste2 = null;
    public static String _verbd = "",_mypseudo = "",_nomagentaffichage = "",_drp = "",_fichbasehebdo = "",_urlserveur = "",_coderemplacement = "";
    public static String _nombasefordownload = "",_nombasedownloaded = "",_moduleencours = "",_retourgpsok = "";
    public static String _dymdhm = "",_ddmy = "",_pointagehm = "",_hm_ps = "",_hm_pr = "",_hm_men_deb = "",_hm_men_fin = "";
    public static String _nfcpt = "",_nfctitre = "",_phoneapi = "",_phonemodel = "",_infophonebase = "";
    public static String _lati_gps_agent = "",_longi_gps_agent = "",_lati_longi_gps_agent_r = "";
    public static String _chantiertag = "",_chantierencours = "",_chantiertagprec = "",_chantiertagprecps = "",_chantiertagprecpr = "";
    public static String _chantiertagmendeb = "",_chantiermendeb = "",_prestainfo = "",_prestauser = "",_prestaresults = "",_prestasrestant = "",_resultpb = "";
    public static int _dxcrash = 0,_dxbtnatt = 0,_dxnfc = 0,_nfcnbtest = 0,_hq_0h = 0,_hq_24h = 0,_heurequart = 0,_pointagehq = 0;
    public static int _prestahdeb = 0,_prestahfin = 0,_prestahfin2 = 0,_dxprestapb = 0,_nbcolpetitchoix = 0,_nbpassageprestas = 0;
    public static int _nbampoules = 0,_nb_pb_total = 0,_nb_pb_om = 0,_nbphotosmen = 0,_nbphotospb = 0,_compteurphotospb = 0;
    public static int _prestapbsmanque = 0,_prestamenmanque = 0,_prestapbrmanque = 0,_prestapbmanque = 0,_prestatotalmanque = 0;
    /**
     * Tick fields are milliseconds since 1970. _ticksbootphone is the offset that _heureupdate
     * adds to the time since boot.
     */
    public static long _ticksfr = 0L,_ticksbootphone = 0L,_pointageticks = 0L,_pointageticksprec = 0L,_deruploadticks = 0L,_lgpt = 0L;
    public static double _lati_gps_agent_r = 0,_longi_gps_agent_r = 0,_prestalatir = 0,_prestalongir = 0;
    /** Agent to site distance in metres from the last _distance_gps; -1 while either position is unknown. */
    public static double _distancegps = -1;
    public static boolean _firstinstall = false,_firstappear = false,_dxnfcmanuel = false,_gps_ok = false,_ischantieragent = false;
    public static boolean _remplacement = false,_remplacementpbsnon = false,_prestanew = false,_prestanewr = false;
    public static boolean _prestaavantunique = false,_prestaavantmulti = false,_oubli_pt_finmen = false,_oubli_pt_pbs = false;
    public static boolean _prestapetitchoixfirstpassage = false,_okamptemp = false,_okpoubtemp = false,_okprestatemp = false,_okphototemp = false;
    public static boolean _passagemenfin = false,_retphoto = false,_passagephoto = false,_uploadencours = false;
    public static String[] _tabtagpb = null,_tabtagmen = null,_petitchoixtitre = null;
    /**
     * _petitchoix is indexed by PetitChoix.Id, as sized in _petitchoixtitres. _valbtntggl has 46
     * entries, zeroed by _finmenageraz.
     */
    public static int[] _petitchoix = null,_valbtntggl = null;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public zatt _zatt = null;
    public zplng _zplng = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String  _process_globals() throws Exception{
        // Every static is reset here, so a second call would drop the loaded settings and replace
        // the database wrapper. main guards it to once per process.
        _basehebdo = new anywheresoftware.b4a.sql.SQL();
        _liste2 = new anywheresoftware.b4a.objects.collections.List();
        _liste2.Initialize();
        _verbd = "";_mypseudo = "";_nomagentaffichage = "";_drp = "";_fichbasehebdo = "BaseHebdo.db";
        // The server URL starts from a string resource, and _loadsetting keeps it unless the
        // settings file holds another one.
        _urlserveur = BA.applicationContext.getString(point.mobileC.R.string.url_serveur);
        _coderemplacement = BA.applicationContext.getString(point.mobileC.R.string.code_remplacement);
        _nombasefordownload = "";_nombasedownloaded = "";_moduleencours = "";_retourgpsok = "";
        _dymdhm = "";_ddmy = "";_pointagehm = "";_hm_ps = "";_hm_pr = "";_hm_men_deb = "";_hm_men_fin = "";
        _nfcpt = "";_nfctitre = "";_phoneapi = "";_phonemodel = "";_infophonebase = "";
        _lati_gps_agent = "";_longi_gps_agent = "";_lati_longi_gps_agent_r = "";
        _chantiertag = "";_chantierencours = "";_chantiertagprec = "";_chantiertagprecps = "";_chantiertagprecpr = "";
        _chantiertagmendeb = "";_chantiermendeb = "";_prestainfo = "";_prestauser = "";_prestaresults = "";_prestasrestant = "";_resultpb = "";
        _tabtagpb = new String[0];_tabtagmen = new String[0];
        // Six slots until _petitchoixtitres resizes both arrays to fit the table's ids.
        _petitchoix = new int[6];_petitchoixtitre = new String[6];
        java.util.Arrays.fill(_petitchoixtitre,"");
        _nbcolpetitchoix = 6;
        _valbtntggl = new int[46];
        _distancegps = -1;
        _dxcrash = 0;_dxbtnatt = 0;_dxnfc = 0;_nfcnbtest = 0;_hq_0h = 0;_hq_24h = 0;_heurequart = 0;_pointagehq = 0;
        _prestahdeb = 0;_prestahfin = 0;_prestahfin2 = 0;_dxprestapb = 0;_nbpassageprestas = 0;
        _nbampoules = 0;_nb_pb_total = 0;_nb_pb_om = 0;_nbphotosmen = 0;_nbphotospb = 0;_compteurphotospb = 0;
        _prestapbsmanque = 0;_prestamenmanque = 0;_prestapbrmanque = 0;_prestapbmanque = 0;_prestatotalmanque = 0;
        _ticksfr = 0L;_ticksbootphone = 0L;_pointageticks = 0L;_pointageticksprec = 0L;_deruploadticks = 0L;_lgpt = 0L;
        _lati_gps_agent_r = 0;_longi_gps_agent_r = 0;_prestalatir = 0;_prestalongir = 0;
        _firstinstall = false;_firstappear = false;_dxnfcmanuel = false;_gps_ok = false;_ischantieragent = false;
        _remplacement = false;_remplacementpbsnon = false;_prestanew = false;_prestanewr = false;
        _prestaavantunique = false;_prestaavantmulti = false;_oubli_pt_finmen = false;_oubli_pt_pbs = false;
        _prestapetitchoixfirstpassage = false;_okamptemp = false;_okpoubtemp = false;_okprestatemp = false;_okphototemp = false;
        _passagemenfin = false;_retphoto = false;_passagephoto = false;_uploadencours = false;
        return "";
    }

    // ---------- settings ----------

    private static Properties _lireparametres() throws Exception{
        Properties _p = new Properties();
        // A missing file gives empty Properties, so every getter in _loadsetting falls back to its
        // default.
        if (Common.File.Exists(Common.File.getDirInternal(),_fichparametres)) {
            java.io.InputStream _in = Common.File.OpenInput(Common.File.getDirInternal(),_fichparametres).getObject();
            _p.load(_in);
            _in.close();
        }
        return _p;
    }
    /** Restores what _savesetting kept; an empty store leaves _verbd, _drp, _mypseudo at "" and _dxcrash at 0. */
    public static String  _loadsetting(BA _ba) throws Exception{
        Properties _p = _lireparametres();
        _verbd = _p.getProperty("verbd","");
        _mypseudo = _p.getProperty("mypseudo","");
        _nomagentaffichage = _p.getProperty("nomagentaffichage","");
        _drp = _p.getProperty("drp","");
        // Numbers are parsed strictly: a non-numeric stored value throws NumberFormatException,
        // and the settings read after it keep their previous values.
        _dxcrash = Integer.parseInt(_p.getProperty("dxcrash","0"));
        _urlserveur = _p.getProperty("urlserveur",_urlserveur);
        _tabtagpb = _decoupe(_p.getProperty("tabtagpb",""));
        _tabtagmen = _decoupe(_p.getProperty("tabtagmen",""));
        _chantierencours = _p.getProperty("chantierencours","");
        _chantiertag = _p.getProperty("chantiertag","");
        _chantiertagmendeb = _p.getProperty("chantiertagmendeb","");
        _chantiermendeb = _p.getProperty("chantiermendeb","");
        _chantiertagprec = _p.getProperty("chantiertagprec","");
        _chantiertagprecps = _p.getProperty("chantiertagprecps","");
        _chantiertagprecpr = _p.getProperty("chantiertagprecpr","");
        _hm_men_deb = _p.getProperty("hm_men_deb","");
        _pointageticksprec = Long.parseLong(_p.getProperty("pointageticksprec","0"));
        _deruploadticks = Long.parseLong(_p.getProperty("deruploadticks","0"));
        _lgpt = Long.parseLong(_p.getProperty("lgpt","0"));
        _prestahdeb = Integer.parseInt(_p.getProperty("prestahdeb","0"));
        _prestahfin = Integer.parseInt(_p.getProperty("prestahfin","0"));
        _nbphotosmen = Integer.parseInt(_p.getProperty("nbphotosmen","0"));
        _ischantieragent = Boolean.parseBoolean(_p.getProperty("ischantieragent","false"));
        _remplacement = Boolean.parseBoolean(_p.getProperty("remplacement","false"));
        return "";
    }
    public static String  _savesetting(BA _ba) throws Exception{
        // A fresh Properties is written with append off, so any key not set here is gone after a
        // save.
        Properties _p = new Properties();
        _p.setProperty("verbd",_verbd);
        _p.setProperty("mypseudo",_mypseudo);
        _p.setProperty("nomagentaffichage",_nomagentaffichage);
        _p.setProperty("drp",_drp);
        _p.setProperty("dxcrash",BA.NumberToString(_dxcrash));
        _p.setProperty("urlserveur",_urlserveur);
        // Tag lists are stored tab-joined and split again by _decoupe, so they round-trip as long
        // as no tag contains a tab.
        _p.setProperty("tabtagpb",String.join("\t",_tabtagpb));
        _p.setProperty("tabtagmen",String.join("\t",_tabtagmen));
        _p.setProperty("chantierencours",_chantierencours);
        _p.setProperty("chantiertag",_chantiertag);
        _p.setProperty("chantiertagmendeb",_chantiertagmendeb);
        _p.setProperty("chantiermendeb",_chantiermendeb);
        _p.setProperty("chantiertagprec",_chantiertagprec);
        _p.setProperty("chantiertagprecps",_chantiertagprecps);
        _p.setProperty("chantiertagprecpr",_chantiertagprecpr);
        _p.setProperty("hm_men_deb",_hm_men_deb);
        _p.setProperty("pointageticksprec",BA.NumberToString(_pointageticksprec));
        _p.setProperty("deruploadticks",BA.NumberToString(_deruploadticks));
        _p.setProperty("lgpt",BA.NumberToString(_lgpt));
        _p.setProperty("prestahdeb",BA.NumberToString(_prestahdeb));
        _p.setProperty("prestahfin",BA.NumberToString(_prestahfin));
        _p.setProperty("nbphotosmen",BA.NumberToString(_nbphotosmen));
        _p.setProperty("ischantieragent",String.valueOf(_ischantieragent));
        _p.setProperty("remplacement",String.valueOf(_remplacement));
        File.OutputStreamWrapper _out = Common.File.OpenOutput(Common.File.getDirInternal(),_fichparametres,false);
        _p.store(_out.getObject(),null);
        _out.Close();
        return "";
    }
    /**
     * Reads the file directly, so it returns the saved pseudo even before _loadsetting has run.
     */
    public static String  _getpseudo(BA _ba) throws Exception{
        return _lireparametres().getProperty("mypseudo","");
    }
    private static String[] _decoupe(String _s) {
        // Splitting "" would give one empty element, hence the check: "" gives an empty array, and
        // "a\tb" gives {"a","b"}.
        return _s.equals("") ? new String[0] : _s.split("\t");
    }
    /** Whether the error will be dealt with by a relaunch: never, so every Application_Error is recorded. */
    public static boolean  _isneedrelance(BA _ba) throws Exception{
        return false;
    }

    // ---------- files ----------

    public static String  _makepath(BA _ba,String _chemin) throws Exception{
        Common.File.MakeDir(Common.File.getDirInternal(),_chemin);
        return "";
    }
    /** Moves dirFrom/nameFrom onto dirTo/nameTo, replacing it; the weekly db is closed first (the caller reopens it). */
    public static String  _filerename(BA _ba,String _dirfrom,String _namefrom,String _dirto,String _nameto) throws Exception{
        _basehebdo.Close();
        java.io.File _cible = new java.io.File(_dirto,_nameto);
        // Deleting the target first lets renameTo take its place.
        _cible.delete();
        new java.io.File(_dirfrom,_namefrom).renameTo(_cible);
        return "";
    }
    /** Keeps letters, digits, '.', '-', '_' and '/'; every other character becomes '_'. */
    public static String  _parsefilename(BA _ba,String _s) throws Exception{
        // For example, "Rés A:1" becomes "R_s_A_1", because the accented letter, the space and the
        // colon are outside the kept set. '/' is kept, so a path passed whole keeps its folders.
        return _s.replaceAll("[^A-Za-z0-9._/\\-]","_");
    }
    public static String  _makepathimmeublechantierencours(BA _ba) throws Exception{
        // Creates temp/<site>/Menage and temp/<site>/Poubelles, with the site name made file-safe,
        // so _chantierencours must be set first.
        _makepath(_ba,"temp/"+_parsefilename(_ba,_chantierencours)+"/Menage");
        _makepath(_ba,"temp/"+_parsefilename(_ba,_chantierencours)+"/Poubelles");
        return "";
    }
    private static void _ajoute(String _fichier,String _ligne) throws Exception{
        // Opened in append mode, so every call adds to the file. The line is written as UTF-8 and
        // the stream is closed each time.
        File.OutputStreamWrapper _out = Common.File.OpenOutput(Common.File.getDirInternal(),_fichier,true);
        byte[] _buffer = _ligne.getBytes("UTF8");
        _out.WriteBytes(_buffer,0,_buffer.length);
        _out.Close();
    }
    /** Appends one tab-separated line to temp/info.txt and infoTotalJournee.txt, like the starter's CRASH line. */
    private static void _ajouteinfo(String... _champs) throws Exception{
        String _ligne = String.join(BA.ObjectToString(Common.Chr(9)),_champs)+"\n";
        _ajoute("temp/info.txt",_ligne);
        _ajoute("infoTotalJournee.txt",_ligne);
    }
    public static String  _ouverturejournee_ajout_infos(BA _ba) throws Exception{
        // _heureupdate refreshes _dymdhm first, so the line carries the current time.
        // _infophonebase is filled by _getphone.
        _heureupdate(_ba);
        _ajouteinfo("OUVERTURE",_mypseudo,_dymdhm,_infophonebase);
        // the day's clocking file starts at the opening too, so a day without clocking can be closed
        _ajoute("pointageTotalJour.txt","OUVERTURE"+BA.ObjectToString(Common.Chr(9))+_mypseudo+BA.ObjectToString(Common.Chr(9))+_dymdhm+"\n");
        return "";
    }
    public static String  _cloturejournee_ajout_infos(BA _ba) throws Exception{
        _heureupdate(_ba);
        _ajouteinfo("CLOTURE",_mypseudo,_dymdhm);
        return "";
    }
    /** kind "1" bins out, "2" bins in, "3" cleaning start. */
    public static String  _prestanew_ajout_infos(BA _ba,String _kind) throws Exception{
        _heureupdate(_ba);
        // The tag and site fields come from the current scan, so _chantiertag and _chantierencours
        // must already be set.
        _ajouteinfo("PRESTANEW",_kind,_mypseudo,_dymdhm,_chantiertag,_chantierencours);
        return "";
    }

    // ---------- uploads ----------

    /** Sends the outbox temp/ with yupload (files acknowledged by the server are deleted). */
    public static String  _uploadcontenutemp(BA _ba) throws Exception{
        // Only one upload runs at a time: while _uploadencours is set, the call returns at once
        // and nothing is sent.
        if (_uploadencours) return "";
        _heureupdate(_ba);
        // _deruploadticks records when this attempt started, not whether it succeeded, and
        // _savesetting stores it.
        _deruploadticks = _ticksfr;
        yupload _up = new yupload();
        _up._initialize(_ba,null,_urlserveur,"uploadmultifile_pt.php");
        _up._tryuploaddir("temp","","",true,0);
        return "";
    }
    /**
     * Marks the selected planning row (Lg, Tag, Hdeb, Hfin of the scan) with dxpresta, appends the
     * clocking record to pointageTotalJour.txt and to its own file in temp/, then uploads temp/.
     */
    private static void _enregistrepointage(BA _ba,String _table,int _dxpresta,String _type,String _hm,int _hfin,String... _suite) throws Exception{
        // The row is matched on planning line _lgpt, the tag and the scanned slot (_prestahdeb,
        // _prestahfin), so these must still hold the scan's values. When no row matches, nothing
        // is marked, but the record is still written and uploaded.
        _basehebdo.ExecNonQuery2("UPDATE "+_table+" SET dxPresta=? WHERE Lg=? AND Tag=? AND Hdeb=? AND Hfin=?",
                Common.ArrayToList(new Object[]{_dxpresta,_lgpt,_chantiertag,_prestahdeb,_prestahfin}));
        _heureupdate(_ba);
        String _tab = BA.ObjectToString(Common.Chr(9));
        // Field order is type, user, scan date (from _pointageticks), the given time, tag, site,
        // Lg, Hdeb, the given end, scan quarter, dxPresta, manual NFC, replacement, new service,
        // and distance rounded to metres (-1 when unknown). The _suite fields follow. The date
        // comes from the frozen scan time, while the file name uses the refreshed _dymdhm.
        String _ligne = String.join(_tab,_type,_mypseudo,new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(_pointageticks)),_hm,
                _chantiertag,_chantierencours,BA.NumberToString(_lgpt),BA.NumberToString(_prestahdeb),BA.NumberToString(_hfin),
                BA.NumberToString(_pointagehq),BA.NumberToString(_dxpresta),_dxnfcmanuel ? "1" : "0",_remplacement ? "1" : "0",
                _prestanew ? "1" : "0",BA.NumberToString(Math.round(_distancegps)));
        for (String _x : _suite) _ligne = _ligne+_tab+_x;
        _ligne = _ligne+"\n";
        _ajoute("pointageTotalJour.txt",_ligne);
        // One file per record in temp/ lets each record be sent on its own. The name is made
        // file-safe, and its temp/ prefix keeps its slash.
        _ajoute(_parsefilename(_ba,"temp/pointage_"+_type+"_"+_mypseudo+"_"+_dymdhm+".txt"),_ligne);
        _uploadcontenutemp(_ba);
    }
    public static String  _uploadpointagepbs(BA _ba) throws Exception{
        // Bins out: dxPresta 1 on the Png_Pb row, with the slot end _prestahfin.
        _enregistrepointage(_ba,"Png_Pb",1,"PS",_hm_ps,_prestahfin);
        return "";
    }
    public static String  _uploadpointagepbr(BA _ba) throws Exception{
        // Bins in: dxPresta 2, with the end taken from _prestahfin2, and _nbphotospb and _nb_pb_om
        // appended.
        _enregistrepointage(_ba,"Png_Pb",2,"PR",_hm_pr,_prestahfin2,BA.NumberToString(_nbphotospb),BA.NumberToString(_nb_pb_om));
        return "";
    }
    public static String  _uploadpointagemen1(BA _ba) throws Exception{
        _enregistrepointage(_ba,"Png_Mg",1,"MEN_DEB",_hm_men_deb,_prestahfin);
        return "";
    }
    /** Cleaning end: row 2 (done), or 3 (not validated) when the end of the previous site was forgotten. */
    public static String  _uploadpointagemen2(BA _ba) throws Exception{
        StringBuilder _pc = new StringBuilder();
        // Only non-zero entries are listed, as id=count pairs: {0,2,0,1,0,0} gives "1=2,3=1", and
        // all zeros give "".
        for (int _i = 0; _i < _petitchoix.length; _i++) {
            if (_petitchoix[_i] != 0) _pc.append(_pc.length() == 0 ? "" : ",").append(_i).append("=").append(_petitchoix[_i]);
        }
        _enregistrepointage(_ba,"Png_Mg",_oubli_pt_finmen ? 3 : 2,"MEN_FIN",_hm_men_fin,_prestahfin,
                _hm_men_deb,BA.NumberToString(_nbampoules),_resultpb,_pc.toString(),BA.NumberToString(_nbphotosmen));
        return "";
    }

    // ---------- time ----------

    /** Server-corrected now (_ticksfr, ms) and its texts and quarter-hour values. */
    public static String  _heureupdate(BA _ba) throws Exception{
        // Until _ticksbootphone is set, this is only the time since boot. elapsedRealtime keeps
        // counting in deep sleep and ignores changes to the phone clock.
        _ticksfr = _ticksbootphone+android.os.SystemClock.elapsedRealtime();
        java.util.Date _d = new java.util.Date(_ticksfr);
        _dymdhm = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(_d);
        _ddmy = new SimpleDateFormat("dd/MM/yyyy").format(_d);
        // Quarter-hours are counted in local time: the zone offset is added before dividing by
        // 900000 ms (15 minutes), which gives 96 per day. With a zero offset, 87000000 ms
        // (1970-01-02 00:10) gives 96, so _hq_0h = 96 and _hq_24h = 192 bound that day.
        _heurequart = (int) Math.floorDiv(_ticksfr+java.util.TimeZone.getDefault().getOffset(_ticksfr),900000L);
        _hq_0h = Math.floorDiv(_heurequart,96)*96;
        _hq_24h = _hq_0h+96;
        return "";
    }
    public static String  _lecturetimepointage(BA _ba) throws Exception{
        _heureupdate(_ba);
        // The scan time is frozen here. Later _heureupdate calls move _ticksfr but not these
        // fields, so records keep the moment of the scan.
        _pointageticks = _ticksfr;
        _pointagehq = _heurequart;
        _pointagehm = new SimpleDateFormat("HH:mm").format(new java.util.Date(_ticksfr));
        return "";
    }
    /** Weekday name of a quarter-hour value (1970-01-01 was a Thursday). */
    public static String  _joursem(BA _ba,int _hq) throws Exception{
        final String[] _jours = {"Dimanche","Lundi","Mardi","Mercredi","Jeudi","Vendredi","Samedi"};
        // Day 0 maps to index 4, "Jeudi". floorMod keeps earlier days in range: hq -96 (day -1)
        // gives 3, "Mercredi".
        return _jours[Math.floorMod(Math.floorDiv(_hq,96)+4,7)];
    }
    public static Common.ResumableSubWrapper  _pause(BA _ba,long _nbsec) throws Exception{
        // The sub is started at once, and the returned wrapper lets the caller wait for it to
        // finish.
        ResumableSub_pause rsub = new ResumableSub_pause(null,_nbsec);
        rsub.resume(_ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
    public static class ResumableSub_pause extends BA.ResumableSub {
        public ResumableSub_pause(point.mobileC.zz parent,long _nbsec) {
            this.parent = parent;
            this._nbsec = _nbsec;
        }
        point.mobileC.zz parent;
        long _nbsec;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                // State 0 starts the sleep and returns. Sleep later resumes this object in state
                // 1, which completes the sub with True. State -1 marks it finished, so any further
                // resume does nothing.
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        Common.Sleep(ba,this,(int) (_nbsec*1000));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this,Common.True);
                        return;
                }
            }
        }
    }

    // ---------- pages ----------

    /** Called on every B4XPage_Appear: first appear when the page differs from the last one recorded. */
    public static String  _debpage(BA _ba,String _idpage) throws Exception{
        // Example: showing "m11" twice in a row gives true, then false. Any other page in between
        // makes it true again.
        _firstappear = _idpage.equals(_moduleencours)==false;
        _moduleencours = _idpage;
        _heureupdate(_ba);
        return "";
    }
    public static String  _destipage(BA _ba,String _key) throws Exception{
        // Keys in this list go to "pageatt", with the key left in zatt._idatt. Keys in the next
        // list go to "pagehtml", with the key in zplng._idhtml. Matching ignores case, but the
        // stored key keeps its spelling, and any other key is returned as the page id itself.
        if (BA.switchObjectToInt(_key.toLowerCase(), "m11", "m12", "m13", "m331", "m332", "m333", "m35", "m41", "m42",
                "m42bis", "m43", "m43bis", "ps01", "p02", "pr01", "ps11", "pr11", "ps12", "pr12", "m16", "m17", "pr13",
                "pr14", "m14", "m15", "mp02", "nfctest1", "nfctest2", "gpstest", "a1", "a2", "a3", "tagnonbase") > -1) {
            zatt._idatt = _key;
            return "pageatt";
        }
        if (BA.switchObjectToInt(_key.toLowerCase(), "smnf", "jmnf", "smoublifinmen", "sprnf", "jpsnf", "jprnf",
                "ps21", "pr21", "psperdu", "prperdu") > -1) {
            zplng._idhtml = _key;
            return "pagehtml";
        }
        return _key;
    }
    /** Resets the per-scan flags before a new PS, PR or M_deb scan. */
    public static String  _variables_false(BA _ba) throws Exception{
        _prestanew = false;_prestanewr = false;_remplacement = false;_remplacementpbsnon = false;
        _prestaavantunique = false;_prestaavantmulti = false;_retphoto = false;_passagephoto = false;
        _ischantieragent = false;_dxnfcmanuel = false;_oubli_pt_finmen = false;_oubli_pt_pbs = false;_passagemenfin = false;
        return "";
    }
    public static String  _finmenageraz(BA _ba) throws Exception{
        _okamptemp = false;_okpoubtemp = false;_okprestatemp = false;_okphototemp = false;
        java.util.Arrays.fill(_valbtntggl,0);
        _resultpb = "";
        _nbpassageprestas = 0;
        return "";
    }
    public static String  _petitchoix_ini(BA _ba) throws Exception{
        // Zeroes the counts without resizing, so the ids sized by _petitchoixtitres stay valid.
        java.util.Arrays.fill(_petitchoix,0);
        _prestapetitchoixfirstpassage = true;
        _nbpassageprestas = 0;
        return "";
    }

    // ---------- database ----------

    private static SQL.CursorWrapper _requete(String _sql,String[] _args) throws Exception{
        // The caller owns the returned cursor and must Close it. The arguments are bound rather
        // than pasted into the SQL.
        return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_basehebdo.ExecQuery2(_sql,_args));
    }
    /** Site name of a tag, "" when the tag is not in Chantiers. */
    public static String  _chantiernom(BA _ba,String _tag) throws Exception{
        SQL.CursorWrapper _c = _requete("SELECT Chantier FROM Chantiers WHERE TagNfc=?",new String[]{_tag});
        String _nom = "";
        // When several rows share a tag, only the first is used.
        if (_c.getRowCount()>0) {
            _c.setPosition(0);
            _nom = _c.GetString2(0);
        }
        _c.Close();
        return _nom;
    }
    private static String[] _tags(String _table) throws Exception{
        // Lists only the current user's tags, so _mypseudo must be loaded first. The table name is
        // pasted into the SQL and comes only from _listetagagent.
        SQL.CursorWrapper _c = _requete("SELECT DISTINCT Tag FROM "+_table+" WHERE User=?",new String[]{_mypseudo});
        String[] _t = new String[_c.getRowCount()];
        for (int _i = 0; _i < _t.length; _i++) {
            _c.setPosition(_i);
            _t[_i] = _c.GetString2(0);
        }
        _c.Close();
        return _t;
    }
    public static String  _listetagagent(BA _ba) throws Exception{
        // These arrays are what _savesetting later stores as tabtagpb and tabtagmen.
        _tabtagpb = _tags("Png_Pb");
        _tabtagmen = _tags("Png_Mg");
        return "";
    }
    /** Titles of the extra services: PetitChoix(Id, Titre), arrays sized max id + 1 and at least 6. */
    public static String  _petitchoixtitres(BA _ba) throws Exception{
        SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_basehebdo.ExecQuery("SELECT Id, Titre FROM PetitChoix"));
        int _n = 6;
        for (int _i = 0; _i < _c.getRowCount(); _i++) {
            _c.setPosition(_i);
            // The first pass sizes the arrays: ids 0 to 8 give 9 slots, and ids up to 3 keep the
            // minimum of 6.
            _n = Math.max(_n,_c.GetInt2(0)+1);
        }
        _petitchoix = new int[_n];
        _petitchoixtitre = new String[_n];
        java.util.Arrays.fill(_petitchoixtitre,"");
        for (int _i = 0; _i < _c.getRowCount(); _i++) {
            _c.setPosition(_i);
            // Ids with no row keep the title "".
            _petitchoixtitre[_c.GetInt2(0)] = _c.GetString2(1);
        }
        _c.Close();
        _nbcolpetitchoix = _n;
        return "";
    }
    private static int _compte(String _table,String _filtre) throws Exception{
        // The filter text is pasted into the SQL, while the user is bound. COUNT(*) always returns
        // one row, so parseInt receives a number.
        return Integer.parseInt(_basehebdo.ExecQuerySingleResult2("SELECT COUNT(*) FROM "+_table+" WHERE User=? AND "+_filtre,new String[]{_mypseudo}));
    }
    /** Missed services of the agent, counted with the filters of the lists psperdu, smoublifinmen and prperdu. */
    public static String  _presta_manque(BA _ba) throws Exception{
        // Lateness is measured against _hq_0h, so _heureupdate must have run the same day. A slot
        // counts as late once its end falls before today's midnight quarter.
        String _hq0 = BA.NumberToString(_hq_0h);
        _prestapbsmanque = _compte("png_pb","(dxPresta=0 OR dxPresta=3 Or dxPresta=4) And (Hfin<"+_hq0+") Or Info='rc'");
        _prestamenmanque = _compte("png_mg","(dxPresta=3 Or dxPresta=4)");
        _prestapbrmanque = _compte("png_pb","(dxPresta=0 OR dxPresta=1 OR dxPresta=4) And (Hfin2<"+_hq0+")");
        // Bins out plus bins in, then cleaning is added to give the total.
        _prestapbmanque = _prestapbsmanque+_prestapbrmanque;
        _prestatotalmanque = _prestapbmanque+_prestamenmanque;
        return "";
    }

    // ---------- device: GPS, NFC, phone ----------

    public static double  _degretoradian(BA _ba,double _degre) throws Exception{
        return _degre*Math.PI/180;
    }
    /** Haversine distance in metres between two points given in radians. */
    private static double _distancem(double _la1,double _lo1,double _la2,double _lo2) {
        double _a = Math.pow(Math.sin((_la2-_la1)/2),2)+Math.cos(_la1)*Math.cos(_la2)*Math.pow(Math.sin((_lo2-_lo1)/2),2);
        // Uses an Earth radius of 6371000 m, and min(1, ...) keeps rounding from pushing asin out
        // of range. Two points 0.001 rad apart in latitude give about 6371 m.
        return 2*6371000*Math.asin(Math.min(1,Math.sqrt(_a)));
    }
    /** Agent to current site distance into _distancegps (-1 when the agent or the site has no position). */
    public static String  _distance_gps(BA _ba) throws Exception{
        // A position of exactly 0,0 counts as unknown, so both sides must have been set, in
        // radians, before a real distance is given.
        if ((_lati_gps_agent_r==0 && _longi_gps_agent_r==0) || (_prestalatir==0 && _prestalongir==0)) {
            _distancegps = -1;
        } else {
            _distancegps = _distancem(_lati_gps_agent_r,_longi_gps_agent_r,_prestalatir,_prestalongir);
        }
        return "";
    }
    /** After a GPS fix: a GPS line (position in degrees and radians, distance) in the day's clocking file. */
    public static String  _pointagetxtgps(BA _ba) throws Exception{
        _heureupdate(_ba);
        String _tab = BA.ObjectToString(Common.Chr(9));
        _ajoute("pointageTotalJour.txt","GPS"+_tab+_mypseudo+_tab+_dymdhm+_tab+_lati_gps_agent+_tab+_longi_gps_agent
                +_tab+_lati_longi_gps_agent_r+_tab+BA.NumberToString(Math.round(_distancegps))+"\n");
        return "";
    }
    /** Names (Chantiers.Chantier) of the 10 sites nearest to the position given in degrees, into _liste2. */
    public static String  _cherche10proches(BA _ba,double _lat,double _lon) throws Exception{
        double _la = _degretoradian(_ba,_lat),_lo = _degretoradian(_ba,_lon);
        SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),_basehebdo.ExecQuery("SELECT Chantier, LatiR, LongiR FROM Chantiers"));
        java.util.ArrayList<Object[]> _sites = new java.util.ArrayList<>();
        for (int _i = 0; _i < _c.getRowCount(); _i++) {
            _c.setPosition(_i);
            // LatiR and LongiR are read as text and parsed as radians. A value that is not a
            // number makes parseDouble throw and ends the search.
            _sites.add(new Object[]{_distancem(_la,_lo,Double.parseDouble(_c.GetString2(1)),Double.parseDouble(_c.GetString2(2))),_c.GetString2(0)});
        }
        _c.Close();
        // Sorted nearest first. With fewer than 10 sites, all of them are listed.
        _sites.sort((a,b) -> Double.compare((Double) a[0],(Double) b[0]));
        // _liste2 gets a new List, so a reference taken earlier still holds the old names.
        _liste2 = new List();
        _liste2.Initialize();
        for (int _i = 0; _i < Math.min(10,_sites.size()); _i++) _liste2.Add(_sites.get(_i)[1]);
        return "";
    }
    public static String  _getgpsstate(BA _ba) throws Exception{
        // Reads the starter's GPS object, which must already exist.
        _gps_ok = starter._gpslib.getGPSEnabled();
        return "";
    }
    /** _dxnfc: 1 NFC on, 0 present but off, -1 no NFC. */
    public static String  _getnfcstate(BA _ba) throws Exception{
        android.nfc.NfcAdapter _nfc = android.nfc.NfcAdapter.getDefaultAdapter(BA.applicationContext);
        _dxnfc = _nfc==null ? -1 : (_nfc.isEnabled() ? 1 : 0);
        return "";
    }
    public static String  _getphone(BA _ba) throws Exception{
        _phoneapi = BA.NumberToString(android.os.Build.VERSION.SDK_INT);
        _phonemodel = android.os.Build.MODEL;
        // Version name, API level and model are tab-joined, which is the form the OUVERTURE line
        // carries.
        _infophonebase = Common.Application.getVersionName()+BA.ObjectToString(Common.Chr(9))+_phoneapi+BA.ObjectToString(Common.Chr(9))+_phonemodel;
        return "";
    }
}
