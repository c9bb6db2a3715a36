/*
 * Opens the app's SQLite database from external storage and serves parameterized queries over it.
 * Before opening, it copies the database and then a marker file out of the assets whenever the
 * database is missing or the stored marker differs from the asset marker. prepare must finish
 * before openOrCreateDatabase, or an empty database would be created at that path.
 */
package tools;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class Mydbreader {

	String dbfilename = "hasil.db";
	String checkdbname = "hasil_valid";
	Activity act ;
	SQLiteDatabase db ;
	Pclass_fileAccess fa ;
	AssetReader ar ;
	String dbpath ;
	
	public Mydbreader(Activity actIn) {
		act = actIn;
		fa = new Pclass_fileAccess(act);
		ar = new AssetReader(actIn);
		dbpath = fa.datapath + "/" + dbfilename;
		prepare();
		db = SQLiteDatabase.openOrCreateDatabase(dbpath,null);
	}
	
	private void prepare() {
		File dbfile = new File(dbpath);
		if(!dbfile.exists() || !dbvalid()) {
			ar.coppyfromAsset(dbfilename, dbpath);
			ar.coppyfromAsset(checkdbname, fa.datapath+"/"+checkdbname);
		}
	}
	
	public void closeDB() {
		try {db.close();}catch(Exception ex){}
	}
	
	private Boolean dbvalid() {
		String sddbvalid_path = fa.datapath+"/"+checkdbname;
		String fromAsset = ar.getStringfromAsset(checkdbname);
		String fromSD = fa.readFileS(sddbvalid_path);
		// The database counts as valid only when the marker on storage can be read and its text
		// equals the asset's text. A read failure gives null, so it forces a fresh copy.
		if(fromSD != null && fromAsset.equals(fromSD)) return true ;
		else return false;
	}
	
	public Cursor getBuku(String bukuid) {
		String sql = "SELECT * FROM daftar_isi WHERE tablebuku = ?";
		return db.rawQuery(sql,new String[]{bukuid});
	}
	
	public Cursor getBab(String buku,String babid) {
		String sql = "SELECT * FROM daftarpasal WHERE buku = ? AND babid = ?";
		return db.rawQuery(sql,new String[]{buku,babid});
	}
	
	public Cursor searchPasal(String keyword){
		String sql = "SELECT * FROM daftarpasal WHERE content LIKE  ? ";
		return	db.rawQuery(sql, new String[]{"%"+keyword+"%"});
	}
	
}
