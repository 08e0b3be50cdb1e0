package com.lorvatix.ipsearch;

import com.lorvatix.xnet.model.enums.ErrCode;

/**
 * Callbacks name the equipment by its MAC string. Only statusChanged gets the full equipment
 * record.
 */
public interface ICastelFinderListener
{
  /**
   * notify the listener that something has changed
   * @param ceq Castel equipment data
   */
  void statusChanged(CastelEquipment ceq);
  
  /**
   * notify the listener that a request was rejected
   * @param mac the emitter of the reject
   * @param reject_label the reject label
   * @param rejectType the reject type
   */
  void requestFailed(String mac, String reject_label, ErrCode rejectType);
  
  /**
   * notify the listener that a firmware update has started
   * @param mac
   * @param version
   */
  void firmwareUpdateStart(String mac, String version);
  
  /**
   * notify the listener of a firmware update's progress
   * @param mac
   * @param level
   * @param info
   */
  void firmwareUpdateProgress(String mac, int level, String info);
  
  /**
   * notify the end of the firmware update
   * @param mac
   * @param status
   */
  void firmwareUpdateDone(String mac, int status);
}
