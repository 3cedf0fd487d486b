/*
 * Builds a panel with a read-only styled text of six localized messages and a button that writes a
 * stored log buffer out to a text file and opens it. The constructor lays out the text once.
 * setImportLog supplies the buffer later, and both the button and openFile run the same
 * OpenFileAction. Until a buffer is set, that action does nothing.
 */
package com.ti.et.classws.gui.dialogs;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.utils.DesktopUtils;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ViewDetailsDialog extends JPanel {

	private static final long serialVersionUID = 448476521372331854L;

	private StringBuffer importLog;

	/**
	 * Every label field below is looked up from this manager during construction, so the lookups
	 * run before initUI.
	 */
	private IResourceManagement mResourceManager = Application.getINSTANCE().getAppDelegateManager().getDelegate("classroom").getResourceManager();

	private String label1 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text1");
	private String label2 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text2");
	private String label3 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text3");
	private String label32 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text3.2");
	private String label33 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text3.3");
	
	private String label4 = mResourceManager
			.lookupMessage("viewDetailsDialog.details.text4");

	private static final Logger LOG = Logger
			.getLogger(ViewDetailsDialog.class.getName());

	ViewDetailsDialog() {

		initUI();
	}

	public void setImportLog(StringBuffer importLogIn) {

		importLog = importLogIn;
	}

	private void initUI() {

		// label1 and label4 use the bold 15pt style as headings; the other texts use 12pt.
		SimpleAttributeSet styleLabel2 = new SimpleAttributeSet();
		StyleConstants.setFontSize(styleLabel2, 12);

		SimpleAttributeSet styleLabels = new SimpleAttributeSet();
		StyleConstants.setFontSize(styleLabels, 15);
		StyleConstants.setBold(styleLabels, true);

		JTextPane textPane = new JTextPane();

		// The action has no name, so the button text is set directly.
		JButton openFile = new JButton(new OpenFileAction());
		openFile.setText("View Details");

		
		textPane.setPreferredSize(new Dimension(490, 490));

		// An alpha of 0 makes the pane's background fully transparent.
		textPane.setBackground(new Color(0, 0, 0, 0));
		StyledDocument doc = textPane.getStyledDocument();

		// Each insert uses the current length as its offset, so the texts are appended in order.
		// If an insert fails, the text added so far stays and the error is only logged.
		try {

			// Label1

			doc.insertString(doc.getLength(), label1, styleLabels);
			doc.insertString(doc.getLength(), "\n", null);

			// Label2

			doc.insertString(doc.getLength(), label2, styleLabel2);
			doc.insertString(doc.getLength(), "\n\n", null);

			// Label3

			doc.insertString(doc.getLength(), label3, styleLabel2);
			doc.insertString(doc.getLength(), "\n\n", null);

			doc.insertString(doc.getLength(), label32, styleLabel2);
			doc.insertString(doc.getLength(), "\n\n", null);

			doc.insertString(doc.getLength(), label33, styleLabel2);
			doc.insertString(doc.getLength(), "\n\n", null);
			doc.insertString(doc.getLength(), label4, styleLabels);

		} catch (BadLocationException ble) {

			LOG.log(Level.SEVERE, ble.getMessage(), ble);
		}

		textPane.setEditable(false);
		add(textPane);
		add(openFile);

	}

	public void openFile() {

		// Passes a null event, which actionPerformed never reads.
		new OpenFileAction().actionPerformed(null);
	}

	public class OpenFileAction extends AbstractAction {

		private static final long serialVersionUID = 8904825719433735023L;

		public void actionPerformed(ActionEvent e) {

			if (importLog != null) {

				List<String> importList = getLogLines(importLog);

				try {
					final File detailsFile = FileUtilsGen.createTmpFile("details",
							".txt");

					// Try-with-resources closes and flushes the writer before openURL runs, so the
					// opened file holds the full log. FileWriter uses the platform default
					// charset.
					try (BufferedWriter bw = new BufferedWriter(new FileWriter(
							detailsFile))) {

						for (int i = 0; i < importList.size(); i++) {

							bw.write(importList.get(i));
							bw.newLine();
						}

					}
					DesktopUtils.openURL(detailsFile.getAbsolutePath());

				} catch (IOException ioe) {

					// Errors are only logged; nothing is shown to the user.
					LOG.log(Level.SEVERE, ioe.getMessage(), ioe);
				}
			}
		}

		/**
		 * Splits on '\n' only, so any '\r' stays at the end of its line. For example, "a\n\nb"
		 * gives ["a", "", "b"] and "a\n" gives ["a"], while an empty buffer gives an empty list.
		 * The writer then ends each line with the platform line separator.
		 */
		private List<String> getLogLines(StringBuffer sb) {

			String line = "";

			List<String> lineList = new ArrayList<String>();

			for (int i = 0; i < sb.length(); i++) {

				char c = sb.charAt(i);

				if (c == '\n') {

					lineList.add(line);
					line = "";

				} else {

					line = line + c;
				}
			}

			// keep a trailing line that has no closing newline
			if (!line.isEmpty()) {
				lineList.add(line);
			}

			return lineList;
		}

	}

}
