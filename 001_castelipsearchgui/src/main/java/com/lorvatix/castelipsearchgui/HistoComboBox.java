/*
 * Keeps a most-recent-first history of strings for a Swing combo box. The history is read line by
 * line from a UTF-8 file at construction and rewritten in full after each addElement, which puts
 * the string first and trims the list to HISTO_MAX_SIZE entries.
 */
package com.lorvatix.castelipsearchgui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.DefaultComboBoxModel;

////////////////////////////////
// Mémorisation de 10 lignes max
////////////////////////////////
public class HistoComboBox extends DefaultComboBoxModel<String> {
	private static final long serialVersionUID = 1L;
	final static int HISTO_MAX_SIZE = 10;
	String sHistoFilePath = "";
	
	public HistoComboBox(String sHistoFilePath) {
		super();
		this.sHistoFilePath = sHistoFilePath; 
		loadHisto();
	}
	
	private void loadHisto() {
		try {
			// A missing or unreadable file only prints the exception and leaves the list empty.
			// Lines go through super.addElement, so loading neither reorders, caps, dedupes nor
			// saves.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(sHistoFilePath), "UTF-8"));
			String aRow = null;
			while ((aRow = br.readLine()) != null) {
				super.addElement(aRow);
			}
			br.close();
		}
		catch(Exception e) {
			System.out.println(e.toString());
		}
	}
	
	private void saveHisto() {
		try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sHistoFilePath), "UTF-8"))) {
			int iNbRows = super.getSize();
			for (int i = 0 ; i < iNbRows ; i++) {
				bw.write(getElementAt(i) + "\n");
			}
			bw.close();
		}
		catch(Exception e) {
			System.out.println(e.toString());
		}
	}
	
	public void addElement(String anObject) {
		// Example: with 10 entries, a new string goes to index 0 and the entry pushed to index 10
		// is dropped. An existing string moves from its index to 0 and the size stays the same.
		int objIndex = super.getIndexOf(anObject);
		if (objIndex < 0) {
			super.insertElementAt(anObject, 0);
			if (super.getSize() > HISTO_MAX_SIZE)
				super.removeElementAt(HISTO_MAX_SIZE);	// supprime dernier element
		}
		else {
			super.removeElementAt(objIndex);
			super.insertElementAt(anObject, 0);
		}
		// Makes the added string the combo box's current selection before the whole list is
		// written back to the file.
		super.setSelectedItem(anObject);
		saveHisto();		
	}
}
