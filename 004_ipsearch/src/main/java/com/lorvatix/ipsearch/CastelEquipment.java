/*
 * Holds what is known about one network device, identified by its MAC address: label, type, IP
 * configuration, firmware versions, a receive date, the transmission mode it was seen on, and a
 * start time derived from its reported uptime. A presence reply fills it through fill(), and
 * update() copies another instance's content into this one while keeping the existing IP
 * configuration object. Dates are copied on the way in and out, so callers never share a mutable
 * Date with the instance. clone() also deep-copies the IP configuration, and getModule() turns the
 * data into a Module for the model layer.
 */
package com.lorvatix.ipsearch;

import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepPresence;

import java.util.Date;

public class CastelEquipment implements Cloneable
{
  private String                         m_mac         = null;
  private String                         m_label       = null;
  private int                            m_type        = -1;
  private IPConfig                       m_ipconfig    = null;
  private String                         m_versionSoft = null;
  private String                         m_versionHard = null;
  private Date                           m_startDate   = null;
  private CastelFinder.TransmissionMode  m_tm          = null;
  /**
   * Set only through setDate and left out of equals, unlike m_startDate.
   */
  private Date                           m_date        = null;

  public CastelEquipment(String mac)
  {
    setMac(mac);
  }

  public String getMac()
  {
    return m_mac;
  }

  public void setMac(String mac)
  {
    m_mac = mac;
  }

  public String getLabel()
  {
    return m_label;
  }

  public void setLabel(String label)
  {
    m_label = label;
  }

  public int getType()
  {
    return m_type;
  }

  public void setType(int type)
  {
    m_type = type;
  }

  public IPConfig getIpconfig()
  {
    return m_ipconfig;
  }

  public void setIpconfig(IPConfig ipConfig)
  {
    m_ipconfig = ipConfig;
  }

  public String getVersionSoft()
  {
    return m_versionSoft;
  }

  public void setVersionSoft(String versionSoft)
  {
    m_versionSoft = versionSoft;
  }

  public String getVersionHard()
  {
    return m_versionHard;
  }

  public void setVersionHard(String versionHard)
  {
    m_versionHard = versionHard;
  }

  public Date getDate()
  {
    return null != m_date ? (Date) m_date.clone() : null;
  }

  public void setDate(Date date)
  {
    m_date = null != date ? (Date) date.clone() : null;
  }

  public CastelFinder.TransmissionMode getTM()
  {
    return m_tm;
  }

  public void setTM(CastelFinder.TransmissionMode tm)
  {
    m_tm = tm;
  }

  public Date getStartDate()
  {
    return null != m_startDate ? (Date) m_startDate.clone() : null;
  }

  /**
   * Uptime in second
   * @param uptime uptime in second
   */
  public void setUptime(long uptime)
  {
    // Zero leaves any previous start date in place rather than resetting it to now.
    if (0 == uptime)
      return;
    // The start is back-dated from the current clock, so an uptime of 60 gives now minus 60000 ms;
    // uptime is a long, so the product is computed in long.
    long startTime = (new Date()).getTime() - (1000 * uptime);
    m_startDate = new Date(startTime);
  }

  public long getUptime()
  {
    if (null == m_startDate)
      return 0;
    // Returns the milliseconds elapsed since the derived start date, so the value keeps growing
    // between updates; it is 0 when no nonzero uptime was ever set.
    return (new Date()).getTime() - m_startDate.getTime();
  }

  public void fill(RepPresence presence, CastelFinder.TransmissionMode tm)
  {
    // A null reply leaves every field unchanged.
    if (null == presence)
      return;
    setLabel(presence.getLabel());
    setType(presence.getType());
    setVersionHard(presence.getVersionHard());
    setVersionSoft(presence.getVersionSoft());
    IPConfig newIPConf = null;
    IPConfig ipconf = presence.getIpConfig();
    if (null != ipconf)
    {
      try
      {
        // Cloned so that later changes to the reply's configuration do not reach this instance; if
        // cloning fails, the configuration ends up null.
        newIPConf = ipconf.clone();
      }
      catch (CloneNotSupportedException e)
      {
      }
    }
    setIpconfig(newIPConf);
    setTM(tm);
    setUptime(presence.getUptime());
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    String nl = System.getProperty("line.separator");
    sb.append("CastelEquipment: ").append(nl);
    sb.append("MAC: ").append(m_mac).append(nl);
    sb.append("Type: ").append(m_type).append(nl);
    sb.append("Label: ").append(m_label).append(nl);
    sb.append("Version soft: ").append(m_versionSoft).append(nl);
    sb.append("Version Hard: ").append(m_versionHard).append(nl);
    sb.append("IPConfig: ").append(m_ipconfig).append(nl);
    sb.append("Date: ").append(m_date).append(nl);
    sb.append("Transmission Mode: ").append(m_tm).append(nl);
    if (null != m_startDate)
      sb.append("Start Date: ").append(m_startDate).append(nl);
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof CastelEquipment))
      return false;
    final CastelEquipment other = (CastelEquipment) obj;
    // m_date and m_tm are not compared, so two observations of the same device at different times
    // or over different modes still compare equal.
    if (!EqualHelp.areEquals(m_mac, other.m_mac))
      return false;
    if (!EqualHelp.areEquals(m_label, other.m_label))
      return false;
    if (m_type != other.m_type)
      return false;
    if (!EqualHelp.areEquals(m_ipconfig, other.m_ipconfig))
      return false;
    if (!EqualHelp.areEquals(m_versionSoft, other.m_versionSoft))
      return false;
    if (!EqualHelp.areEquals(m_versionHard, other.m_versionHard))
      return false;
    if (!EqualHelp.areEquals(m_startDate, other.m_startDate))
      return false;
    return true;
  }

  public Module getModule()
  {
    // The module id is always 0; only the label, host address and material type are carried over.
    Module module = new Module(0, m_label);
    module.setHostAddr(m_ipconfig.getIP());
    module.setMaterialType(m_type);
    return module;
  }

  @Override
  public CastelEquipment clone() throws CloneNotSupportedException
  {
    // super.clone copies fields shallowly. The Date fields can stay shared because this class only
    // replaces them and never mutates them, but update() mutates the IP configuration in place, so
    // the copy gets its own.
    CastelEquipment clone = (CastelEquipment) super.clone();
    clone.m_ipconfig = m_ipconfig.clone();
    return clone;
  }

  /**
   * Met à jour l'instance courante d'un seul coup avec celle fournie
   * @param ceToCopy l'instance à copier dans celle-ci
   */
  public void update(CastelEquipment ceToCopy)
  {
    m_mac = ceToCopy.getMac();
    m_label = ceToCopy.getLabel();
    m_type = ceToCopy.getType();
    // If either side lacks a configuration, the field is replaced by a copy or by null. Otherwise
    // the existing object is updated in place, so anything holding a reference to it sees the new
    // values.
    if (null == m_ipconfig || null == ceToCopy.getIpconfig())
    {
      IPConfig newIPConf = null;
      if (null != ceToCopy.getIpconfig())
      {
        try
        {
          newIPConf = ceToCopy.getIpconfig().clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
      }
      m_ipconfig = newIPConf;
    }
    else
    {
      m_ipconfig.setDHCP(ceToCopy.getIpconfig().getDHCP());
      m_ipconfig.setIP(ceToCopy.getIpconfig().getIP());
      m_ipconfig.setMask(ceToCopy.getIpconfig().getMask());
      m_ipconfig.setGateway(ceToCopy.getIpconfig().getGateway());
    }
    m_versionSoft = ceToCopy.getVersionSoft();
    m_versionHard = ceToCopy.getVersionHard();
    // getStartDate already returns a copy. m_tm and m_date are not copied and keep this instance's
    // values.
    m_startDate = ceToCopy.getStartDate();
  }

  @Override
  public int hashCode()
  {
    // Only the type is hashed; equals also compares the type, so equal instances always hash
    // alike.
    return m_type;
  }
}
