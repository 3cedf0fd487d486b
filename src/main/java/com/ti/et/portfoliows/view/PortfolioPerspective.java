/*
 * Lists a summary node followed by one node per collected assignment, and shows the chosen node's
 * panel beside the list. Choosing a node does three things in order: it records the node's
 * assignment, swaps the panel, and then lets every application action update its state.
 */
package com.ti.et.portfoliows.view;

import com.ti.eps.nav.host.model.database.ClassPeriod;
import com.ti.eps.nav.host.model.database.User;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.portfoliows.controller.PortfolioBaseAbstractAction;
import com.ti.et.portfoliows.gui.StudentPortfolioTable;
import com.ti.et.portfoliows.model.PortfolioTableModel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The portfolio of a class: the nodes (Assignment Summary, then each collected assignment) beside
 * the panel of the chosen node.
 */
public class PortfolioPerspective extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final PortfolioApplication app;
	private final List<ClassQueueHistoryElement> elements;
	private final PortfolioPanelArea panelArea;
	private final JList<String> nodes;

	private ClassQueueHistoryElement selectedElement;

	public PortfolioPerspective(PortfolioApplication app, ClassPeriod classPeriod, List<User> students,
			List<ClassQueueHistoryElement> elements)
	{
		super(new BorderLayout());
		this.app = app;
		this.elements = elements;
		panelArea = new PortfolioPanelArea(new PortfolioPanel(new StudentPortfolioTable(classPeriod,
				new PortfolioTableModel(students, elements, app.getResourceManager()))));
		DefaultListModel<String> nodeNames = new DefaultListModel<>();
		nodeNames.addElement(app.getResourceManager().lookupMessage("perspective.node.summary"));
		for (ClassQueueHistoryElement element : elements)
		{
			nodeNames.addElement(element.getPortfolioName());
		}
		nodes = new JList<>(nodeNames);
		// Only the final value of a selection gesture is acted on, so dragging across nodes does
		// not build a table for each step.
		nodes.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting())
			{
				showNode(nodes.getSelectedIndex());
			}
		});
		add(new JScrollPane(nodes), BorderLayout.WEST);
		add(panelArea);
		// Selecting the first node here runs the listener at once, so the summary is shown and the
		// actions are updated as soon as the perspective is built.
		nodes.setSelectedIndex(0);
	}

	public PortfolioPanelArea getPanelArea()
	{
		return panelArea;
	}

	/** The collected assignment of the chosen node, or null for the summary. */
	public ClassQueueHistoryElement getSelectedElement()
	{
		return selectedElement;
	}

	private void showNode(int index)
	{
		// Node i stands for elements.get(i - 1). Index 0 and the -1 of a cleared selection both
		// give null, which shows the summary.
		selectedElement = index > 0 ? elements.get(index - 1) : null;
		panelArea.getPortfolioPanel().showNode(selectedElement, app.getResourceManager());
		for (PortfolioBaseAbstractAction action : app.getActions())
		{
			action.updateStateNodeSelection();
		}
	}
}
