/*
 * Wraps a CastelEquipment for table display with a flag set when it was absent from the previous
 * snapshot and the Date given at construction; MainTableModel sets and clears the flag.
 */
package com.lorvatix.castelipsearchgui;

import com.lorvatix.ipsearch.CastelEquipment;

import java.util.Date;

public class CastelEquipmentDisplayed {
	CastelEquipment ce = null;
	boolean bNewToDisplayed = false;			// la castel equipment est nouvelle depuis l'affichage précédant
	Date datetime = null;
	
	public CastelEquipmentDisplayed(CastelEquipment ce, boolean bNewToDisplayed, Date datetime) {
		this.ce = ce;
		this.bNewToDisplayed = bNewToDisplayed;
		this.datetime = datetime;
	}
	
	public boolean isNewToDisplayed() {
		return bNewToDisplayed;
	}
}
