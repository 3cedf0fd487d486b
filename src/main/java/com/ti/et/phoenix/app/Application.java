/*
 * Singleton that registers the nav, classroom and portfolio delegates when first created. It then
 * builds the main frame on the Swing event thread: File and Edit menus from the import action and
 * the portfolio's actions, a status bar, and the first portfolio load. A datastore failure during
 * that load adds an offline panel to the status bar and, once the frame is visible, shows an error
 * dialog.
 */
package com.ti.et.phoenix.app;

import com.ti.eps.nav.host.model.database.NavDatastoreException;
import com.ti.et.classws.gui.DatabaseStatusPanel;
import com.ti.et.classws.gui.dialogs.ErrorStatusDialog;
import com.ti.et.classws.gui.dialogs.ImportStudentsAction;
import com.ti.et.portfoliows.PortfolioApplication;
import com.ti.et.portfoliows.controller.PortfolioBaseAbstractAction;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program: its delegates, and the main frame with the menus, the portfolio and a status bar.
 */
public class Application {

	private static Application INSTANCE;

	private final AppDelegateManager appDelegateManager = new AppDelegateManager();

	private JFrame mainFrame;

	private Application() {
		appDelegateManager.register("nav", new AppDelegate("com.ti.eps.nav.resources.nav"));
		appDelegateManager.register("classroom", new AppDelegate("com.ti.et.classws.resources.classroom"));
		appDelegateManager.register("portfolio", new PortfolioApplication());
	}

	/**
	 * Created on the first call from anywhere, including ProductConfig.getAppTitle; the lock keeps
	 * two threads from each building one.
	 */
	public static synchronized Application getINSTANCE() {
		if (INSTANCE == null) {
			INSTANCE = new Application();
		}
		return INSTANCE;
	}

	public AppDelegateManager getAppDelegateManager() {
		return appDelegateManager;
	}

	public JFrame getMainFrame() {
		return mainFrame;
	}

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread.
		SwingUtilities.invokeLater(() -> getINSTANCE().start());
	}

	/** Builds and shows the main frame; when the datastore can't be opened, says so. */
	private void start() {
		IResourceManagement nav = appDelegateManager.getDelegate("nav").getResourceManager();
		PortfolioApplication portfolio = (PortfolioApplication) appDelegateManager.getDelegate("portfolio");
		// The menus take actions by position, with 0 and 1 in File and 2 in Edit, so the order of
		// PortfolioApplication's list matters.
		List<PortfolioBaseAbstractAction> actions = portfolio.getActions();

		// mainFrame must be set before loadPerspective, which adds the perspective to
		// getMainFrame().
		mainFrame = new JFrame(ProductConfig.getAppTitle());
		JMenu fileMenu = new JMenu(nav.lookupMessage("menu.file"));
		fileMenu.add(new ImportStudentsAction(appDelegateManager.getDelegate("classroom")));
		fileMenu.add(actions.get(0));
		fileMenu.add(actions.get(1));
		JMenu editMenu = new JMenu(nav.lookupMessage("menu.edit"));
		editMenu.add(actions.get(2));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		mainFrame.setJMenuBar(menuBar);

		JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.LEADING));
		mainFrame.add(statusBar, BorderLayout.SOUTH);
		// Keeps the failure so the error dialog is shown only after the frame appears.
		NavDatastoreException failure = null;
		try {
			portfolio.loadPerspective();
		} catch (NavDatastoreException e) {
			failure = e;
			statusBar.add(new DatabaseStatusPanel(ProductConfig.getAppTitle(),
					nav.lookupMessage("statusbar.databaseoffline.tooltip")));
		}
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setSize(900, 600);
		mainFrame.setVisible(true);
		if (failure != null) {
			new ErrorStatusDialog().showError("ErrorStatusDialog.datastore.text", failure);
		}
	}
}
