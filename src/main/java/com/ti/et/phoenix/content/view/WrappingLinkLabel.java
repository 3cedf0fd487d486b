package com.ti.et.phoenix.content.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A label whose text wraps and that acts as a link: a click fires an ActionEvent to its listeners.
 */
public class WrappingLinkLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public WrappingLinkLabel(String text, ImageIcon icon) {
		// Swing renders text that starts with <html> as HTML and wraps it, so any markup in text
		// takes effect.
		super("<html>" + text + "</html>", icon, LEADING);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The command is the full label text, including the html tags.
				ActionEvent event = new ActionEvent(WrappingLinkLabel.this, ActionEvent.ACTION_PERFORMED, getText());
				// Only ActionListener entries of the component's listener list are fired.
				for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
					listener.actionPerformed(event);
				}
			}
		});
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}
}
