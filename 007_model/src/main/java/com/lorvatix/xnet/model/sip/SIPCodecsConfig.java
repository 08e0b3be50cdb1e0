package com.lorvatix.xnet.model.sip;

import com.lorvatix.xnet.model.parameters.Codec;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.parameters.CodecsContext;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * This class contains the codecs that are supported by the software. For each
 * codec a payload is allocated.
 * </p>
 * 
 */
public class SIPCodecsConfig implements Cloneable, Serializable {
	/** to avoid warnings */
	private static final long serialVersionUID = 1L;

	/**
	 * Audio codecs list.
	 * Identifiers of the codecs that the user wants to group together, so as
	 * to use in the order they are in the collection.
	 */
	private Collection<Integer> m_audioCodecs = null;
	
	/** Video codecs list. */
	private Collection<Integer> m_videoCodecs = null;
	
	/** DTMF codecs list. */
	private Collection<Integer> m_dtmfCodecs = null;
	
	/** Collection of configurations of the audio codecs. */
	private CategoryConfigs m_audioCodecConfigs = null;
	
	/** Collection of configurations of the video codecs. */
	private CategoryConfigs m_videoCodecConfigs = null;
	
	/** Collection of configurations of the DTMF codecs. */
	private CategoryConfigs m_dtmfCodecConfigs = null;

	/**
	 * Get the list of audio codecs used for the SIP Channel.
	 * 
	 * @return a collection of identifiers of audio codecs.
	 */
	public  Collection<Integer> getAudioCodecs() {
		return m_audioCodecs;
	}

	/**
	 * Set the list of audio codecs to be used.
	 * 
	 * @param audioCodecs
	 *            a collection of identifiers of audio codecs.
	 */
	public void setAudioCodecs( Collection<Integer> audioCodecs ) {
		// The caller's collection is stored without a copy. filterCodecs removes from it and may
		// add to it, so it must be mutable and the caller sees those changes.
		m_audioCodecs = audioCodecs;
	}

	/**
	 * Get the list of video codecs used for the SIP Channel.
	 * 
	 * @return a collection of identifiers of video codecs.
	 */
	public  Collection<Integer> getVideoCodecs() {
		return m_videoCodecs;
	}

	/**
	 * Set the list of video codecs to be used.
	 * 
	 * @param videoCodecs
	 *            a collection of identifiers of video codecs.
	 */
	public void setVideoCodecs( Collection<Integer> videoCodecs ) {
		m_videoCodecs = videoCodecs;
	}
	
	/**
	 * Get the list of dtmf codecs used for the SIP Channel.
	 * 
	 * @return a collection of identifiers of dtmf codecs.
	 */
	public  Collection<Integer> getDtmfCodecs() {
		return m_dtmfCodecs;
	}

	/**
	 * Set the list of dtmf codecs to be used.
	 * 
	 * @param dtmfCodecs
	 *            a collection of identifiers of dtmf codecs.
	 */
	public void setDtmfCodecs( Collection<Integer> dtmfCodecs ) {
		m_dtmfCodecs = dtmfCodecs;
	}

	/**
	 * Get the audio codec configs used for the SIP Channel.
	 * 
	 * @return the {@link CategoryConfigs} of the audio codecs.
	 */
	public  CategoryConfigs getAudioCodecConfigs() {
		return m_audioCodecConfigs;
	}
	
	/**
	 * Set the audio codec configs to be used; an empty set is stored as null.
	 * 
	 * @param audioPayloads
	 *            the configurations of the audio codecs.
	 */
	public void setAudioCodecConfigs( CategoryConfigs audioPayloads ) {
		m_audioCodecConfigs = audioPayloads;

		// Only an empty set is dropped here. A set emptied later by filterCodecs stays non-null.
		if( null != m_audioCodecConfigs && 0 == m_audioCodecConfigs.getNumberCodecs() ) {
			m_audioCodecConfigs = null;
		}
	}
	
	/**
	 * Get the video codec configs used for the SIP Channel.
	 * 
	 * @return the {@link CategoryConfigs} of the video codecs.
	 */
	public  CategoryConfigs getVideoCodecConfigs() {
		return m_videoCodecConfigs;
	}

	/**
	 * Set the video codec configs to be used; an empty set is stored as null.
	 * 
	 * @param videoPayloads
	 *            the configurations of the video codecs.
	 */
	public void setVideoCodecConfigs( CategoryConfigs videoPayloads ) {
		m_videoCodecConfigs = videoPayloads;

		if( null != m_videoCodecConfigs && 0 == m_videoCodecConfigs.getNumberCodecs() ) {
			m_videoCodecConfigs = null;
		}
	}
	
	/**
	 * Get the dtmf codec configs used for the SIP Channel.
	 * 
	 * @return the {@link CategoryConfigs} of the dtmf codecs.
	 */
	public  CategoryConfigs getDtmfCodecConfigs() {
		return m_dtmfCodecConfigs;
	}

	/**
	 * Set the dtmf codec configs to be used; an empty set is stored as null.
	 * 
	 * @param dtmfPayloads
	 *            the configurations of the dtmf codecs.
	 */
	public void setDtmfCodecConfigs( CategoryConfigs dtmfPayloads ) {
		m_dtmfCodecConfigs = dtmfPayloads;

		if( null != m_dtmfCodecConfigs && 0 == m_dtmfCodecConfigs.getNumberCodecs() ) {
			m_dtmfCodecConfigs = null;
		}
	}

	@Override
	public boolean equals( Object obj ) {
		if( obj == this ) {
			return true;
		}

		if( obj == null || obj instanceof SIPCodecsConfig == false ) {
			return false;
		}

		SIPCodecsConfig other = (SIPCodecsConfig) obj;

		if( EqualHelp.areEquals(m_audioCodecs, other.m_audioCodecs) == false ) {
			return false;
		}

		if( EqualHelp.areEquals(m_videoCodecs, other.m_videoCodecs) == false ) {
			return false;
		}

		if( EqualHelp.areEquals(m_dtmfCodecs, other.m_dtmfCodecs) == false ) {
			return false;
		}

		if( EqualHelp.areEquals(m_audioCodecConfigs, other.m_audioCodecConfigs) == false ) {
			return false;
		}

		if( EqualHelp.areEquals(m_videoCodecConfigs, other.m_videoCodecConfigs) == false ) {
			return false;
		}

		if( EqualHelp.areEquals(m_dtmfCodecConfigs, other.m_dtmfCodecConfigs) == false ) {
			return false;
		}
		
		return true;
	}

	@Override
	public SIPCodecsConfig clone() throws CloneNotSupportedException {
		SIPCodecsConfig newSipConf = (SIPCodecsConfig) super.clone();

		if( null != m_audioCodecs ) {
			// An ArrayList keeps the iteration order, which sets the codec order, and gives the
			// clone a mutable list of its own for filterCodecs.
			Collection<Integer> newAudioCodecs = new ArrayList<Integer>();
			newAudioCodecs.addAll(m_audioCodecs);
			newSipConf.setAudioCodecs(newAudioCodecs);
		}
		
		if( null != m_videoCodecs ) {
			Collection<Integer> newVideoCodecs = new ArrayList<Integer>();
			newVideoCodecs.addAll(m_videoCodecs);
			newSipConf.setVideoCodecs(newVideoCodecs);
		}
		
		if( null != m_dtmfCodecs ) {
			Collection<Integer> newDtmfCodecs = new ArrayList<Integer>();
			newDtmfCodecs.addAll(m_dtmfCodecs);
			newSipConf.setDtmfCodecs(newDtmfCodecs);
		}
		
		if( null != m_audioCodecConfigs ) {
			// Configs are deep cloned, so filtering the clone leaves this instance's configs
			// untouched.
			newSipConf.m_audioCodecConfigs = m_audioCodecConfigs.clone();
		}

		if( null != m_videoCodecConfigs ) {
			newSipConf.m_videoCodecConfigs = m_videoCodecConfigs.clone();
		}

		if( null != m_dtmfCodecConfigs ) {
			newSipConf.m_dtmfCodecConfigs = m_dtmfCodecConfigs.clone();
		}
		
		return newSipConf;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("FullCodecsConfig:").append(nl);
		
		if( null != m_audioCodecs ) {
			sb.append("\tAudio codecs = ").append(m_audioCodecs).append(nl);
		}
		
		if( null != m_videoCodecs ) {
			sb.append("\tVideo codecs = ").append(m_videoCodecs).append(nl);
		}
		
		if( null != m_dtmfCodecs ) {
			sb.append("\tDTMF codecs = ").append(m_dtmfCodecs).append(nl);
		}
		
		if( null != m_audioCodecConfigs ) {
			sb.append("\tAudio codecs config: ").append(m_audioCodecConfigs.toString());
		}
		
		if( null != m_videoCodecConfigs ) {
			sb.append("\tVideo codecs config: ").append(m_videoCodecConfigs.toString());
		}
		
		if( null != m_dtmfCodecConfigs ) {
			sb.append("\tDTMFs codecs config: ").append(m_dtmfCodecConfigs.toString());
		}
		
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// A constant hash is consistent with equals but puts every instance in the same hash
		// bucket.
		return 42;
	}

	/**
	 * Remove the codecs and configs that the given context does not offer.
	 * Categories: 1 = audio, 2 = video, 3 = DTMF.
	 */
	public void filterCodecs( CodecsContext csc ) {
		// The context must return a category for each id whose codec list is non-null, otherwise
		// filterCodecCategory throws NullPointerException.
		filterCodecCategory( m_audioCodecs, m_audioCodecConfigs, csc.getCodecCategory(CodecCategory.CATEGORY_AUDIO) );
		filterCodecCategory( m_videoCodecs, m_videoCodecConfigs, csc.getCodecCategory(CodecCategory.CATEGORY_VIDEO) );
		filterCodecCategory( m_dtmfCodecs, m_dtmfCodecConfigs, csc.getCodecCategory(CodecCategory.CATEGORY_DTMF) );
	}

	private void filterCodecCategory(
					Collection<Integer> cds,
					CategoryConfigs cdcfg,
					CodecCategory cc ) {

		// When the list is null, nothing is filtered, not even the configs.
		if( null != cds ) {
			Collection<Codec> useableCdcs = cc.getCodecs();

			// An explicit iterator is used so that entries can be removed during the loop without
			// a ConcurrentModificationException.
			for( Iterator<Integer> iter = cds.iterator() ; iter.hasNext() ; ) {
				// A null element in the list throws NullPointerException on unboxing.
				int id = iter.next();
				boolean found = false;

				// The search is linear: the cost is the list size times the number of codecs the
				// category offers.
				for( Codec c : useableCdcs ) {
					if( c.getId() == id ) {
						found = true;

						break;
					}
				}

				if( false == found ) {
					iter.remove();
					
					// The config of a dropped codec is removed with it.
					if( null != cdcfg ) {
						cdcfg.removeConfig(id);
					}
				}
			}

			if( null != cdcfg ) {
				// This second pass drops configs the category does not offer even when their id
				// was never in the list. getCodecIds returns a copy, so removeConfig is allowed
				// inside the loop.
				Collection<Integer> categoryCfgsCodecIds = cdcfg.getCodecIds();

				// null once all configs have been removed
				if( null != categoryCfgsCodecIds ) {
					for( int codecId : categoryCfgsCodecIds ) {
						if( false == cc.gotCodec(codecId) ) {
							cdcfg.removeConfig(codecId);
						}
					}
				}
			}

			// the audio category never stays empty: fall back to its default codec
			if( CodecCategory.CATEGORY_AUDIO == cc.getId() &&
					0 == cds.size() ) {
				// The category is chosen by its own id, not by its position. Only the id is added
				// here and no config is added for it. A list that was empty on entry also gets the
				// default.
				cds.add(cc.getDefaultCodec());
			}
		}
	}
}
