/*
 * Static file helpers for whole-file text reads, byte copies, string writes and an age check by
 * modification time. None of them throws: failures are printed or ignored and show up as a null
 * string or an untouched or partial destination.
 */
package tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class SimpleFileReader {

	public static String read(String filepath) {
		String readString = null;
		try {
			FileInputStream fis = new FileInputStream(filepath);
			InputStreamReader isr = new InputStreamReader(fis);
			StringBuilder sb = new StringBuilder();
			char[] data = new char[2048];
			while (true) {
				int l = isr.read(data);
				if (l == -1)
					break;
				sb.append(data, 0, l);
			}
			readString = sb.toString();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return readString;
	}

	/**
	 * Reads line by line with the given charset and joins the lines without their line breaks, so
	 * "a\nb" comes back as "ab". An empty file returns null.
	 */
	public static String read(String filepath, String charset) {
		String readString = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new FileInputStream(filepath), charset));
			String str = "";
			while (true) {
				str = in.readLine();
				if (str == null)
					break;
				readString = (readString == null ? "" : readString) + str;
			}
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return readString;
	}

	/**
	 * Does nothing when the source is missing; otherwise the destination is overwritten from the
	 * start.
	 */
	public static void copyFile(File file, File fileDest) {
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				FileOutputStream fos = new FileOutputStream(fileDest);
				byte[] buffer = new byte[1024];
				while (true) {
					int length = fis.read(buffer);
					if (length == -1)
						break;
					fos.write(buffer, 0, length);
				}
				fis.close();
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void writeToFile(String path, String input) {
		try {
			File file = new File(path);
			FileOutputStream fos;
			fos = new FileOutputStream(file);
			fos.write(input.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when the file is missing or older than the limit, measured in whole seconds.
	 * With berapamenit 5 the limit is 300 s, so a file modified 301 s ago expires and one modified
	 * 300 s ago does not.
	 */
	public static boolean file_expire(String filepath, int berapamenit) {
		boolean result;
		File file = new File(filepath);
		if (!file.exists()) {
			result = true;
		} else {
			int satuMenit = 60;
			Long timenow = System.currentTimeMillis() / 1000;
			Long selisihWaktu = timenow - (file.lastModified() / 1000);
			Long waktuExpire = (long) (berapamenit * satuMenit);
			if (selisihWaktu > waktuExpire) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

}
