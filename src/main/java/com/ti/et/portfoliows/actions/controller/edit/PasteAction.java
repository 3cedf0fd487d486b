/*
 * Pastes the system clipboard's text into portfolio score cells, in either the single-assignment
 * table or the assignment summary grid, and enables itself only when such a paste can apply. When
 * the target table is being edited, the text goes into the editor's text field; otherwise it is
 * parsed with the cell editor's number formatter and written as a score. The selection comes from
 * getPortfolioSelectionEvent, which the listeners added in registerListeners keep current.
 * updateEnableState decides whether actionPerformed can be triggered.
 */
package com.ti.et.portfoliows.actions.controller.edit;

import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.controller.PortfolioBaseAbstractAction;
import com.ti.et.portfoliows.gui.PortfolioSelectionEvent;
import com.ti.et.portfoliows.gui.PortfolioSingleAssignmentSelectionEvent;
import com.ti.et.portfoliows.gui.PortfolioSummarySelectionEvent;
import com.ti.et.portfoliows.gui.PortfolioTableCellSelection;
import com.ti.et.portfoliows.gui.StudentPortfolioTableCellEditor;
import com.ti.et.portfoliows.model.AssignmentOtherStudentPortfolioItem;
import com.ti.et.portfoliows.model.AssignmentStudentPortfolioItem;
import com.ti.et.portfoliows.model.PortfolioItem;
import com.ti.et.portfoliows.table.PortfolioSingleAssignmentTable;
import com.ti.util.Percentage;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

public class PasteAction extends PortfolioBaseAbstractAction
{
	private static final long serialVersionUID = -6800997022347174728L;
	private static final Logger LOGGER = Logger.getLogger(PasteAction.class.getName());

	public PasteAction(IApplication application, String resId)
	{
		super(application, resId);
	}

	@Override
	public void registerListeners()
	{
		super.registerListeners();
		// Registers with the single-assignment table's listener list so its selection changes
		// reach this action; unRegisterListeners removes the same registration.
		PortfolioSingleAssignmentTable.addPortfolioSelectionChangedListener(this);
	}

	@Override
	public void unRegisterListeners()
	{
		super.unRegisterListeners();
		PortfolioSingleAssignmentTable.removePortfolioSelectionChangedListener(this);
	}

	/** Performs the paste operation. Uses context sensitive paste logic. */
	@Override
   public void actionPerformed(ActionEvent event)
	{
		PortfolioSelectionEvent selectionEvent = getPortfolioSelectionEvent();
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

		if (selectionEvent instanceof PortfolioSingleAssignmentSelectionEvent)
		{
			PortfolioSingleAssignmentSelectionEvent singleEvent = (PortfolioSingleAssignmentSelectionEvent) selectionEvent;

			JTable table = singleEvent.getActualTable();

			// A table in edit mode takes the raw clipboard text in its editor, and no score is set
			// here.
			if (!pasteInEditor(table))
			{
				try
				{
					Object cellValue = table.getValueAt(singleEvent.getCurrentRow(),
							singleEvent.getCurrentColumn());
					String text = clipboard.getData(DataFlavor.stringFlavor).toString().trim();

					// For percentage cells a trailing percent sign is dropped, so " 85 % " becomes
					// "85".
					if ((cellValue instanceof Percentage) && (text.endsWith("%")))
					{
						text = text.substring(0, text.length() - 1).trim();
					}

					// The formatter comes from the editor of cell (0,0); if there is no editor or
					// no formatter, the paste is silently ignored.
					StudentPortfolioTableCellEditor cellEditor = (StudentPortfolioTableCellEditor) table
							.getCellEditor(0, 0);

					if (cellEditor == null)
					{
						return;
					}
					NumberFormatter formatter = cellEditor.getIntFormatter();

					if (formatter == null)
					{
						return;
					}

					ParsePosition parsePosition = new ParsePosition(0);

					// Any percent signs still present are removed and the number is rewritten by
					// Double.toString, so "8%5" becomes "85.0"; text that is not a number throws
					// NumberFormatException, which is caught below.
					if (text.indexOf('%') != -1)
					{
						String withoutPercent = text.replace("%", "");
						text = Double.toString(Double.parseDouble(withoutPercent));
					}
					Number number = ((DecimalFormat) formatter.getFormat()).parse(text, parsePosition);

					// Parsing must consume the whole text: "85abc" stops at index 2 of 5 and is
					// rejected.
					if ((parsePosition.getErrorIndex() != -1) || (parsePosition.getIndex() != text.length()))
					{
						LOGGER.log(Level.INFO, "There was an error parsing the score, or it was not fully parsed");
						return;
					}

					Double score = number instanceof Double ? (Double) number : Double.valueOf(number
							.doubleValue());

					// Percentage cells hold fractions, so 85 becomes 0.85; BigDecimal shifts the
					// decimal point without binary rounding noise.
					if ((cellValue instanceof Percentage))
					{
						score = Double.valueOf(BigDecimal.valueOf(score.doubleValue()).movePointLeft(2)
								.doubleValue());
					}

					// setScore is called only when the value changes, so pasting the current score
					// does nothing.
					if (!(((Number) cellValue).doubleValue() == score.doubleValue()))
					{
						singleEvent.getSource().setScore(
								singleEvent.getCurrentRow(),
								singleEvent.getCurrentColumn(),
								singleEvent.getActualTable(), score);
					}
					return;
				}
				catch (NumberFormatException e)
				{
					LOGGER.log(Level.INFO, "Trying to paste not a number");
					return;
				}
				catch (Exception e)
				{
					LOGGER.log(Level.INFO, "There was a problem when pasting the number", e);
					return;
				}
			}
		}
		else
		{
			// Any event that is not a single-assignment event is treated as a summary event.
			PortfolioSummarySelectionEvent summaryEvent = (PortfolioSummarySelectionEvent) selectionEvent;

			JTable table = summaryEvent.getSource().getStudentsGradesTable();

			if (!pasteInEditor(table))
			{
				// Each selected item is parsed and scored on its own; a failure on one item is
				// logged and the loop moves on to the next.
				List<PortfolioItem> selectedItems = selectionEvent.getSelection().getSelectedCellItems();

				if (!selectedItems.isEmpty())
				{
					Iterator<PortfolioItem> iterator = selectedItems.iterator();

					while (iterator.hasNext())
					{
						PortfolioItem portfolioItem = iterator.next();
						try
						{
							String text = (String) clipboard.getData(DataFlavor.stringFlavor);
							BigDecimal score = null;

							StudentPortfolioTableCellEditor cellEditor = (StudentPortfolioTableCellEditor) table
									.getCellEditor(0, 0);

							if (cellEditor != null)
							{
								NumberFormatter formatter = cellEditor.getIntFormatter();

								if (formatter != null)
								{
									// stringToValue throws ParseException for text the formatter
									// rejects; the result is cast to BigDecimal, and setScore tags
									// the change with "action.portfolio.paste".
									score = (BigDecimal) formatter.stringToValue(text);

									((AssignmentStudentPortfolioItem) portfolioItem).setScore(score, "action.portfolio.paste");
									selectionEvent.getSource().repaint();
								}
							}
						}
						catch (ParseException e)
						{
							LOGGER.log(Level.INFO, "Could not convert score to number");
						}
						catch (NumberFormatException e)
						{
							LOGGER.log(Level.INFO, "Could not format score");
						}
						catch (Exception e)
						{
							LOGGER.log(Level.INFO, "There was a problem when pasting the number", e);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true only when the table is editing; the editor component must be a JTextField or
	 * the cast fails.
	 */
	private boolean pasteInEditor(JTable table)
	{
		boolean pasted = false;

				if (table.isEditing())
				{
					((JTextField) table.getEditorComponent()).paste();
					pasted = true;
				}
		return pasted;
	}

	@Override
	public void updateEnableState()
	{
		PortfolioSelectionEvent selectionEvent = getPortfolioSelectionEvent();

		boolean enabled = false;

		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

		// The outer test needs string clipboard content, a non-null event with a shown portfolio
		// panel, and either a single-assignment event or a cell selection with a non-null item
		// list; if it fails, enabled stays false. The else below belongs to the inner if.
		if (((clipboard.getContents(null) != null)
				&& (clipboard.getContents(null).isDataFlavorSupported(DataFlavor.stringFlavor))) && (null != selectionEvent)
				&& (selectionEvent.isPortfolioPanelShown())
				&& ((selectionEvent instanceof PortfolioSingleAssignmentSelectionEvent) || ((selectionEvent
						.getSelection() instanceof PortfolioTableCellSelection) && (null != selectionEvent
								.getSelection().getSelectedCellItems())))) if ((selectionEvent instanceof PortfolioSingleAssignmentSelectionEvent)
						 && (selectionEvent.getSelection().getSelectedRows().length > 0)
						 && (selectionEvent.getSelection().getWorkingColumn() >= 0))
		{
			PortfolioSingleAssignmentSelectionEvent singleEvent = (PortfolioSingleAssignmentSelectionEvent) selectionEvent;

			// A single-assignment paste is allowed only when the current cell is editable.
			if (singleEvent.getActualTable().isCellEditable(
					singleEvent.getCurrentRow(),
					singleEvent.getCurrentColumn())) enabled = true;
		}
		else
		{
			List<PortfolioItem> selectedItems = selectionEvent.getSelection().getSelectedCellItems();

			// The summary path needs exactly one selected item, and it must be a student
			// assignment item that is not an AssignmentOtherStudentPortfolioItem.
			if (selectedItems.size() == 1)
			{
				PortfolioItem portfolioItem = selectedItems.get(0);

				if (((portfolioItem instanceof AssignmentStudentPortfolioItem)) && (!(portfolioItem instanceof AssignmentOtherStudentPortfolioItem)))
				{
					enabled = true;
				}
			}
		}
		setEnabled(enabled);
	}

	@Override
	public void updateStateNodeSelection()
	{
		// Selecting a node disables paste regardless of clipboard contents.
		setEnabled(false);
	}
}
