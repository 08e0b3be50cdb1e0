/*
 * Checks SIPCodecsConfig.filterCodecs against a CodecsContext. Audio and video codec ids absent
 * from the context's categories are removed in place with their order kept, configs for codecs
 * absent from the context are dropped, and an audio list left empty receives the category's
 * default codec. Going by the expected results, categories 1, 2 and 3 serve audio, video and DTMF.
 */
package com.lorvatix.xnet.model.sip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvatix.xnet.model.parameters.Codec;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.parameters.CodecsContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class SIPCodecsConfigTest
{
	private static CodecCategory category(int id, int defaultCodec, Codec... codecs)
	{
		CodecCategory cc = new CodecCategory(id, new ArrayList<>(Arrays.asList(codecs)));
		cc.setDefaultCodec(defaultCodec);
		return cc;
	}

	/**
	 * Each config pairs a codec id with a second value of 96 + id.
	 */
	private static CategoryConfigs configs(int... ids)
	{
		CategoryConfigs cfg = new CategoryConfigs();
		for (int id : ids)
		{
			cfg.addConfig(new CodecConfig(id, 96 + id));
		}
		return cfg;
	}

	@Test
	void codecsAndConfigsTheContextLacksAreDropped()
	{
		// The context offers audio 8 and 9, video 20, and DTMF 30.
		CodecsContext ctx = new CodecsContext(1, "phone", Arrays.asList(
				category(1, 8, new Codec(8, "G711A"), new Codec(9, "G722")),
				category(2, 20, new Codec(20, "H264")),
				category(3, 30, new Codec(30, "RFC2833"))));
		SIPCodecsConfig scc = new SIPCodecsConfig();
		// 0 and 18 are not offered and are removed, leaving 9 then 8 in their original order.
		scc.setAudioCodecs(new ArrayList<>(Arrays.asList(9, 0, 8, 18)));
		// Only the config for 9 survives; 18 and 40 are not offered.
		scc.setAudioCodecConfigs(configs(9, 18, 40));
		// 21 is not offered. The video list ends up empty and is not refilled with the default 20.
		scc.setVideoCodecs(new ArrayList<>(Arrays.asList(21)));
		scc.setDtmfCodecConfigs(configs(31));

		scc.filterCodecs(ctx);

		assertEquals(Arrays.asList(9, 8), scc.getAudioCodecs());
		assertEquals(new HashSet<>(Arrays.asList(9)), scc.getAudioCodecConfigs().getCodecIds());
		assertEquals(Arrays.asList(), scc.getVideoCodecs());
		// with no dtmf list, its configs are left as they are
		assertEquals(new HashSet<>(Arrays.asList(31)), scc.getDtmfCodecConfigs().getCodecIds());
	}

	@Test
	void emptiedAudioListGetsTheDefaultCodec()
	{
		// A single audio codec, 8, which is also the default.
		CodecsContext ctx = new CodecsContext(1, "phone", Arrays.asList(category(1, 8, new Codec(8, "G711A"))));
		SIPCodecsConfig scc = new SIPCodecsConfig();
		scc.setAudioCodecs(new ArrayList<>(Arrays.asList(3, 4)));
		scc.setAudioCodecConfigs(configs(3));

		scc.filterCodecs(ctx);

		// Both 3 and 4 are removed, and the emptied list receives the default 8.
		assertEquals(Arrays.asList(8), scc.getAudioCodecs());
		// With every config dropped, getCodecIds gives null rather than an empty set.
		assertNull(scc.getAudioCodecConfigs().getCodecIds());
	}
}
