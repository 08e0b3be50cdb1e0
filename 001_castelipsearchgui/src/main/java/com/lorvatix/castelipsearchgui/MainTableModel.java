/*
 * Table model holding one row per Castel equipment, matched by MAC address. updateMainTableModel
 * either refreshes the matching row in place or appends a new one. An appended row is flagged new
 * when a previous snapshot exists and lacks its MAC. savePreviousData takes that snapshot and
 * clears every flag, removeAllData empties both lists, and getValueAt maps each column index to an
 * equipment field, returning an empty string on any failure.
 */
package com.lorvatix.castelipsearchgui;

import com.lorvatix.ipsearch.CastelEquipment;
import com.lorvatix.xnet.model.easyconfig.IPConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class MainTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	public static final int COL_MAC_ADDRESS = 0;
	public static final int COL_IP_ADDRESS = 1;
	public static final int COL_TYPE_NUMBER = 2;
	public static final int COL_TYPE_LABEL = 3;
	public static final int COL_LABEL = 4;
	public static final int COL_VERSION = 5;
	public static final int COL_URL_LINK = 6;
	public static final int COL_EDIT = 7;
	
	/**
	 * The array length sets the column count to 7, indexes 0 to 6; the URL link column at index 6
	 * has an empty header.
	 */
	private final String[] m_colNames = 
		{
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL MAC ADDRESS"),
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL IP ADDRESS"),
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL TYPE NUMBER"),
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL TYPE LABEL"),
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL LABEL"),
			ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("COL VERSION"),
			""
		};
	
	/**
	 * Parallel to m_colNames; the table uses these classes to pick renderers, e.g. Integer for the
	 * type number and ImageIcon so the link column draws the icon.
	 */
	private final Class<?>[] m_colTypes = 
		{
			String.class, String.class, Integer.class, String.class, String.class, String.class, ImageIcon.class
		};
	
	private List<CastelEquipmentDisplayed> data = null;				// 1 data = 1 equipement
	private List<CastelEquipmentDisplayed> previous_data = null;	// données de l'affichage précédant pour comparer
	private ImageIcon imageIconUrlLink = new ImageIcon(getClass().getResource("/img/url_link.png")); 
	
	
	public MainTableModel() {
		data = new ArrayList<CastelEquipmentDisplayed>(0);
		// The synchronized wrappers make single calls atomic, but iterating still requires holding
		// the list's own lock, which is why the loops below synchronize on the list.
		data = Collections.synchronizedList(data);
		
		previous_data = new ArrayList<CastelEquipmentDisplayed>(0);
		previous_data = Collections.synchronizedList(previous_data);		
	}


	/**
	 * Ajout d'un element CastelEquipment dans le model
	 */
	private void addToData(CastelEquipment ce) {
		boolean bNewToDisplayed = true;
		Date now = new Date();
		// An empty snapshot means there is nothing to compare with, so nothing is flagged new;
		// e.g. on the first scan after removeAllData every row gets false.
		if (previous_data.isEmpty()) {
			bNewToDisplayed = false;
		}
		else {
			synchronized(previous_data) {
				Iterator<CastelEquipmentDisplayed> i = previous_data.iterator();
		    	while(i.hasNext()) {
		    		CastelEquipmentDisplayed previous_ced = i.next();
		    		// The row counts as new only if no snapshot entry has the same MAC; the loop
		    		// continues after a match, which does not change the result.
		    		if (previous_ced.ce.getMac().equals(ce.getMac()))
		    			bNewToDisplayed = false;
		    	}
			}
		}
		// The Date recorded is when the row was first added; later in-place updates do not change
		// it.
		data.add(new CastelEquipmentDisplayed(ce, bNewToDisplayed, now));
	}

	
	public void savePreviousData() {
		// Positionne à faux le flag NEW puisqu'il s'agit maintenant de garder une mémoire de l'historique des données affichées 
		synchronized(data) {
			Iterator<CastelEquipmentDisplayed> i = data.iterator();
	    	while(i.hasNext()) {
	    		CastelEquipmentDisplayed ced = i.next();
	    		// Flags are cleared before the copy because the snapshot holds the same wrapper
	    		// objects as data, so the rows on screen also lose their new mark.
	    		ced.bNewToDisplayed = false;
	    	}
		}
		previous_data.clear();
		previous_data.addAll(data);
	}
	
	
    public void removeAllData() {
		synchronized(data) {
	    	data.clear();
		}
		synchronized(previous_data) {
			previous_data.clear();
		}
    }
    
    
	/**
	 * Mise a jour du model lorsqu'un changement est detecte pour une carte castel equipement.
	 */
	public int updateMainTableModel(CastelEquipment ceChanged) {
		// Returns the updated row's index, or after an append data.size(), one past the new row:
		// e.g. with 3 rows a new MAC lands at index 3 and the call returns 4.
		int iIndex = 0;
		synchronized(data) {
			// on parcourt la liste des CastelEquipement a presenter et on met a jour son etat
			Iterator<CastelEquipmentDisplayed> i = data.iterator();
			while(i.hasNext()) {
				CastelEquipmentDisplayed ced = i.next();
	    		if (ced.ce.getMac().equals(ceChanged.getMac())) {
	    			// l'addresse mac est identique, l'equipement a la castel est deja dans la liste
	    			ced.ce.update(ceChanged);
	    			return iIndex;
	    		}
				iIndex++;
	    	}
		}
		// on rajoute le castel equipement
		addToData(ceChanged);    	
		return data.size();
	}
	
	
	@Override
	public Object getValueAt(int iRow, int iCol) {
		// Any failure, such as a row index out of range or a null field, yields an empty string
		// instead of an exception, so the table shows a blank cell.
		if (data != null && !data.isEmpty()) {
			try {
				CastelEquipment ce = data.get(iRow).ce;
				switch(iCol) {
				case COL_MAC_ADDRESS:
					return ce.getMac();
				case COL_IP_ADDRESS:
					IPConfig ipc = ce.getIpconfig();
					if (ipc != null)
						return ipc.getIP();
					else
						return "";
				case COL_TYPE_NUMBER:
					return ce.getType();
				case COL_TYPE_LABEL:
					// The numeric type is turned into a label by ParametersConf.
					return  ParametersConf.getPosteOrServerTypeLabel(ce.getType());
				case COL_LABEL:
					return ce.getLabel();
				case COL_VERSION:
					return ce.getVersionSoft();
				// The link icon appears only when the equipment has an IP configuration; otherwise
				// the cell is blank.
				case COL_URL_LINK:
					// afficher le bouton pour accéder à la page web uniquement si l'IP est non vide
					ipc = ce.getIpconfig();
					if (ipc != null)
						return imageIconUrlLink;
					else
						return "";
				default:
					return "";
				}
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}
	
	/**
	 * Takes a model row index, not a view index, and returns the CastelEquipmentDisplayed wrapper,
	 * or null when the list is empty or the index is out of range.
	 */
	public Object getDataRowValues(int iRow) {
		if (data != null && !data.isEmpty()) {
			try {
				return data.get(iRow);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// AbstractTableModel's setValueAt does nothing, so edits made through the table do not
		// change the model.
		super.setValueAt(aValue, rowIndex, columnIndex);
	}

	
	@Override
	public int getRowCount() {
		return data.size() ;
	}
	
	
	@Override
	public int getColumnCount() {
		return m_colNames.length;
	}
	
	
	public String getColumnName(int iCol) {
		return m_colNames[iCol];
	}
	
	
	public Class<?> getColumnClass(int iCol) {
		return m_colTypes[iCol];
	}
	
	
}
