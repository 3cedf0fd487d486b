/*
 * Checks when the Paste menu item is enabled and what pasting does in the class summary grid and
 * in a single-assignment view. The app is started once for all tests. Each paste puts text on the
 * system clipboard, selects one cell on the event thread, reads Paste's enabled state, and then
 * clicks Paste there.
 */
package com.ti.et.portfoliows.actions.controller.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.TestApp;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.table.ClassSummaryTableModel;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.math.BigDecimal;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PasteActionTest {

	private static JMenuItem paste;

	@BeforeAll
	static void start() throws Exception {
		TestApp.start(true);
		paste = TestApp.menuItem("Paste");
	}

	private static JTable showNode(int index) throws Exception {
		TestApp.showNode(index);
		// Node 0 is the summary, whose grades table comes from StudentPortfolioTable; any other
		// node's table is found as the showing table backed by ClassSummaryTableModel.
		return index == 0 ? TestApp.find(StudentPortfolioTable.class, t -> true).getStudentsGradesTable()
				: TestApp.find(JTable.class, t -> t.isShowing() && t.getModel() instanceof ClassSummaryTableModel);
	}

	private static boolean select(JTable table, int row, int col, String clipboardText) throws Exception {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(clipboardText), null);
		// The selection and the enabled check run together on the event thread, so the result is
		// the state right after this selection.
		return TestApp.onEdt(() -> {
			table.changeSelection(row, col, false, false);
			return paste.isEnabled();
		});
	}

	private static void paste(JTable table, int row, int col, String clipboardText) throws Exception {
		// Asserting first makes a disabled Paste fail the test instead of a click that does
		// nothing.
		assertTrue(select(table, row, col, clipboardText));
		TestApp.onEdt(() -> {
			paste.doClick(0);
			return null;
		});
	}

	@Test
	void pastesIntoSummaryGradeCells() throws Exception {
		JTable table = showNode(0);
		paste(table, 3, 1, "7");
		assertEquals(new BigDecimal("7"), table.getValueAt(3, 1));
		// Hopper's total goes from 15.00 to 15.00 + 7 = 22.00 once quiz1 has a score.
		assertEquals(new BigDecimal("22.00"), table.getValueAt(3, 4));
		paste(table, 5, 2, "5");
		assertEquals(new BigDecimal("5"), table.getValueAt(5, 2));
		// Text that is not a number leaves the earlier 7 in place.
		paste(table, 3, 1, "seven");
		assertEquals(new BigDecimal("7"), table.getValueAt(3, 1));
	}

	@Test
	void pastesScoreAndPointsInSingleAssignmentView() throws Exception {
		JTable table = showNode(1);
		int turing = table.getRowCount() - 1;
		paste(table, turing, 1, "85 %");
		assertEquals("85%", table.getValueAt(turing, 1).toString());
		// Points follow the score: 90% gives 9.00 in the export, so 85% gives 8.50.
		assertEquals(new BigDecimal("8.50"), table.getValueAt(turing, 2));
		paste(table, turing, 2, "4");
		assertEquals(new BigDecimal("4.00"), table.getValueAt(turing, 2));
		paste(table, turing, 2, "12abc");
		assertEquals(new BigDecimal("4.00"), table.getValueAt(turing, 2));
	}

	@Test
	void pasteIsEnabledOnlyOnOneStudentCellOrAnEditableCell() throws Exception {
		JTable summary = showNode(0);
		assertFalse(select(summary, 0, 1, "1"));
		assertFalse(select(summary, 4, 0, "1"));
		assertTrue(select(summary, 4, 1, "1"));
		assertFalse(TestApp.onEdt(() -> {
			// Passing true as the last argument extends the selection to a second cell, and Paste
			// turns off.
			summary.changeSelection(5, 1, false, true);
			return paste.isEnabled();
		}));
		JTable single = showNode(1);
		assertFalse(paste.isEnabled());
		assertFalse(select(single, 0, 1, "1"));
		assertTrue(select(single, 1, 3, "1"));
	}
}
