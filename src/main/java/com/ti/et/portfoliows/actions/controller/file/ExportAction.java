package com.ti.et.portfoliows.actions.controller.file;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.portfoliows.controller.PortfolioBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Base of the CSV exports: the save dialog, which opens in the last export folder, the overwrite
 * question, the inaccessible-file error and CSV quoting. Enabled once a portfolio node is chosen.
 */
public abstract class ExportAction extends PortfolioBaseAbstractAction
{
	private static final long serialVersionUID = 1L;

	protected ExportFileChooser mChooser;

	protected final UserProperty mUserProperty = new UserProperty();

	public ExportAction(IApplication app, String resId)
	{
		super(app, resId);
	}

	/** Creates the save dialog with name.csv as the suggested file. */
	protected void createExportFileChooserDialog(String name)
	{
		// Null until an export has saved a folder; JFileChooser then opens in the user's default
		// directory.
		mChooser = new ExportFileChooser(mUserProperty.getUserProperty("export.lastDir"));
		mChooser.setFileFilter(new FileNameExtensionFilter(mApp.getResourceManager().lookupMessage("export.fileFilter"), "csv"));
		// For example, name Quiz 3 suggests Quiz 3.csv in the chooser's current folder.
		mChooser.setSelectedFile(new File(mChooser.getCurrentDirectory(), name + ".csv"));
	}

	/** The chosen file, with .csv added when it has no such extension. */
	protected File getSelectedExportFile()
	{
		File file = mChooser.getSelectedFile();
		// Case is ignored, so report.CSV is kept as it is, while report.txt becomes
		// report.txt.csv.
		return file.getName().toLowerCase().endsWith(".csv") ? file : new File(file.getPath() + ".csv");
	}

	/** True when the file does not exist or the user agrees to overwrite it. */
	protected boolean shouldCreateFile(File file)
	{
		IResourceManagement resources = mApp.getResourceManager();
		// The question is asked only for a file that already exists.
		return !file.exists() || JOptionPane.showConfirmDialog(mApp.getMainFrame(),
				resources.getFormattedString("export.overwrite.text", new Object[] { file.getName() }),
				resources.lookupMessage("export.overwrite.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	protected void showInaccessibleError()
	{
		JOptionPane.showMessageDialog(mApp.getMainFrame(), mApp.getResourceManager().lookupMessage("export.inaccessible.text"),
				mApp.getResourceManager().lookupMessage("export.inaccessible.title"), JOptionPane.ERROR_MESSAGE);
	}

	/** The text as one CSV field: quoted, with its quotes doubled, when it holds a comma, quote or line break. */
	protected String getTextIntoEscapeChars(String text)
	{
		// text must not be null. Carriage returns are checked too, so Windows line ends get
		// quoted. For example, a"b,c becomes "a""b,c".
		if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r"))
		{
			return "\"" + text.replace("\"", "\"\"") + "\"";
		}
		return text;
	}

	protected boolean isAssignmentSummaryNode()
	{
		// This needs a perspective to be shown; true when no assignment is chosen.
		return getCurrentClassRecordEvent() == null;
	}

	/** The collected assignment of the chosen node, or null on the summary. */
	protected ClassQueueHistoryElement getCurrentClassRecordEvent()
	{
		// mApp must be the PortfolioApplication for this cast to hold.
		return ((PortfolioApplication) mApp).getPerspective().getSelectedElement();
	}

	/** Forgets what the last export kept. */
	public void clear()
	{
	}

	/**
	 * Selection events leave the enabled state alone; only choosing a node enables an export.
	 */
	@Override
	public void updateEnableState()
	{
	}

	/**
	 * Nothing in this class ever disables the action again once it is enabled.
	 */
	@Override
	public void updateStateNodeSelection()
	{
		setEnabled(true);
	}

	/** The save dialog. */
	protected static class ExportFileChooser extends JFileChooser
	{
		private static final long serialVersionUID = 1L;

		public ExportFileChooser(String directory)
		{
			// A null directory gives the chooser's default folder.
			super(directory);
		}

		public int showDialog(Component parent)
		{
			return showSaveDialog(parent);
		}

		public String getSelectedDirectory()
		{
			// The folder the chooser shows now, which may differ from the selected file's folder.
			return getCurrentDirectory().getPath();
		}
	}

	/** Preferences kept for the user between runs. */
	protected static class UserProperty
	{
		/**
		 * Stored under this package's user node, so every export shares export.lastDir.
		 */
		private final Preferences preferences = Preferences.userNodeForPackage(ExportAction.class);

		public String getUserProperty(String key)
		{
			return preferences.get(key, null);
		}

		public void setUserProperty(String key, String value)
		{
			// Preferences.put throws NullPointerException for a null key or value.
			preferences.put(key, value);
		}
	}
}
