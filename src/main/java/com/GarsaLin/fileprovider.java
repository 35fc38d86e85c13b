/*
 * Keeps a "shared" folder in the app's internal files directory and turns file names in it into
 * content Uris; the nested Provider answers those Uris by opening the named file from that same
 * folder. _initialize must run before files are written there, since it creates the folder.
 * _geturi only builds a Uri and never checks that the file exists.
 */
package com.GarsaLin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The FileProvider class: files written to the shared folder are given to other apps as content
 * Uris, which the provider declared in the manifest serves.
 */
public class fileprovider {
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
_sharedfolder = new java.io.File(Common.File.getDirInternal(),"shared").getPath();
new java.io.File(_sharedfolder).mkdirs();
return "";
}
public Object  _geturi(String _filename) throws Exception{
// Uri.encode also escapes "/", so the name stays one path segment, which getLastPathSegment in
// openFile decodes back to the plain name.
return Uri.parse("content://"+BA.packageName+".provider/"+Uri.encode(_filename));
}
/** Serves the shared folder's files, read only. */
public static class Provider extends ContentProvider {
@Override
public boolean onCreate() {
return true;
}
@Override
public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
java.io.File shared = new java.io.File(getContext().getFilesDir(), "shared");
return ParcelFileDescriptor.open(new java.io.File(shared, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
}
@Override
public String getType(Uri uri) {
// The check is case-sensitive, so a name ending in ".JPG" or ".png" is reported as text/plain.
return uri.getPath().endsWith(".jpg") ? "image/jpeg" : "text/plain";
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
