/*
 * Checks PbxCodecs: the default audio list ulaw, alaw, gsm; filtering that list against a codec
 * category, where codecs are matched by the third Codec argument; falling back to the category
 * default; and cloning. Each test starts from a fresh buildDefault or buildDefaultPagingCodecs
 * instance.
 */
package com.lorvatix.xnet.model.pbxs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.parameters.Codec;
import com.lorvatix.xnet.model.parameters.CodecCategory;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PbxCodecsTest
{
	private static CodecCategory category(int id, int defaultCodec, Codec... codecs)
	{
		CodecCategory cc = new CodecCategory(id, new ArrayList<>(Arrays.asList(codecs)));
		cc.setDefaultCodec(defaultCodec);
		return cc;
	}

	@Test
	void defaultCodecsAreFilteredByWhatTheEquipmentOffers()
	{
		PbxCodecs pc = PbxCodecs.buildDefault();
		assertEquals(Arrays.asList("ulaw", "alaw", "gsm"), pc.getAudioCodecs());

		// The category offers alaw and ulaw, and G722 has no third argument so it cannot match.
		// The result keeps the default order, ulaw then alaw, not the category order, and drops
		// gsm.
		pc.filterAudioCodecs(category(1, 1, new Codec(1, "G711A", "alaw"), new Codec(2, "G711U", "ulaw"), new Codec(3, "G722", null)));
		// vp8 is not in the default video list, so filtering leaves the video list empty rather
		// than null.
		pc.filterVideoCodecs(category(2, 10, new Codec(10, "VP8", "vp8")));

		assertEquals(Arrays.asList("ulaw", "alaw"), pc.getAudioCodecs());
		assertEquals(Arrays.asList(), pc.getVideoCodecs());
	}

	@Test
	void audioFallsBackToTheCategoryDefault()
	{
		PbxCodecs pc = PbxCodecs.buildDefault();
		// Neither g722 nor opus is among the defaults, so the list empties and is refilled with
		// the category's default codec 4, whose name is "opus".
		pc.filterAudioCodecs(category(1, 4, new Codec(3, "G722", "g722"), new Codec(4, "OPUS", "opus")));
		assertEquals(Arrays.asList("opus"), pc.getAudioCodecs());

		PbxCodecs paging = PbxCodecs.buildDefaultPagingCodecs();
		// After filtering with a null category, the paging video list is null.
		paging.filterVideoCodecs(null);
		assertNull(paging.getVideoCodecs());
		paging.filterAudioCodecs(category(5, 4, new Codec(4, "OPUS", "opus")));
		// Here the paging audio list ends up empty and, unlike the default instance above, no
		// default codec is put in.
		assertEquals(Arrays.asList(), paging.getAudioCodecs());
	}

	@Test
	void cloneIsAnEqualCopyInTheSameOrder() throws CloneNotSupportedException
	{
		PbxCodecs pc = PbxCodecs.buildDefault();
		PbxCodecs copy = pc.clone();
		assertEquals(pc, copy);
		assertEquals(Arrays.asList("ulaw", "alaw", "gsm"), copy.getAudioCodecs());

		// Adding to the clone leaves the original's list untouched, so the two do not share the
		// list.
		copy.addAudoCodec("g722");
		assertEquals(Arrays.asList("ulaw", "alaw", "gsm"), pc.getAudioCodecs());
	}
}
