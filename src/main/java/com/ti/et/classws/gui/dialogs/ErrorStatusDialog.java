/*
 * Shows a modal error dialog with a short user message, an OK button and a details button that
 * expands the dialog to reveal a read-only log text. Each full constructor stores the message and
 * log text, then initUI builds the form, and pack sizes the dialog before it is centred on the
 * parent. The log area is built up front but is only placed into the form when the details action
 * runs. As an IErrorHandler, an instance opens a new dialog on the main frame for each showError
 * call, taking its log text from a StringBuffer or from an exception's stack trace.
 */
package com.ti.et.classws.gui.dialogs;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.ti.eps.nav.exports.IErrorHandler;
import com.ti.eps.nav.host.platform.utils.NavPlatformManagement;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Displays a message with the option to view additional details
 * 
 */
public class ErrorStatusDialog extends JDialog implements IErrorHandler {

	private static final long serialVersionUID = 1L;
	private JPanel statusPanel;
    private JButton okButton; 
    private JScrollPane scrollingArea;
    private Action viewDetailsAction;
    private String logText, userMsg;
    /**
     * Resolved once, when the class loads, from the "classroom" delegate, so the Application
     * instance must be set up before this class is first used; it supplies every title, button
     * label and component name.
     */
    private static IResourceManagement resourceManagement =  Application.getINSTANCE().getAppDelegateManager().getDelegate("classroom").getResourceManager();
    
    /**
     * Builds no UI and leaves every field null. The IErrorHandler methods never read this
     * instance's fields, because each one builds a new dialog.
     */
    public ErrorStatusDialog() {
    }
    
	/**
	 * exceptionLog must be non-null, since its text becomes logText; an empty buffer gives a
	 * dialog whose details button is disabled.
	 */
	public ErrorStatusDialog(JFrame parent, String title, String userMsg, StringBuffer exceptionLog) {

        super(parent, title, true);
        this.userMsg = userMsg;
        logText = exceptionLog.toString();
        initUI();
        pack();
        getRootPane().setDefaultButton(okButton);
        setLocationRelativeTo(parent);

        setName(resourceManagement.lookupMessage("ErrorStatusDialog.title.name"));
    }


    public ErrorStatusDialog(JFrame parent, String userMsg, StringBuffer exceptionLog) {
        this(parent,resourceManagement.lookupMessage("ErrorStatusDialog.title.label"),userMsg,exceptionLog);
        setName(resourceManagement.lookupMessage("ErrorStatusDialog.title.name"));
    }

    /**
     * Same layout as the StringBuffer path, but the log text is built from the frames via
     * getStackTraceBuffer.
     */
    public ErrorStatusDialog(JFrame parent, String userMsg, StackTraceElement[] stackTrace) {
        super(parent, resourceManagement.lookupMessage("ErrorStatusDialog.title.label"), true);

        this.userMsg = userMsg;
        logText = getStackTraceBuffer(stackTrace);
        initUI();

        pack();
        getRootPane().setDefaultButton(okButton);
        setLocationRelativeTo(parent);

        setName(resourceManagement.lookupMessage("ErrorStatusDialog.title.name"));
    }

    private void initUI() {

        viewDetailsAction = new ViewDetailsAction();
        Action okAction = new OkAction();

        CellConstraints cc = new CellConstraints();
        // Column 2 is the only content column, between 11px margins. Rows 2, 4 and 6 hold content
        // with 11px gaps between them, so row 6 stays empty until the details action fills it.
        FormLayout fl = new FormLayout(
                "11px, d, 11px",
                "11px,d, 11px,"
                    +"d, 11px, "
                    +"d, 11px");

        statusPanel = new JPanel();

        statusPanel.setLayout(fl);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout());

        okButton = new JButton(okAction);
        okButton.setName(resourceManagement.lookupMessage("ErrorStatusDialog.okButton.name"));
        
        JButton viewDetailsBtn = new JButton(viewDetailsAction);
        viewDetailsBtn.setName(resourceManagement.lookupMessage("ErrorStatusdialog.logDetailsButton.name"));
        
        
        // The button order differs by platform: OK comes first everywhere except Mac, where the
        // details button comes first.
        if(!NavPlatformManagement.isMac()){
            buttonsPanel.add(okButton);
            buttonsPanel.add(viewDetailsBtn);    
        }else{
            buttonsPanel.add(viewDetailsBtn);
            buttonsPanel.add(okButton);
        }

        // Starting at 0, y += 2 places the label in row 2 and the buttons in row 4.
        int y = 0;

        JLabel label =  new JLabel(userMsg);
        statusPanel.add(label, cc.xy(2, y += 2));
        statusPanel.add(buttonsPanel, cc.xy(2, y += 2));
        

        JTextArea logArea = new JTextArea(logText);
        logArea.setEditable(false);
        logArea.setBorder(UIManager.getBorder("TextField.border"));

        // Hosts a text area for viewing logs
        scrollingArea = new JScrollPane(logArea);
        scrollingArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Integer arithmetic: a 1920x1080 screen gives a 960x324 log area.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        scrollingArea.setPreferredSize(new Dimension(
                                            screenSize.width*5/10,
                                            screenSize.height*3/10));

        getContentPane().add(statusPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Must run after logText is set, because it reads its length.
        updateViewDetailsEnabled();
    }


    private void updateViewDetailsEnabled() {
        // A log of length zero disables the action, and so the button that shares it.
        viewDetailsAction.setEnabled(logText.length() > 0);
    }


    /**
     * Appends each frame's toString plus a newline; an empty array returns "", which disables
     * details.
     */
    public String getStackTraceBuffer(StackTraceElement[] stackTrace) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement ste = stackTrace[i];
            sb.append(ste + "\n");
        }
        return sb.toString();
    }


    //---------------------------------------------------------
    //IErrorHandler
    //---------------------------------------------------------
    @Override
	public void showError(String message) {
        // Looks up the message as a resource key and passes an empty log, so the details button is
        // disabled.
        new ErrorStatusDialog(Application.getINSTANCE().getMainFrame(), resourceManagement.lookupMessage(message), new StringBuffer()).setVisible(true);
	}

    @Override
	public void showError(String message, Exception e) {
        // Only the exception's stack frames become the log, not its message or cause.
        new ErrorStatusDialog(Application.getINSTANCE().getMainFrame(), resourceManagement.lookupMessage(message), e.getStackTrace()).setVisible(true);
	}

    /**
     * The resourceManagement parameter shadows the static field, so the title is resolved through
     * the caller's resource manager while userMsg is shown as given.
     */
    @Override
	public void showError(String title, String userMsg, StringBuffer exceptionLog, IResourceManagement resourceManagement) {
        new ErrorStatusDialog(Application.getINSTANCE().getMainFrame(), resourceManagement.lookupMessage(title), userMsg, exceptionLog).setVisible(true);
	}

    @Override
	public void showNonLocalizedError(String message) {
        new ErrorStatusDialog(Application.getINSTANCE().getMainFrame(), message, new StringBuffer()).setVisible(true);
	}

    @Override
	public void showNonLocalizedError(String message, Exception e) {
        new ErrorStatusDialog(Application.getINSTANCE().getMainFrame(), message, e.getStackTrace()).setVisible(true);
	}


    private class ViewDetailsAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public ViewDetailsAction() {
            super(resourceManagement.lookupMessage("ErrorStatusDialog.logDetailsButton.text"));
        }

        /**
         * Puts the prepared scroll pane into the empty row 6 and packs again, so the dialog grows
         * to fit the log.
         */
        public void actionPerformed(ActionEvent e) {
            CellConstraints cc = new CellConstraints();
            statusPanel.add(scrollingArea, cc.xy(2, 6));
            pack();
        }
    }


    private class OkAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public OkAction() {
            super(resourceManagement.lookupMessage("ErrorStatusDialog.okButton.text"));
        }

        public void actionPerformed(ActionEvent e) {
           dispose();
        }
    }
}
