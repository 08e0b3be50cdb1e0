/*
 * Builds the main window that lists the equipments found on one chosen network interface and lets
 * the user view and change the IP configuration of one of them. The finder singleton reports
 * discoveries, refused requests and firmware progress through the listener callbacks. Each
 * callback hands its work to the event dispatch thread, where a change is merged into the table
 * model and the matching row is announced as inserted or updated. The range and type boxes rebuild
 * a row filter on the sorter. A Modify, Apply or Cancel cycle sets m_editingConf, so that incoming
 * updates do not overwrite the IP fields while the user is typing. updateTabbedPane and
 * setTabbedPaneVisible are public so that code outside the class can drive the detail pane.
 */
package com.lorvatix.castelipsearchgui;

import com.lorvatix.ipsearch.CastelEquipment;
import com.lorvatix.ipsearch.CastelFinder;
import com.lorvatix.ipsearch.ICastelFinderListener;
import com.lorvatix.xnet.model.easyconfig.IPConfig;
import com.lorvatix.xnet.model.enums.ErrCode;
import com.lorvatix.xnet.modulecomm.MCommInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.NetworkInterface;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main window of the program: the table of the equipments found by CastelFinder, its filters, and
 * the detail pane of the selected equipment with its IP configuration.
 */
public class AppMainWindow extends JFrame implements ICastelFinderListener {
	private static final long serialVersionUID = 1L;
	private static final Logger log = LogManager.getLogger(AppMainWindow.class);

	// même clé par défaut que XNetIPComm
	private static final String DEFAULT_RC4_KEY = "RC4_KEY_PLACEHOLDER";
	// historique des adresses IP saisies, dans le répertoire de l'utilisateur
	static final String HISTO_IP_FILE_NAME = ".castelipsearchgui_ip.txt";

	/**
	 * Every visible text, title and message pattern is looked up here by key; a key missing from
	 * the bundle makes getString throw MissingResourceException.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("bundle/CastelIpSearchGUI");
	/**
	 * The same instance is started in startFinder, refreshed by the Refresh button, asked to
	 * change IP configurations by Apply, and stopped when the window closes.
	 */
	private final CastelFinder m_finder = CastelFinder.getInstance();

	private MainTableModel m_mainTableModel = null;
	private MainTableRowSorter m_rowSorter = null;
	/**
	 * Equipment whose details the side pane shows; null while the pane is hidden, which makes
	 * Modify and Apply return at once.
	 */
	private CastelEquipment m_displayedEquipment = null;
	/**
	 * True from Modify until Apply or Cancel; while it is set, statusChanged does not redraw the
	 * detail fields, so typed values survive updates.
	 */
	private boolean m_editingConf = false;
	/**
	 * Login of the last Apply, offered again as the default in the next login dialog; the password
	 * is not stored in this class.
	 */
	private String m_login = "";

	private javax.swing.JTable jTableMain;
	private javax.swing.JButton jButtonRefresh;
	private javax.swing.JComboBox<String> jComboBoxRange;
	private javax.swing.JComboBox<String> jComboBoxType;
	private javax.swing.JTabbedPane jTabbedPane;
	private javax.swing.JLabel jLabelMacValue;
	private javax.swing.JLabel jLabelTypeValue;
	private javax.swing.JLabel jLabelLabelValue;
	private javax.swing.JLabel jLabelVersionSoftValue;
	private javax.swing.JLabel jLabelVersionHardValue;
	private javax.swing.JLabel jLabelStartDateValue;
	private javax.swing.JCheckBox jCheckBoxDHCP;
	private javax.swing.JComboBox<String> jComboBoxIP;
	private javax.swing.JTextField jTextFieldMask;
	private javax.swing.JTextField jTextFieldGateway;
	private javax.swing.JButton jButtonModify;
	private javax.swing.JButton jButtonApply;
	private javax.swing.JButton jButtonCancel;
	private javax.swing.JLabel jLabelStatus;
	/**
	 * Model of the IP combo box, backed by the history file in the user's home directory, and
	 * extended on each Apply with a non-empty address.
	 */
	private HistoComboBox m_histoIP = null;

	public AppMainWindow() {
		initComponents();
	}

	public static void main(String[] args) {
		// The window is built and the finder started on the event dispatch thread; startFinder
		// runs after setVisible so that the modal dialogs it opens have a showing parent.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				AppMainWindow appMain = new AppMainWindow();
				appMain.setVisible(true);
				appMain.startFinder();
			}
		});
	}

	/**
	 * Choix de l'interface réseau puis démarrage de la recherche des équipements
	 */
	private void startFinder() {
		// With no interface to offer, an error is shown and the finder is not started, leaving the
		// window open and empty.
		try {
			Map<Integer, NetworkInterface> nics = m_finder.getNetworkInterfaces();
			if (nics.isEmpty()) {
				showError(bundle.getString("AppMainWindow.noInterface.text"));
				return;
			}
			JPanelSelectNetworkInterface jPanelSelect = new JPanelSelectNetworkInterface(nics);
			if (JOptionPane.showConfirmDialog(this, jPanelSelect, bundle.getString("AppMainWindow.selectInterface.title"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
				// Cancelling the interface choice disposes the window, which also runs the
				// windowClosed handler that stops the finder.
				dispose();
				return;
			}
			m_finder.setSelectedInterface(jPanelSelect.getSelectedInterface());
			// From here on every finder callback reaches this window; callbacks may come from
			// other threads, which is why each handler below goes through invokeLater.
			m_finder.setListener(this);
			// une clé vide : pas de sécurité
			String sKey = System.getProperty(MCommInterface.CRYPTKEYPROPERTY, DEFAULT_RC4_KEY);
			// The key comes from the system property named by MCommInterface.CRYPTKEYPROPERTY,
			// else from the default; a blank or whitespace-only value is passed to start as null.
			if (!m_finder.start(sKey.trim().length() > 0 ? sKey : null))
				showError(MessageFormat.format(bundle.getString("AppMainWindow.startFailed.text"), m_finder.getStatus()));
		} catch (Exception e) {
			// Any exception while listing interfaces or starting is logged with its stack trace
			// and shown as its toString text.
			log.error("Exception: ", e);
			showError(e.toString());
		}
	}

	private void showError(String sMessage) {
		JOptionPane.showMessageDialog(this, sMessage, bundle.getString("AppMainWindow.error.title"), JOptionPane.ERROR_MESSAGE);
	}

	private void initComponents() {
		setTitle(bundle.getString("AppMainWindow.title"));
		// DISPOSE_ON_CLOSE makes closing fire windowClosed, whose handler stops the finder.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				m_finder.stop();
			}
		});

		// table des équipements, triable sauf la colonne du lien
		m_mainTableModel = new MainTableModel();
		m_rowSorter = new MainTableRowSorter(m_mainTableModel);
		// The link column is for clicking, not sorting; once it is unsortable, toggleSortOrder on
		// that column leaves the sort keys unchanged.
		m_rowSorter.setSortable(MainTableModel.COL_URL_LINK, false);
		jTableMain = new JTable(m_mainTableModel);
		jTableMain.setRowSorter(m_rowSorter);
		jTableMain.getSelectionModel().addListSelectionListener(new MainTableListSelectionListener(this));
		// One renderer serves both Object and Integer columns; it converts the view row to the
		// model row because the sorter and filter reorder and hide rows.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// les équipements nouveaux depuis le dernier rafraîchissement sont en gras
				CastelEquipmentDisplayed ced = (CastelEquipmentDisplayed) m_mainTableModel.getDataRowValues(table.convertRowIndexToModel(row));
				// A null row keeps the plain font; deriving a bold font on each call is needed
				// because DefaultTableCellRenderer resets its font from the table on every call.
				if (ced != null && ced.isNewToDisplayed())
					c.setFont(c.getFont().deriveFont(Font.BOLD));
				return c;
			}
		};
		jTableMain.setDefaultRenderer(Object.class, renderer);
		// Without this line, Integer columns would use JTable's own number renderer and never be
		// drawn bold.
		jTableMain.setDefaultRenderer(Integer.class, renderer);
		jTableMain.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				jTableMainMouseClicked(e);
			}
		});

		// rafraîchissement et filtres
		jButtonRefresh = new JButton(bundle.getString("AppMainWindow.jButtonRefresh.text"));
		jButtonRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The current rows are saved before the finder refresh, and every existing row is
				// announced as updated so that the renderer runs again on each of them.
				m_mainTableModel.savePreviousData();
				// The guard avoids fireTableRowsUpdated(0, -1) on an empty table.
				if (m_mainTableModel.getRowCount() > 0)
					m_mainTableModel.fireTableRowsUpdated(0, m_mainTableModel.getRowCount() - 1);
				m_finder.refresh();
			}
		});
		jComboBoxRange = new JComboBox<String>();
		Collection<String> ranges = ParametersConf.getRangeArrayList();
		// A null range list leaves the range box empty; fillTypes then looks up the types of range
		// "".
		if (ranges != null) {
			for (String sRange : ranges)
				jComboBoxRange.addItem(sRange);
		}
		jComboBoxType = new JComboBox<String>();
		// Filled before the listeners are attached, so this first fill applies no filter.
		fillTypes();
		jComboBoxRange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The types are rebuilt first, so that applyFilter reads a type belonging to the
				// newly chosen range.
				fillTypes();
				applyFilter();
			}
		});
		jComboBoxType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				applyFilter();
			}
		});
		JPanel jPanelTop = new JPanel(new FlowLayout(FlowLayout.LEADING));
		jPanelTop.add(jButtonRefresh);
		jPanelTop.add(new JLabel(bundle.getString("AppMainWindow.jLabelRange.text")));
		jPanelTop.add(jComboBoxRange);
		jPanelTop.add(new JLabel(bundle.getString("AppMainWindow.jLabelType.text")));
		jPanelTop.add(jComboBoxType);

		// panneau de l'équipement sélectionné
		jLabelMacValue = new JLabel();
		jLabelTypeValue = new JLabel();
		jLabelLabelValue = new JLabel();
		jLabelVersionSoftValue = new JLabel();
		jLabelVersionHardValue = new JLabel();
		jLabelStartDateValue = new JLabel();
		// Zero rows and two columns: each addRow call appends one label and value pair as a new
		// row.
		JPanel jPanelEquipment = new JPanel(new GridLayout(0, 2, 8, 4));
		addRow(jPanelEquipment, "AppMainWindow.jLabelMac.text", jLabelMacValue);
		addRow(jPanelEquipment, "AppMainWindow.jLabelTypeLabel.text", jLabelTypeValue);
		addRow(jPanelEquipment, "AppMainWindow.jLabelLabel.text", jLabelLabelValue);
		addRow(jPanelEquipment, "AppMainWindow.jLabelVersionSoft.text", jLabelVersionSoftValue);
		addRow(jPanelEquipment, "AppMainWindow.jLabelVersionHard.text", jLabelVersionHardValue);
		addRow(jPanelEquipment, "AppMainWindow.jLabelStartDate.text", jLabelStartDateValue);

		jCheckBoxDHCP = new JCheckBox(bundle.getString("AppMainWindow.jCheckBoxDHCP.text"));
		m_histoIP = new HistoComboBox(new File(System.getProperty("user.home"), HISTO_IP_FILE_NAME).getPath());
		jComboBoxIP = new JComboBox<String>(m_histoIP);
		// Editable, so any address can be typed besides those in the history; Apply reads the
		// editor text, not the selected item.
		jComboBoxIP.setEditable(true);
		jTextFieldMask = new JTextField(15);
		jTextFieldGateway = new JTextField(15);
		JPanel jPanelIPFields = new JPanel(new GridLayout(0, 2, 8, 4));
		jPanelIPFields.add(jCheckBoxDHCP);
		// The empty label fills the second cell, so the check box sits alone on its row and the
		// following pairs stay aligned.
		jPanelIPFields.add(new JLabel());
		addRow(jPanelIPFields, "AppMainWindow.jLabelIP.text", jComboBoxIP);
		addRow(jPanelIPFields, "AppMainWindow.jLabelMask.text", jTextFieldMask);
		addRow(jPanelIPFields, "AppMainWindow.jLabelGateway.text", jTextFieldGateway);
		jButtonModify = new JButton(bundle.getString("AppMainWindow.jButtonModify.text"));
		jButtonApply = new JButton(bundle.getString("AppMainWindow.jButtonApply.text"));
		jButtonCancel = new JButton(bundle.getString("AppMainWindow.jButtonCancel.text"));
		jButtonModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (m_displayedEquipment == null)
					return;
				m_editingConf = true;
				setIPConfigEditable(true);
			}
		});
		jButtonApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonApplyActionPerformed();
			}
		});
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Cancel reloads the fields from the displayed equipment, discarding anything
				// typed.
				m_editingConf = false;
				setIPConfigEditable(false);
				if (m_displayedEquipment != null)
					updateTabbedPane(m_displayedEquipment);
			}
		});
		JPanel jPanelButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		jPanelButtons.add(jButtonModify);
		jPanelButtons.add(jButtonApply);
		jPanelButtons.add(jButtonCancel);
		JPanel jPanelIPConfig = new JPanel(new BorderLayout());
		jPanelIPConfig.add(jPanelIPFields, BorderLayout.NORTH);
		jPanelIPConfig.add(jPanelButtons, BorderLayout.SOUTH);
		// The fields start read-only with only Modify enabled.
		setIPConfigEditable(false);

		jTabbedPane = new JTabbedPane();
		jTabbedPane.addTab(bundle.getString("AppMainWindow.tabEquipment.text"), wrapNorth(jPanelEquipment));
		jTabbedPane.addTab(bundle.getString("AppMainWindow.tabIPConfig.text"), wrapNorth(jPanelIPConfig));
		// Hidden until an equipment is shown; setTabbedPaneVisible toggles it.
		jTabbedPane.setVisible(false);

		// The single space gives the label a text height, so the bottom strip does not collapse
		// while no status is shown.
		jLabelStatus = new JLabel(" ");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jPanelTop, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(jTableMain), BorderLayout.CENTER);
		getContentPane().add(jTabbedPane, BorderLayout.EAST);
		getContentPane().add(jLabelStatus, BorderLayout.SOUTH);
		setSize(1100, 500);
		setLocationRelativeTo(null);
	}

	/**
	 * Adds a localized label and then the given component, which fills one row of a two-column
	 * grid.
	 */
	private void addRow(JPanel panel, String sKey, Component value) {
		panel.add(new JLabel(bundle.getString(sKey)));
		panel.add(value);
	}

	/**
	 * At NORTH of a BorderLayout the panel keeps its preferred height instead of stretching over
	 * the whole tab.
	 */
	private JPanel wrapNorth(JPanel panel) {
		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(panel, BorderLayout.NORTH);
		return wrapper;
	}

	/**
	 * true enables the fields, Apply and Cancel and disables Modify; false does the reverse, so
	 * Modify is never enabled at the same time as Apply or Cancel.
	 */
	private void setIPConfigEditable(boolean b) {
		jCheckBoxDHCP.setEnabled(b);
		jComboBoxIP.setEnabled(b);
		jTextFieldMask.setEditable(b);
		jTextFieldGateway.setEditable(b);
		jButtonModify.setEnabled(!b);
		jButtonApply.setEnabled(b);
		jButtonCancel.setEnabled(b);
	}

	/**
	 * Liste des types de la gamme choisie
	 */
	private void fillTypes() {
		// A null selection, when the range box is empty, is looked up as range ""; removeAllItems
		// comes first so that no type of the previous range lingers.
		String sRange = (String) jComboBoxRange.getSelectedItem();
		jComboBoxType.removeAllItems();
		Collection<String> types = ParametersConf.getPosteOrServerTypeArrayList(ParametersConf.getRange(sRange == null ? "" : sRange));
		if (types != null) {
			for (String sType : types)
				jComboBoxType.addItem(sType);
		}
	}

	/**
	 * Filtre des lignes par gamme (intervalles d'identifiants de type) et par libellé de type
	 */
	private void applyFilter() {
		// The range and type are read once and captured by the filter, so the filter must be
		// rebuilt whenever either box changes.
		String sRange = (String) jComboBoxRange.getSelectedItem();
		final String sType = (String) jComboBoxType.getSelectedItem();
		final ArrayList<int[]> tabRange = ParametersConf.getRange(sRange == null ? "" : sRange);
		m_rowSorter.setRowFilter(new RowFilter<MainTableModel, Integer>() {
			@Override
			public boolean include(Entry<? extends MainTableModel, ? extends Integer> entry) {
				CastelEquipmentDisplayed ced = (CastelEquipmentDisplayed) entry.getModel().getDataRowValues(entry.getIdentifier());
				// Rows without a value are hidden.
				if (ced == null)
					return false;
				int iType = ced.ce.getType();
				// An empty interval list lets every type pass; otherwise the type must fall in at
				// least one inclusive [start, end] pair, e.g. with [[1, 99]] type 1 passes and
				// type 700 is dropped.
				boolean bInRange = tabRange.isEmpty();
				for (int[] rangeStartEnd : tabRange) {
					if (iType >= rangeStartEnd[0] && iType <= rangeStartEnd[1])
						bInRange = true;
				}
				if (!bInRange)
					return false;
				// A null or empty type accepts every type in range; otherwise the label computed
				// for the type id must equal the chosen label exactly.
				return sType == null || sType.isEmpty() || sType.equals(ParametersConf.getPosteOrServerTypeLabel(iType));
			}
		});
	}

	/**
	 * Cancelling the login dialog sends nothing and leaves the fields editable, so editing mode
	 * continues.
	 */
	private void jButtonApplyActionPerformed() {
		if (m_displayedEquipment == null)
			return;
		JPanelLoginPassword jPanelLogin = new JPanelLoginPassword(m_login, "");
		if (JOptionPane.showConfirmDialog(this, jPanelLogin, bundle.getString("AppMainWindow.loginPassword.title"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		// The editor text is taken so that an address typed but not yet committed as the selection
		// is used.
		String sIP = ((String) jComboBoxIP.getEditor().getItem()).trim();
		IPConfig ipc = new IPConfig(sIP, jTextFieldMask.getText().trim(), jTextFieldGateway.getText().trim());
		ipc.setDHCP(jCheckBoxDHCP.isSelected());
		m_login = jPanelLogin.getLogin();
		// The change is not awaited: editing mode ends once the request is handed to the finder,
		// and the fields are redrawn only by later calls such as statusChanged.
		m_finder.changeIPConfig(m_displayedEquipment.getMac(), ipc, m_login, jPanelLogin.getPassword());
		// Only non-empty addresses go into the history file.
		if (!sIP.isEmpty())
			m_histoIP.addElement(sIP);
		m_editingConf = false;
		setIPConfigEditable(false);
	}

	/**
	 * Un clic sur la colonne du lien ouvre la page web de l'équipement
	 */
	private void jTableMainMouseClicked(MouseEvent e) {
		int iRow = jTableMain.rowAtPoint(e.getPoint());
		int iCol = jTableMain.columnAtPoint(e.getPoint());
		// A click outside any cell gives -1 for row or column and is ignored; the view column is
		// converted because the user can reorder columns.
		if (iRow < 0 || iCol < 0 || jTableMain.convertColumnIndexToModel(iCol) != MainTableModel.COL_URL_LINK)
			return;
		CastelEquipmentDisplayed ced = (CastelEquipmentDisplayed) m_mainTableModel.getDataRowValues(jTableMain.convertRowIndexToModel(iRow));
		// Without an IP configuration there is no address to build a URL from.
		if (ced == null || ced.ce.getIpconfig() == null)
			return;
		String sUrl = "http://" + ced.ce.getIpconfig().getIP() + "/";
		// The status shows the attempt before browsing; on failure it is replaced by the failure
		// text.
		jLabelStatus.setText(MessageFormat.format(bundle.getString("AppMainWindow.browse.text"), sUrl));
		try {
			// Desktop.getDesktop throws UnsupportedOperationException where desktop actions are
			// not supported; the catch below reports it like any other failure.
			Desktop.getDesktop().browse(new URI(sUrl));
		} catch (Exception ex) {
			log.error("Cannot open {}: {}", sUrl, ex.toString());
			jLabelStatus.setText(MessageFormat.format(bundle.getString("AppMainWindow.browseFailed.text"), sUrl, ex.toString()));
		}
	}

	public boolean isEditingConf() {
		return m_editingConf;
	}

	/**
	 * Hiding also forgets the displayed equipment, which stops detail redraws in statusChanged and
	 * makes Modify and Apply return at once; revalidate lays the frame out again so the table
	 * gains or gives back the EAST space.
	 */
	public void setTabbedPaneVisible(boolean b) {
		jTabbedPane.setVisible(b);
		if (!b)
			m_displayedEquipment = null;
		getContentPane().revalidate();
	}

	public JTable getMainTable() {
		return jTableMain;
	}

	public MainTableModel getMainTableModel() {
		return m_mainTableModel;
	}

	/**
	 * Affiche les données et la configuration IP de l'équipement
	 */
	public void updateTabbedPane(CastelEquipment ce) {
		// Also records ce as the displayed equipment. Without an IP configuration, DHCP is
		// unchecked and the fields are empty; the type shows as label then id, e.g. "SERVEUR
		// (700)".
		m_displayedEquipment = ce;
		jLabelMacValue.setText(ce.getMac());
		jLabelTypeValue.setText(ParametersConf.getPosteOrServerTypeLabel(ce.getType()) + " (" + ce.getType() + ")");
		jLabelLabelValue.setText(ce.getLabel());
		jLabelVersionSoftValue.setText(ce.getVersionSoft());
		jLabelVersionHardValue.setText(ce.getVersionHard());
		jLabelStartDateValue.setText(ce.getStartDate() != null ? ce.getStartDate().toString() : "");
		IPConfig ipc = ce.getIpconfig();
		jCheckBoxDHCP.setSelected(ipc != null && ipc.getDHCP());
		// On the editable combo, setSelectedItem also accepts an address that is not in the
		// history.
		jComboBoxIP.setSelectedItem(ipc != null ? ipc.getIP() : "");
		jTextFieldMask.setText(ipc != null ? ipc.getMask() : "");
		jTextFieldGateway.setText(ipc != null ? ipc.getGateway() : "");
	}

	/**
	 * Callbacks may come off the event dispatch thread, so the model is only touched inside
	 * invokeLater.
	 */
	@Override
	public void statusChanged(final CastelEquipment ceq) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// l'index de la ligne mise à jour, ou la taille de la liste (un de plus que la nouvelle ligne)
				int iIndex = m_mainTableModel.updateMainTableModel(ceq);
				// e.g. with 3 rows, a new MAC makes the model 4 rows long and returns 4, so row 3
				// is reported inserted; an existing MAC at row 1 returns 1, and only row 1 is
				// repainted.
				if (iIndex == m_mainTableModel.getRowCount())
					m_mainTableModel.fireTableRowsInserted(iIndex - 1, iIndex - 1);
				else
					m_mainTableModel.fireTableRowsUpdated(iIndex, iIndex);
				// The details are redrawn only when no edit is in progress and the update concerns
				// the displayed MAC.
				if (!m_editingConf && m_displayedEquipment != null && m_displayedEquipment.getMac().equals(ceq.getMac()))
					updateTabbedPane(m_displayedEquipment);
			}
		});
	}

	/**
	 * The error dialog is modal and names the MAC and the error code; it is opened later on the
	 * event dispatch thread.
	 */
	@Override
	public void requestFailed(final String mac, String reject_label, final ErrCode rejectType) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				showError(MessageFormat.format(bundle.getString("AppMainWindow.requestFailed.text"), mac, rejectType));
			}
		});
	}

	@Override
	public void firmwareUpdateStart(String mac, String version) {
		// All firmware callbacks only change the status line, through setStatus.
		setStatus(MessageFormat.format(bundle.getString("AppMainWindow.firmwareStart.text"), mac, version));
	}

	@Override
	public void firmwareUpdateProgress(String mac, int level, String info) {
		setStatus(MessageFormat.format(bundle.getString("AppMainWindow.firmwareProgress.text"), mac, String.valueOf(level), info));
	}

	@Override
	public void firmwareUpdateDone(String mac, int status) {
		setStatus(MessageFormat.format(bundle.getString("AppMainWindow.firmwareDone.text"), mac, String.valueOf(status)));
	}

	/**
	 * May be called from any thread; the text is set later on the event dispatch thread, and
	 * successive calls take effect in call order.
	 */
	private void setStatus(final String sText) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				jLabelStatus.setText(sText);
			}
		});
	}
}
