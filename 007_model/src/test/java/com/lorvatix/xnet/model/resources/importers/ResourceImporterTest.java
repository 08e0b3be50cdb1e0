/*
 * Runs importers obtained from ResourceHelper.getIResourceImporter on uploaded bytes. It checks
 * how file names are cleaned, the error messages for refused files, the whole-kilobyte size limit,
 * the existing-name rule with and without replace, and the scaling of directory pictures to PNG.
 * Setup makes system/images/directory, lets checkUpdateResources build the user tree from it, then
 * sets both directories. The test localiser returns each key followed by its arguments, so
 * messages are compared as key plus argument list.
 */
package com.lorvatix.xnet.model.resources.importers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.resources.ResourceHelper;
import com.lorvatix.xnet.model.resources.ResourceTypes;
import com.lorvatix.xnet.model.resources.UploadedFile;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceImporterTest
{
	@TempDir
	Path m_tmp;

	private File m_user;

	@BeforeEach
	void setDirectories() throws Exception
	{
		// createDirectories returns the deepest folder, and the two getParent calls step back up
		// to "system".
		File sys = Files.createDirectories(m_tmp.resolve("system/images/directory")).getParent().getParent().toFile();
		m_user = m_tmp.resolve("user").toFile();
		// as the program does at start: the user tree follows the system one
		ResourceHelper.checkUpdateResources(sys, m_user.getPath());
		ResourceHelper.setResourceDirectories(sys, m_user);
	}

	/** The program hands its own localiser in: this one gives the key and its arguments back. */
	private static final ILocaliser LOC = new ILocaliser()
	{
		public String getLocalised(String key, String lang) { return key; }
		public String getLocalised(String key, String lang, Object[] obj) { return key + Arrays.toString(obj); }
		public String getLocalised(String key) { return key; }
		public String getLocalised(String key, Object[] obj) { return key + Arrays.toString(obj); }
		public String getDefaultLanguage() { return "en"; }
	};

	/**
	 * Wraps the bytes in an UploadedFile with their length as size. replace chooses between
	 * refusing an existing name and overwriting it.
	 */
	private static ResourceImporterResult importFile(ResourceTypes t, String name, byte[] data, boolean replace) throws Exception
	{
		IResourceImporter imp = ResourceHelper.getIResourceImporter(t, LOC, "en");
		return imp.importFile(new UploadedFile(name, "application/octet-stream", data.length, data), replace);
	}

	@Test
	void audioFileIsRenamedAndSaved() throws Exception
	{
		// Spaces and parentheses become underscores, é becomes e, and the extension keeps its
		// case: "My ring (été).WAV" becomes "My_ring__ete_.WAV".
		ResourceImporterResult r = importFile(ResourceTypes.RES_AUDIO_XELLIP2, "My ring (été).WAV", new byte[] {1, 2, 3}, false);

		assertNull(r.getErrorMsg());
		assertEquals("My_ring__ete_.WAV", r.getFilename());
		File saved = new File(new File(m_user, "audio"), "My_ring__ete_.WAV");
		assertEquals(saved, r.getFinalFile());
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));
	}

	@Test
	void refusedFilesGiveTheirMessage() throws Exception
	{
		// Arguments are the file name and the allowed extensions; only wav is accepted for this
		// type.
		assertEquals("resMngt.import.error.badextension[a.mp3, wav]",
				importFile(ResourceTypes.RES_AUDIO_XELLIP2, "a.mp3", new byte[] {1}, false).getErrorMsg());
		// A zero-byte upload is refused before anything is saved.
		assertEquals("resMngt.import.error.emptyFile[a.wav]", importFile(ResourceTypes.RES_AUDIO_XELLIP2, "a.wav", new byte[0], false).getErrorMsg());
		// Three bytes cannot be read as a picture, so the directory conversion fails.
		assertEquals("resMngt.import.error.convertionFailure[photo.jpg]",
				importFile(ResourceTypes.RES_DIRECTORY, "photo.jpg", new byte[] {1, 2, 3}, false).getErrorMsg());

		// the limit is in whole kilobytes: 100 KB and 1023 bytes still pass for images
		assertNull(importFile(ResourceTypes.RES_IMAGE, "big.png", new byte[100 * 1024 + 1023], false).getErrorMsg());
		// 101 × 1024 = 103424 bytes is 101 whole KB, over the limit of 100. The message arguments
		// are the name, the size in KB and the limit.
		assertEquals("resMngt.import.error.FileTooBig[big2.png, 101, 100]",
				importFile(ResourceTypes.RES_IMAGE, "big2.png", new byte[101 * 1024], false).getErrorMsg());

		// big.png was saved above, so a plain import is refused and no final file is set.
		ResourceImporterResult exists = importFile(ResourceTypes.RES_IMAGE, "big.png", new byte[] {5}, false);
		assertEquals("resMngt.import.error.FileExists[big.png]", exists.getErrorMsg());
		assertNull(exists.getFinalFile());
		// With replace the one-byte upload overwrites it, as the length check shows.
		assertNull(importFile(ResourceTypes.RES_IMAGE, "big.png", new byte[] {5}, true).getErrorMsg());
		assertEquals(1, new File(new File(m_user, "images"), "big.png").length());
	}

	@Test
	void directoryPictureIsScaledIntoItsBoxAsPng() throws Exception
	{
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		// A black 400 × 300 JPEG.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpg);

		ResourceImporterResult r = importFile(ResourceTypes.RES_DIRECTORY, "photo.jpg", jpg.toByteArray(), false);

		assertNull(r.getErrorMsg());
		assertEquals("photo.png", r.getFilename());
		BufferedImage saved = ImageIO.read(r.getFinalFile());
		// The width is brought to 100, a factor of 100 / 400 = 0.25, and the same factor gives 300
		// × 0.25 = 75, keeping the 4:3 shape.
		assertEquals(100, saved.getWidth());
		assertEquals(75, saved.getHeight());
		// Directory pictures land in images/directory with the extension changed to png.
		assertTrue(r.getFinalFile().getPath().endsWith("images/directory/photo.png"));
	}
}
