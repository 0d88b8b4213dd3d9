// Stand-in for the FileProvider class module and androidx's FileProvider: content:// URIs for the files of a shared folder.
package point.mobileC;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _sharedfolder = "";
    public boolean _usefileprovider = false;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _sharedfolder = "";
        _usefileprovider = false;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        java.io.File dir = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        _usefileprovider = true;
        return "";
    }

    public Object _getfileuri(String _filename) throws Exception {
        return Uri.parse("content://" + BA.applicationContext.getPackageName() + ".provider/" + Uri.encode(_filename));
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /** The provider behind the URIs: opens <files dir>/shared/<name> in the mode asked (the camera writes its capture). */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            java.io.File f = new java.io.File(new java.io.File(getContext().getFilesDir(), "shared"), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            return type == null ? "application/octet-stream" : type;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
