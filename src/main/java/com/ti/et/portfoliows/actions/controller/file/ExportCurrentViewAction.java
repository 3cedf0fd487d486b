package com.ti.et.portfoliows.actions.controller.file;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.assessment.AssessmentAnalysisModel;
import com.ti.et.assessment.AssessmentAnalysisTool;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.table.ClassSummaryTableModel;
import com.ti.et.portfoliows.utils.LocaleUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The action called from Menu 'exportCurrentView'. Exports the current view
 * of the portfolio to CSV. This view need not be the "Assignment Summary" view,
 * it can also be a single assignment.
 * <P>
 * The user is brought to a File Save Dialog. Then depending on the current view,
 * one of the two methods is called (exportSingleAssignment() <B>or</B> exportAssignmentSummary()).
 * <P>
 * Although the User should be blocked from selecting this option if there is not current
 * PortfolioPanel open, there is a null check to ensure no NPE's.
 *    
 *    <P> 
 *    @see ExportAction
 */
public class ExportCurrentViewAction extends ExportAction
{

	private static final long serialVersionUID = 4284127618252026606L;
	private static final Logger LOG = Logger.getLogger(ExportCurrentViewAction.class.getName());
	/**
	 * Set only when exporting the assignment summary node.
	 */
	private StudentPortfolioTable spt;


	public ExportCurrentViewAction(IApplication app, String resId)
	{
		super(app, resId);
	}

	/**
	 * Shows the file save dialog for the current view.
	 * 
	 * @param e
	 */
	@Override
   public void actionPerformed(ActionEvent e)
	{
		showFileSaveDialog();
	}

	/**
	 * Shows the file save dialog 
	 */
	public void showFileSaveDialog()
	{
		// calculate the suggested name
		String name = "";
		if (isAssignmentSummaryNode())
		{
			spt = (StudentPortfolioTable) getPortfolioSelectionEvent().getSource();
			name = spt.getClassPeriod().getNameString();
		}
		else
		{
			name = getCurrentClassRecordEvent().getPortfolioName();
			// The extension is removed from the suggested file name, for example "quiz1.tns"
			// becomes "quiz1".
			if (name.indexOf('.') > -1)
				name = name.substring(0, name.lastIndexOf('.'));
		}
		
		super.createExportFileChooserDialog(name);
		int val = mChooser.showDialog(mApp.getMainFrame());
		if (val == JFileChooser.APPROVE_OPTION)
		{
			LOG.finer("Approve to export");
			File file = super.getSelectedExportFile();
			if (super.shouldCreateFile(file))
			{
				// Checked again after the dialog closes so the export matches the node selected at
				// that moment.
				if (isAssignmentSummaryNode())
				{
					// save to CSV for whole class
					exportAssignmentSummary(file);
				}
				else
				{
					exportSingleAssignment(file, getCurrentClassRecordEvent());
				}
			}
		}
		mUserProperty.setUserProperty("export.lastDir", mChooser.getSelectedDirectory());
	}

	/**
	 * Exports the current Assignment Panel (Assignment Summary) to CSV file.
	 *  
	 * Depending on the size of the class, the table model size may be large.
	 * @param file 
	 */
	public void exportAssignmentSummary(File file)
	{
		if (null != file)
		{
			try 
			{
				exportDataToDocument(file);
			}
			catch (IOException ex)
			{
				super.showInaccessibleError();
				LOG.log(Level.SEVERE, ex.getMessage());
			}
		}
	}

	public void exportSingleAssignment(File file, ClassQueueHistoryElement portfolio)
	{
		// use the data model from the results panel.
		if (null != portfolio)
		{
			AssessmentAnalysisModel aam = AssessmentAnalysisTool.loadAAMForPortfolioWS(portfolio);
			JTable table = new JTable(new ClassSummaryTableModel(aam, portfolio, mApp.getResourceManager()));
			String name = portfolio.getPortfolioName();
			// Points the chooser at the portfolio name; this does not change the file being
			// written.
			mChooser.setSelectedFile(new File(name));
			if (null != file)
			{
				try
				{
					exportSingle(file, table, name);
				}
				catch (IOException ex)
				{
					super.showInaccessibleError();
					LOG.log(Level.SEVERE, ex.getMessage());
				}
			}
		}
	}
	
	/**
	 * Populate the csv file with de data from the student portfolio table
	 *
	 * @param file to be export
	 * @exception IOException
	 */
	public void exportDataToDocument(File file) throws IOException
	{
		// Open the student portfolio table
		spt = (StudentPortfolioTable) getPortfolioSelectionEvent().getSource();
		TableModel model = spt.getMainPortfolioModel();
		try (FileWriter fw = new FileWriter(file))
		{
			// first row
			for (int col = 0; col < model.getColumnCount(); col++)
			{
				// Header cells are quoted and keep a leading space inside the quotes.
				fw.write("\" " + model.getColumnName(col) + "\" ,");
			}

			fw.write("\n");
			// One Date object is reused for every timestamp cell and only its time is reset each
			// time.
			Date date = new Date(0);
			// Row 0 of the model is skipped; only rows from 1 onward are exported.
			for (int row = 1; row < model.getRowCount(); row++)
			{
				for (int col = 0; col < model.getColumnCount(); col++)
				{
					// Null cells are exported as empty cells.
					if (model.getValueAt(row, col) != null)
					{
						// if score is empty do not write
						if (model.getValueAt(row, col).toString().equals("---"))
						{
							fw.write(",");
						}
						else if (row >= 3 && col == 0)
						{
							fw.write(getTextIntoEscapeChars(model.getValueAt(row, col).toString()) + ",");
						}
						// if data to export is a date
						else if ((model.getValueAt(row, col) instanceof Timestamp))
						{
							Timestamp timeStamp = (Timestamp) model.getValueAt(row, col);
							date.setTime(timeStamp.getTime());
							fw.write(LocaleUtils.getLocalizedMonthDayYearDate(date) + ",");
						}
						else
						{
							fw.write(getTextIntoEscapeChars(model.getValueAt(row, col).toString()) + ",");
						}
					}
					else
					{
						fw.write(",");
					}
				}
				fw.write("\n");
			}
			fw.write("\n");
		}
	}

	public void exportSingle(File file, JTable table, String name) throws IOException
	{
		TableModel model = table.getModel();
		try (FileWriter fw = new FileWriter(file)) 
		{
			// first row
			for (int col = 0; col < model.getColumnCount(); col++)
			{
				if (col == 0)
				{
					// add the portfolio name
					fw.write(getTextIntoEscapeChars(name) + ",");
				}
				else if (model.getColumnName(col).equals(mApp.getResourceManager().lookupMessage("singleAssignment.column.extraPoints")))
				{
					// the extra points column text is different when export
					fw.write(mApp.getResourceManager().lookupMessage("singleAssignment.column.extraPoints.export") + ",");
				}
				else
				{
					fw.write(model.getColumnName(col) + ",");
				}
			}

			fw.write("\n");
			for (int row = 0; row < model.getRowCount(); row++)
			{
				for (int col = 0; col < model.getColumnCount(); col++)
				{
					// Null and boolean cell values, such as checkbox columns, are exported as
					// empty cells.
					if (model.getValueAt(row, col) != null && !model.getValueAt(row, col).toString().equalsIgnoreCase("false") && !model.getValueAt(row, col).toString().equalsIgnoreCase("true"))
					{
						if (row >= 1 && col == 0)
						{
							fw.write(getTextIntoEscapeChars(model.getValueAt(row, col).toString()) + ",");
						}
						else if (model.getValueAt(row, col).toString().equals("---"))
						{
							fw.write(",");
						}
						else
						{
							fw.write(getTextIntoEscapeChars(model.getValueAt(row, col).toString()) + ",");
						}
					}
					else
					{
						fw.write(",");
					}
				}
				fw.write("\n");
			}
		}
	}
}
