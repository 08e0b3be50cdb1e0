/*
 * Closed set of named element kinds, from users and materials to radio, SNMP and IP table
 * settings, each a constant built through the private constructor. Every text carries an
 * "Element." prefix and so differs from the field name. valueOf hands such a text with this class
 * to EnumsUtil, so the string a constant carries is "Element.Users" rather than "USERS". Some
 * suffixes also depart from their field names, as noted below. UNKNOWN closes the list with its
 * own text.
 */
package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

public final class XNetElement extends BasicEnum {
    private static final long serialVersionUID = 1L;

    private XNetElement(String text) {
        this.setText(text);
    }

    public static XNetElement valueOf(String value) {
        return EnumsUtil.getValueFromString(XNetElement.class, value);
    }

    public static final XNetElement USERS             = new XNetElement("Element.Users");
    public static final XNetElement PARAMETERS        = new XNetElement("Element.Parameters");
    public static final XNetElement MATERIALS         = new XNetElement("Element.Materials");
    public static final XNetElement MODULE            = new XNetElement("Element.Module");
    public static final XNetElement ARCHITECTURE      = new XNetElement("Element.Architecture");
    public static final XNetElement CONTROLEACCES     = new XNetElement("Element.ControleAcces");
    public static final XNetElement GFichesN          = new XNetElement("Element.GFichesN");
    public static final XNetElement RELATIONS         = new XNetElement("Element.Relations");
    public static final XNetElement NETWORKCONF       = new XNetElement("Element.NetworkConf");
    public static final XNetElement TIMECONF          = new XNetElement("Element.TimeConf");
    public static final XNetElement SERIALMESSAGES    = new XNetElement("Element.SerialMessages");
    public static final XNetElement INTERPHONIE       = new XNetElement("Element.Interphonie");
    public static final XNetElement BASEDIRECTORY     = new XNetElement("Element.BaseDirectory");
    public static final XNetElement PHONEPROFILES     = new XNetElement("Element.PhoneProfiles");
    public static final XNetElement PHONEUSERS        = new XNetElement("Element.PhoneUsers");
    /**
     * EXCLUSIONCONFIG's text is just "Element.Exclusion", without the Config suffix the field name
     * has.
     */
    public static final XNetElement EXCLUSIONCONFIG   = new XNetElement("Element.Exclusion");
    public static final XNetElement LOGCONFIG         = new XNetElement("Element.LogConfig");
    public static final XNetElement PBXSCONFIG         = new XNetElement("Element.PbxsConfig");
    public static final XNetElement SIMPLELOCALACCESS = new XNetElement("Element.SimpleLocalAccess");
    public static final XNetElement NOTIFICATIONSCONFIG = new XNetElement("Element.NotificationsConfig");
    /**
     * GMiniFicheN's field name is singular while its text, "Element.GMiniFichesN", has a plural s,
     * so the string differs from the field name by more than the prefix.
     */
    public static final XNetElement GMiniFicheN   = new XNetElement("Element.GMiniFichesN");
    public static final XNetElement INTRUSION   = new XNetElement("Element.Intrusion");
    public static final XNetElement MAYLISPROFILES   = new XNetElement("Element.MaylisProfiles");
    public static final XNetElement ONVIFCONFIG   = new XNetElement("Element.OnvifConfig");
    public static final XNetElement EQPTSECURITYCONFIG   = new XNetElement("Element.EqptSecurityConfig");
    public static final XNetElement SSHCONFIG   = new XNetElement("Element.SSHConfig");
    public static final XNetElement YOKISCONFIG   = new XNetElement("Element.YOKISConfig");
    /**
     * SYNCHRONICCONFIG likewise has the shorter text "Element.Synchronic".
     */
    public static final XNetElement SYNCHRONICCONFIG   = new XNetElement("Element.Synchronic");
    public static final XNetElement SECURITYPOLICY = new XNetElement("Element.SecurityPolicy");
    public static final XNetElement RADIOCONFIG   = new XNetElement("Element.RadioConfig");
    public static final XNetElement RESOURCES   = new XNetElement("Element.Resources");
    /**
     * The text here starts with a lower-case x, "Element.x2CameraConf", while the field uses X2.
     */
    public static final XNetElement X2CAMERACONF = new XNetElement("Element.x2CameraConf");
    public static final XNetElement SNMPCONFIG = new XNetElement("Element.SNMPConfig");
    /**
     * INTERPHONYCONFIG is separate from INTERPHONIE above; their texts differ:
     * "Element.InterPhonyConfig" and "Element.Interphonie".
     */
    public static final XNetElement INTERPHONYCONFIG   = new XNetElement("Element.InterPhonyConfig");
    /**
     * This is the only field here with an underscore, and its text drops it:
     * "Element.AccessPeriodGroups".
     */
    public static final XNetElement ACCESS_PERIODGROUPS = new XNetElement("Element.AccessPeriodGroups");
    public static final XNetElement RECORDINGS = new XNetElement("Element.Recordings");
    public static final XNetElement IPTABLES = new XNetElement("Element.IPTables");
    public static final XNetElement DEFAULTSYNCERTS = new XNetElement("Element.DefaultSynCerts");
    public static final XNetElement REMOVERADIUS = new XNetElement("Element.RemoveRadius");
    /**
     * UNKNOWN is an ordinary constant with the text "Element.UNKNOWN"; this class itself holds no
     * rule that maps other strings to it.
     */
    public static final XNetElement UNKNOWN = new XNetElement("Element.UNKNOWN");
}
