/*
 * Checks SimpleFileReader's file helpers in one temporary folder: overwriting and reading, charset
 * reads, copying and the age check.
 */
package tools;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleFileReaderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void readsCopiesWritesAndAgesFiles() throws Exception {
		String text = dir.getRoot() + "/text";
		SimpleFileReader.writeToFile(text, "old");
		// The second write replaces the first rather than appending.
		SimpleFileReader.writeToFile(text, "a\nb");
		assertEquals("a\nb", SimpleFileReader.read(text));
		assertNull(SimpleFileReader.read(dir.getRoot() + "/missing"));

		File latin = dir.newFile("latin");
		Files.write(latin.toPath(), "caf\u00e9\nb".getBytes("ISO-8859-1"));
		// The charset read joins lines without a newline.
		assertEquals("caf\u00e9b", SimpleFileReader.read(latin.getPath(), "ISO-8859-1"));
		assertNull(SimpleFileReader.read(dir.newFile("empty").getPath(), "UTF-8"));

		File copy = new File(dir.getRoot(), "copy");
		SimpleFileReader.copyFile(new File(dir.getRoot(), "missing"), copy);
		// Copying a missing source creates no file.
		assertFalse(copy.exists());
		SimpleFileReader.copyFile(new File(text), copy);
		assertEquals("a\nb", SimpleFileReader.read(copy.getPath()));

		assertTrue(SimpleFileReader.file_expire(dir.getRoot() + "/missing", 5));
		assertFalse(SimpleFileReader.file_expire(text, 5));
		new File(text).setLastModified(System.currentTimeMillis() - 6 * 60 * 1000);
		// A file 6 minutes old (360000 ms) counts as expired for a 5-minute limit, as a missing
		// one does.
		assertTrue(SimpleFileReader.file_expire(text, 5));
	}
}
