package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.media.radio.RadioStream;

/**
 * Define an action that plays a custom stream from internet, or stops the current one.
 */
public class AMRadioPlayCustomStream extends XAction {

	private static final long serialVersionUID = 1L;
	private RadioStream  stream = null;
	private boolean play = false;
	
	
	/**
	 * Constructor.
	 * 
	 * @param gid
	 * @param stream
	 * @param play
	 */
	public AMRadioPlayCustomStream(int gid, RadioStream stream, boolean play) {
		super(gid);
		// play false means stop the current stream. The stream object is stored by reference, not
		// copied.
		this.setStream(stream);
		this.setPlay(play);
	}
	
	
	/**
	 * Getter.
	 * @return the value
	 */
	public RadioStream getStream() {
		return stream;
	}

	/**
	 * Setter.
	 * @param s the value to set
	 */
	public void setStream(RadioStream s) {
		stream = s;
	}

	/**
	 * Getter.
	 * @return the value
	 */
	public boolean getPlay() {
		return play;
	}

	/**
	 * Setter.
	 * @param play the value to set
	 */
	public void setPlay(boolean play) {
		this.play = play;
	}
	
	public int getPlayAsInt() {
		// Integer form of the flag: 1 for play, 0 for stop.
		return play ? 1 : 0;
	}
	
	public void setPlayAsInt(int play) {
		// Any nonzero value, e.g. 2 or -1, reads as play. Converting back through getPlayAsInt
		// therefore yields only 0 or 1.
		this.play = (0 == play) ? false : true;
	}

	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
