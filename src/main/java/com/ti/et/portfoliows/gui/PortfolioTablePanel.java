package com.ti.et.portfoliows.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * A panel around one portfolio table that tells its listeners of each selection change.
 */
public abstract class PortfolioTablePanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	protected final JTable table;

	protected PortfolioTablePanel(TableModel model)
	{
		super(new BorderLayout());
		table = new JTable(model);
		table.setCellSelectionEnabled(true);
		// Every cell edits through the score editor, which yields a BigDecimal or null.
		table.setDefaultEditor(Object.class, new StudentPortfolioTableCellEditor());
		// One listener on both models, as a cell selection can change the rows or the columns
		// alone; adjusting steps are reported too.
		ListSelectionListener listener = e -> fireSelectionChanged();
		table.getSelectionModel().addListSelectionListener(listener);
		table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
		add(new JScrollPane(table));
	}

	/** Tells the listeners the current selection; also called when the panel is shown. */
	public abstract void fireSelectionChanged();
}
