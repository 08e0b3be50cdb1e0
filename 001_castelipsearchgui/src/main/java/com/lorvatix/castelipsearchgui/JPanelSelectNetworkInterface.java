/*
 * Shows a Swing panel with an icon, a prompt from the resource bundle and a combo box listing the
 * network interfaces passed in, so one can be picked. Each interface is wrapped in the private NIC
 * class, whose toString gives the combo box its text, and getSelectedInterface unwraps the chosen
 * wrapper. Entries appear in the iteration order of the map given to the constructor, and the
 * map's Integer keys are not used.
 */
package com.lorvatix.castelipsearchgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class JPanelSelectNetworkInterface extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private javax.swing.JComboBox<NIC> jComboBoxSelectNetworkInterface;
	private javax.swing.JLabel jLabelCastel;
	private javax.swing.JLabel jLabelSelect;
	
	/**
	 * JComboBox shows items through toString, so this wrapper lets the list show a display name
	 * and address instead of NetworkInterface's own text.
	 */
	private static class NIC {
		NetworkInterface nic = null;
		
		public NIC(NetworkInterface item) {
			this.nic = item;
		}
		
		@Override
		public String toString() {
			Enumeration<InetAddress> enum_ia = nic.getInetAddresses();
			while(enum_ia.hasMoreElements()) {
				InetAddress ia = enum_ia.nextElement();
				if (ia instanceof Inet4Address) {
					return String.format("%s [%s]", nic.getDisplayName(), ia.getHostAddress());
				}
			}
			return nic.getDisplayName();
		}
		
		public NetworkInterface getNIC() {
			return this.nic;
		}
	}
	
	public JPanelSelectNetworkInterface(Map<Integer, NetworkInterface> nics) {
		initComponents();
        // The first addItem on an empty JComboBox also selects that item, so a non-empty map
        // leaves the first interface preselected.
        Iterator<Entry<Integer, NetworkInterface>> i = nics.entrySet().iterator();
		while (i.hasNext()) {
            Map.Entry<Integer, NetworkInterface> nicsSet = i.next();
            jComboBoxSelectNetworkInterface.addItem(new NIC(nicsSet.getValue()));        	
		}
	}
	
    public NetworkInterface getSelectedInterface() {
    	// Needs a selected item: with an empty map nothing is selected, getSelectedItem returns
    	// null and the getNIC call throws NullPointerException.
    	return ((NIC)jComboBoxSelectNetworkInterface.getSelectedItem()).getNIC();
    }
	
    @SuppressWarnings("unchecked")
    private void initComponents() {
    	jLabelSelect = new JLabel();
    	jComboBoxSelectNetworkInterface = new JComboBox<NIC>();
    	jLabelCastel = new JLabel();

    	ResourceBundle bundle = ResourceBundle.getBundle("bundle/CastelIpSearchGUI");
    	jLabelSelect.setText(bundle.getString("JPanelSelectNetworkInterface.jLabelSelect.text"));
    	
    	// The listener forwards to a handler with an empty body, so changing the selection
    	// triggers nothing; the choice is only read through getSelectedInterface.
    	jComboBoxSelectNetworkInterface.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSelectNetworkInterfaceActionPerformed(evt);
            }
        });

    	jLabelCastel.setIcon(new ImageIcon(getClass().getResource("/img/castel.png"))); // NOI18N
    	jLabelCastel.setToolTipText("");
        
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The prompt label gets a preferred width of 444 px, and the non-resizable inner group
		// stretches the combo box to that same width, with the icon left-aligned in the same
		// column.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(jLabelSelect, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
						.addComponent(jComboBoxSelectNetworkInterface, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addComponent(jLabelCastel))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabelCastel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jLabelSelect)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jComboBoxSelectNetworkInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);		
    }
    
    private void jComboBoxSelectNetworkInterfaceActionPerformed(ActionEvent evt) {
    	// rien à faire ici
    }
}
