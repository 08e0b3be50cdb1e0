/*
 * Exercises ResourceHelper's static file store, whose system and user directories are pointed
 * before each test at fresh folders under a JUnit temporary directory. Files are written through
 * saveResourceFile with a ResourceFileCreation that carries the policy for existing names and
 * receives the status and final name. The tests then check listings with size, MD5 and audio
 * encoding, deletion, the refusal of names that leave the resource folder, and user copies hiding
 * system copies. They also check the backup filter, the firmware folder, default hardware
 * capability lookups driven by Parameters, and the filename extension helpers. Because the
 * directories are static, each test relies on the @BeforeEach reset to avoid seeing another test's
 * files.
 */
package com.lorvatix.xnet.model.resources;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.GeneralFileInfo;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.capabilities.HardwareCapabilities;
import com.lorvatix.xnet.model.parameters.CameraDef;
import com.lorvatix.xnet.model.parameters.HardwareOption;
import com.lorvatix.xnet.model.parameters.HardwareOptionDef;
import com.lorvatix.xnet.model.parameters.Models;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.SpecificInterfaces;
import com.lorvatix.xnet.model.resources.ResourceContainer.FilesType;
import com.lorvatix.xnet.model.resources.ResourceFileCreation.FileAlreadyExistsPolicy;
import com.lorvatix.xnet.model.resources.ResourceFileCreation.ResourceFileCreationStatus;
import com.lorvatix.xnet.model.resources.ResourceHelper.ResourceDeletionResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceHelperTest
{
	/**
	 * Three ASCII bytes used as small file content throughout.
	 */
	private static final byte[] ABC = "abc".getBytes(StandardCharsets.US_ASCII);
	/**
	 * Expected getMd5 value, in lowercase hex, for a file holding exactly the ABC bytes.
	 */
	private static final String MD5_ABC = "900150983cd24fb0d6963f7d28e17f72";

	/**
	 * JUnit creates a new directory for each test and removes it afterwards.
	 */
	@TempDir
	Path m_tmp;

	private File m_sys;
	private File m_user;

	@BeforeEach
	void setDirectories() throws Exception
	{
		m_sys = Files.createDirectory(m_tmp.resolve("system")).toFile();
		m_user = Files.createDirectory(m_tmp.resolve("user")).toFile();
		// Static state: it must be set before any other ResourceHelper call in the test.
		ResourceHelper.setResourceDirectories(m_sys, m_user);
		// The firmwares folder is not created here.
		ResourceHelper.setFirmwaresDirectories(m_tmp.resolve("firmwares").toFile());
	}

	/**
	 * With a null policy, ResourceFileCreation keeps its own default, which
	 * existingNameFollowsThePolicy shows refuses an existing name.
	 */
	private static ResourceFileCreation save(FilesType t, String name, byte[] data, FileAlreadyExistsPolicy p)
	{
		ResourceFileCreation rfc = new ResourceFileCreation(name, data);
		if (null != p)
		{
			rfc.setFileExistsPolicy(p);
		}
		// The outcome is read back from rfc through getStatus and getFinalName, not from a return
		// value.
		ResourceHelper.saveResourceFile(t, rfc);
		return rfc;
	}

	@Test
	void savedResourceIsListedSizedAndDeleted() throws Exception
	{
		ResourceFileCreation rfc = save(FilesType.FILES_AUDIO, "ring.wav", ABC, null);
		assertEquals(ResourceFileCreationStatus.RFC_SUCCESS, rfc.getStatus());
		// FILES_AUDIO saves land in the "audio" subfolder of the user directory.
		File saved = new File(new File(m_user, "audio"), "ring.wav");
		assertArrayEquals(ABC, ResourceHelper.loadResourceData(saved));

		// Listings are keyed by file name.
		Map<String, GeneralFileInfo> gfis = ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP2);
		assertEquals(1, gfis.size());
		assertEquals(3, gfis.get("ring.wav").getFileSize());
		assertEquals(MD5_ABC, gfis.get("ring.wav").getMd5());
		// Each listed name is counted, including repeats: 3 + 3 = 6.
		assertEquals(6, ResourceHelper.computeFilesSize(ResourceTypes.RES_AUDIO_XELLIP2, Arrays.asList("ring.wav", "ring.wav")));
		// One unknown name makes the whole result -1 instead of a partial sum.
		assertEquals(-1, ResourceHelper.computeFilesSize(ResourceTypes.RES_AUDIO_XELLIP2, Arrays.asList("ring.wav", "other.wav")));

		assertEquals(ResourceDeletionResult.RDR_SUCCESS, ResourceHelper.deleteResourceFile(ResourceTypes.RES_AUDIO_XELLIP2, "ring.wav"));
		assertFalse(saved.exists());
		// A missing file gives null rather than an exception.
		assertNull(ResourceHelper.loadResourceData(saved));
		assertTrue(ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP2).isEmpty());
	}

	@Test
	void audioListingGivesTheEncodingOnlyWhenAsked() throws Exception
	{
		// 8 kHz, 16-bit, mono, signed, little-endian PCM. The 1600 zero bytes are 800 frames of 2
		// bytes, a tenth of a second.
		AudioFormat pcm = new AudioFormat(8000f, 16, 1, true, false);
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		// AudioSystem writes a real WAVE header, so the helper can read the encoding back.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), pcm, 800), AudioFileFormat.Type.WAVE, wav);
		save(FilesType.FILES_AUDIO, "beep.wav", wav.toByteArray(), null);
		// noise.wav holds the ABC bytes rather than audio, so its encoding stays null even when
		// asked.
		save(FilesType.FILES_AUDIO, "noise.wav", ABC, null);

		// The encoding is filled only with the flag set and for RES_AUDIO_XELLIP; the two lookups
		// below leave it null.
		Map<String, GeneralFileInfo> withInfo = ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP, ResourceHelper.ResourceCategory.RESCAT_USER, true);
		assertEquals("PCM_SIGNED", withInfo.get("beep.wav").getEncoding());
		assertNull(withInfo.get("noise.wav").getEncoding());
		assertNull(ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP, false).get("beep.wav").getEncoding());
		assertNull(ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP2, ResourceHelper.ResourceCategory.RESCAT_USER, true).get("beep.wav").getEncoding());
	}

	@Test
	void existingNameFollowsThePolicy() throws Exception
	{
		save(FilesType.FILES_IMAGE, "logo.png", ABC, null);
		File images = new File(m_user, "images");

		// Under the default policy the second save is refused and the first file's bytes stay in
		// place.
		ResourceFileCreation refused = save(FilesType.FILES_IMAGE, "logo.png", new byte[] {1}, null);
		assertEquals(ResourceFileCreationStatus.RFC_FAILURE_FILEEXISTS, refused.getStatus());
		assertArrayEquals(ABC, Files.readAllBytes(new File(images, "logo.png").toPath()));

		// The alternate name appends "_2" after the whole name, extension included, giving
		// "logo.png_2".
		ResourceFileCreation renamed = save(FilesType.FILES_IMAGE, "logo.png", new byte[] {2}, FileAlreadyExistsPolicy.FAE_FIND_ALTENATE_NAME);
		assertEquals(ResourceFileCreationStatus.RFC_SUCCESS, renamed.getStatus());
		assertEquals("logo.png_2", renamed.getFinalName());
		assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(images, "logo.png_2").toPath()));

		// FAE_REPLACE writes over the existing file under its original name.
		ResourceFileCreation replaced = save(FilesType.FILES_IMAGE, "logo.png", new byte[] {3}, FileAlreadyExistsPolicy.FAE_REPLACE);
		assertEquals(ResourceFileCreationStatus.RFC_SUCCESS, replaced.getStatus());
		assertArrayEquals(new byte[] {3}, Files.readAllBytes(new File(images, "logo.png").toPath()));
	}

	@Test
	void namesOutsideTheResourceDirectoryAreRefused() throws Exception
	{
		// A name climbing out with ".." fails the save and writes nothing one level up.
		ResourceFileCreation rfc = save(FilesType.FILES_AUDIO, "../escape.wav", ABC, null);
		assertEquals(ResourceFileCreationStatus.RFC_FAILURE_SAVEFAILURE, rfc.getStatus());
		assertFalse(new File(m_user, "escape.wav").exists());

		Files.write(m_tmp.resolve("outside.wav"), ABC);
		// A name resolving outside the audio folder gives null even though the file exists there.
		// "." names the folder itself and also gives null.
		assertNull(ResourceHelper.getResourceFileFullName(FilesType.FILES_AUDIO, "../../outside.wav"));
		assertNull(ResourceHelper.getResourceFileFullName(FilesType.FILES_AUDIO, "."));
	}

	@Test
	void userCopyHidesTheSystemCopy() throws Exception
	{
		// The system tree has no audio folder until it is made here.
		File sysAudio = new File(m_sys, "audio");
		assertTrue(sysAudio.mkdir());
		Files.write(new File(sysAudio, "bell.wav").toPath(), new byte[10]);
		Files.write(new File(sysAudio, "only.wav").toPath(), new byte[7]);
		// The user copy of bell.wav is 3 bytes, against 10 bytes for the system copy.
		save(FilesType.FILES_AUDIO, "bell.wav", ABC, null);

		Map<String, GeneralFileInfo> all = ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP2);
		// Two distinct names: bell.wav is listed once, with the user copy's size.
		assertEquals(2, all.size());
		assertEquals(3, all.get("bell.wav").getFileSize());
		// Lookup prefers the user file and falls back to the system folder for only.wav.
		assertEquals(new File(new File(m_user, "audio"), "bell.wav"), ResourceHelper.getResourceFileFullName(FilesType.FILES_AUDIO, "bell.wav"));
		assertEquals(new File(sysAudio, "only.wav"), ResourceHelper.getResourceFileFullName(FilesType.FILES_AUDIO, "only.wav"));
		// RESCAT_SYSTEM lists only the system folder, which holds both files.
		assertEquals(2, ResourceHelper.getResourcesOfType(ResourceTypes.RES_AUDIO_XELLIP2, ResourceHelper.ResourceCategory.RESCAT_SYSTEM, false).size());
		// Names present in the system folder count as defaults; ring.wav is not there.
		assertTrue(ResourceHelper.isDefaultResourceFilename(FilesType.FILES_AUDIO, "only.wav"));
		assertFalse(ResourceHelper.isDefaultResourceFilename(FilesType.FILES_AUDIO, "ring.wav"));
	}

	@Test
	void backupLeavesOutUnchangedDefaultsOfNestedDirectories() throws Exception
	{
		// The same nested path images/logo is made in both trees.
		File sysLogo = new File(m_sys, "images/logo");
		assertTrue(sysLogo.mkdirs());
		Files.write(new File(sysLogo, "logo.png").toPath(), ABC);
		File userLogo = new File(m_user, "images/logo");
		assertTrue(userLogo.mkdirs());
		Files.write(new File(userLogo, "logo.png").toPath(), ABC);
		Files.write(new File(userLogo, "mine.png").toPath(), new byte[5]);

		// The filter is built from the system root. logo.png has a system copy at the same
		// relative path with the same bytes and is left out; mine.png has no system copy and is
		// kept.
		FilenameFilter backup = ResourceHelper.getBackupHardResourcesFileNameFiler(m_sys.getPath());
		assertFalse(backup.accept(userLogo, "logo.png"));
		assertTrue(backup.accept(userLogo, "mine.png"));
	}

	@Test
	void firmwaresGoToTheirOwnDirectory() throws Exception
	{
		// With the firmware folder set, no X2 firmware exists yet.
		ResourceHelper.checkUpdateFirmwares(m_tmp.resolve("firmwares").toString());
		assertFalse(ResourceHelper.existFirmwareOfType(ResourceTypes.RES_FIRMWARE_X2));

		// Firmware saves go under the firmwares folder in "xellip2", not into the user tree.
		ResourceFileCreation rfc = save(FilesType.FILES_FIRMWARE_X2, "x2-1.2.3.sw", ABC, null);
		assertEquals(ResourceFileCreationStatus.RFC_SUCCESS, rfc.getStatus());
		assertTrue(new File(m_tmp.resolve("firmwares").toFile(), "xellip2/x2-1.2.3.sw").exists());
		assertTrue(ResourceHelper.existFirmwareOfType(ResourceTypes.RES_FIRMWARE_X2));
		// Only file names are returned, not paths.
		assertArrayEquals(new String[] {"x2-1.2.3.sw"}, ResourceHelper.getFirmwareOfType(ResourceTypes.RES_FIRMWARE_X2));
		// The other firmware type looks elsewhere and finds nothing.
		assertFalse(ResourceHelper.existFirmwareOfType(ResourceTypes.RES_FIRMWARE_MHYBIP));
	}

	/**
	 * Interface 1 is either video or a reader, and the camera option is set only for a non-null
	 * cameraType.
	 */
	private static PosteType posteType(int id, boolean video, String cameraType)
	{
		PosteType pt = new PosteType(id, "type " + id, 0);
		SpecificInterfaces sis = new SpecificInterfaces();
		sis.addInterface(1, video ? XNetObjectType.VideoType : XNetObjectType.ReaderType);
		pt.setSpecificIntfs(sis);
		if (null != cameraType)
		{
			pt.setHardwareOptions(new HardwareOption(cameraType));
		}
		return pt;
	}

	@Test
	void defaultCameraCapabilitiesFollowThePosteTypeOption()
	{
		Parameters params = new Parameters();
		// Types under test: 10001 is video with the usb option, 10002 is video with no option,
		// 10003 is non-video with the usb option, and 5 is video with the usb option.
		params.setPosteTypes(Arrays.asList(posteType(10001, true, "usb"), posteType(10002, true, null), posteType(10003, false, "usb"), posteType(5, true, "usb")));
		params.setHardwareOptionsDef(new HardwareOptionDef(new CameraDef(new ArrayList<>(Arrays.asList(
				new Models("usb", false, "cam_usb.xml"), new Models("ip", true, "cam_ip.xml"))))));
		ResourceHelper.setParameters(params);
		HardwareCapabilities usb = new HardwareCapabilities();
		HardwareCapabilities old = new HardwareCapabilities();
		Map<String, HardwareCapabilities> loaded = new HashMap<>();
		loaded.put("cam_usb.xml", usb);
		// The old-firmware entry is registered under the helper's own key.
		loaded.put(ResourceHelper.OLD_FIRMWARE_CAMERA_CAPABILITIES, old);
		ResourceHelper.setHardwareCapabilitiesFiles(loaded);
		// The expected files are resolved in the system "hw_capabilities" folder.
		File hwDir = new File(m_sys, "hw_capabilities");

		assertEquals(new File(hwDir, "cam_usb.xml"), ResourceHelper.getDefaultHardwareCapabilities(ResourceTypes.RES_HWCAPABILITIES_CAMERA, 10001));
		// Type 10002 has no camera option and is expected to get cam_ip.xml.
		assertEquals(new File(hwDir, "cam_ip.xml"), ResourceHelper.getDefaultHardwareCapabilities(ResourceTypes.RES_HWCAPABILITIES_CAMERA, 10002));
		assertNull(ResourceHelper.getDefaultHardwareCapabilities(ResourceTypes.RES_HWCAPABILITIES_CAMERA, 5));
		// The int-only overload returns the loaded objects keyed by resource type; assertSame
		// shows it hands back the registered instance itself.
		assertSame(usb, ResourceHelper.getDefaultHardwareCapabilities(10001).get(ResourceTypes.RES_HWCAPABILITIES_CAMERA));
		// Null here, even though the file lookup named cam_ip.xml, which was not put in the loaded
		// map.
		assertNull(ResourceHelper.getDefaultHardwareCapabilities(10002));
		assertNull(ResourceHelper.getDefaultHardwareCapabilities(10003));
		assertNull(ResourceHelper.getDefaultHardwareCapabilities(5));
		// The old-firmware file lookup names SN9C291.xml in the same folder.
		assertEquals(new File(hwDir, "SN9C291.xml"), ResourceHelper.getOldDefaultHardwareCapabilities(ResourceTypes.RES_HWCAPABILITIES_CAMERA, 10001));
		assertSame(old, ResourceHelper.getOldFirmwareHardwareCapabilities(10001).get(ResourceTypes.RES_HWCAPABILITIES_CAMERA));
	}

	@Test
	void extensionsAreTheTextAfterTheLastDotWhateverTheCase()
	{
		// The extension is the text after the last dot; a name without a dot gives null.
		assertEquals("wav", ResourceHelper.getExtensionFromFilename("a.b.wav"));
		assertNull(ResourceHelper.getExtensionFromFilename("noext"));
		// Matching ignores case, and a null extension is never known.
		assertTrue(ResourceHelper.isKnownExtension("WAV", new String[] {"raw", "wav"}));
		assertFalse(ResourceHelper.isKnownExtension(null, new String[] {"wav"}));
		// Surrounding spaces are ignored, and only MPEG1L3 counts as MP3.
		assertTrue(ResourceHelper.encodingisMP3(" MPEG1L3 "));
		assertFalse(ResourceHelper.encodingisMP3("MPEG1L2"));
	}
}
