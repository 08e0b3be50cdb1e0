package com.lorvatix.castelipsearchgui;

import com.eekboom.utils.Strings;

import java.util.Comparator;

import javax.swing.table.TableRowSorter;

public class MainTableRowSorter extends TableRowSorter<MainTableModel> {
	public MainTableRowSorter(MainTableModel model) {
		super(model);
	}
	
	public MainTableRowSorter() {
		super();
	}
	
    /**
     * Indices come from the MainTableModel constants. Text columns use the natural comparator from
     * Strings. The link and edit columns return null. Others, such as the type number, keep the
     * default comparator.
     */
    public Comparator<?> getComparator(int column) {
    	switch(column) {
    	case MainTableModel.COL_MAC_ADDRESS:
    		// plutôt que de trier par ordre alphabétique strict (par défaut), je trie selon un comparateur "naturel"
    		return Strings.getNaturalComparator();
    	case MainTableModel.COL_IP_ADDRESS:
    		// plutôt que de trier par ordre alphabétique strict (par défaut), je trie selon un comparateur "naturel"
    		return Strings.getNaturalComparator();
    	case MainTableModel.COL_URL_LINK:
    		// je ne veux surtout pas que cette URL soit triable !
        	return null;
    	case MainTableModel.COL_LABEL:
    		// plutôt que de trier par ordre alphabétique strict (par défaut), je trie selon un comparateur "naturel"
    		return Strings.getNaturalComparator();
    	case MainTableModel.COL_TYPE_LABEL:
    		// plutôt que de trier par ordre alphabétique strict (par défaut), je trie selon un comparateur "naturel"
    		return Strings.getNaturalComparator();
    	case MainTableModel.COL_EDIT:
    		return null;
        default:
        	return super.getComparator(column);
        }
    }
}
