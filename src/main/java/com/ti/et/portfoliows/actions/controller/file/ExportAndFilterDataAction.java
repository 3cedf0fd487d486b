package com.ti.et.portfoliows.actions.controller.file;

import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.portfoliows.gui.ExportWizard;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.model.PortfolioItemGroup;
import com.ti.et.portfoliows.model.PortfolioTableModel;
import com.ti.et.portfoliows.utils.LocaleUtils;
import com.ti.et.portfoliows.view.PortfolioPerspective;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

/**
 * Pre select course data that user wants to export to CSV. This action is called
 * after clicks on export menu item and is a wizard to help user in the export
 * @see ExportWizard
 */
public class ExportAndFilterDataAction extends ExportAction
{
	/** Constant for serialization */
	private static final long serialVersionUID = 7670569709121977640L;

	/** Constant for LOG class */
	private static final Logger LOG = Logger.getLogger(ExportAndFilterDataAction.class.getName());

	/** Constant for the lastName column. */
	private static final int LASTNAME_COLUMN = 0;

	/** Constant for the first name column. */
	private static final int FIRSTNAME_COLUMN = 1;

	/** Constant for the id column. */
	private static final int STUDENTID_COLUMN = 2;

	/** Constant for the date row. */
	private static final int DATE = 2;
	
	/** assignment list for export */
	private List<PortfolioItemGroup> selectedAssignmentsList = new ArrayList<>();
	
	/**
	 * Set on each actionPerformed and cleared in clear; showFileSaveDialog and
	 * exportDataToDocument depend on it being set first.
	 */
	private StudentPortfolioTable studentPanelTable;

	/**
	 * Constructor for ExportAndFilterDataAction class
	 */
	public ExportAndFilterDataAction(IApplication app, String resId)
	{
		super(app, resId);
	}

	/**
	 * Action performed when export menu is selected.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		PortfolioPerspective portPer = (PortfolioPerspective) ((PortfolioApplication) mApp).getPerspective();
		// get the info to obtain the selected assignment in assignment summary
		if (null != portPer)
		{
			studentPanelTable = portPer.getPanelArea().getPortfolioPanel().getStudentPortfolioTable();
			// start the wizard customized for grades export especific needs
			ExportWizard wizard = new ExportWizard(mApp.getMainFrame(), studentPanelTable.mainPortfolioModel, mApp);
			wizard.setLocationRelativeTo(mApp.getMainFrame());
			wizard.setVisible(true);
			selectedAssignmentsList = wizard.getSelectedAssignments();
			// An empty selection, including a cancelled wizard, skips the save dialog completely.
			if (!selectedAssignmentsList.isEmpty())
			{
				// if user select at least one assignment to export
				showFileSaveDialog();
			}
		}
	}

	/**
	 * Show the file save dialog
	 */
	public void showFileSaveDialog()
	{
		super.createExportFileChooserDialog(studentPanelTable.getClassPeriod().getNameString());
		int itemValue = mChooser.showDialog(mApp.getMainFrame());
		// if the approve button is selected
		if (itemValue == JFileChooser.APPROVE_OPTION)
		{
			LOG.fine("Approve Custom Export");
			File file = super.getSelectedExportFile();

			try
			{
				// should create the file?
				if (super.shouldCreateFile(file))
				{
					exportDataToDocument(file);
				}
			}
			catch (IOException ex)
			{
				// if file is inaccessible -> show alert
				super.showInaccessibleError();
				LOG.log(Level.SEVERE, ex.getMessage());
			}
		}

		// The last directory is saved even when the dialog is cancelled.
		mUserProperty.setUserProperty("export.lastDir", mChooser.getSelectedDirectory());
	}

	/**
	 * Populate the csv file with de data from the student portfolio table
	 *
	 * @param file
	 *            File to be export
	 * @exception IOException
	 */

	public void exportDataToDocument(File file) throws IOException
	{
		PortfolioTableModel printModel = studentPanelTable.mainPortfolioModel;

		try (FileWriter fw = new FileWriter(file))
		{
			// first row
			for (int col = 0; col <= printModel.getColumnCount(); col++)
			{
				switch (col)
				{
					case LASTNAME_COLUMN:
						fw.write(mApp.getResourceManager().lookupMessage("action.portfolio.customExport.lastName") + ",");
						break;

					case FIRSTNAME_COLUMN:
						fw.write(mApp.getResourceManager().lookupMessage("action.portfolio.customExport.firstName") + ",");
						break;

					case STUDENTID_COLUMN:
						fw.write(mApp.getResourceManager().lookupMessage("action.portfolio.customExport.studentId") + ",");
						break;

					default:
						// only the assignments selected in the wizard are exported
						if (selectedAssignmentsList.contains(printModel.getPortfolioItemGroups().get(col - 3)))
						{
							fw.write(getTextIntoEscapeChars(printModel.getColumnName(col - 2)) + ",");
						}
						break;
				}
			}
			fw.write("\n");

			User student = null;
			// iterate trough the rows of the selected assignment
			for (int row = DATE; row < printModel.getRowCount(); row++)
			{
				for (int col = 0; col <= printModel.getColumnCount(); col++)
				{
					// The student is looked up once per row at column 0 and reused for the next
					// two columns; a failed lookup leaves them empty.
					if (col == LASTNAME_COLUMN && row > DATE)
					{
						student = null;
						// get the student id 
						int studentId = printModel.getStudentId(row - 3);
						// Model rows above DATE map to student index row - 3.
						if (studentId > -1)
						{
							try
							{
								// obtain the student selected with the student id to get some information
								student = NavCompLocator.getInstance().getNavDataStoreService().getUserByUserID(studentId);
							}
							catch (NavDatastoreException ex)
							{
								LOG.log(Level.SEVERE, ex.getMessage(), ex);
							}
						}
					}

					switch (col)
					{
						case LASTNAME_COLUMN:
							if (row == DATE || student == null)
							{
								// 44 is the character code for a comma, so this writes an empty
								// CSV cell.
								fw.write(44);
							}
							else
							{
								fw.write(getTextIntoEscapeChars(student.getLastName()) + ",");
							}
							break;

						case FIRSTNAME_COLUMN:
							if (row == DATE || student == null)
							{
								fw.write(44);
							}
							else
							{
								fw.write(getTextIntoEscapeChars(student.getFirstName()) + ",");
							}
							break;

						case STUDENTID_COLUMN:
							if (row == DATE || student == null)
							{
								fw.write(44);
							}
							else
							{
								fw.write(getTextIntoEscapeChars(student.getSchoolStudentID()) + ",");
							}
							break;

						default:
							// only the assignments selected in the wizard are exported
							if (selectedAssignmentsList.contains(printModel.getPortfolioItemGroups().get(col - 3)))
							{
								// get the value of the selected assignment
								Object value = printModel.getValueAt(row, col - 2);

								if (value instanceof Timestamp)
								{
									Timestamp date = (Timestamp) value;
									fw.write(LocaleUtils.getLocalizedMonthDayYearDate(new Date(date.getTime())) + ",");
								}
								else if (value == null || value.toString().equals("---"))
								{
									fw.write(",");
								}
								else
								{
									fw.write(getTextIntoEscapeChars(value.toString()) + ",");
								}
							}
							break;
					}
				}
				fw.write("\n");
			}

			fw.write("\n");
		}
	}

	/**
	 * Clear function 
	 */
	@Override
	public void clear()
	{
		selectedAssignmentsList.clear();
		studentPanelTable = null;
	}
}
