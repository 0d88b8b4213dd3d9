/*
 * Builds the planning screens. _parametrepageplanning maps a page id to two title lines, an info
 * line holding a count, and up to three destinations. It gets the count from _makehtml, passing a
 * filter specific to that id. _makehtml queries one of two tables in zz._basehebdo for the user
 * zz._mypseudo, writes an HTML table of sites and days into _txthtml, and returns the row count as
 * text, which the caller parses back with Integer.parseInt. _trligne supplies the opening of each
 * table row. All results are static, so each call replaces the titles and table of the previous
 * one.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class zplng {
    private static zplng mostCurrent = new zplng();
    /**
     * Outputs of _parametrepageplanning. _infor is separate from these: _makehtml overwrites it
     * with the Info column of each "ps" row, so after a call it holds the value from the last such
     * row.
     */
    public static String _titre1="",_titre2="",_info="",_desti1="",_desti2="",_desti3="",_infor="";
    public static String _idhtml="",_txthtml="";
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public zz _zz = null;
    public starter _starter = null;
    public zatt _zatt = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * tableM is queried only for kind "mn"; every other kind, both "ps" and "pr", reads tableS.
     */
    private static final String tableS="png_pb",tableM="png_mg";  

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String  _process_globals() throws Exception{
        _titre1="";_titre2="";_info="";_desti1="";_desti2="";_desti3="";_infor="";_idhtml="";_txthtml="";
        return "";
    }
    /**
     * _id must not be null and is matched without regard to case. An unlisted id matches no case,
     * so the titles stay blank, _makehtml is not called, and _txthtml keeps whatever an earlier
     * call left. The method always returns "".
     */
    public static String  _parametrepageplanning(BA ba,String _id) throws Exception{
        int _n=0;
        // _infor is not in this reset; its value comes only from _makehtml.
        _titre1="";_titre2="";_info="";_desti1="";_desti2="";_desti3="";
        
        switch (BA.switchObjectToInt(_id.toLowerCase(), "smnf", "jmnf", "smoublifinmen", "sprnf", "jpsnf", "jprnf",
                "ps21", "pr21", "psperdu", "prperdu")) {
          case 0://"smnf":
              // _makehtml returns the number of matched rows as text. If three "mn" rows have
              // dxPresta 0 or 1, _n is 3 and _info reads "A faire - total : 3".
              _n=Integer.parseInt(_makehtml(ba,"MN","dxPresta=0 Or dxPresta=1"));
              _titre1="MENAGE DE LA";_titre2="SEMAINE";_info="A faire - total : "+BA.NumberToString(_n);
              _desti1="Plg poub men choix";_desti2="JMnf";
              break;
          case 1://"jmnf":
              // A row counts when either its Hdeb or its Hfin is below zz._hq_24h.
              _n=Integer.parseInt(_makehtml(ba,"MN","(dxPresta=0 Or dxPresta=1) and (Hdeb<"+BA.NumberToString(zz._hq_24h)+" Or Hfin<"+BA.NumberToString(zz._hq_24h)+")"));
              _titre1="MENAGES DU JOUR";_info="A faire - total : "+BA.NumberToString(_n);
              _desti1="accueil0";_desti3="SMnf";
              break;              
          case 2://"smoublifinmen":
              // This case counts only rows with dxPresta 3 or 4, which are the states that the
              // "mn" branch of _makehtml strikes through.
              _n=Integer.parseInt(_makehtml(ba,"MN","(dxPresta=3 Or dxPresta=4)"));
              _titre1="MENAGE NON VALIDES";_titre2="(non faits OU oubli fin ménage)";_info="Total non validé : "+BA.NumberToString(_n);
              _desti1="oubli PT";
              break;
          case 3://"sprnf":
              _n=Integer.parseInt(_makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1 Or dxPresta=3)"));            
              _titre1="POUBELLES SEMAINE (SORTIE/RENTREE)";_info="A faire - total : "+BA.NumberToString(_n);
              _desti1="accueil0";_desti2="jprnf";
              break;
          case 4://"jpsnf":
             // A row with dxPresta 3 counts only when its Info is not 'rc'. Case 6 repeats this
             // exact filter, so both ids count the same rows and differ only in their texts and
             // destination.
             _n=Integer.parseInt(_makehtml(ba,"PS","(dxPresta=0 OR (dxPresta=3 And Info<>'rc')) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin>"+BA.NumberToString(zz._hq_0h)+")"));
             _titre1="SORTIE POUBELLES DU JOUR";_info="A faire - total : "+BA.NumberToString(_n);
             _desti1="accueil0";
              break;
          case 5 ://"jprnf":
             // Return rows are tested against Hfin2 rather than Hfin. Case 7 uses the same filter.
             _n=Integer.parseInt(_makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin2>"+BA.NumberToString(zz._hq_0h)+")"));
             _titre1="RENTREE POUBELLES DU JOUR";_info="A faire - total : "+BA.NumberToString(_n);
             _desti1="accueil0";_desti3="sprnf";
              break;              
          case 6 ://"ps21":
             _n=Integer.parseInt(_makehtml(ba,"PS","(dxPresta=0 OR (dxPresta=3 And Info<>'rc')) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin>"+BA.NumberToString(zz._hq_0h)+")"));
             _titre1="EN ATTENTE";_info="Prestations en attente : "+BA.NumberToString(_n);
             _desti1="PbS pointage valide";
              break;                    
              
          case 7 ://"pr21":
             _n=Integer.parseInt(_makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin2>"+BA.NumberToString(zz._hq_0h)+")"));
             _titre1="EN ATTENTE";_info="Prestations en attente : "+BA.NumberToString(_n);
             _desti1="PbR pointage valide";
              break;
          case 8 ://"psperdu":
             // SQL AND binds tighter than OR, so "Or Info='rc'" matches the user's rc rows whatever
             // their dxPresta or Hfin. The "ps" branch of _makehtml likewise strikes rc rows
             // unconditionally.
             _n=Integer.parseInt(_makehtml(ba,"PS","(dxPresta=0 OR dxPresta=3 Or dxPresta=4) And (Hfin<"+BA.NumberToString(zz._hq_0h)+") Or Info='rc'"));
             _titre1="OUBLI POINTAGE SORTIE POUBELLES";_info="total non pointées : "+BA.NumberToString(_n);
             // The destination depends on the flag zz._oubli_pt_pbs; case 9 makes the same choice.
             _desti1=zz._oubli_pt_pbs ? "oubli PT PB":"oubli PT";
              break;
          case 9 ://"prperdu":
             _n=Integer.parseInt(_makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1 OR dxPresta=4) And (Hfin2<"+BA.NumberToString(zz._hq_0h)+")"));
             _titre1="OUBLI POINTAGE RENTREE POUBELLES";_info="total non pointées : "+BA.NumberToString(_n);
             _desti1=zz._oubli_pt_pbs ? "oubli PT PB":"oubli PT";
              break;
        }
        return "";
    }
   /**
    * Runs the query for one kind and returns the row count as text. _kind ignores case, and _sql
    * is appended in parentheses after " AND " unless it is empty, so it only filters the user's rows.
    */
   public static String  _makehtml(BA ba,String _kind,String _sql) throws Exception{
       // Working values that are rebuilt for every row; _n doubles as the loop index.
       int _n=0,_r=0;
       String _c="",_page="",_jour="";
       String _dn="",_df="",_dp="",_dr="",_jourdeb="",_jourfin="",_jourpt="",_query="";       
       _kind=_kind.toLowerCase();
       StringBuilderWrapper html = new StringBuilderWrapper();
        html.Initialize();
        // _kind has already been lowercased, so "MN" selects tableM and any other kind selects
        // tableS.
        _page=_kind.equals("mn")?tableM:tableS;
        // The loop reads columns by position: Tag is 0, Hdeb 1, HFin 2 and dxPresta 3. For the
        // tableS kinds, Hfin2 is 4 and Info is 5; for "mn", Info is at 4 and is not read.
        _query="Select Tag,Hdeb,HFin,dxPresta"+(_kind.equals("mn")==true?"":",Hfin2")+",Info FROM "+_page+" where User=?";
        if (_sql.equals("")==false) _query = _query + " AND ("+ _sql + ")";
        Common.LogImpl("425034773","++++++++++++++++ query = "+_query,0);         
        // the user name is bound as a parameter, not concatenated into the query
        SQL.CursorWrapper cursor=(SQL.CursorWrapper)AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),zz._basehebdo.ExecQuery2(_query,new String[]{String.valueOf(zz._mypseudo)}));
        // The row count is used both as the loop bound and as the return value.
        _r=cursor.getRowCount();
        Common.LogImpl("425034777","nombre réponse à la query : "+BA.NumberToString(_r),0);
        // With no rows, the cursor is closed before the early return and _txthtml is cleared, so a
        // table from an earlier call is not shown.
        if (_r==0) {cursor.Close();_txthtml="";return "0";}
           
        // This fixed header defines the CSS classes that _trligne can put on a row and a header
        // row with three columns; rows are added after it.
        _txthtml="\n\t<html><body>\n\t<style>\n\t\tinput {pointer-events: none}\n\t\tth {font-weight:bold;text-align:left;background-color:#acf;border-bottom:1px solid #cef}        \n\t\ttd,th {padding:4px 5px}\n\t\t.raye {text-decoration:line-through}\n\t\t.pasfait1jr {background-color:orange}\n\t\t.pasfait2jr {background-color:red}\n\t\t.erreur {background-color:DeepSkyBlue}\n\t</style>\n\t<table>\n\t<tr>\n\t\t<th>fait</th>\n\t\t<th>Jour</th>\n\t\t<!-- <th width=100%>Chantier</th> -->\n\t\t<th width>Chantier</th>\n\t</tr>\n\t";

           
        // Each pass moves the cursor to row _n, from 0 up to _r-1.
        for (_n = 0;_n <= _r-1;_n++) {
           cursor.setPosition(_n);
           _c=zz._chantiernom(ba,cursor.GetString2(0));
           _dn=BA.NumberToString(cursor.GetInt2(1));//Hdeb
           _df=BA.NumberToString(cursor.GetInt2(2));//HFin
           _dp=BA.NumberToString(cursor.GetInt2(3));//dxPresta
           // _jourpt comes from zz._heurequart, which is the same for every row; only the "mn"
           // rows with dxPresta 3 use it.
           _jourdeb=zz._joursem(ba,Integer.parseInt(_dn));
           _jourfin=zz._joursem(ba,Integer.parseInt(_df));
           _jourpt=zz._joursem(ba,zz._heurequart);
           
           switch (BA.switchObjectToInt(_kind,"ps","pr","mn")) {
             case 0://"ps"
                    _jourfin=zz._joursem(ba,Integer.parseInt(_df));
                    _infor=cursor.GetString2(5);
                    // A row is struck through when its dxPresta is 0, 3 or 4 and its HFin is below
                    // zz._hq_0h. A row whose Info is 'rc' is struck whatever its state.
                    if (((_dp.equals("0") || _dp.equals("3") || _dp.equals("4")) && Integer.parseInt(_df)<zz._hq_0h) || _infor.equals("rc")) {
                        // With start day D and end day F, a struck row reads "<DEL>D</DEL>" when D
                        // equals F, and "<DEL>D/F</DEL>" otherwise.
                        _jour=_jourdeb.equals(_jourfin)?"<DEL>"+_jourdeb+"</DEL>":"<DEL>"+_jourdeb+"/"+_jourfin+"</DEL>";
                    } 
                    else {
                       _jour=_jourdeb.equals(_jourfin)?_jourdeb:_jourdeb+"/"+_jourfin;
                    }                      
              break;
            case 1://"pr"
                // For returns, the end day shown and tested comes from Hfin2, so this replaces the
                // day that was taken from HFin.
                _dr=BA.NumberToString(cursor.GetInt2(4));//Hfin2
                _jourfin=zz._joursem(ba,Integer.parseInt(_dr));
                if ((_dp.equals("0") || _dp.equals("1") || _dp.equals("4")) && Integer.parseInt(_dr)<zz._hq_0h) {
                    _jour=_jourdeb.equals(_jourfin)?"<DEL>"+_jourdeb+"</DEL>":"<DEL>"+_jourdeb+"/"+_jourfin+"</DEL>";                
                } else {
                   if (_jourdeb.equals(_jourfin)==false) {_jour=_jourdeb+"/"+_jourfin;} else {_jour=_jourdeb;}
                }
                break;
                
            case 2://"mn"
                // dxPresta 0 to 2 is shown plain, as "D", or as "D/F" when the days differ.
                if (Integer.parseInt(_dp)<3) {
                     if (_jourdeb.equals(_jourfin)==false) {_jourdeb=_jourdeb+"/"+_jourfin;}
                     _jour = _jourdeb;
                } else if (Integer.parseInt(_dp)==4) {
                   _jour = _jourdeb.equals(_jourfin)?"<DEL>"+_jourdeb+"</DEL>":"<DEL>"+_jourdeb+"/"+_jourfin+"</DEL>";                    
                } else if (Integer.parseInt(_dp)==3 && _jourdeb.equals(_jourfin)) {
                   // dxPresta 3 shows the planned days struck through, followed by the current day
                   // P unstruck, for example "<DEL>D</DEL>/P".
                   _jour="<DEL>"+_jourdeb+"</DEL>/"+_jourpt;
                } else if (Integer.parseInt(_dp)==3 && _jourdeb.equals(_jourfin)==false) {
                   _jour="<DEL>"+_jourdeb+"/"+_jourfin+"</DEL>/"+_jourpt;
                }            
                break;
          }
 
               // Rows are always opened with class index 0 and an unchecked box; the day and site
               // cells then complete the row.
               html.Append(_trligne(ba,0,false));
               html.Append("<td>"+_jour+"</td>");
               html.Append("<td>"+_c+"</td>");
               html.Append("</tr>").Append("\n");
               
           }
           cursor.Close();
           // The closing tags are added after the last row, so _txthtml holds a complete document
           // only when at least one row matched.
           _txthtml=_txthtml+html.ToString()+"</table></body></html>";
           return BA.NumberToString(_r); 
    }
       
   /**
    * Returns an opened row with its checkbox cell; the caller adds the other cells and "</tr>".
    * _doc must be between 0 and 4 to index _classe, so (3, true) gives "<tr class=raye><td><input
    * type=checkbox readonly checked></td>".
    */
   public static String  _trligne(BA ba,int _doc, boolean _check) throws Exception{
         // row css class, indexed by _doc
         final String[] _classe = {""," class=pasfait1jr"," class=pasfait2jr"," class=raye"," class=erreur"};
         String _checked="";
        _checked=_check?" checked":"";
        return "<tr"+_classe[_doc]+"><td><input type=checkbox readonly"+_checked+"></td>";
    }         
}
