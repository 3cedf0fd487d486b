/*
 * Modal dialog that lists each assignment group of a portfolio table model as a checkbox inside a
 * JOptionPane. When OK or Cancel changes the pane's value, the listener copies the ticked groups
 * into selectedAssignments and disposes the dialog. Callers read getSelectedAssignments after
 * setVisible returns.
 */
package com.ti.et.portfoliows.gui;

import com.ti.et.phoenix.app.IApplication;
import com.ti.et.portfoliows.model.PortfolioItemGroup;
import com.ti.et.portfoliows.model.PortfolioTableModel;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks which assignments to export: one checkbox an assignment, OK and Cancel.
 */
public class ExportWizard extends JDialog
{
	private static final long serialVersionUID = 1L;

	private final List<PortfolioItemGroup> selectedAssignments = new ArrayList<>();

	public ExportWizard(JFrame owner, PortfolioTableModel model, IApplication app)
	{
		// true makes the dialog modal, so setVisible(true) blocks until dispose runs.
		super(owner, app.getResourceManager().lookupMessage("exportWizard.title"), true);
		List<PortfolioItemGroup> groups = model.getPortfolioItemGroups();
		// Filled in the same order as groups, so index i pairs each box with its group.
		List<JCheckBox> checkBoxes = new ArrayList<>();
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(new JLabel(app.getResourceManager().lookupMessage("exportWizard.text")));
		for (PortfolioItemGroup group : groups)
		{
			JCheckBox checkBox = new JCheckBox(group.getElement().getPortfolioName());
			checkBoxes.add(checkBox);
			panel.add(checkBox);
		}
		JOptionPane optionPane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		optionPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
			for (int i = 0; i < groups.size(); i++)
			{
				// Only OK adds groups; Cancel gives CANCEL_OPTION, so nothing is added, but the
				// dialog still closes.
				if (Integer.valueOf(JOptionPane.OK_OPTION).equals(e.getNewValue()) && checkBoxes.get(i).isSelected())
				{
					selectedAssignments.add(groups.get(i));
				}
			}
			dispose();
		});
		setContentPane(optionPane);
		pack();
	}

	/** The ticked assignments after OK; empty after Cancel. */
	public List<PortfolioItemGroup> getSelectedAssignments()
	{
		return selectedAssignments;
	}
}
