/*
 * Holds the process-wide flags, ad unit ids and the shared SQL handle that every screen reads.
 * _process_globals gives them their starting values and creates the SQL object, and
 * _service_create then opens or builds the database file through that object, so _process_globals
 * must run first or _database is still null.
 */
package com.GarsaLin;

import anywheresoftware.b4a.keywords.Common;

/**
 * The starter service module: the process globals that every screen reads, and the database. Its
 * service create runs once per process, before the first activity's create.
 */
public class starter {
public static boolean _ispremium = false;
public static boolean _networkerror = false;
public static float _displayscale = 0f;
public static float _fontscale = 0f;
public static String _bannerunitid = "";
public static String _interstitialunitid = "";
public static String _rewardedunitid = "";
public static String _openadunitid = "";
public static boolean _shouldfinish = false;
public static anywheresoftware.b4a.sql.SQL _database = null;
public static String  _process_globals() throws Exception{
_ispremium = Common.False;
_networkerror = Common.False;
_bannerunitid = "ca-app-pub-0000000000000000/0000000001";
_interstitialunitid = "ca-app-pub-0000000000000000/0000000002";
_rewardedunitid = "ca-app-pub-0000000000000000/0000000003";
_openadunitid = "ca-app-pub-0000000000000000/0000000004";
_shouldfinish = Common.False;
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Opens the database in the files folder. A new one is made from the schema script in the assets,
 * one statement per ";" at a line end.
 */
public static String  _service_create() throws Exception{
boolean _isnew = false;
// The check has to come before Initialize, because Initialize with True creates the file, and
// after that the file would always exist.
_isnew = new java.io.File(Common.File.getDirInternal(),"despensa.db").exists()==Common.False;
_database.Initialize(Common.File.getDirInternal(),"despensa.db",Common.True);
if (_isnew) { 
// All schema statements commit together: if one throws, TransactionSuccessful is skipped and
// EndTransaction in the finally block rolls back the earlier ones.
_database.BeginTransaction();
try {
// A split happens only at a ";" that ends a line, optionally followed by spaces. For example
// "CREATE A(x);\nCREATE B(y);\n" gives "CREATE A(x)" and "CREATE B(y)", and a ";" in the middle of
// a line stays inside its statement.
for (String _statement : Common.Regex.Split(";\\s*\\n",Common.File.ReadString(Common.File.getDirAssets(),"schema.sql"))) {
// Pieces that are blank, such as whitespace after the last ";", are skipped rather than executed.
if (_statement.trim().length()>0) { 
_database.ExecNonQuery(_statement);};
 }
;
_database.TransactionSuccessful();
 } 
       finally {
_database.EndTransaction();
 };
 };
return "";
}
}
