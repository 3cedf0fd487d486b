package com.ti.et.classws.gui;

import com.ti.eps.nav.integration.NavOneHomeFactory;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.content.view.WrappingLinkLabel;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Creates a JLabel object for displaying message for Database 
 * offline status.
 * When user clicks on icon, it opens the message dialog with 
 * Database offline status. 
 */
public class DatabaseStatusPanel extends JPanel implements ActionListener {

  private static final long serialVersionUID = 1L;
  
  private Icon dbOfflineIcon;
  /**
   * frameTitle and message are static and shared by every instance, so the most recently
   * constructed panel decides what any panel's click shows.
   */
  private static String frameTitle;
  private static String message;

  private IResourceManagement resourceManager = 
    Application.getINSTANCE().getAppDelegateManager().getDelegate("nav").getResourceManager();
  

  /**
   * DatabaseStatusPanel constructor.
   * @param frameTitle - Title of the message dialog box
   * @param baseToolTip - ToolTip for the panel
   */
  public DatabaseStatusPanel(String frameTitle, String baseToolTip) {
    dbOfflineIcon = resourceManager.createImageIcon(resourceManager.lookupMessage("statusbar.databaseoffline.smallicon"));
    // The cast assumes createImageIcon returns an ImageIcon; the field is typed only as Icon.
    WrappingLinkLabel label = new WrappingLinkLabel("", (ImageIcon) dbOfflineIcon);
    
    // The application title fills both the first and third format slots, with the data store
    // directory between them.
    Object[] params = {ProductConfig.getAppTitle(), NavOneHomeFactory.getInstance().getDataStoreDirectorySetInFile(), ProductConfig.getAppTitle()};
    String message = resourceManager.getFormattedString("statusbar.databaseoffline.text",params);
    // Overwrites the shared static title and message; databaseMsgOffline shows null values until
    // at least one panel has been constructed.
    initNonFinalStaticFields(frameTitle,message);
    label.setToolTipText(baseToolTip);
    label.addActionListener(this);
    label.setVisible(true);
    label.setName(resourceManager.lookupMessage("statusbar.databaseoffline.name"));
    add(label);
  }

  /**
   * Method for launching message dialog when DB is offline.
   */
  public static void databaseMsgOffline() {

    // A new unowned frame serves as the dialog parent on every call, so the message box has no
    // relation to the window holding the panel.
    JFrame frame = new JFrame();
    /*
     * launch the JOptionPane with the message
     */
    JOptionPane.showMessageDialog(frame, message,
      frameTitle, JOptionPane.WARNING_MESSAGE);
  }

  public void actionPerformed(ActionEvent e) {
    databaseMsgOffline();    
  }
  
  
  private static void initNonFinalStaticFields(String frameTitleIn, String messageIn){
    message=messageIn;
    frameTitle=frameTitleIn;
  }
  
}
