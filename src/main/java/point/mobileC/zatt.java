/*
 * Supplies the content of a prompt screen. _parametreattention maps a page id to a picture name, a
 * message, up to three button labels, their destinations and audio clip names, and leaves them all
 * in static fields for the caller to read after the call. Each call first blanks those fields, so
 * an unknown id leaves them empty and no value carries over from the previous id. _process_globals
 * blanks the same fields plus _idatt. The state is static, and getObject throws rather than return
 * an instance.
 */
package point.mobileC;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class zatt {
    private static zatt mostCurrent = new zatt();
    /**
     * _bt1 is set on its own as a single button, while _bt2 and _bt3 are set as a pair; each
     * button's target is the _desti field with the same digit. An empty string means the last
     * matched case did not set that field.
     */
    public static String _image = "",_msg = "",_bt1 = "",_bt2 = "",_bt3 = "";
    /**
     * Only _audio0 receives a non-empty clip name in the cases below; _audio1 is only ever
     * cleared.
     */
    public static String _audio0="",_audio1="";
    public static String _desti1="",_desti2="",_desti3="";
    /**
     * _parametreattention neither reads nor clears _idatt; only _process_globals resets it.
     */
    public static String _idatt="";
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public zz _zz = null;
    public starter _starter = null;
    public zplng _zplng = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * _idp must not be null, because toLowerCase is called on it, and matching ignores case:
     * "M42BIS" and "m42bis" both select case 9. The method always returns the empty string, and
     * its results are passed back only through the static fields.
     */
    public static String _parametreattention(BA ba,String _idp) throws Exception{
        Common.LogImpl("424772609","IDPAGE = "+_idp,0);
        // The fields are cleared before the switch because most cases set only some of them;
        // without this, a one-button prompt could keep the _bt2 and _bt3 labels of an earlier
        // two-button prompt.
        _image="";_msg="";_bt1="";_bt2="";_bt3="";_audio0="";_audio1="";_desti1="";_desti2="";_desti3="";
        // switchObjectToInt gives the position of the matching string in this list, so each case
        // number is a position: "m11" is 0 and "tagnonbase" is 32. An id that is not listed
        // matches no case and leaves every field blank.
        switch (BA.switchObjectToInt(_idp.toLowerCase(), "m11", "m12", "m13", "m331", "m332", "m333", "m35", "m41", "m42",
                "m42bis", "m43", "m43bis", "ps01", "p02", "pr01", "ps11", "pr11", "ps12", "pr12", "m16", "m17", "pr13",
                "pr14", "m14", "m15", "mp02", "nfctest1", "nfctest2", "gpstest", "a1", "a2", "a3", "tagnonbase")) {

              case 0:
                  // Cases 0, 7 and 13 show the same wait prompt and differ only in _desti1.
                  _image="sablier";_msg="1 mn avant 2e pointage";_bt1="OK";_desti1="accueil0";_audio0="Attendre_1_mn";
                  break;

              case 1:
                  _image="horloge";_msg="Pointage trop tôt";_bt1="OK";_desti1="Mg2 pointage debut valide";_audio0="Pointage_Trop_Tot";
                  break;

              case 2:
                  _image="horloge";_msg="Pointage trop tard";_bt1="OK";_desti1="Mg2 pointage debut valide";_audio0="Pointage_Trop_Tard";
                  break;

              case 3:
                  // This case sets no _image, so the picture name stays empty from the reset.
                  _msg="Prestations complémentaires encore à valider";_bt1="OK";_desti1="Mg33 presta petit choix";_audio0="Presta_comp_pas_tout_1";
                  break;
          
              case 4:
                  // A two-button prompt: the _bt2 label leads to _desti2 and the _bt3 label leads
                  // to _desti3.
                  _msg="Prestations complémentaires à faire au prochain passage ?";_bt2="NON";_bt3="OUI";_desti2="Mg33 presta petit choix";_desti3="Mg3 fin choix";_audio0="Presta_comp_pas_tout_2";
                  break;
              
              case 5:
                  _msg="N'oubliez pas de vérifier le sac aspirateur et de cocher la case 'Sac aspirateur vérifié'";_bt1="OK";_desti1="Mg33 presta petit choix";_audio0="Sac_aspi";
                  break;

              case 6:
                  _msg="Prestations encore à valider";_bt1="OK";_desti1="Mg3 fin choix";_audio0="Presta_pas_tout";
                  break;

              case 7:
                  _image="sablier";_msg="1 mn avant 2e pointage";_bt1="OK";_desti1="Mg3 fin choix";_audio0="Attendre_1_mn";
                  break;

              case 8:
                  _image="horloge";_msg="Pointage trop tôt";_bt1="OK";_desti1="Mg5 pointage fin valide";_audio0="Pointage_Trop_Tot";
                  break;

              case 9:
                  _image="horloge";_msg="Pointage trop tôt";_bt1="OK";_desti1="Mg5 pointage fin non valide";_audio0="Pointage_Trop_Tot";
                  break;

              case 10:
                  _image="horloge";_msg="Pointage trop tard";_bt1="OK";_desti1="Mg5 pointage fin valide";_audio0="Pointage_Trop_Tard";
                  break;

              case 11:
                  _image="horloge";_msg="Pointage trop tard";_bt1="OK";_desti1="Mg5 pointage fin non valide";_audio0="Pointage_Trop_Tard";
                  break;

              case 12:
                  // The '#' characters stay in _msg as written; this method does not split the
                  // text on them.
                  _msg="Site déjà pointé#Poubelles vides ?#Pointez la RENTRER";_bt1="OK";_desti1="accueil0";_audio0="sortie_pb_deja_pointe";
                  break;

              case 13:
                  _image="sablier";_msg="1 mn avant 2e pointage";_bt1="OK";_desti1="accueil0";_audio0="Attendre_1_mn";
                  break;

              case 14:
                  _msg="Site déjà pointé";_bt1="OK";_desti1="accueil0";_audio0="rentree_pb_deja_pointe";
                  break;

              case 15:
                  _image="horloge";_msg="Pointage trop tôt";_bt1="OK";_desti1="PbS pointage valide";_audio0="Pointage_Trop_Tot";
                  break;

              case 16:
                  _image="horloge";_msg="Pointage trop tôt";_bt1="OK";_desti1="PbR pointage valide";_audio0="Pointage_Trop_Tot";
                  break;

              case 17:
                  _image="horloge";_msg="Pointage trop tard";_bt1="OK";_desti1="PbS pointage valide";_audio0="Pointage_Trop_Tard";
                  break;

              case 18:
                  _image="horloge";_msg="Pointage trop tard";_bt1="OK";_desti1="PbR pointage valide";_audio0="Pointage_Trop_Tard";
                  break;
          
              case 19:
                  // The "OUI" destination "m17" is also an id this method recognises, at position
                  // 20 in the list.
                  _msg="VOUS N'AVEZ PAS POINTE LA FIN DU MENAGE DU CHANTIER PRECEDENT !";_bt2="NON";_bt3="OUI";_desti2="Mg2 pointage debut valide";_desti3="m17";_audio0="Oubli_PT_FinMen";
                  break;

              case 20:
                  _msg="VEUILLEZ VERIFIER LES PRESTATIONS DU CHANTIER PRECEDENT !";_bt1="OK";_desti1="Mg3 fin choix";_audio0="verif_presta";
                  break;
        
              case 21: //pb non fait
                  // Both buttons are set but neither destination is, so _desti2 and _desti3 stay
                  // empty.
                  _msg="Site déjà pointé#Poubelles vides ?";_bt2="NON";_bt3="OUI";_audio0="Bacs_vides";
                  break;

              case 22: //oubli pt pb
	              	_msg="Pointage de sortie non fait !#Souhaitez-vous vraiment faire la rentrée des poubelles ?";
                    // Assigning "" to _desti1 only repeats the reset, and _desti3 stays empty for
                    // the "OUI" button.
                    _bt2="NON";_bt3="OUI";_desti2="accueil0";_desti1="";_audio0="Oubli_PT_PbS";
                  break;
            
              case 23: //alerte menage déjà fait
	              	_image="horloge";
                    _msg="Ménage déjà fait !#Voulez-vous continuer?";
                    _bt2="NON";_bt3="OUI";_desti2="accueil0";_desti3="";_audio0="menage_deja_fait";
                  break;

              case 24: //prestations remplacement
                  _msg="VOUS FAITES UNE PRESTATION DE REMPLACEMENT D'AUTRE AGENT";_bt2="ERREUR";_bt3="OUI";_desti2="accueil0";_audio0="Prestation remplacement autre agent";_audio1="";
                  break;

              case 25: //nouvelle prestation
                  _msg="VOUS FAITES UNE NOUVELLE PRESTATION #Ni remplacement, ni votre planning";_bt2="ERREUR";_bt3="OUI";_desti2="accueil0";_audio0="PrestaNew";
                  break;

              case 26: //message NFC
                  // The NFC prompts set no destinations. Case 26 uses the two-button pair and case
                  // 27 uses the single button.
                  _msg="IMPORTANT#Il est nécessaire d'activer la NFC dans les paramètres";_bt2="Ok";_bt3="Impossible";_audio0="nfc_activer";
                  break;

             case 27: //message NFC
                _msg="PROBLEME NFC ?#VEUILLEZ PREVENIR";_bt1="OK";_audio0="nfc_pb";
                 break;
             case 28: //message gps
                 // This case sets no button label, only the message and the audio clip.
                 _msg="IMPORTANT#Il est nécessaire d'activer la localisation dans les paramètres";_audio0="activer_gps";
                 break;
              case 29: //message cloture journée
                  _msg="Voulez-vous clôturer la journée ?";_bt2="NON";_bt3="OUI";_desti2="accueil0";_audio0="cloture_journee";
                  break;
              case 30: //message cloture journée
                  _msg="Vous devez être connecté à internet pour faire la cloture de la journée !# Veuillez vous connecter et recommencer";_bt1="OK";_audio0="connexion_internet";
                  break;
              case 31: //message cloture journée
                  // Among the cases from 26 onward, this is the only one that gives a destination
                  // to its single button.
                  _msg="Attendre 5 minutes après dernier pointage !# Veuillez attendre et recommencer";_bt1="OK";_audio0="attendre_5mn";_desti1="Cloture_Att";
                  break;

              case 32: //message tag pas dans base
                  _msg="Le tag choisi n'existe pas dans la base.##Voulez-vous continuer ?";_bt2="NON";_bt3="OUI";_audio0="tagpasbase";
                  break;
          }                 
        return "";
    }
    /**
     * Resets every static field, including _idatt, which _parametreattention leaves untouched.
     */
    public static String  _process_globals() throws Exception{
        _image="";_msg="";_bt1="";_bt2="";_bt3="";_audio0="";_audio1="";_desti1="";_desti2="";_desti3="";_idatt="";
        return "";
    }
}
