/*
 * Round-trips Camera settings through its text configuration file. Writing emits one "KEY value"
 * line per setting, and reading parses such lines into an existing Camera. Lines that are absent
 * or unknown leave fields at their current value, and a flag line with no value clears the flag.
 * Files live in a JUnit temporary directory.
 */
package com.lorvatix.xnet.model.material;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.enums.ImageSize;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CameraConfFileTest
{
	/**
	 * JUnit injects a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path m_tmp;

	@Test
	void writtenFileReadsBackIntoAnEqualCamera() throws Exception
	{
		Camera cam = new Camera(1025);
		cam.setFlip(true);
		cam.setOutdoor(false);
		cam.setBrightness(-12);
		cam.setSharpness(4);
		// The surrounding spaces are trimmed on writing, as the SET_SPECIAL_COMMAND check below
		// expects.
		cam.setSpecial_command("  CMD 1 2 ");
		cam.setFps(25);
		cam.setImg(ImageSize.VGA);
		cam.setAutoExposition(3);

		File f = m_tmp.resolve(Camera.CAMERA_CONF_FILE).toFile();
		cam.writeCameraConfFile(new FileOutputStream(f));
		String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		// Booleans are written as 1 or 0.
		assertTrue(text.contains("SET_FLIP 1\n"));
		assertTrue(text.contains("SET_SPECIAL_COMMAND CMD 1 2\n"));
		// The image size is written as its numeric code, not its enum name.
		assertTrue(text.contains("SET_IMG 86\n"));

		Camera read = new Camera(1025);
		read.readCameraConfFile(new FileInputStream(f));
		// Both cameras carry id 1025, so equality depends only on the settings read back.
		assertEquals(cam, read);
	}

	@Test
	void readingMergesTheNamedSettingsOnly() throws Exception
	{
		Camera cam = new Camera(7);
		cam.setSharpness(5);
		// OSD_ON and RTC_ON are bare switches, SET_POSITION carries x then y, the UNKNOWN line is
		// skipped, and for the repeated SET_FPS the later value 10 wins.
		String conf = "OSD_ON\nSET_TEXT Front door\nSET_POSITION 10 20\nSET_MIRROR 0\nRTC_ON\nUNKNOWN 3\nSET_IMG 81\nSET_FPS 5\nSET_FPS 10\n";
		cam.readCameraConfFile(new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));

		assertTrue(cam.getOsd());
		assertTrue(cam.getRtc());
		assertEquals("Front door", cam.getText());
		assertEquals(10, cam.getX());
		assertEquals(20, cam.getY());
		assertFalse(cam.getMirror());
		assertEquals(ImageSize.QCIF, cam.getImg());
		assertEquals(10, cam.getFps());
		// No line names sharpness, so the 5 set before reading survives; outdoor keeps its default
		// of true.
		assertEquals(5, cam.getSharpness());
		assertTrue(cam.getOutdoor());
	}

	@Test
	void aFlagLineWithoutValueTurnsTheFlagOff() throws Exception
	{
		Camera cam = new Camera(7);
		// The bare SET_MIRROR and SET_OUTDOOR lines clear their flags, outdoor included although
		// it defaults to true.
		String conf = "SET_FLIP 1\nSET_MIRROR\nSET_OUTDOOR\n";
		cam.readCameraConfFile(new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));

		assertTrue(cam.getFlip());
		assertFalse(cam.getMirror());
		assertFalse(cam.getOutdoor());
	}
}
