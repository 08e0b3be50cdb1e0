/*
 * Drives the whole program end to end. A veth pair and network namespace are created if absent, a
 * child JVM in that namespace answers as three equipments, and main starts the window whose
 * dialogs and table the tests then operate. The tests run in @Order sequence on one shared window
 * and build on each other's state, such as the fourth equipment added in test 3 and the address
 * changed in test 7. Every read or change of Swing components goes through onEdt, and asynchronous
 * results are awaited by polling. The child process is driven by text commands on its stdin, and
 * its output lines are queued for expectStandIn.
 */
package com.lorvatix.castelipsearchgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lorvatix.ipsearch.CastelFinder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The program as its main starts it, under an X server (xvfb), discovering the stand-in equipment
 * over the veth pair castel0 (here) / castel1 (namespace castel-eq) made by
 * stubs/castel-equipment/veth-netns.sh. The tests follow one another on the same window.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class AppMainWindowTest {
	/**
	 * Relative to the working directory, which must be the module directory.
	 */
	private static final String SCRIPT = "../stubs/castel-equipment/veth-netns.sh";
	private static final String MAC_A = "00:50:C2:00:00:0A";
	private static final String MAC_B = "00:50:C2:00:00:0B";
	private static final String MAC_C = "00:50:C2:00:00:0C";
	private static final String MAC_D = "00:50:C2:00:00:0D";
	/**
	 * Fields in the order the tests rely on: MAC, type id, label and version, then IP, mask and
	 * gateway, with login and password last; equipment A accepts admin/admin.
	 */
	private static final String EQ_A = MAC_A + ",1,Door 1,2.3.4,B,false,10.213.77.10,255.255.255.0,10.213.77.1,admin,admin";
	private static final String EQ_B = MAC_B + ",700,Server,1.2.0,A,false,10.213.77.9,255.255.255.0,10.213.77.1,admin,secret";
	private static final String EQ_C = MAC_C + ",4242,Other,0.9,A,true,10.213.77.100,255.255.255.0,10.213.77.1,admin,admin";
	/**
	 * Not started with the others: test 3 adds it to check the bold mark of a new row.
	 */
	private static final String EQ_D = MAC_D + ",1000,Gate,1.0,A,false,10.213.77.11,255.255.255.0,10.213.77.1,admin,admin";

	private static final ResourceBundle bundle = ResourceBundle.getBundle("bundle/CastelIpSearchGUI");
	/**
	 * True only if this class created the veth pair, so tearDown removes only what it made.
	 */
	private static boolean s_vethMade = false;
	private static Process s_standIn = null;
	private static PrintWriter s_standInIn = null;
	/**
	 * Every output line of the child process, filled by the reader thread and consumed by
	 * expectStandIn.
	 */
	private static final BlockingQueue<String> s_standInOut = new LinkedBlockingQueue<String>();
	private static String s_userHome = null;
	private static Path s_home = null;
	private static AppMainWindow s_app = null;

	@BeforeAll
	static void setUp() throws Exception {
		// An existing castel0 is reused; otherwise the script creates it with the arguments up
		// local and must exit with 0.
		if (NetworkInterface.getByName("castel0") == null) {
			run(SCRIPT, "up", "local");
			s_vethMade = true;
		}
		assertNotNull(NetworkInterface.getByName("castel0"), "veth castel0 missing");
		// The child runs the same JDK and classpath inside namespace castel-eq, on castel1,
		// answering as equipments A, B and C.
		List<String> cmd = new ArrayList<String>(Arrays.asList("ip", "netns", "exec", "castel-eq",
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"com.lorvatix.stubs.equipment.CastelEquipmentStandIn", "castel1", EQ_A, EQ_B, EQ_C));
		// Merging stderr into stdout lets one reader thread drain both, so the child never blocks
		// on a full pipe.
		s_standIn = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Autoflush sends each command line as soon as it is printed.
		s_standInIn = new PrintWriter(s_standIn.getOutputStream(), true);
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try (BufferedReader br = new BufferedReader(new InputStreamReader(s_standIn.getInputStream(), StandardCharsets.UTF_8))) {
					String line;
					while ((line = br.readLine()) != null)
						s_standInOut.add(line);
				} catch (Exception e) {
					// process ended
				}
			}
		});
		// As a daemon, the reader does not keep the JVM alive after the tests.
		reader.setDaemon(true);
		reader.start();
		// The window is started only once the child has reported "ready".
		expectStandIn("ready");
		// the IP history goes to a scratch home directory
		s_userHome = System.getProperty("user.home");
		s_home = Files.createTempDirectory("castelipsearchgui");
		// Set before main, because the window reads user.home when it builds the history combo
		// box.
		System.setProperty("user.home", s_home.toString());
		// main only queues work on the event dispatch thread and returns; test 1 waits for the
		// dialog it opens.
		AppMainWindow.main(new String[0]);
	}

	@AfterAll
	static void tearDown() throws Exception {
		if (s_app != null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					s_app.dispose();
				}
			});
		}
		// Also closes any dialog a failed test left open.
		for (Window w : Window.getWindows())
			w.dispose();
		if (s_standIn != null) {
			s_standInIn.println("quit");
			// The child gets up to 5 seconds to exit after quit, then is killed.
			if (!s_standIn.waitFor(5, TimeUnit.SECONDS))
				s_standIn.destroyForcibly().waitFor();
		}
		if (s_vethMade)
			run(SCRIPT, "down");
		System.setProperty("user.home", s_userHome);
		// The files are deleted first, since File.delete fails on a non-empty directory.
		for (File f : s_home.toFile().listFiles())
			f.delete();
		s_home.toFile().delete();
	}

	@Test
	@Order(1)
	void interfaceChosenAtStart() throws Exception {
		final JDialog dialog = waitForDialog(JPanelSelectNetworkInterface.class, "");
		Boolean chosen = onEdt(new Callable<Boolean>() {
			public Boolean call() {
				JPanelSelectNetworkInterface panel = find(dialog, JPanelSelectNetworkInterface.class, 0);
				JComboBox<?> combo = find(panel, JComboBox.class, 0);
				for (int i = 0; i < combo.getItemCount(); i++) {
					// The trailing space keeps a longer name that merely starts with castel0 from
					// matching.
					if (combo.getItemAt(i).toString().startsWith("castel0 "))
						combo.setSelectedIndex(i);
				}
				boolean bVeth = "castel0".equals(panel.getSelectedInterface().getName());
				// never start on another interface
				find(dialog, JOptionPane.class, 0).setValue(bVeth ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION);
				return bVeth;
			}
		});
		assertTrue(chosen, "castel0 not offered");
		waitFor("finder running", new Callable<Boolean>() {
			public Boolean call() {
				return CastelFinder.getInstance().getStatus() == CastelFinder.CastelFinderStatus.CF_STATUS_RUNNING;
			}
		});
		assertEquals("castel0", CastelFinder.getInstance().getSelectedInterface().getName());
		// isDisplayable skips frames already disposed.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof AppMainWindow && f.isDisplayable())
				s_app = (AppMainWindow) f;
		}
		assertNotNull(s_app);
	}

	@Test
	@Order(2)
	void equipmentsListedWithTheirTypeLabels() throws Exception {
		// Type ids 1 and 700 map to named labels; the unknown id 4242 shows the bundle text
		// followed by the id.
		waitForRows(3);
		assertEquals("VDIP EVOLUTION", cell(MAC_A, MainTableModel.COL_TYPE_LABEL));
		assertEquals("SERVEUR", cell(MAC_B, MainTableModel.COL_TYPE_LABEL));
		assertEquals(bundle.getString("UNKNOWN_POSTE_TYPE") + " [id 4242]", cell(MAC_C, MainTableModel.COL_TYPE_LABEL));
		assertEquals("10.213.77.9", cell(MAC_B, MainTableModel.COL_IP_ADDRESS));
		assertEquals(700, cell(MAC_B, MainTableModel.COL_TYPE_NUMBER));
		assertEquals("Door 1", cell(MAC_A, MainTableModel.COL_LABEL));
		assertEquals("2.3.4", cell(MAC_A, MainTableModel.COL_VERSION));
	}

	@Test
	@Order(3)
	void newEquipmentSinceRefreshIsBold() throws Exception {
		// Refresh is clicked only after the child acknowledges the add; the expected result is D
		// alone in bold.
		s_standInIn.println("add " + EQ_D);
		expectStandIn("ok add");
		onEdt(new Callable<Void>() {
			public Void call() {
				button("AppMainWindow.jButtonRefresh.text").doClick();
				return null;
			}
		});
		waitForRows(4);
		assertTrue(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return isBold(MAC_D) && !isBold(MAC_A) && !isBold(MAC_B) && !isBold(MAC_C);
			}
		}));
	}

	@Test
	@Order(4)
	void naturalSortAndUnsortableLink() throws Exception {
		List<String> ips = onEdt(new Callable<List<String>>() {
			public List<String> call() {
				JTable table = s_app.getMainTable();
				RowSorter<?> sorter = table.getRowSorter();
				sorter.toggleSortOrder(MainTableModel.COL_IP_ADDRESS);
				sorter.toggleSortOrder(MainTableModel.COL_URL_LINK);
				assertEquals(Arrays.asList(new RowSorter.SortKey(MainTableModel.COL_IP_ADDRESS, SortOrder.ASCENDING)), sorter.getSortKeys());
				List<String> l = new ArrayList<String>();
				for (int i = 0; i < table.getRowCount(); i++)
					l.add((String) table.getValueAt(i, MainTableModel.COL_IP_ADDRESS));
				return l;
			}
		});
		assertEquals(Arrays.asList("10.213.77.9", "10.213.77.10", "10.213.77.11", "10.213.77.100"), ips);
	}

	@Test
	@Order(5)
	void filterByRangeAndType() throws Exception {
		assertEquals(Arrays.asList("", "VDIP EVOLUTION"), filter("VDIP EVOLUTION", null));
		assertEquals(Arrays.asList(MAC_A), visibleMacs());
		filter("", "MAYLIS");
		assertEquals(Arrays.asList(MAC_D), visibleMacs());
		filter("SERVEUR", "SERVEUR");
		assertEquals(Arrays.asList(MAC_B), visibleMacs());
		filter("", "");
		assertEquals(4, visibleMacs().size());
	}

	@Test
	@Order(6)
	void detailsFollowASingleSelectionAndStayWhileEditing() throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				JTable table = s_app.getMainTable();
				JTabbedPane pane = find(s_app, JTabbedPane.class, 0);
				select(MAC_A);
				assertTrue(pane.isVisible());
				assertTrue(hasLabel(pane, MAC_A));
				table.addRowSelectionInterval(0, table.getRowCount() - 1);
				assertFalse(pane.isVisible());
				table.clearSelection();
				assertFalse(pane.isVisible());
				select(MAC_A);
				button("AppMainWindow.jButtonModify.text").doClick();
				assertTrue(s_app.isEditingConf());
				select(MAC_B);
				assertTrue(pane.isVisible());
				assertTrue(hasLabel(pane, MAC_A));
				button("AppMainWindow.jButtonCancel.text").doClick();
				assertFalse(s_app.isEditingConf());
				return null;
			}
		});
	}

	@Test
	@Order(7)
	void ipChangeBehindLoginRefusedThenApplied() throws Exception {
		applyIP("10.213.77.20", "admin", "wrong");
		final JDialog error = waitForDialog(null, MAC_A);
		String sMessage = onEdt(new Callable<String>() {
			public String call() {
				JOptionPane op = find(error, JOptionPane.class, 0);
				// Closes the error dialog so that the next Apply can open its own.
				op.setValue(JOptionPane.OK_OPTION);
				return op.getMessage().toString();
			}
		});
		assertTrue(sMessage.contains("ErrCodeLOG"), sMessage);
		assertEquals("10.213.77.10", cell(MAC_A, MainTableModel.COL_IP_ADDRESS));
		applyIP("10.213.77.20", "admin", "admin");
		waitFor("new IP shown", new Callable<Boolean>() {
			public Boolean call() {
				return "10.213.77.20".equals(cell(MAC_A, MainTableModel.COL_IP_ADDRESS));
			}
		});
	}

	@Test
	@Order(8)
	void ipHistoryKeptAcrossReload() throws Exception {
		HistoComboBox reloaded = new HistoComboBox(new File(s_home.toFile(), AppMainWindow.HISTO_IP_FILE_NAME).getPath());
		assertEquals(1, reloaded.getSize());
		assertEquals("10.213.77.20", reloaded.getElementAt(0));
	}

	@Test
	@Order(9)
	void linkColumnOpensTheWebPage() throws Exception {
		// A click is dispatched at the centre of A's link cell; the status line, not a browser, is
		// checked for the URL built from the address set in test 7.
		String sStatus = onEdt(new Callable<String>() {
			public String call() {
				JTable table = s_app.getMainTable();
				int iRow = table.convertRowIndexToView(modelRow(MAC_A));
				Rectangle r = table.getCellRect(iRow, table.convertColumnIndexToView(MainTableModel.COL_URL_LINK), true);
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
				return status();
			}
		});
		assertTrue(sStatus.contains("http://10.213.77.20/"), sStatus);
	}

	@Test
	@Order(10)
	void firmwareUpdateShown() throws Exception {
		// The child reports a firmware update of C; the test waits for the done text with status
		// 0.
		s_standInIn.println("firmware " + MAC_C + " 1.0");
		waitFor("firmware done", new Callable<Boolean>() {
			public Boolean call() {
				return status().equals(java.text.MessageFormat.format(bundle.getString("AppMainWindow.firmwareDone.text"), MAC_C, "0"));
			}
		});
	}

	// ---- helpers

	private static void applyIP(final String sIP, final String sLogin, final String sPassword) throws Exception {
		// The clicks run in one event dispatch pass, while the login dialog is awaited from the
		// test thread.
		onEdt(new Callable<Void>() {
			public Void call() {
				select(MAC_A);
				button("AppMainWindow.jButtonModify.text").doClick();
				// In depth-first order the IP box is the third combo box, after range and type;
				// setting the editor item matches how Apply reads the address.
				find(s_app, JComboBox.class, 2).getEditor().setItem(sIP);
				// Apply opens the modal login dialog: clicked later, outside this call
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						button("AppMainWindow.jButtonApply.text").doClick();
					}
				});
				return null;
			}
		});
		final JDialog login = waitForDialog(JPanelLoginPassword.class, "");
		onEdt(new Callable<Void>() {
			public Void call() {
				JPanelLoginPassword panel = find(login, JPanelLoginPassword.class, 0);
				find(panel, JTextField.class, 0).setText(sLogin);
				find(panel, JPasswordField.class, 0).setText(sPassword);
				find(login, JOptionPane.class, 0).setValue(JOptionPane.OK_OPTION);
				return null;
			}
		});
	}

	/**
	 * setSelectedItem fires the box listeners synchronously, so the filter is already applied on
	 * return; a null type keeps the choice made by fillTypes. Returns the type items then offered.
	 */
	private static List<String> filter(final String sRange, final String sType) throws Exception {
		return onEdt(new Callable<List<String>>() {
			public List<String> call() {
				JComboBox<?> range = find(s_app, JComboBox.class, 0);
				JComboBox<?> type = find(s_app, JComboBox.class, 1);
				range.setSelectedItem(sRange);
				if (sType != null)
					type.setSelectedItem(sType);
				List<String> l = new ArrayList<String>();
				for (int i = 0; i < type.getItemCount(); i++)
					l.add((String) type.getItemAt(i));
				return l;
			}
		});
	}

	/**
	 * View rows only, so rows hidden by the filter are left out.
	 */
	private static List<String> visibleMacs() throws Exception {
		return onEdt(new Callable<List<String>>() {
			public List<String> call() {
				JTable table = s_app.getMainTable();
				List<String> l = new ArrayList<String>();
				for (int i = 0; i < table.getRowCount(); i++)
					l.add((String) table.getValueAt(i, MainTableModel.COL_MAC_ADDRESS));
				return l;
			}
		});
	}

	/**
	 * Searches the model, so filter and sort do not matter; -1 when the MAC is absent.
	 */
	private static int modelRow(String sMac) {
		MainTableModel model = s_app.getMainTableModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (sMac.equals(model.getValueAt(i, MainTableModel.COL_MAC_ADDRESS)))
				return i;
		}
		return -1;
	}

	/**
	 * Checked exceptions are wrapped so that cell can be used inside assertions and callables.
	 */
	private static Object cell(final String sMac, final int iCol) {
		try {
			return onEdt(new Callable<Object>() {
				public Object call() {
					return s_app.getMainTableModel().getValueAt(modelRow(sMac), iCol);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void select(String sMac) {
		JTable table = s_app.getMainTable();
		int iRow = table.convertRowIndexToView(modelRow(sMac));
		// Selecting one row fires the table's selection listeners synchronously.
		table.setRowSelectionInterval(iRow, iRow);
	}

	private static boolean isBold(String sMac) {
		JTable table = s_app.getMainTable();
		int iRow = table.convertRowIndexToView(modelRow(sMac));
		// prepareRenderer runs the same renderer that painting uses, here on column 0.
		Component c = table.prepareRenderer(table.getCellRenderer(iRow, 0), iRow, 0);
		return (c.getFont().getStyle() & Font.BOLD) != 0;
	}

	private static boolean hasLabel(Container c, String sText) {
		// The search stops at the first index with no label, giving false.
		for (int i = 0; ; i++) {
			JLabel l = find(c, JLabel.class, i);
			if (l == null)
				return false;
			if (sText.equals(l.getText()))
				return true;
		}
	}

	private static String status() {
		// The SOUTH component of the content pane is the status label.
		Component c = ((BorderLayout) s_app.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		return ((JLabel) c).getText();
	}

	private static JButton button(String sKey) {
		String sText = bundle.getString(sKey);
		// Returns null when no button has the text.
		for (int i = 0; ; i++) {
			JButton b = find(s_app, JButton.class, i);
			if (b == null || sText.equals(b.getText()))
				return b;
		}
	}

	/**
	 * The n-th component of a class in the tree of a container, depth first.
	 */
	private static <T> T find(Container root, Class<T> cls, int n) {
		// Walks the whole tree on each call, so an index n re-counts from the root every time.
		List<T> found = new ArrayList<T>();
		collect(root, cls, found);
		return n < found.size() ? found.get(n) : null;
	}

	/**
	 * Descends into every Container, including a combo box's own arrow button and editor, which
	 * then count among the matches.
	 */
	private static <T> void collect(Container root, Class<T> cls, List<T> found) {
		for (Component c : root.getComponents()) {
			if (cls.isInstance(c))
				found.add(cls.cast(c));
			if (c instanceof Container)
				collect((Container) c, cls, found);
		}
	}

	/**
	 * Waits for a visible dialog holding a component of the class, or an option pane whose message
	 * holds the text.
	 */
	private static JDialog waitForDialog(final Class<?> content, final String sText) throws Exception {
		// Only showing dialogs that hold an option pane are considered; if several match, the last
		// one scanned is returned.
		final AtomicReference<JDialog> found = new AtomicReference<JDialog>();
		waitFor("dialog " + (content != null ? content.getSimpleName() : sText), new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing())
						continue;
					JOptionPane op = find((JDialog) w, JOptionPane.class, 0);
					if (op == null)
						continue;
					if ((content != null && find((JDialog) w, content, 0) != null)
							|| (content == null && String.valueOf(op.getMessage()).contains(sText)))
						found.set((JDialog) w);
				}
				return found.get() != null;
			}
		});
		return found.get();
	}

	/**
	 * Waits for an exact row count in the model, not the view.
	 */
	private static void waitForRows(final int iRows) throws Exception {
		waitFor(iRows + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return s_app.getMainTableModel().getRowCount() == iRows;
			}
		});
	}

	/**
	 * Evaluates the condition on the event dispatch thread every 50 ms for up to 10 seconds, then
	 * fails the test.
	 */
	private static void waitFor(String sWhat, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (onEdt(cond))
				return;
			Thread.sleep(50);
		}
		fail("Timed out waiting for " + sWhat);
	}

	/**
	 * Runs directly when already on the event dispatch thread, where invokeAndWait would throw.
	 * Errors, such as assertion failures, are rethrown unchanged; other throwables are wrapped.
	 */
	private static <T> T onEdt(final Callable<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(c.call());
				} catch (Throwable t) {
					error.set(t);
				}
			}
		});
		if (error.get() instanceof Error)
			throw (Error) error.get();
		if (error.get() != null)
			throw new RuntimeException(error.get());
		return result.get();
	}

	/**
	 * 20 seconds in all; lines not starting with the prefix are consumed and dropped, and poll
	 * returns null once the deadline has passed.
	 */
	private static void expectStandIn(String sPrefix) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		String line;
		while ((line = s_standInOut.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (line.startsWith(sPrefix))
				return;
		}
		fail("stand-in did not say " + sPrefix);
	}

	private static void run(String... cmd) throws Exception {
		// The script output goes to the test console, and a non-zero exit status fails the test
		// with the command line as message.
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		assertEquals(0, p.waitFor(), String.join(" ", cmd));
	}
}
