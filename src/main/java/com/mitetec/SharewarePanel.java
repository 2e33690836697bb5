/*
 * Editor whose component is a bordered panel holding an HTML pane with a localized message text.
 * createComponent returns the panel at once and fills the pane later on the Swing event thread.
 * destroy disposes the pane.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class SharewarePanel extends BaseEditor {

    public final ComponentHolder createComponent(WorkspaceController wk, String title, Object user) {
	// If showing the text fails, the editor closes itself; a failed always-on-top request is
	// ignored.
	SwingUtilities.invokeLater(new Runnable() {
		public final void run() {
			try {
				 SharewarePanel.getHtmlPane(owner).showText(Messages2.getString("text.shareware.time.elapsed"));

				 try {
					WindowUtils.setAlwaysOnTop((SharewarePanel.getWindow(owner)), Boolean.TRUE);
				 } catch (Exception e1) {
				 }
			} catch(Exception e) {
				e.printStackTrace();
				owner.close();
			}
		}
		public final SharewarePanel owner = SharewarePanel.this;
	});

        return new ComponentHolder(panel);
    }

    private JPanel createPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        return p;
    }

    /**
     * Fixed preferred size of 450 by 170 pixels.
     */
    public final Dimension getPreferredSize() {
        return size;
    }

    public final Object getValue() {
        return null;
    }

    public final void destroy() {
        Disposer.disposeAll(this.htmlPane);        
    }

    public SharewarePanel() {
        this.panel=createPanel();
        this.htmlPane=new BrowserPanel("text/html");
        this.panel.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, (Icon) null));
        this.panel.add(this.htmlPane, BorderLayout.CENTER);
    }

    private Dimension size = new Dimension(450, 170);
    private BrowserPanel htmlPane;
    private JPanel panel;

	/**
	 * Static accessors that let the anonymous task reach the private pane and the inherited
	 * dialog.
	 */
	public static final BrowserPanel getHtmlPane(SharewarePanel wk) {
		return wk.htmlPane;
	}
	
	public static final BaseDialog getWindow(SharewarePanel wk) {
		return ((BaseEditor) wk).dialog;
	}
}
