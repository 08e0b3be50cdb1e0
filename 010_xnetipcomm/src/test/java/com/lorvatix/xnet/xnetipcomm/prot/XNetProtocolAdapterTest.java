/*
 * Checks how XNetProtocolAdapter splits incoming bytes into frames and rejects bad ones. Each test
 * builds a real frame with the adapter's own message builder. It then feeds the adapter's frame
 * detector whole, truncated, concatenated or altered copies of that frame. checkDataForMessage
 * reports how many leading bytes form one complete frame, or 0 while more input is needed.
 * createHolderFromFullMessage then parses a complete frame into a holder.
 */
package com.lorvatix.xnet.xnetipcomm.prot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorvatix.xnet.ipcomm.InvalidMessageFormatException;
import com.lorvatix.xnet.modulecomm.MMessage;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The frame rules a connection rests on: XNetProtocolAdapter.checkDataForMessage cuts frames out of what was read.
 */
public class XNetProtocolAdapterTest
{
	private final XNetProtocolAdapter m_adapter = new XNetProtocolAdapter();

	/**
	 * Builds one complete REPLY frame carrying the given id and a UTF-8 body, and returns its full
	 * wire bytes.
	 */
	private byte[] frame(int id, String body) throws Exception
	{
		XNetMessageBuilder b = (XNetMessageBuilder) m_adapter.getMessageBuilder(id);
		b.setMType(MMessage.MType.REPLY);
		OutputStream out = b.getDataOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.flush();
		// The body is written and flushed before the message is taken, so its bytes are part of
		// the frame that is returned.
		return b.getMessage().getFullMessage();
	}

	@Test
	public void aFrameSplitAcrossReadsIsOnlyTakenWhenComplete() throws Exception
	{
		byte[] f = frame(7, "<OKReply/>");
		// Any prefix of a frame, from six bytes up to all but the last byte, returns 0, meaning no
		// whole frame is available yet.
		assertEquals(0, m_adapter.checkDataForMessage(Arrays.copyOf(f, 6)));
		assertEquals(0, m_adapter.checkDataForMessage(Arrays.copyOf(f, f.length - 1)));
		assertEquals(f.length, m_adapter.checkDataForMessage(f));
		XNetMessageHolder h = m_adapter.createHolderFromFullMessage(f);
		// The holder is prepared before its id and body are read, then yields the same id and body
		// the frame was built with.
		h.prepareMessageForReading();
		assertEquals(7, h.getMessageId());
		assertEquals("<OKReply/>", new String(h.getMessageBody(), StandardCharsets.UTF_8));
	}

	@Test
	public void twoFramesInOneReadAreCutOneAfterTheOther() throws Exception
	{
		byte[] f1 = frame(1, "<OKReply/>");
		byte[] f2 = frame(2, "<ReqPing/>");
		byte[] both = Arrays.copyOf(f1, f1.length + f2.length);
		System.arraycopy(f2, 0, both, f1.length, f2.length);
		// With two frames back to back, only the first frame's length is returned, so the caller
		// must slice off that many bytes and call again on the rest.
		int size = m_adapter.checkDataForMessage(both);
		assertEquals(f1.length, size);
		byte[] rest = Arrays.copyOfRange(both, size, both.length);
		assertEquals(f2.length, m_adapter.checkDataForMessage(rest));
		assertArrayEquals(f2, rest);
	}

	@Test
	public void aBadMagicByteOrBodyLengthIsRefused() throws Exception
	{
		byte[] f = frame(3, "<OKReply/>");
		byte[] badMagic = f.clone();
		// Overwriting only the first byte, or only the second byte below, is enough for the
		// detector to throw rather than return a size.
		badMagic[0] = 0x7f;
		assertThrows(InvalidMessageFormatException.class, () -> m_adapter.checkDataForMessage(badMagic));
		byte[] badType = f.clone();
		badType[1] = 0x30;
		assertThrows(InvalidMessageFormatException.class, () -> m_adapter.checkDataForMessage(badType));
		// a length field shorter than the data: the frame ends early and its body is refused
		byte[] longer = Arrays.copyOf(f, f.length + 2);
		assertThrows(InvalidMessageFormatException.class, () -> m_adapter.createHolderFromFullMessage(longer));
		// A frame cut two bytes short is refused by the parser too, not only one padded with extra
		// bytes.
		assertThrows(InvalidMessageFormatException.class, () -> m_adapter.createHolderFromFullMessage(Arrays.copyOf(f, f.length - 2)));
		// the binary data flag set on a body too short for the extension header that it announces
		byte[] noExtension = frame(4, "");
		noExtension[1] |= 0x40;
		assertThrows(InvalidMessageFormatException.class, () -> m_adapter.createHolderFromFullMessage(noExtension));
	}
}
