package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.parameters.Codec;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds the audio and video codec codes a pbx allows; either list may be null, meaning none set.
 */
public class PbxCodecs implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	/**
     * ALAW codec code
     */
    public final static String PBX_CODEC_ALAW = "alaw";
    
    /**
     * ULAW codec code
     */
    public final static String PBX_CODEC_ULAW = "ulaw";
    
    /**
     * GSM codec code
     */
    public final static String PBX_CODEC_GSM = "gsm";
    
    /**
     * Allowed audio codecs
     */
    private Collection<String> m_audioCodecs = null;
    
    /**
     * Allowed Video codecs
     */
    private Collection<String> m_videoCodecs = null;
    
    /**
     * Constructor
     */
    public PbxCodecs()
    {
    }
    
    /**
     * Constructor
     * @param audio the audio codecs
     * @param video the video codecs
     */
    public PbxCodecs(Collection<String> audio, Collection<String> video)
    {
        // Stores the given collections by reference, so later changes by the caller show here.
        m_audioCodecs = audio;
        m_videoCodecs = video;
    }
    
    /**
     * @param audioCodecs the allowed audio codecs
     */
    public void setAudioCodecs(Collection<String> audioCodecs)
    {
        m_audioCodecs = audioCodecs;
    }
    
    /**
     * @return the allowed audio codecs
     */
    public Collection<String> getAudioCodecs()
    {
        return m_audioCodecs;
    }
    
    /**
     * @param videoCodecs the allowed video codecs
     */
    public void setVideoCodecs(Collection<String> videoCodecs)
    {
        m_videoCodecs = videoCodecs;
    }
    
    /**
     * @return the allowed video codecs
     */
    public Collection<String> getVideoCodecs()
    {
        return m_videoCodecs;
    }

    /**
     * Add one audio codec
     * @param codec The codec to add, ignored if null
     */
    public void addAudoCodec(String codec)
    {
        if(null == codec)
        {
            return;
        }
        // Creates the list on first add, so a null list becomes an ArrayList holding one code.
        if(null == m_audioCodecs)
        {
            m_audioCodecs = new ArrayList<String>();
        }
        m_audioCodecs.add(codec);
    }
    
    /**
     * Add one video codec
     * @param codec The codec to add, ignored if null
     */
    public void addVideoCodec(String codec)
    {
        if(null == codec)
        {
            return;
        }
        if(null == m_videoCodecs)
        {
            m_videoCodecs = new ArrayList<String>();
        }
        m_videoCodecs.add(codec);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Pbx codecs :").append(nl);
        // A null list prints as "null".
        sb.append("Audio codecs : ").append(m_audioCodecs).append(nl);
        sb.append("Video codecs : ").append(m_videoCodecs).append(nl);
        sb.append(nl);
        return sb.toString();
    }
  
    @Override
    protected PbxCodecs clone() throws CloneNotSupportedException
    {
        // The copies are ArrayLists, so the order of the codecs and any duplicates are kept.
        PbxCodecs newpbxCodecs = (PbxCodecs) super.clone();
        if(null != m_audioCodecs)
        {
            Collection<String> newAudioCodecs = new ArrayList<String>();
            newAudioCodecs.addAll(m_audioCodecs);
            newpbxCodecs.m_audioCodecs = newAudioCodecs;
        }
        if(null != m_videoCodecs)
        {
            Collection<String> newVideoCodecs = new ArrayList<String>();
            newVideoCodecs.addAll(m_videoCodecs);
            newpbxCodecs.m_videoCodecs = newVideoCodecs;
        }
        return newpbxCodecs;
    }

    @Override
    public boolean equals(Object arg0)
    {
        if(this == arg0)
        {
            return true;
        }
        if(!(arg0 instanceof PbxCodecs))
        {
            return false;
        }
        PbxCodecs otherPbxCodecs = (PbxCodecs) arg0;
        if(!EqualHelp.areEquals(m_audioCodecs, otherPbxCodecs.m_audioCodecs))
        {
            return false;
        }
        if(!EqualHelp.areEquals(m_videoCodecs, otherPbxCodecs.m_videoCodecs))
        {
            return false;
        }
        return true;
    }

    /**
     * A constant hash stays consistent with equals whatever the collections hold.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    /**
     * @return the default codecs for a pbx
     */
    public static PbxCodecs buildDefault()
    {        
        // An ArrayList keeps the order ulaw, alaw, gsm.
        Collection<String> audioCodecs = new ArrayList<String>();
        audioCodecs.add(PBX_CODEC_ULAW);
        audioCodecs.add(PBX_CODEC_ALAW);
        audioCodecs.add(PBX_CODEC_GSM);
        
        Collection<String> videoCodecs = new ArrayList<String>();
        videoCodecs.add("h264");
        
        return new PbxCodecs(audioCodecs, videoCodecs);
    }
    
    /**
     * @return the default paging codecs allowed for a pbx
     */
    public static PbxCodecs buildDefaultPagingCodecs()
    {
        Collection<String> audioCodecs = new ArrayList<String>();
        audioCodecs.add(PBX_CODEC_ALAW);
        // Video stays null, so filterVideoCodecs leaves it untouched.
        return new PbxCodecs(audioCodecs, null);
    }

    /**
     * @param cc the codec category for filtering elements in audio codecs
     */
    public void filterAudioCodecs(CodecCategory cc) 
    {
        filterCodecCategory(m_audioCodecs, cc);
    }

    /**
     * @param videoCat the codec category for filtering elements in video codecs
     */
    public void filterVideoCodecs(CodecCategory videoCat) 
    {
        filterCodecCategory(m_videoCodecs, videoCat);
    }

    /**
     * Filter a list of pbx codecs according to category
     * @param cds The list of pbx codecs
     * @param cc The codec category to use for filtering
     */
    private void filterCodecCategory(Collection<String> cds, CodecCategory cc)
    {
        // A null list is skipped without reading cc; otherwise cc must not be null.
        if(null != cds)
        {
            // Each code is kept only if it equals the pbx code of a codec in the category; the
            // list is changed in place.
            Collection<Codec> useableCdcs = cc.getCodecs();
            Iterator<String> iter = cds.iterator();
            while(iter.hasNext())
            {
                String codecStr = iter.next();
                boolean found = false;
                for(Codec c : useableCdcs)
                {
                    if(codecStr.equals(c.getPbxCode()))
                    {
                        found = true;
                        break;
                    }
                }
                if(!found)
                {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    iter.remove();
                }
            }
            // the audio category always keeps at least its default codec
            if(CodecCategory.CATEGORY_AUDIO == cc.getId() && cds.isEmpty())
            {
                cds.add(cc.getDefaultCodecPbxCode());
            }
        }
    }
}
