/*
 * Checks that a firmware file name yields a resource type, a version and a date, and that version
 * strings compare by their numeric major, minor and revision parts. The first test passes the
 * parsed version to VersionsHelper.isEqualOrSuperiorTo. The others exercise XVersion ordering and
 * the parsing rules and errors of extractVersion on their own.
 */
package com.lorvatix.xnet.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lorvatix.xnet.model.VersionsHelper.XVersion;
import com.lorvatix.xnet.model.resources.FirmwareInfos;
import com.lorvatix.xnet.model.resources.ResourceTypes;

/**
 * Versions.
 */
class VersionsHelperTest {

	@Test
	void aFirmwareFileNameGivesItsTypeAndAVersionThatIsComparedToTheRequiredOne() {
		// The expected values show how the name is read: the prefix gives the type, the next token
		// is the version, and the last two tokens are joined back with an underscore to form the
		// date. The leading directory does not stop the prefix from matching.
		FirmwareInfos fi = FirmwareInfos.buildFromFilename("/tmp/upd/GIP2_3.10.2_20240105_1530.bin");
		assertSame(ResourceTypes.RES_FIRMWARE_X2, fi.getType());
		assertEquals("3.10.2", fi.getVersion());
		assertEquals("20240105_1530", fi.getDate());
		// The display form is the version followed by the date in parentheses.
		assertEquals("3.10.2 (20240105_1530)", fi.getVersionDisplay());

		// The first argument is the required version and the second is the version held. Here
		// 3.10.2 satisfies 3.9.9 and 3.10.2 but not 3.10.3.
		assertTrue(VersionsHelper.isEqualOrSuperiorTo("3.9.9", fi.getVersion()));
		assertTrue(VersionsHelper.isEqualOrSuperiorTo("3.10.2", fi.getVersion()));
		assertFalse(VersionsHelper.isEqualOrSuperiorTo("3.10.3", fi.getVersion()));
	}

	@Test
	void firmwarePrefixesAndTokenCount() {
		// Each known prefix maps to its own type. The five-token monitor name still parses, so
		// extra tokens are accepted.
		assertSame(ResourceTypes.RES_FIRMWARE_MHYBIP, FirmwareInfos.buildFromFilename("gipc_2.0_A_B.bin").getType());
		assertSame(ResourceTypes.RES_FIRMWARE_EVO, FirmwareInfos.buildFromFilename("vducevo_1.2_d_t.bin").getType());
		assertSame(ResourceTypes.RES_FIRMWARE_MONITOR, FirmwareInfos.buildFromFilename("Moniteur_1.2_d_t_extra.bin").getType());
		// A name with only three tokens, or with an unknown prefix, gives null rather than an
		// object.
		assertNull(FirmwareInfos.buildFromFilename("gipc_2.0_A.bin"));
		assertNull(FirmwareInfos.buildFromFilename("camera_2.0_A_B.bin"));
	}

	@Test
	void versionsCompareMajorThenMinorThenRevision() {
		// Against 2.1.0, a lower major or a lower minor both count as inferior, whatever the later
		// parts are.
		XVersion v = new XVersion(2, 1, 0);
		assertTrue(v.isSuperiorTo(new XVersion(1, 9, 9)));
		assertTrue(v.isSuperiorTo(new XVersion(2, 0, 9)));
		// isSuperiorTo is strict, so an equal version gives false, while isSuperiorOrEqualTo gives
		// true.
		assertFalse(v.isSuperiorTo(new XVersion(2, 1, 0)));
		assertTrue(v.isSuperiorOrEqualTo(new XVersion(2, 1, 0)));
		assertFalse(v.isSuperiorOrEqualTo(new XVersion(2, 1, 1)));
		assertFalse(v.isSuperiorOrEqualTo(new XVersion(3, 0, 0)));
		// numbers, not text: 10 is above 9
		assertTrue(VersionsHelper.isEqualOrSuperiorTo("2.9.0", "2.10.0"));
	}

	@Test
	void extractionIgnoresTheSuffixAndFillsMissingParts() {
		// A lone "3" has its missing minor and revision read as zero, so it equals 3.0.0 exactly.
		assertTrue(VersionsHelper.extractVersion("3").isSuperiorOrEqualTo(new XVersion(3, 0, 0)));
		assertFalse(VersionsHelper.extractVersion("3").isSuperiorTo(new XVersion(3, 0, 0)));
		// The parenthesised suffix is dropped, so "2.1.0(beta 4)" compares equal to 2.1.0.
		XVersion beta = VersionsHelper.extractVersion("2.1.0(beta 4)");
		assertTrue(beta.isSuperiorOrEqualTo(new XVersion(2, 1, 0)) && !beta.isSuperiorTo(new XVersion(2, 1, 0)));
		// More than three parts is rejected. A non-numeric part surfaces as NumberFormatException,
		// which is itself an IllegalArgumentException, so assertThrows on the wider type accepts
		// either.
		assertThrows(IllegalArgumentException.class, () -> VersionsHelper.extractVersion("1.2.3.4"));
		assertThrows(NumberFormatException.class, () -> VersionsHelper.extractVersion("1.x"));
		assertThrows(IllegalArgumentException.class, () -> VersionsHelper.isEqualOrSuperiorTo("1.0.0", "1.0.a"));
		// A null held version gives false instead of throwing.
		assertFalse(VersionsHelper.isEqualOrSuperiorTo("1.0.0", null));
	}
}
