package com.lorvatix.castelipsearchgui;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The equipment detail pane is shown only when exactly one row is selected. An empty or multi-row
 * selection hides it.
 */
public class MainTableListSelectionListener implements ListSelectionListener {
	private AppMainWindow appmain = null;
	
	public MainTableListSelectionListener(AppMainWindow appmain) {
		this.appmain = appmain;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events fire while the selection is still being dragged. Only the final
		// state is handled.
		if (e.getValueIsAdjusting()) {
			return;
		}
		// While a configuration is being edited, the pane stays as it is whatever the selection.
		if (appmain.isEditingConf())	// edition de configuration en cours
			return;
		// "minIndex" et "maxIndex" ne représentent pas forcément l'ordre d'affichage de la table, mais 
		// simplement le fait qu'on a sélectionné 1 ligne unique, et que minIndex == maxIndex
		ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		if (lsm.isSelectionEmpty()) {	// Selection vide, masque panneau
			appmain.setTabbedPaneVisible(false);
		}
		else {
			int minIndex = lsm.getMinSelectionIndex();
			int maxIndex = lsm.getMaxSelectionIndex();
			if (minIndex != maxIndex) { // Plusieurs lignes selectionnees
				appmain.setTabbedPaneVisible(false);
			}
			else {
				JTable jTableMain = appmain.getMainTable();
				// je converti l'index de la ligne de la JTable vers l'index du model de la JTable car elle supporte les tri par colonne
				// et du coup l'affichage n'est plus le même (que le rangement par défaut) 
				int iRowModel = jTableMain.convertRowIndexToModel(minIndex);
				CastelEquipmentDisplayed ced = (CastelEquipmentDisplayed) appmain.getMainTableModel().getDataRowValues(iRowModel);
				// An out-of-range model index gives null, and the pane then keeps its current
				// state.
				if (ced != null) {
					appmain.setTabbedPaneVisible(true);		// Affichage panneau Castel Equipment
					appmain.updateTabbedPane(ced.ce);
				}
			}
		}
	}
}
