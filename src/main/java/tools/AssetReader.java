package tools;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetReader {

	Activity act ;
	public AssetReader(Activity actIn) {
		this.act = actIn;
	}

	/**
	 * Writes to a sibling .temp file and renames it only after closing, so an interrupted copy
	 * never writes the final path. A failure is thrown, so the caller stops before it copies the
	 * marker or opens the database.
	 */
	public void coppyfromAsset(String filename ,String toSDpath){
		AssetManager manager =  act.getAssets();
		File toSDfile = new File(toSDpath+".temp");
		try (InputStream assetFileStream = manager.open(filename);
				OutputStream outSDfile = new FileOutputStream(toSDfile)) {
			byte[] buffer = new byte[1024];
			int read ;
			while ((read = assetFileStream.read(buffer)) != -1) {
				outSDfile.write(buffer, 0, read);
			  }
			outSDfile.close();
			toSDfile.renameTo(new File(toSDpath));
		}catch (Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reads the whole asset in the default charset; returns null if opening or reading fails.
	 */
	public String getStringfromAsset(String filename) {
		String result = null ;
		try {
			AssetManager manager =  act.getAssets();
			InputStream assetFileStream = manager.open(filename);
			InputStreamReader isr = new InputStreamReader(assetFileStream);
			StringBuilder sb = new StringBuilder();
			char[] data = new char[2048];
			while(true){
				int l = isr.read(data);
				if(l ==-1)break;
				sb.append(data,0,l);
				}
			isr.close();
			result = sb.toString();
		}catch (Exception e){
			e.printStackTrace();
			}
		return result;
	}
	
}
