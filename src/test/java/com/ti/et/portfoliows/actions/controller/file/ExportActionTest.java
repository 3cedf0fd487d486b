/*
 * Drives both export commands through their menu items, the filter wizard, the file chooser and
 * confirmation dialogs, then reads the CSV files written under TestApp.home. The filtered export
 * writes the chosen assignments next to last name, first name and student ID columns. The
 * current-view export writes either the summary grid or one assignment's scores. Further tests
 * cover cancelling, declining to overwrite, an unwritable target and how ExportAction quotes
 * fields.
 */
package com.ti.et.portfoliows.actions.controller.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.TestApp;
import com.ti.et.phoenix.app.Application;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.portfoliows.utils.LocaleUtils;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExportActionTest {

	/**
	 * Expected second CSV row: the localized dates of the two chosen assignments, joined by a
	 * comma.
	 */
	private static final String DATES = LocaleUtils.getLocalizedMonthDayYearDate(Date.valueOf("2026-09-14")) + ","
			+ LocaleUtils.getLocalizedMonthDayYearDate(Date.valueOf("2026-11-02"));

	@BeforeAll
	static void start() throws Exception {
		TestApp.start(true);
	}

	/** Starts Export and Filter Data and ticks quiz1 and test1 in its wizard. */
	private static void startFilteredExport() throws Exception {
		// The click is queued on the event thread, so the test thread stays free to find and tick
		// the wizard's checkboxes.
		SwingUtilities.invokeLater(() -> TestApp.menuItem("Export and Filter Data…").doClick(0));
		TestApp.find(JCheckBox.class, c -> c.getText().equals("quiz1.tns")).setSelected(true);
		TestApp.find(JCheckBox.class, c -> c.getText().equals("test1.tns")).setSelected(true);
	}

	@Test
	void exportsChosenAssignmentsWithStudentNamesAndIds() throws Exception {
		startFilteredExport();
		TestApp.click("OK");
		// The chooser suggests a file named after the class period.
		assertEquals("Period 1.csv", TestApp.find(JFileChooser.class, c -> true).getSelectedFile().getName());
		TestApp.choose(new File(TestApp.home, "grades"));
		// Rows are the header, the dates, then one row per student in last-name order. Every row
		// ends with a comma, and empty cells mark missing scores. The final empty string means the
		// file ends with a blank line.
		assertEquals(List.of("Last Name,First Name,Student ID,quiz1.tns,test1.tns,", ",,," + DATES + ",",
				"Hopper,Grace,S003,,,", "Lovelace,Ada,S001,8.00,,", "Turing,Alan,S002,9.00,41.00,", ""),
				Files.readAllLines(new File(TestApp.home, "grades.csv").toPath()));

		// a student no longer in the datastore gets empty name and ID cells
		try (Connection connection = DriverManager.getConnection("jdbc:h2:" + TestApp.home + "/datastore/navone")) {
			connection.createStatement().execute("DELETE FROM score WHERE user_id = 2; DELETE FROM users WHERE id = 2");
		}
		startFilteredExport();
		TestApp.click("OK");
		TestApp.choose(new File(TestApp.home, "grades2"));
		// The row still carries the scores 9.00 and 41.00.
		assertEquals(",,,9.00,41.00,", Files.readAllLines(new File(TestApp.home, "grades2.csv").toPath()).get(4));
	}

	/** True once the event thread is idle with no dialog open. */
	private static boolean noDialogShown() throws Exception {
		// The fixed 300 ms pause lets queued events run before the windows are checked.
		Thread.sleep(300);
		return TestApp.onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing()));
	}

	@Test
	void cancelInWizardAndNoToOverwriteWriteNothing() throws Exception {
		startFilteredExport();
		TestApp.click("Cancel");
		assertTrue(noDialogShown());

		// Declining the overwrite prompt must leave this file's content untouched.
		File existing = new File(TestApp.home, "existing.csv");
		Files.writeString(existing.toPath(), "old");
		startFilteredExport();
		TestApp.click("OK");
		TestApp.choose(existing);
		TestApp.click("No");
		assertTrue(noDialogShown());
		assertEquals("old", Files.readString(existing.toPath()));
	}

	@Test
	void exportsSummaryOrChosenAssignment() throws Exception {
		TestApp.showNode(0);
		SwingUtilities.invokeLater(() -> TestApp.menuItem("Export Current View…").doClick(0));
		TestApp.choose(new File(TestApp.home, "summary.csv"));
		List<String> summary = Files.readAllLines(new File(TestApp.home, "summary.csv").toPath());
		assertEquals("\" Student\" ,\" quiz1.tns\" ,\" quiz2.tns\" ,\" test1.tns\" ,\" Total\" ,", summary.get(0));
		// The Total column sums the averages: 8.50 + 16.50 + 41.00 = 66.00.
		assertEquals("Class Average,8.50,16.50,41.00,66.00,", summary.get(1));
		// Hopper's name is quoted because it contains a comma, and the total 15.00 equals the only
		// score, quiz2.
		assertEquals("\"Hopper, Grace\",,15.00,,15.00,", summary.get(3));

		TestApp.showNode(1);
		SwingUtilities.invokeLater(() -> TestApp.menuItem("Export Current View…").doClick(0));
		// For an assignment view, the suggested name is the assignment name with .csv in place of
		// .tns.
		assertEquals("quiz1.csv", TestApp.find(JFileChooser.class, c -> true).getSelectedFile().getName());
		TestApp.choose(new File(TestApp.home, "quiz1.csv"));
		// Averages are per column, e.g. (80% + 90%) / 2 = 85% and (0.00 + 1.00) / 2 = 0.50. Unlike
		// the filtered export, this file has no trailing empty line.
		assertEquals(List.of("quiz1.tns,Score,Points,Extra Credit Points,", "Class Average,85%,8.50,0.50,",
				"\"Lovelace, Ada\",80%,8.00,0.00,", "\"Turing, Alan\",90%,9.00,1.00,"),
				Files.readAllLines(new File(TestApp.home, "quiz1.csv").toPath()));
	}

	@Test
	void unwritableFileShowsInaccessibleError() throws Exception {
		SwingUtilities.invokeLater(() -> TestApp.menuItem("Export Current View…").doClick(0));
		// The target sits in a directory named missing that no test creates, so the write fails
		// and the error message appears.
		TestApp.choose(new File(TestApp.home, "missing/view.csv"));
		TestApp.find(JOptionPane.class, p -> p.getMessage().toString().startsWith("The file could not be written."));
		TestApp.click("OK");
	}

	@Test
	void quotesCsvFieldsThatNeedIt() {
		ExportAction action = (ExportAction) ((PortfolioApplication) Application.getINSTANCE().getAppDelegateManager()
				.getDelegate("portfolio")).getActions().get(0);
		assertEquals("quiz1.tns", action.getTextIntoEscapeChars("quiz1.tns"));
		// A comma, a double quote or a line break makes the field quoted, with inner quotes
		// doubled; plain text passes through unchanged.
		assertEquals("\"Smith, Jr.\"", action.getTextIntoEscapeChars("Smith, Jr."));
		assertEquals("\"the \"\"best\"\"\"", action.getTextIntoEscapeChars("the \"best\""));
		assertEquals("\"two\nlines\"", action.getTextIntoEscapeChars("two\nlines"));
	}
}
