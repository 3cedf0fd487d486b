/*
 * Starts the application and checks the first screen it shows: the Class Portfolio frame, a
 * navigator list of four nodes ending with test1.tns, and the summary table for Period 1 with its
 * student names, scores and totals. It ends by checking that asking the datastore service for a
 * user ID with no record throws NavDatastoreException.
 */
package com.ti.et.phoenix.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.TestApp;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.model.PortfolioTableModel;

import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class ApplicationTest {

	@Test
	void startShowsPortfolioOfFirstClass() throws Exception {
		JFrame frame = TestApp.start(true);
		assertEquals("Class Portfolio", frame.getTitle());
		JList<?> nodes = TestApp.find(JList.class, l -> true);
		assertEquals(4, nodes.getModel().getSize());
		assertEquals("test1.tns", nodes.getModel().getElementAt(3));
		StudentPortfolioTable summary = TestApp.find(StudentPortfolioTable.class, t -> true);
		assertEquals("Period 1", summary.getClassPeriod().getNameString());
		PortfolioTableModel model = summary.getMainPortfolioModel();
		assertEquals(5, model.getColumnCount());
		assertEquals("Hopper, Grace", model.getValueAt(3, 0));
		// Column 1 is quiz1.tns; Grace Hopper has no quiz1 score, so the cell holds placeholder
		// text instead of a number.
		assertEquals("---", model.getValueAt(3, 1));
		assertEquals(new BigDecimal("26.00"), model.getValueAt(4, 4));
		assertEquals(new BigDecimal("8.50"), model.getValueAt(1, 1));

		assertThrows(NavDatastoreException.class, () -> NavCompLocator.getInstance().getNavDataStoreService().getUserByUserID(999));
	}
}
