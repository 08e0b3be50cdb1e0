/*
 * Holds the PBX-wide SIP server settings as one mutable model object: dialing prefixes and number
 * format, timeouts, codec sets, recording, NAT and media flags, registration, video and
 * discreet-listening settings. Each field starts from a class constant, a factory or a fresh
 * instance. Setters store values as given, except setDtmfMode and setSIPCodecConfigs, which ignore
 * null. The audio, video and DTMF codec accessors pass through to the held SIPCodecsConfig. equals
 * compares a subset of the fields, toString renders a multi-line dump that skips absent optional
 * parts, filterCodecs trims the default codecs against a CodecsContext, and identity is an
 * XObjectId of SIPServerConfigType.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.ImageSize;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.material.VideoStreamConfig;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.parameters.CodecsContext;
import com.lorvatix.xnet.model.sip.SIPCodecsConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class SIPServerConfig extends XNetMaterialObject
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Bound constants for callers to check against; the setters in this class store values as given
    * and clamp nothing to any MIN/MAX pair below.
    */
   public static final int MIN_DISK_SIZE = 1;
   public static final int MAX_DISK_SIZE = 50000000;
   public static final int MIN_DAYS_KEPT = 1;
   public static final int MAX_DAYS_KEPT = 60000;
   /**
    * Evaluates to 604800, the number of seconds in seven days.
    */
   public static final int TIMEOUTS_MAX  = 7*24*60*60;   // 1 week
   
   /**
    * Prefixes, groups and formats are kept as strings rather than numbers, so a leading zero as in
    * the global dial group "000" is preserved.
    */
   public static final String DEFAULT_NUMBERS_FORMAT          = "XXX";
   public static final String DEFAULT_PRIORITY_CALLS_PREFIX   = "88";
   public static final String DEFAULT_FULLDUPLEX_PREFIX       = "77";
   public static final String DEFAULT_HALFDUPLEX_PREFIX       = "76";
   public static final String DEFAULT_VMAIL_PREFIX            = "99";
   public static final String DEFAULT_GLOBAL_DIAL_GROUP       = "000";
   public static final String DEFAULT_LANGUAGE                = "fr";
   public static final int DEFAULT_DIAL_TIMEOUT               = 60;
   /**
    * Evaluates to 300.
    */
   public static final int DEFAULT_CALL_TIMEOUT               = 5*60;
   /**
    * A comma-separated list held as one plain string; setTransport stores whatever string it is
    * given, without parsing it.
    */
   public static final String DEFAULT_TRANSPORT               = "udp,tcp";
   /**
    * Each default lies inside its own range: 120 is within 10..9999, and the DNS interval default
    * of 1200 is within the same 10..9999 range.
    */
   public static final int PBX_EXPIRY_MIN               = 10;
   public static final int PBX_EXPIRY_MAX               = 9999;
   public static final int PBX_EXPIRY_DEFAULT           = 120;
   public static final int DNSMGR_INTERVAL_MIN          = 10;
   public static final int DNSMGR_INTERVAL_MAX          = 9999;
   public static final int DNSMGR_INTERVAL_DEFAULT      = 1200;


   
   /**
    * The constants of these enums are stored as they are, printed by constant name in toString
    * (for example "NC_NO"), and compared in equals.
    */
   public enum NATConfig {
       NC_YES,
       NC_NO,
       NC_NEVER,
       NC_ROOT
   }
   
   public enum DirectMedia {
       DM_YES,
       DM_NO,
       DM_NONAT
   }
   
   public enum DirectRTPSetup {
       DS_YES,
       DS_NO
   }
   
   public enum AllowGuest {
       AG_YES,
       AG_NO,
   }
   
   public enum PromiscRedir {
       PR_YES,
       PR_NO,
   }
   
    public enum DTMFMode
   {
        DM_DEFAULT,    // No defined DTMF mode
        DM_SIPINFO,    // Send DTMF via SIP INFO
        /**
         * DM_RFC is the value m_dtmfMode starts with.
         */
        DM_RFC
   }
    
    public enum DNSMgr
    {
        DNSMGR_YES,    // Enable DNS Manager
        DNSMGR_NO     // Disable DNS Manager
    }

   
   /**
    * Starts as null and is neither compared in equals nor printed in toString, so two configs that
    * differ only here are equal.
    */
   private String m_dbUid                           = null;
   private String m_numberFormat                    = DEFAULT_NUMBERS_FORMAT;
   private int m_prefixSize                         = 1;
   private String m_groupFullDuplexPrefix            = DEFAULT_FULLDUPLEX_PREFIX;
   private String m_groupHalfDuplexPrefix            = DEFAULT_HALFDUPLEX_PREFIX;
   private String m_globalDialGroup                 = DEFAULT_GLOBAL_DIAL_GROUP;
   private int m_globalDialPriority                 = 0;
   /**
    * Each instance gets its own codec object from the factory, so changing one config's paging
    * codecs does not touch another config's default.
    */
   private PbxCodecs m_pagingCodecs                 = PbxCodecs.buildDefaultPagingCodecs();
   private String m_priorityPrefix                   = DEFAULT_PRIORITY_CALLS_PREFIX;
   private String m_language                        = DEFAULT_LANGUAGE;
   private int m_dialTimeout                        = DEFAULT_DIAL_TIMEOUT;
   private int m_callTimeout                        = DEFAULT_CALL_TIMEOUT;
   
   private String m_vmailPrefix                      = DEFAULT_VMAIL_PREFIX;
   private PbxCodecs m_defaultCodecs                = PbxCodecs.buildDefault();
   private RecordingsConfig m_recordingConfig       = RecordingsConfig.buildDefault();
   private boolean m_sendExtensionLabel             = false; 
   private String m_transport                       = DEFAULT_TRANSPORT;
   private NATConfig m_natConfig                    = NATConfig.NC_NO;
   private DirectMedia m_directMedia                = DirectMedia.DM_YES;
   private DirectRTPSetup m_directRTPSetup          = DirectRTPSetup.DS_YES;
   private AllowGuest m_allowGuest                  = AllowGuest.AG_YES;
   private PromiscRedir m_promisRedir               = PromiscRedir.PR_NO;
   private int m_expiry                             = PBX_EXPIRY_DEFAULT;
   private DTMFMode m_dtmfMode                      = DTMFMode.DM_RFC;
   private DNSMgr m_dnsMgr                          = DNSMgr.DNSMGR_NO;
   private int m_dnsMgrInterval                     = DNSMGR_INTERVAL_DEFAULT;
   
   /**
    * None of the fields from here through m_videoStreamConfig is compared in equals;
    * m_discreetListeningCfg is.
    */
   private int m_registrationPeriod = 3600;     // 1 hour
   private String m_outboundProxy = null;
   private boolean m_disableMediaMsg = false;
   /**
    * Backs getAudioCodecs, getVideoCodecs and getDtmfCodecs and their setters; setSIPCodecConfigs
    * ignores null, so these delegates always have an object to call.
    */
   private SIPCodecsConfig m_codecsConfig = new SIPCodecsConfig();
   /**
    * Starts at CIF size, 15.0 and a local video source.
    */
   private VideoStreamConfig m_videoStreamConfig =  new VideoStreamConfig(ImageSize.CIF, 15.0, Video.VideoSourceType.VST_LOCAL);
   private DiscreetListeningGlobalConfig m_discreetListeningCfg = new DiscreetListeningGlobalConfig();

   /**
    * Passes id 0 to the superclass, the same id that getMainSIPServerConfigXid uses.
    */
   public SIPServerConfig()
   {
       super(0);
   }

   /**
    * The gid goes to the superclass; getXObjectId later reads it back through getId().
    */
   public SIPServerConfig(int gid)
   {
      super(gid);
   }

   public String getNumberFormat()
   {
      return m_numberFormat;
   }

   public void setNumberFormat(String format)
   {
      m_numberFormat = format;
   }

   public int getNumberPrefixSize()
   {
      return m_prefixSize;
   }

   /**
    * Any int is accepted; the value is only stored, printed and compared.
    */
   public void setNumberPrefixSize(int s)
   {
      m_prefixSize = s;
   }
   
   public String getGroupFullDuplexPrefix()
   {
      return m_groupFullDuplexPrefix;
   }

   public void setGroupFullDuplexPrefix(String fullDuplexPrefix)
   {
      m_groupFullDuplexPrefix = fullDuplexPrefix;
   }
   
   
   public String getGroupHalfDuplexPrefix()
   {
      return m_groupHalfDuplexPrefix;
   }

   public void setGroupHalfDuplexPrefix(String halfDuplexPrefix)
   {
      m_groupHalfDuplexPrefix = halfDuplexPrefix;
   }
   
   public String getPriorityPrefix()
   {
      return m_priorityPrefix;
   }

   public void setPriorityPrefix(String prefix)
   {
      m_priorityPrefix = prefix;
   }

   public int getDialTimeout()
   {
      return m_dialTimeout;
   }

   public void setDialTimeout(int timeout)
   {
      m_dialTimeout = timeout;
   }

   public int getCallTimeout()
   {
      return m_callTimeout;
   }

   public void setCallTimeout(int timeout)
   {
      m_callTimeout = timeout;
   }
   
   public String getGlobalDialGroup()
   {
      return m_globalDialGroup;
   }

   public void setGlobalDialGroup(String dialGroup)
   {
      m_globalDialGroup = dialGroup;
   }
   
   public int getGlobalDialPriority()
   {
      return m_globalDialPriority;
   }

   public void setGlobalDialPriority(int dialPriority)
   {
      m_globalDialPriority = dialPriority;
   }

   
   public String getVmailPrefix()
   {
      return m_vmailPrefix;
   }

   public void setVmailPrefix(String p)
   {
      m_vmailPrefix = p;
   }
   
   /**
    * Accepts null; toString then skips the default-codecs line, but filterCodecs calls methods on
    * this field and needs it non-null.
    */
   public void setDefaultCodecs(PbxCodecs defaultCodecs)
   {
      m_defaultCodecs = defaultCodecs;
   }
   
   public PbxCodecs getDefaultCodecs()
   {
      return m_defaultCodecs;
   }  
   
   public void setLanguage(String language)
   {
      m_language = language;
   }
   
   public String getLanguage()
   {
      return m_language;
   }
   
   public void setRecordingsConfig(RecordingsConfig recordingConfig)   
   {
      m_recordingConfig = recordingConfig;
   }
   
   public RecordingsConfig getRecordingsConfig()
   {
      return m_recordingConfig;
   }
   
   public void setPagingCodecs(PbxCodecs pagingCodecs)   
   {
      m_pagingCodecs = pagingCodecs;
   }
   
   public PbxCodecs getPagingCodecs()
   {
      return m_pagingCodecs;
   }   
   
   public void setDBUid(String dbUid)   
   {
      m_dbUid = dbUid;
   }
   
   public String getDBUid()
   {
      return m_dbUid;
   }   
   
   /**
    * toString reports this flag only when it is true, and equals ignores it.
    */
   public boolean getSendExtensionLabel()
   {
      return m_sendExtensionLabel;
   }
   
   public void setSendExtensionLabel(boolean s)
   {
      m_sendExtensionLabel = s;
   }   
   
   public String getTransport()
   {
       return m_transport;
   }
   
   public void setTransport(String t)
   {
       m_transport = t;
   }
   
   public NATConfig getNatConfig()
   {
       return m_natConfig;
   }
   
   public void setNatConfig(NATConfig c)
   {
       m_natConfig = c;
   }
   
   public DirectMedia getDirectMedia()
   {
       return m_directMedia;
   }
   
   public void setDirectMedia(DirectMedia d)
   {
       m_directMedia = d;
   }
   
   public DirectRTPSetup getDirectRTPSetup()
   {
       return m_directRTPSetup;
   }
   
   public void setDirectRTPSetup(DirectRTPSetup d)
   {
       m_directRTPSetup = d;
   }
   
   public AllowGuest getAllowGuest()
   {
       return m_allowGuest;
   }
   
   public void setAllowGuest(AllowGuest a)
   {
       m_allowGuest = a;
   }
   
   
   public PromiscRedir getPromiscRedir()
   {
       return m_promisRedir;
   }
   
   public void setPromiscRedir(PromiscRedir a)
   {
       m_promisRedir = a;
   }
   
   
   public int getExpiry()
   {
       return m_expiry;
   }
   
   public void setExpiry(int e)
   {
       m_expiry = e;
   }
   
   public DTMFMode getDtmfMode() {
       return m_dtmfMode;
   }

   public void setDtmfMode(DTMFMode m)
   {
       // A null argument leaves the previous mode in place, so this setter can never make the
       // field null.
       if (null != m)
           m_dtmfMode = m;
   }
   
   public DNSMgr getDnsMgr() {
       return m_dnsMgr;
   }

   /**
    * Unlike setDtmfMode, this accepts null; toString would then print "null", and equals compares
    * by reference with !=.
    */
   public void setDnsMgr(DNSMgr d)
   {
       m_dnsMgr = d;
   }

   public int getDnsMgrInterval() {
       return m_dnsMgrInterval;
   }

   public void setDnsMgrInterval(int i)
   {
       m_dnsMgrInterval = i;
   }
   
   public DiscreetListeningGlobalConfig getDiscreetListeningCfg()
   {
       return m_discreetListeningCfg;
   }
   
   public void setDiscreetListeningCfg(DiscreetListeningGlobalConfig c)
   {
       m_discreetListeningCfg = c;
   }
   
   public int getRegistrationPeriod()
   {
       return m_registrationPeriod;
   }
   
   public void setRegistrationPeriod(int r)
   {
       m_registrationPeriod = r;
   }
   
   public void setOutboundProxy(String r)
   {
       m_outboundProxy = r;
   }
   
   public String getOutboundProxy()
   {
       return m_outboundProxy;
   }
   
   public boolean getDisableMediaMsg()
   {
       return m_disableMediaMsg;
   }
   
   public void setDisableMediaMsg(boolean d)
   {
       m_disableMediaMsg = d;
   }

   
   public void setSIPCodecConfigs(SIPCodecsConfig scc)
    {
       // A null argument keeps the current codecs config, so the delegating codec accessors below
       // always have a target.
       if (null != scc)
           m_codecsConfig = scc;
    }
    
    public SIPCodecsConfig getSIPCodecsConfig()
    {
        return m_codecsConfig;
    }
    
    /**
     * Returns whatever SIPCodecsConfig returns; no copy is made here.
     */
    public Collection<Integer> getAudioCodecs()
    {
        return m_codecsConfig.getAudioCodecs();
    }
    
    public void setAudioCodecs(Collection<Integer> codecs)
    {
        m_codecsConfig.setAudioCodecs(codecs);
    }
    
    public Collection<Integer> getVideoCodecs()
    {
        return m_codecsConfig.getVideoCodecs();
    }
    
    public void setVideoCodecs(Collection<Integer> codecs)
    {
        m_codecsConfig.setVideoCodecs(codecs);
    }
    
    public Collection<Integer> getDtmfCodecs()
    {
        return m_codecsConfig.getDtmfCodecs(); 
    }
    
    public void setDtmfCodecs(Collection<Integer> codec)
    {
        m_codecsConfig.setDtmfCodecs(codec);
    }
    
    
   public VideoStreamConfig getVideoStreamConfig()
   {
       return m_videoStreamConfig;
   }
   
   public void setVideoStreamConfig(VideoStreamConfig v)
   {
       m_videoStreamConfig = v;
   }
   
    @Override
    public String toString()
   {
      StringBuilder sb = new StringBuilder();
      
      // Uses the platform line separator, so the same config prints with "\n" on one system and
      // "\r\n" on another.
      String nl = System.getProperty("line.separator");
      sb.append("ConfigPbxs :").append(nl);
      
      sb.append("Number Format : ").append(m_numberFormat).append(nl);
      sb.append("Prefix size : ").append(m_prefixSize).append(nl);
      sb.append("Full Duplex prefix: ").append(m_groupFullDuplexPrefix).append(nl);
      sb.append("Half Duplex prefix: ").append(m_groupHalfDuplexPrefix).append(nl);
      sb.append("Priority prefix: ").append(m_priorityPrefix).append(nl);
      sb.append("Dial Timeout: ").append(m_dialTimeout).append(nl);
      sb.append("Call Timeout: ").append(m_callTimeout).append(nl);
      sb.append("Global dial group: ").append(m_globalDialGroup).append(nl);
      sb.append("Global dial priority: ").append(m_globalDialPriority).append(nl);
      
      // The object-valued parts are printed only when non-null, while the int fields above are
      // always printed.
      if (null != m_pagingCodecs)
      {
          sb.append("Paging codecs:").append(m_pagingCodecs).append(nl);
      }
      
      sb.append("VMail Prefix: ").append(m_vmailPrefix).append(nl);
      if (null != m_language)
         sb.append("Functions Language: ").append(m_language).append(nl);
      
      if (null != m_defaultCodecs)
         sb.append("Default codecs:").append(m_defaultCodecs).append(nl);
      
      if (null != m_recordingConfig)
         sb.append(m_recordingConfig).append(nl);
      
      // The boolean flags in this method appear only when set, so their absence in the output
      // means false.
      if (m_sendExtensionLabel)
         sb.append("Send the extension label set.").append(nl);
      
      if(null != m_transport)
        sb.append("Transport:").append(m_transport).append(nl);
      
      if(null != m_natConfig)
        sb.append("NAT:").append(m_natConfig).append(nl);
      
      if(null != m_directMedia)
        sb.append("DirectMedia:").append(m_directMedia).append(nl);
      
      if(null != m_directRTPSetup)
        sb.append("DirectRTPSetup:").append(m_directRTPSetup).append(nl);
      
      
      if(null != m_allowGuest)
      sb.append("AllowGuest:").append(m_allowGuest).append(nl);
      
      if(null != m_promisRedir)
        sb.append("PromiscRedir:").append(m_promisRedir).append(nl);
      
     sb.append("Expiry:").append(m_expiry).append(nl);
     
     // Printed without a null check; setDtmfMode keeps this field non-null.
     sb.append("DTMF mode:").append(m_dtmfMode).append(nl);
      
      sb.append("DNS Mgr:").append(m_dnsMgr).append(nl);
      sb.append("DNS interval:").append(m_dnsMgrInterval).append(nl);
    
     // A section heading only; the lines that follow it carry the registration, proxy,
     // media-message, video and discreet-listening values.
     sb.append("XELLIP stations parameters:").append(nl);
     
      
     sb.append("Registration timeout: ").append(m_registrationPeriod).append(nl);
     if (null != m_outboundProxy) {
         sb.append("Outbound proxy: ").append(m_outboundProxy).append(nl);
     }
     
     if (m_disableMediaMsg) {
         sb.append("Media Messages Disabled!").append(nl);
     }
     
     if (null != m_videoStreamConfig) {
         sb.append("Video stream config: ").append(m_videoStreamConfig).append(nl);
     }
     
     if (null != m_discreetListeningCfg) {
         sb.append("Discreet listening config: ").append(m_discreetListeningCfg).append(nl);
     }
     
      
      // Ends the dump with an empty line.
      sb.append(nl);
      return sb.toString();
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == this)
         return true;
      // Uses instanceof and never calls super.equals, so inherited state such as the id plays no
      // part: configs with different ids but equal compared fields are equal.
      if (!(obj instanceof SIPServerConfig))
         return false;

      SIPServerConfig other = (SIPServerConfig) obj;

      // This int is boxed and passed to EqualHelp, while the other ints below are compared
      // directly with !=; for ints both give the same result.
      if (!EqualHelp.areEquals(m_prefixSize, other.m_prefixSize))
         return false;
      
      if (!EqualHelp.areEquals(m_numberFormat, other.m_numberFormat))
         return false;

      if (!EqualHelp.areEquals(m_groupFullDuplexPrefix, other.m_groupFullDuplexPrefix))
         return false;
      
      if (!EqualHelp.areEquals(m_groupHalfDuplexPrefix, other.m_groupHalfDuplexPrefix))
          return false;

      if (!EqualHelp.areEquals(m_pagingCodecs, other.m_pagingCodecs))
          return false;
          
      if (!EqualHelp.areEquals(m_priorityPrefix, other.m_priorityPrefix))
         return false;
      
      if (m_dialTimeout != other.m_dialTimeout)
         return false;
      
      if (m_callTimeout != other.m_callTimeout)
         return false;
      
      if (m_globalDialPriority != other.m_globalDialPriority)
         return false;
      
      if (!EqualHelp.areEquals(m_dtmfMode, other.m_dtmfMode))
          return false;
      
        
      if (!EqualHelp.areEquals(m_vmailPrefix, other.m_vmailPrefix))
         return false;
      
      if (!EqualHelp.areEquals(m_defaultCodecs, other.m_defaultCodecs))
         return false;
      
      if (!EqualHelp.areEquals(m_language, other.m_language))
         return false;

      if (!EqualHelp.areEquals(m_recordingConfig, other.m_recordingConfig))
         return false;
      
      if (!EqualHelp.areEquals(m_transport, other.m_transport))
          return false;
      if (!EqualHelp.areEquals(m_natConfig, other.m_natConfig))
          return false;
      
      if (!EqualHelp.areEquals(m_directMedia, other.m_directMedia))
          return false;
      
      if (!EqualHelp.areEquals(m_directRTPSetup, other.m_directRTPSetup))
          return false;
      
      if (!EqualHelp.areEquals(m_allowGuest, other.m_allowGuest))
          return false;
      
      if (!EqualHelp.areEquals(m_promisRedir, other.m_promisRedir))
          return false;
      
      if (!EqualHelp.areEquals(m_expiry, other.m_expiry))
          return false;
      
      // The enum constants are singletons, so != compares them correctly.
      if (m_dnsMgr != other.m_dnsMgr)
          return false;
      
      if (m_dnsMgrInterval != other.m_dnsMgrInterval)
          return false;
      
      if (!EqualHelp.areEquals(m_discreetListeningCfg, other.m_discreetListeningCfg))
          return false;
      
      // Reached only when all 24 compared fields match; m_dbUid, m_globalDialGroup,
      // m_sendExtensionLabel, m_registrationPeriod, m_outboundProxy, m_disableMediaMsg,
      // m_codecsConfig and m_videoStreamConfig are never compared.
      return true;
   }

  @Override
  public XObjectId getXObjectId()
   {
      // The id comes from the superclass, so a config built with the no-arg constructor yields the
      // same XObjectId as getMainSIPServerConfigXid.
      return new XObjectId(XNetObjectType.SIPServerConfigType, getId());
   }
   
   /**
    * Static: it needs no instance and always uses id 0.
    */
   public static XObjectId getMainSIPServerConfigXid()
   {
      return new XObjectId(XNetObjectType.SIPServerConfigType, 0);
   }
   
   /**
    * Filters only m_defaultCodecs, audio first and then video, using the matching category taken
    * from csc; the paging codecs and m_codecsConfig are left as they are. Both csc and
    * m_defaultCodecs must be non-null.
    */
   public void filterCodecs(CodecsContext csc)
   {
       m_defaultCodecs.filterAudioCodecs(csc.getCodecCategory(CodecCategory.CATEGORY_AUDIO));
       m_defaultCodecs.filterVideoCodecs(csc.getCodecCategory(CodecCategory.CATEGORY_VIDEO));
   }
   
}
