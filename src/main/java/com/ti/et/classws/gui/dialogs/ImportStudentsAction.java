/*
 * Menu action that lets the user pick a CSV file, inserts its good lines as students of the class
 * the portfolio table shows, and then reloads the portfolio. importStudents checks each line and
 * builds a numbered log of the rejected ones. actionPerformed shows that log as a warning only
 * when it is non-empty, and routes IO and datastore failures to ErrorStatusDialog.
 */
package com.ti.et.classws.gui.dialogs;

import com.ti.eps.nav.host.model.database.NavDataStoreService;
import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File > Import Students: adds the students of a CSV file (last name, first name, student ID a
 * line) to the shown class, and shows the lines it left out in a ViewDetailsDialog.
 */
public class ImportStudentsAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final IApplication app;

	public ImportStudentsAction(IApplication app) {
		// The menu text comes from the resources of app, which Application passes in as the
		// classroom delegate.
		super(app.getResourceManager().lookupMessage("action.classroom.importStudents"));
		this.app = app;
	}

	public void actionPerformed(ActionEvent e) {
		IResourceManagement resources = app.getResourceManager();
		PortfolioApplication portfolio = (PortfolioApplication) Application.getINSTANCE().getAppDelegateManager()
				.getDelegate("portfolio");
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(resources.lookupMessage("importStudents.fileFilter"), "csv"));
		// Returns when there is no shown class or the user cancels; the perspective is checked
		// first, so the chooser never opens without a class.
		if (portfolio.getPerspective() == null || chooser.showOpenDialog(app.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// The target class is the one the portfolio table shows at this moment.
		int classID = portfolio.getPerspective().getPanelArea().getPortfolioPanel().getStudentPortfolioTable()
				.getClassPeriod().getID();
		try {
			StringBuffer importLog = importStudents(chooser.getSelectedFile(), classID);
			// Reloads even when some lines were rejected, so the students that were added appear.
			portfolio.loadPerspective();
			if (importLog.length() > 0) {
				ViewDetailsDialog details = new ViewDetailsDialog();
				details.setImportLog(importLog);
				JOptionPane.showMessageDialog(app.getMainFrame(), details, resources.lookupMessage("importStudents.title"),
						JOptionPane.WARNING_MESSAGE);
			}
		} catch (IOException | NavDatastoreException ex) {
			// Reached when the datastore can't be opened, the file can't be read, or the reload
			// fails; in the last case the students already inserted stay.
			new ErrorStatusDialog().showNonLocalizedError(ex.getMessage(), ex);
		}
	}

	/** Adds each good line of file as a student of the class; returns the log of the rejected lines. */
	private StringBuffer importStudents(File file, int classID) throws IOException, NavDatastoreException {
		NavDataStoreService dataStore = NavCompLocator.getInstance().getNavDataStoreService();
		StringBuffer importLog = new StringBuffer();
		// Reads the whole file as UTF-8 before any insert, so an unreadable file adds nobody.
		List<String> lines = Files.readAllLines(file.toPath());
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			// Blank lines are skipped and are not logged as rejected.
			if (line.isBlank()) {
				continue;
			}
			// The -1 limit keeps trailing empty fields, so Lee,Ann,12, gives four fields and is
			// rejected. With the default limit, the trailing empty field would be dropped and the
			// line would pass.
			String[] fields = line.split(",", -1);
			// A line needs exactly three non-blank fields. They are trimmed only when stored, so "
			// Lee " is saved as "Lee".
			boolean added = fields.length == 3 && !fields[0].isBlank() && !fields[1].isBlank() && !fields[2].isBlank();
			if (added) {
				try {
					dataStore.addStudent(classID, fields[0].trim(), fields[1].trim(), fields[2].trim());
				} catch (NavDatastoreException ex) {
					// A failed insert marks the line as rejected, and the import goes on with the
					// next line.
					added = false;
				}
			}
			if (!added) {
				// Logged line numbers start at 1 and count blank lines, so the third line of the
				// file is logged as 3.
				importLog.append(app.getResourceManager().getFormattedString("importStudents.log.line",
						new Object[] { String.valueOf(i + 1), line })).append('\n');
			}
		}
		return importLog;
	}
}
