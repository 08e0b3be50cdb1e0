/*
 * Describes an action that plays a tone file at a loudspeaker level, optionally repeated and with
 * a tempo value. The file name and level live inside a ToneConfig owned by the action, so the file
 * and level setters write into that object. clone gives the copy its own ToneConfig.
 * addAudioFileNames hands that config to Audio so callers can collect the files the action uses.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.ToneConfig;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public final class AAVPlayTone extends XAction
{

	static final private long serialVersionUID = 1L;

    // ToneConfig is made up of a filename and a HP level.
    private ToneConfig m_toneToPlay = new ToneConfig(50, "");
    
    private int m_Tempo = 0;
    
    private boolean m_repeat = false;
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof AAVPlayTone)) {
            return false;
        }

        AAVPlayTone other = (AAVPlayTone)obj;

        // Two tones are equal when their tone config, id and tempo match.
        if (! EqualHelp.areEquals (m_toneToPlay, other.m_toneToPlay) ) {
            return false;
        }
        if (other.getId() != getId()) {
            return false;
        }
        if (other.m_Tempo != m_Tempo) {
            return false;
        }
        return true;
    }
    
    public AAVPlayTone(int gid) {
        super(gid);
    }
    
    public AAVPlayTone(int gid, String filename, int level, boolean repeat) {
        super(gid);
        // These setters write into the default ToneConfig built at the field declaration.
        setFile (filename);
        setHPLevel (level);
        setRepeat (repeat);
    }
    
    public String getFile() {
        return m_toneToPlay.getFileName();
    }
    
    public void setFile (String file) {
        m_toneToPlay.setFileName(file);
    }
    
    public int getHPLevel() {
        return m_toneToPlay.getLevelHP();
    }
    
    public void setHPLevel (int level) {
        m_toneToPlay.setLevelHP(level);
    }
    
    public ToneConfig getToneToPlay() {
        return m_toneToPlay;
    }
    
    public void setToneToPlay (ToneConfig tc) {
        // A null argument keeps the current object and resets it instead of storing null, so the
        // getters that read it keep working.
        if (null == tc) {
            m_toneToPlay.reset();
        }
        else {
            // A non-null config is stored by reference, so later setFile or setHPLevel calls also
            // change the caller's object.
            m_toneToPlay = tc;
        }
    }
    
    public int getTempo() {
        return m_Tempo;
    }
    
    public void setTempo(int t) {
        m_Tempo = t;
    }
    
    public boolean getRepeat () {
        return m_repeat;
    }
    
    public void setRepeat (boolean r) {
        m_repeat = r;
    }
    
    public int getRepeatAsInt() {
        return m_repeat ? 1 : 0;
    }
    
    public void setRepeatAsInt(int r) {
        m_repeat = (0 != r);
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append(String.format("AAVPlayTone(gid=%d)", getGId())).append(nl);
        if (null != m_toneToPlay) {
            sb.append(String.format("Tone to play: %s, (level=%d)", m_toneToPlay.getFileName(), m_toneToPlay.getLevelHP()));
        }
        if (m_repeat) {
        	sb.append("\tRepeat!").append(nl);
        }
        // Tempo is printed only when it is not zero.
        if (0 != m_Tempo) {            
            sb.append("\tTempo = ").append(m_Tempo).append(nl);
        }
        return sb.toString();
    }
    
    @Override
    public void addAudioFileNames(Collection<String> audioFilenames) {
    	// A null collection is ignored.
    	if (null == audioFilenames){
    		return;
    	}
    	Audio.addFilenameFromToneConfig (audioFilenames, m_toneToPlay);
    }

    public final AAVPlayTone clone()
    throws java.lang.CloneNotSupportedException
    {
        // super.clone copies only the reference to the same ToneConfig. The copy therefore gets a
        // new one with the same level and then the file name, so changing one action's tone leaves
        // the other's alone.
        AAVPlayTone copy = (AAVPlayTone) super.clone();
        copy.m_toneToPlay = new ToneConfig(m_toneToPlay.getLevelHP(), "");
        copy.setFile(getFile());
        return copy;
    }

    public com.lorvatix.xnet.model.XObjectId getXObjectId() {
        // Addressed as an AudioType object with this action's id.
        return new com.lorvatix.xnet.model.XObjectId (XNetObjectType.AudioType, getId());
    }
}
