/*
 * Holds one group's media settings as shown to a user: a numeric gid fixed at construction, a
 * label, a collection of media configs, a SIP config, a host and a forward value. Every field but
 * the gid can be replaced through a setter, which stores the given reference as is. toString
 * renders a multi-line summary that leaves out null optional parts. equals compares forward
 * through EqualHelp first, then the other five fields with two nulls counting as equal, and
 * hashCode uses the gid alone.
 */
package com.lorvatix.xnet.model.media;

import com.lorvatix.xnet.model.sip.SIPConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
* 
* <p>
* This class represents VDUCMediaConfig presented to the human user.
* 
*/
public final class VDUCMediaConfig {
	
	/**
	 * Set only by the constructor and never changed, which lets hashCode rely on it.
	 */
	private int 						m_gid = 0;
	private String						m_label = null; //!!!!! can we move this somewhere else, so managed seperately?
	private Collection<MediaConfig> 	m_mediaConfigs = null;
	private SIPConfig 					m_sipConfig = null;
	private String						m_host = null;
	private String						m_forward = null;

	/**
	 * Only gid and label are set here; media configs, SIP config, host and forward stay null until
	 * their setters run.
	 */
	public VDUCMediaConfig( int _gid, String _label ) {
		m_gid = _gid;
		setLabel( _label );
	}
	
	public String
	getLabel() {
		return m_label;
	}

	public void
	setLabel(String _label) {
		this.m_label= _label;
	}

	public Collection<MediaConfig>
	getMediaConfigs() {
		return m_mediaConfigs;
	}

	public void
	setMediaConfigs( Collection<MediaConfig> _mediaConfigs) {
		// Keeps the caller's collection itself, so later changes to it show up in toString and
		// equals.
		this.m_mediaConfigs = _mediaConfigs;
	}

	public SIPConfig
	getSipConfig() {
		return m_sipConfig;
	}

	public void
	setSipConfig(SIPConfig _sipConfig) {
		this.m_sipConfig = _sipConfig;
	}
	
	public String
	getForward() {
		return m_forward;
	}

	public void
	setForward(String _forward ) {
		this.m_forward = _forward;
	}	
	
	@Override
	public String
	toString() {
		
		StringBuilder	sb = new StringBuilder();
		
		String			nl = System.getProperty( "line.separator" );
		
		sb.append( "VDUCMediaConfig(" ).append( m_gid ).append( "):" ).append( nl );
		// Written even when null, in which case StringBuilder appends the text null.
		sb.append( "\tLabel: ").append( m_label).append( nl );
		if ( null != m_host ) {
			// The host gets one tab and no caption, unlike the two-tab lines below.
			sb.append( "\t" ).append( m_host ).append( nl );
		}
		if ( null != m_mediaConfigs ) {
			// One line per element, in the collection's own iteration order.
			for ( MediaConfig medConf : m_mediaConfigs) {
				sb.append( "\t\t").append( medConf).append( nl);
			}
		}
		if ( null != m_sipConfig ) {
			sb.append( "\t\t").append( m_sipConfig ).append( nl );
		}
		if ( null != m_forward ) {
			sb.append( "\t\t" ).append( "Forward: " ).append( m_forward ).append( nl );
		}
		
		return sb.toString();
	}

	
	/*
	* Override of the standard equality test
	* 
	*/
	@Override
	public boolean
	equals( Object _obj ) {
		// First just hit the easy tests.
		if ( _obj == this ) {
			return true;
		}
		if ( ( null == _obj ) || ! ( _obj instanceof VDUCMediaConfig ) ) {
			return false;
		}
		
		// Lets do some quick tests
		// Lets prevent some more comparisons by testing what we expect errors to occur in earlier first.
		
		VDUCMediaConfig vDUCMedCfg = (VDUCMediaConfig) _obj;
		
		// A forward mismatch returns before the longer chain below is evaluated.
		if (!EqualHelp.areEquals(m_forward, vDUCMedCfg.m_forward)) {
			return false;
		}
		
		// Now do the full test.
		boolean bIsEqual = (    (    ( 	m_gid == vDUCMedCfg.m_gid )
									&&  ( ( m_label == null     ) ? ( vDUCMedCfg.m_label == null     ) 
												                  : ( m_label.equals( vDUCMedCfg.m_label)     ) ) 
									&&  ( ( m_mediaConfigs == null ) ? ( vDUCMedCfg.m_mediaConfigs == null   ) 
															          : ( m_mediaConfigs.equals( vDUCMedCfg.m_mediaConfigs) ) )
									&&  ( ( m_sipConfig == null )    ? ( vDUCMedCfg.m_sipConfig == null  ) 
																	  : ( m_sipConfig.equals( vDUCMedCfg.m_sipConfig) ) ) 
									&& 	( ( m_host == null )	? ( vDUCMedCfg.m_host == null )
																: ( m_host.equals(vDUCMedCfg.m_host)) )
							    )
						);

		// True only when gid, label, media configs, SIP config and host all match; each object
		// field matches when both are null or when this side's equals accepts the other.
		return bIsEqual;
	}	
	
	public int getGId() {
		return m_gid;
	}
	
	public String
	getHost() {
		return m_host;
	}
	
	public void
	setHost(String _host) {
		m_host = _host;
	}
	
	@Override
	public int
	hashCode() {
		// Equal objects must share a gid, so they always hash alike; e.g. two configs with gid 3
		// and different labels both give 3.
		return m_gid;
	}	
}
