/*
 * Imports a CSV through the menu and the file chooser, then checks which lines were added and
 * which were written to the details log.
 */
package com.ti.et.classws.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.TestApp;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ImportStudentsTest {

	@Test
	void importAddsGoodLinesAndViewDetailsWritesTheRejectedOnes() throws Exception {
		TestApp.start(true);
		File csv = new File(TestApp.home, "students.csv");
		Files.writeString(csv.toPath(), "Curie,Marie,S010\n\nNoether, Emmy ,S011\nOnly,Two\nTaken,Id,S001\n");
		// One second earlier, so that a log whose timestamp is rounded down still counts as new.
		long started = System.currentTimeMillis() - 1000;

		SwingUtilities.invokeLater(() -> TestApp.menuItem("Import Students…").doClick(0));
		TestApp.choose(csv);
		TestApp.find(ViewDetailsDialog.class, d -> true);
		assertEquals(5, NavCompLocator.getInstance().getNavDataStoreService().getStudents(1).size());
		StudentPortfolioTable summary = TestApp.find(StudentPortfolioTable.class, t -> t.isShowing());
		// Row 6 is the fourth student, after the three header rows.
		assertEquals("Noether, Emmy", summary.getMainPortfolioModel().getValueAt(6, 0));

		TestApp.click("View Details");
		File[] log = new File[1];
		TestApp.waitFor(() -> {
			for (File file : new File(System.getProperty("java.io.tmpdir")).listFiles((dir, name) -> name.startsWith("details"))) {
				if (file.lastModified() >= started && file.length() > 0) {
					log[0] = file;
				}
			}
			return log[0] != null;
		});
		assertEquals(List.of("Line 4: Only,Two", "Line 5: Taken,Id,S001"), Files.readAllLines(log[0].toPath()));
		TestApp.click("OK");
	}
}
