/*
 * Builds a Swing panel with an icon, a login text field and a password field, laid out with
 * GroupLayout and labelled from the CastelIpSearchGUI resource bundle. The constructor fills both
 * fields from its arguments once initComponents has created them. getLogin and getPassword read
 * back whatever is in the fields when they are called.
 */
package com.lorvatix.castelipsearchgui;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class JPanelLoginPassword extends JPanel {
	private static final long serialVersionUID = 1L;
	private javax.swing.JLabel jLabelImageIcon;
	private javax.swing.JLabel jLabelLogin;
	private javax.swing.JLabel jLabelPassword;
	private javax.swing.JPasswordField jPasswordField;
	private javax.swing.JTextField jTextFieldLogin;

	public JPanelLoginPassword(String strLogin, String strPassword) {
        // Must run first, since the fields are null until initComponents creates them.
        initComponents();
        jTextFieldLogin.setText(strLogin);
        jPasswordField.setText(strPassword);
	}

    public String getLogin() {
    	return jTextFieldLogin.getText();
    }
    
    public String getPassword() {
    	// JPasswordField hands out a char array, which is turned into a String here; an empty
    	// field gives an empty string.
    	return new String(jPasswordField.getPassword());
    }
    
    private void initComponents() {
    	jLabelLogin = new JLabel();
    	jLabelPassword = new JLabel();
    	jTextFieldLogin = new JTextField();
    	jPasswordField = new JPasswordField();
    	jLabelImageIcon = new JLabel();
    	
    	// Each key looked up here must exist in the bundle, or getString throws
    	// MissingResourceException and the panel is not built.
    	ResourceBundle bundle = ResourceBundle.getBundle("bundle/CastelIpSearchGUI");
    	jLabelLogin.setText(bundle.getString("JPanelLoginPassword.jLabelLogin.text"));
    	jLabelPassword.setText(bundle.getString("JPanelLoginPassword.jLabelPassword.text"));
    	// The leading slash makes the path absolute from the classpath root, so
    	// /img/identification.png has to be packaged with the classes.
    	jLabelImageIcon.setIcon(new ImageIcon(getClass().getResource("/img/identification.png"))); 

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontal order: icon, a stretchable gap (preferred 84 px), the label column, a fixed
		// 38 px gap, then the field column. The field column is not resizable, its width set by
		// the password field's 146 px, so the login field takes that same width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(jLabelImageIcon)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 84, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabelPassword)
					.addComponent(jLabelLogin))
				.addGap(38, 38, 38)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(jTextFieldLogin)
					.addComponent(jPasswordField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// Vertically, the 68 px icon sits beside the two label/field rows, each row aligned on its
		// text baseline. TRAILING alignment puts the bottom of the icon level with the bottom of
		// the password row.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jLabelImageIcon, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(jLabelLogin)
							.addComponent(jTextFieldLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(jLabelPassword)
							.addComponent(jPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);		
    }
}
