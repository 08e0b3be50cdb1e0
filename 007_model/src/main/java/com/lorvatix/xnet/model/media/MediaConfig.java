/*
 * Describes a media configuration material object. It holds a label, a collection of MediaCommand,
 * an audio codec number and an optional VideoConfig, and its gid is passed to XNetMaterialObject.
 * Every setter stores its value without checks. The commands collection stays null until
 * setCommands is called. toString builds a multi-line dump, and equals checks the base object
 * before comparing each field in turn. getXObjectId throws on every call.
 */
package com.lorvatix.xnet.model.media;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * Media config object of X-NET application.
 */
public class MediaConfig extends XNetMaterialObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Label of media config.
	 */
	private String m_label;

	/**
	 * Media commands collection.
	 */
	private Collection<MediaCommand> m_commands;

	/**
	 * Audio codec.
	 */
	private int m_audioCodec;

	/**
	 * Video configuration.
	 */
	private VideoConfig m_videoConf;


	/**
	 * Constructor
	 */
	public MediaConfig(final int gid, final String label) {

		super(gid);
		m_label = null;
		m_audioCodec = 0;
		m_videoConf = null;

		m_label = label;
	}
	/**
	 * @return m_label
	 */
	public String getLabel() {

		return m_label;
	}

	/**
	 * @param label
	 */
	public void setLabel(final String label) {

		m_label = label;
	}

	/**
	 * @return m_commands
	 */
	public Collection<MediaCommand> getCommands() {

		// Returns the stored collection itself, not a copy, so changes made through it show in
		// this object. It is null until setCommands is called.
		return m_commands;
	}

	/**
	 * @param commands
	 */
	public void setCommands(final Collection<MediaCommand> commands) {

		m_commands = commands;
	}

	public int getAudioCodec() {
		return this.m_audioCodec;
	}
	/**
	 * @return m_videoConf
	 */
	public VideoConfig getVideoConf() {

		return m_videoConf;
	}

	/**
	 * @param conf
	 */
	public void setVideoConf(final VideoConfig conf) {

		m_videoConf = conf;
	}

	public void setAudioCodec(final int codec) {
		this.m_audioCodec = codec;
	}

	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// Lines end with the platform's separator as read from the system property.
		final String nl = System.getProperty("line.separator"); //$NON-NLS-1$

		// For example, id 7 with label "Cam" starts with "MediaConfig(7):" and then a tab-indented
		// "Label: Cam" line.
		sb.append("MediaConfig(").append(getId()).append("):").append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append("\t").append("Label: ").append(m_label).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// A null collection prints no command lines. Each command is printed through
		// MediaCommand.toString after two tabs.
		if (null != m_commands) {
			for (final MediaCommand cmd : m_commands) {
				sb.append("\t").append("\t").append(cmd).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		sb.append("\t").append("Audio codec : ").append(m_audioCodec).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The video configuration line appears only when one has been set.
		if (null != m_videoConf) {
			sb.append("\t").append("\t").append(m_videoConf).append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		return sb.toString();
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof MediaConfig)) {
			return false;
		}

		final MediaConfig other = (MediaConfig)obj;
		// The base class state is compared first, and a mismatch there returns false before any
		// field of this class is examined.
		if (!super.equals(other)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_label, other.m_label)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_commands, other.m_commands)) {
			return false;
		}

		if (!EqualHelp.areEquals(this.m_audioCodec, other.m_audioCodec)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_videoConf, other.m_videoConf)) {
			return false;
		}

		return true;
	}

	@Override
	public XObjectId getXObjectId() {
		// Any caller that asks this type for an XObjectId gets UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
