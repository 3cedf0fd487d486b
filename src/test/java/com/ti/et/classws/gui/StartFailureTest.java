/*
 * Starts the program with its datastore path under a plain file. It then checks the error dialog,
 * the details log, and the offline warning reached by clicking the status label.
 */
package com.ti.et.classws.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.TestApp;
import com.ti.et.phoenix.content.view.WrappingLinkLabel;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class StartFailureTest {

	@Test
	void datastoreThatCannotOpenShowsErrorDialogAndOfflineStatus() throws Exception {
		TestApp.start(false);
		JLabel message = TestApp.find(JLabel.class, l -> "The data store could not be opened. Another copy of the program may be using it.".equals(l.getText()));
		TestApp.click("View Details");
		// The details must name the datastore service constructor, which shows where opening
		// failed.
		TestApp.find(JTextArea.class, log -> log.isShowing() && log.getText().contains("NavDataStoreService.<init>"));
		TestApp.click("OK");
		TestApp.waitFor(() -> !message.isShowing());

		WrappingLinkLabel offline = TestApp.find(WrappingLinkLabel.class, l -> true);
		// Sent later on the event thread, because the click opens a modal dialog that would block
		// a direct call.
		SwingUtilities.invokeLater(() -> offline.dispatchEvent(new MouseEvent(offline, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		JOptionPane warning = TestApp.find(JOptionPane.class, p -> true);
		assertEquals("Class Portfolio", ((JDialog) SwingUtilities.getWindowAncestor(warning)).getTitle());
		// The path is the one that start(false) wrote into the properties file.
		assertTrue(warning.getMessage().toString().startsWith("Class Portfolio could not open its data store in " + TestApp.home + "/navone.properties/x."));
		TestApp.click("OK");
	}
}
