package com.lorvatix.xnet.model.access.specifics;

/**
 * Planif configuration.
 */
public class PlanifConfig implements Cloneable
{
    /**
     * Buzzer GId.
     */
    private int m_buzzer = 0;

    /**
     * Relay 1 for light.
     */
    private int m_relay1 = 0;

    /**
     * Relay 2 for light.
     */
    private int m_relay2 = 0;

    /**
     * Relay for 'lights competition'.<br>
     * ('Délestage des lumières')
     */
    private int m_competitionRelay = 0;

    /**
     * (Unknown related to lights).
     */
    private int m_lightT1 = 0;

    /**
     * (Unknown related to lights).
     */
    private int m_lightT2 = 0;

    /**
     * (Unknown related to lights).
     */
    private int m_lightT3 = 0;

    /**
     * (Unknown related to lights).
     */
    private int m_lightT4 = 0;

    /**
     * Heating relay.
     */
    private int m_heatingRelay = 0;

    /**
     * (Unknown heating related value).
     */
    private int m_preHeatingTempo = 0;

    /**
     * Intrusion relay.
     */
    private int m_intrusionRelay = 0;

    /**
     * Default constructor.
     */
    public PlanifConfig()
    {
        // All eleven settings start at 0 and stay 0 until set.
        super();
    }

    /**
     * @return Buzzer GId.
     */
    public int getBuzzer()
    {
        return this.m_buzzer;
    }

    /**
     * @param buzzer
     *            - Buzzer GId.
     */
    public void setBuzzer(int buzzer)
    {
        this.m_buzzer = buzzer;
    }

    /**
     * @return Relay 1.
     */
    public int getRelay1()
    {
        return this.m_relay1;
    }

    /**
     * @param relay
     *            - Relay 1.
     */
    public void setRelay1(int relay)
    {
        this.m_relay1 = relay;
    }

    /**
     * @return Relay 2.
     */
    public int getRelay2()
    {
        return this.m_relay2;
    }

    /**
     * @param relay
     *            - Relay 2.
     */
    public void setRelay2(int relay)
    {
        this.m_relay2 = relay;
    }

    /**
     * @return Relay for light competition.
     */
    public int getCompetitionRelay()
    {
        return this.m_competitionRelay;
    }

    /**
     * @param relay
     *            - Relay for light competition.
     */
    public void setCompetitionRelay(int relay)
    {
        this.m_competitionRelay = relay;
    }

    /**
     * @return Unknown light tempo.
     */
    public int getT1()
    {
        return this.m_lightT1;
    }

    /**
     * @param tempo
     *            - Unknown light tempo.
     */
    public void setT1(int tempo)
    {
        // Setters store any int as given, including negatives, with no range check.
        this.m_lightT1 = tempo;
    }

    /**
     * @return Unknown tempo, related to light management.
     */
    public int getT2()
    {
        return this.m_lightT2;
    }

    /**
     * @param tempo
     *            - Unknown tempo, related to light management.
     */
    public void setT2(int tempo)
    {
        this.m_lightT2 = tempo;
    }

    /**
     * @return Unknown tempo, related to light management.
     */
    public int getT3()
    {
        return this.m_lightT3;
    }

    /**
     * @param tempo
     *            - Unknown tempo, related to light management.
     */
    public void setT3(int tempo)
    {
        this.m_lightT3 = tempo;
    }

    /**
     * @return Unknown tempo, related to light management.
     */
    public int getT4()
    {
        return this.m_lightT4;
    }

    /**
     * @param tempo
     *            - Unknown tempo, related to light management.
     */
    public void setT4(int tempo)
    {
        this.m_lightT4 = tempo;
    }

    /**
     * @return Heating relay.
     */
    public int getHeatingRelay()
    {
        return this.m_heatingRelay;
    }

    /**
     * @param relay
     *            - Heating relay.
     */
    public void setHeatingRelay(int relay)
    {
        this.m_heatingRelay = relay;
    }

    /**
     * @return Pre-heating tempo.
     */
    public int getPreHeatingTempo()
    {
        return this.m_preHeatingTempo;
    }

    /**
     * @param tempo
     *            - Pre-heating tempo.
     */
    public void setPreHeatingTempo(int tempo)
    {
        this.m_preHeatingTempo = tempo;
    }

    /**
     * @return Intrusion relay.
     */
    public int getIntrusionRelay()
    {
        return this.m_intrusionRelay;
    }

    /**
     * @param relay
     *            - Intrusion relay.
     */
    public void setIntrusionRelay(int relay)
    {
        this.m_intrusionRelay = relay;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("Planif config :").append(nl);
        sb.append("\tBuzzer gid: ").append(this.m_buzzer).append(nl);
        sb.append("\tLight: relay1 gid: ").append(this.m_relay1).append(nl);
        sb.append("\tLight: relay2 gid: ").append(this.m_relay2).append(nl);
        sb.append("\tLight: competition relay gid: ").append(this.m_competitionRelay).append(nl);
        sb.append("\tLight: T1: ").append(this.m_lightT1).append(nl);
        sb.append("\tLight: T2: ").append(this.m_lightT2).append(nl);
        sb.append("\tLight: T3: ").append(this.m_lightT3).append(nl);
        sb.append("\tLight: T4: ").append(this.m_lightT4).append(nl);
        // Intrusion is printed before pre-heating and heating, not in field order, and every field
        // is printed even when 0.
        sb.append("\tIntrusion: relay gid: ").append(this.m_intrusionRelay).append(nl);
        sb.append("\tPre heating: ").append(this.m_preHeatingTempo).append(nl);
        sb.append("\tHeating: relay gid: ").append(this.m_heatingRelay).append(nl);
        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        // Only relay1 is hashed. equals also requires equal relay1, so equal configs always hash
        // alike, while configs differing only in other fields share a hash.
        return this.m_relay1;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof PlanifConfig) == false)
        {
            return false;
        }

        PlanifConfig config = (PlanifConfig) obj;
        // equals compares all eleven fields one by one. A field added to this class must also be
        // compared here, or two configs differing only in it would count as equal.
        if (config.m_buzzer != this.m_buzzer)
        {
            return false;
        }
        if (config.m_relay1 != this.m_relay1)
        {
            return false;
        }
        if (config.m_relay2 != this.m_relay2)
        {
            return false;
        }
        if (config.m_competitionRelay != this.m_competitionRelay)
        {
            return false;
        }
        if (config.m_lightT1 != this.m_lightT1)
        {
            return false;
        }
        if (config.m_lightT2 != this.m_lightT2)
        {
            return false;
        }
        if (config.m_lightT3 != this.m_lightT3)
        {
            return false;
        }
        if (config.m_lightT4 != this.m_lightT4)
        {
            return false;
        }
        if (config.m_heatingRelay != this.m_heatingRelay)
        {
            return false;
        }
        if (config.m_preHeatingTempo != this.m_preHeatingTempo)
        {
            return false;
        }
        if (config.m_intrusionRelay != this.m_intrusionRelay)
        {
            return false;
        }

        // Everything is ok!
        return true;
    }

    @Override
    public final PlanifConfig clone() throws CloneNotSupportedException
    {
        // Every field is a primitive int, so the shallow copy from super.clone is already a full
        // copy. final keeps subclasses from replacing it.
        return (PlanifConfig) super.clone();
    }

}// ~ End class PlanifConfig
