/*
 * Holds per-kind counts of a device's interfaces and turns them into a SpecificInterfaces
 * collection that gives each interface an IID. The six-argument constructor fills the first six
 * counts, and the other six kinds start at zero and change only through their setters.
 * convertToSpecifics walks the kinds in a fixed order and hands each one to addInterfaces, which
 * adds one entry per interface and returns how many it added so the caller can move the next IID
 * on. equals compares all twelve counts, while hashCode uses only the reader count.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * The interfaces present in a device.
 */
public class Interfaces implements Cloneable {

    /**
     * Every count stays zero, so hasInterfaces returns false until a setter is called.
     */
    public Interfaces() {
    }

    /**
     * Counts are stored without checks; a negative count is kept as is, later adds no entries in
     * convertToSpecifics, yet still makes hasInterfaces return true. Phone line, soft, serial,
     * display, keyboard and contact counts remain zero here.
     */
    public Interfaces(final int nbReaders,
                      final int nbInputs,
                      final int nbImpedantInputs,
                      final int nbOutputs,
                      final int nbAudio,
                      final int nbVideo) {
        m_RIntf = nbReaders;
        m_IIntf = nbInputs;
        m_ImpIIntf = nbImpedantInputs;
        m_OIntf = nbOutputs;
        m_AIntf = nbAudio;
        m_VIntf = nbVideo;
    }

    public int getNbAudios() {
        return m_AIntf;
    }

    /**
     * The value comes from the constructor's nbInputs argument; impedant inputs are counted apart
     * in m_ImpIIntf.
     */
    public int getNbNonImpedantInputs() {
        return m_IIntf;
    }

    public int getNbImpedantInputs() {
        return m_ImpIIntf;
    }

    public int getNbOutputs() {
        return m_OIntf;
    }

    public int getNbReaders() {
        return m_RIntf;
    }

    public int getNbVideos() {
        return m_VIntf;
    }

    public int getNbPhoneLines() {
        return m_TIntf;
    }

    public void setNbPhoneLines(final int intf) {
        m_TIntf = intf;
    }

    public int getNbSoftInterfaces() {
        return m_SIntf;
    }

    public void setNbSoftInterfaces(final int intf) {
        m_SIntf = intf;
    }

    public int getNbSerialIntf() {
        return m_YIntf;
    }

    public void setNbSerialIntf(final int intf) {
        m_YIntf = intf;
    }

    public int getNbDisplayIntf() {
        return m_DIntf;
    }

    public void setNbDisplayIntf(final int intf) {
        m_DIntf = intf;
    }

    public void setNbKeyboardIntf(final int k) {
        m_KIntf = k;
    }

    public int getNbKeyboardIntf() {
        return m_KIntf;
    }

    public void setNbContactIntf(final int c) {
        m_CIntf = c;
    }

    public int getNbContactIntf() {
        return m_CIntf;
    }

    /**
     * Any nonzero count, negative included, makes this true; all twelve counts must be zero for
     * false.
     */
    public boolean hasInterfaces() {
        return ((0 != m_RIntf) || (0 != m_IIntf) || (0 != m_ImpIIntf) ||
                (0 != m_OIntf) || (0 != m_AIntf) || (0 != m_VIntf) ||
                (0 != m_TIntf) || (0 != m_SIntf) || (0 != m_YIntf) ||
                (0 != m_DIntf) || (0 != m_KIntf) || (0 != m_CIntf));
    }

    @Override
    public String toString() {
        // Zero counts are printed too, one tab-indented line per kind, each ending with the
        // platform line separator.
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("\tNb readers = ").append(m_RIntf).append(nl);
        sb.append("\tNb non imped inputs = ").append(m_IIntf).append(nl);
        sb.append("\tNb imped inputs = ").append(m_ImpIIntf).append(nl);
        sb.append("\tNb outputs = ").append(m_OIntf).append(nl);
        sb.append("\tNb audio = ").append(m_AIntf).append(nl);
        sb.append("\tNb video = ").append(m_VIntf).append(nl);
        sb.append("\tNb telephone = ").append(m_TIntf).append(nl);
        sb.append("\tNb soft interface = ").append(m_SIntf).append(nl);
        sb.append("\tNb serial interface = ").append(m_YIntf).append(nl);
        sb.append("\tNb display = ").append(m_DIntf).append(nl);
        sb.append("\tNb Keyboard = ").append(m_KIntf).append(nl);
        sb.append("\tNb Contact = ").append(m_CIntf).append(nl);
        return sb.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else {
            // Null and objects that are not Interfaces give false; any single differing count
            // among the twelve gives false.
            if ((null != obj) && (obj instanceof Interfaces)) {
                final Interfaces otherInterfaces = (Interfaces) obj;
                if (otherInterfaces.m_RIntf != m_RIntf) {
                    return false;
                }
                if (otherInterfaces.m_IIntf != m_IIntf) {
                    return false;
                }
                if (otherInterfaces.m_ImpIIntf != m_ImpIIntf) {
                    return false;
                }
                if (otherInterfaces.m_OIntf != m_OIntf) {
                    return false;
                }
                if (otherInterfaces.m_AIntf != m_AIntf) {
                    return false;
                }
                if (otherInterfaces.m_VIntf != m_VIntf) {
                    return false;
                }
                if (otherInterfaces.m_TIntf != m_TIntf) {
                    return false;
                }
                if (otherInterfaces.m_SIntf != m_SIntf) {
                    return false;
                }
                if (otherInterfaces.m_YIntf != m_YIntf) {
                    return false;
                }
                if (otherInterfaces.m_DIntf != m_DIntf) {
                    return false;
                }
                if (otherInterfaces.m_KIntf != m_KIntf) {
                    return false;
                }
                if (otherInterfaces.m_CIntf != m_CIntf) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Clones the object.
     *
     * @return The cloned object.
     * @throws CloneNotSupportedException If the cloning fails.
     */
    @Override
    protected final Interfaces clone() throws CloneNotSupportedException {
        // Every field is an int, so the field copy made by Object.clone already gives a fully
        // independent object.
        return (Interfaces) super.clone();
    }

    @Override
    public int hashCode() {
        // Equal objects always share the reader count, so the hash contract holds, but objects
        // that differ only in other counts all collide.
        return m_RIntf;
    }

    /**
     * Converts the single interfaces to a collection of specific interfaces including IID.
     *
     * @param localInterfaces If <code>true</code> the interfaces are created with fixed IIDs
     *                        per type (default interfaces).
     * @return The collection of interfaces (empty if none).
     */
    public SpecificInterfaces convertToSpecifics(final boolean localInterfaces) {

        // Starts empty and is returned empty when no positive count leads to an add.
        final SpecificInterfaces sis = new SpecificInterfaces();

        // Local mode adds at most two readers, six non-impedant inputs, two outputs and one each
        // of audio, video, display, keyboard and contact, each with a fixed IdConverter IID.
        // Impedant inputs, phone lines, soft and serial interfaces are not added here. Every call
        // passes a count of 1, so each local entry gets display number 0.
        if (localInterfaces) {
            // Default interfaces : fixed IIDs for each type
            if (m_RIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_READER_IID,
                        XNetObjectType.ReaderType, 1);
            }
            // A second reader is added only when the count is at least two; a count of 5 still
            // yields just two reader entries.
            if (m_RIntf > 1) {
                addInterfaces(sis, IdConverter.LOCAL_READER2_IID,
                        XNetObjectType.ReaderType, 1);
            }
            if (m_IIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_INPUT_IID,
                        XNetObjectType.NoImpStateInputType, 1);
                if (m_IIntf > 1) {
                    addInterfaces(sis, IdConverter.LOCAL_INPUT2_IID,
                            XNetObjectType.NoImpStateInputType, 1);
                }
                // Each further input needs a higher count, so m_IIntf = 8 gives six inputs,
                // LOCAL_INPUT_IID through LOCAL_INPUT6_IID, and the rest are dropped.
                if (m_IIntf > 2) {
                    addInterfaces(sis, IdConverter.LOCAL_INPUT3_IID,
                            XNetObjectType.NoImpStateInputType, 1);
                }
                if (m_IIntf > 3) {
                    addInterfaces(sis, IdConverter.LOCAL_INPUT4_IID,
                            XNetObjectType.NoImpStateInputType, 1);
                }
                if (m_IIntf > 4) {
                    addInterfaces(sis, IdConverter.LOCAL_INPUT5_IID,
                            XNetObjectType.NoImpStateInputType, 1);
                }
                if (m_IIntf > 5) {
                    addInterfaces(sis, IdConverter.LOCAL_INPUT6_IID,
                            XNetObjectType.NoImpStateInputType, 1);
                }
            }

            if (m_OIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_OUTPUT_IID, XNetObjectType.OutputType, 1);
                if (m_OIntf > 1) {
                    addInterfaces(sis, IdConverter.LOCAL_OUTPUT2_IID, XNetObjectType.OutputType, 1);
                }
            }
            if (m_AIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_AUDIO_IID, XNetObjectType.AudioType, 1);
            }
            if (m_VIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_VIDEO_IID, XNetObjectType.VideoType, 1);
            }
            if (m_DIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_DISPLAY_IID, XNetObjectType.DisplayInterfaceType, 1);
            }
            if (m_KIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_KEYBOARD_IID, XNetObjectType.KeyboardInterfaceType, 1);
            }
            if (m_CIntf > 0) {
                addInterfaces(sis, IdConverter.LOCAL_CONTACT_IID, XNetObjectType.ContactType, 1);
            }
        } else {
            // IIDs run on without gaps across kinds in the fixed order below. For example, 2
            // readers, 3 non-impedant inputs and 2 impedant inputs take IIDs 1–2, 3–5 and 6–7, so
            // the first output gets 8.
            int iid = 1;

            iid += addInterfaces(sis, iid, XNetObjectType.ReaderType, m_RIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.NoImpStateInputType, m_IIntf);
            // The non-impedant count is the display offset, so impedant inputs number on after
            // them: with 3 non-impedant and 2 impedant inputs, the impedant ones get display
            // numbers 4 and 5.
            iid += addInterfaces(sis, iid, XNetObjectType.ImpStateInputType,
                    m_ImpIIntf, m_IIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.OutputType, m_OIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.AudioType, m_AIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.VideoType, m_VIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.TelLineType, m_TIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.StateSoftInterfaceType, m_SIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.SerialInterfaceType, m_YIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.DisplayInterfaceType, m_DIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.KeyboardInterfaceType, m_KIntf);
            iid += addInterfaces(sis, iid, XNetObjectType.ContactType, m_CIntf);
        }
        return sis;
    }

    private int addInterfaces(final SpecificInterfaces sis,
                              final int startIid,
                              final XNetObjectType type,
                              final int nbIntf) {
        // Same as the five-argument form with a display offset of zero, so display numbers start
        // at 1.
        return addInterfaces(sis, startIid, type, nbIntf, 0);
    }

    private int addInterfaces(final SpecificInterfaces sis,
                              final int startIid,
                              final XNetObjectType type,
                              final int nbIntf,
                              int displayOffset) {
        // Zero or negative counts add nothing and return 0, so the caller's IID does not move.
        if (nbIntf <= 0) {
            return 0;
        }
        for (int i = 0; i < nbIntf; i++) {
            // A kind with a single interface gets display number 0, which ignores the offset; with
            // several, they get 1..n plus the offset, e.g. nbIntf = 3 and offset 0 give 1, 2, 3.
            final int displayNumber = nbIntf > 1 ? i + 1 + displayOffset : 0;
            sis.addInterface(startIid + i, type, displayNumber);
        }
        // Returns the number of IIDs used, startIid to startIid + nbIntf - 1, so the next kind
        // starts right after them.
        return nbIntf;
    }

    /**
     * Counts per interface kind, all starting at zero; m_IIntf holds non-impedant inputs and
     * m_ImpIIntf holds impedant ones.
     */
    private int m_RIntf = 0;
    private int m_IIntf = 0;
    private int m_ImpIIntf = 0;
    private int m_OIntf = 0;
    private int m_AIntf = 0;
    private int m_VIntf = 0;
    /**
     * This and the counts below have no constructor parameter and are set only through their
     * setters.
     */
    private int m_TIntf = 0;
    private int m_SIntf = 0;
    private int m_YIntf = 0;
    private int m_DIntf = 0;
    private int m_KIntf = 0;
    private int m_CIntf = 0;
}
