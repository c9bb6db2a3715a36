/*
 * Resolves a per-package folder under external storage and creates it on construction. It also
 * empties that folder and reads a file into a string. Mydbreader and ClearCacheFolder both take
 * datapath from here.
 */
package tools;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.FileUtils;

public class Pclass_fileAccess {

	Activity act ;
	public String datapath ;
	public Pclass_fileAccess(Activity actIn) {
		this.act = actIn;
		datapath = Environment.getExternalStorageDirectory().toString()+
				"/Android/data/" + act.getPackageName();
		prepareFolder(datapath);
	}

	
	protected void prepareFolder(String mypath){
		File dir = new File(mypath);
		if(!dir.exists())dir.mkdirs();
	}

	/**
	 * Deletes the folder's contents but keeps the folder itself; any failure is ignored.
	 */
	public void clearFolder(String folder){
		File cacheFile = new File(folder);
		try{ FileUtils.cleanDirectory(cacheFile);
		}catch(Exception ex){}
	}
	
	/**
	 * Returns null if the file can't be opened or read, which dbvalid treats as an invalid marker.
	 */
	public String readFileS(String path){
		String result = null ;
		File myfile = new File(path);
		try {
			InputStream fis = new FileInputStream(myfile);
			InputStreamReader isr = new InputStreamReader(fis);
			StringBuilder sb = new StringBuilder();
			char[] data = new char[2048];
			while(true){
				int l = isr.read(data);
				if(l ==-1)break;
				sb.append(data,0,l);
				}
			result = sb.toString();
			fis.close();
		}catch (Exception e){
			e.printStackTrace();
			}
		return result;
	}
	
}
