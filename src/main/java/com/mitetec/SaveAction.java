/*
 * Builds a toolbar button that writes the image shown in the editor canvas back to the file of the
 * selected grid cell. A click treats the builder's target as a PicturePanel, saves through Jimi,
 * invalidates the cached thumbnail and marks the grid dirty. Any failure is shown in an error
 * dialog titled with the button label.
 */
package com.mitetec;

import com.sun.jimi.core.Jimi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Toolbar action that saves the edited image (Ctrl+S)
 * 
 */
public final class SaveAction extends PluginMenuFactory {

	public final JComponent createButton(MenuBuilder context) {
		final Object target = context.target;
		AbstractButton button = new HoverBorderButton();
	    button.setIcon(getIcon());
	    button.setToolTipText(getLabel());
	    button.addActionListener(new ActionListener() {
	        public final void actionPerformed(ActionEvent event) {
	            try {
	    		     // The target is captured when the button is built, so every click saves
	    		     // through that same panel.
	    		     PicturePanel panel = asContext(target);
	    		     saveImage(panel);
	            } catch (Exception ex) {
	                JOptionPane.showMessageDialog(null, ex.toString(), getLabel(), JOptionPane.ERROR_MESSAGE);
	                return;
	            }
	        }
	    });
		
		return button;
	}

	public final void saveImage(PicturePanel panel) throws Exception {
		
	    ComponentHost filePanel = (ComponentHost) panel.getValue(ComponentHost.class.getName());
	    CacheEntry entry = filePanel.gridModel.table.getSelectedCell().image;
	    
	    // Overwrites the selected cell's file; the thumbnail cached for that path at the canvas
	    // size is dropped next, so the grid does not keep showing the old picture.
	    Jimi.putImage(filePanel.pickerPanel.canvas.image, entry.getPath());
	    
	    ThumbnailCache.invalidate(entry.getPath(), filePanel.pickerPanel.canvas.image.getWidth(null), filePanel.pickerPanel.canvas.image.getHeight(null));
	    
	    filePanel.gridModel.setDirty(true);
		
	}
    
	private PicturePanel asContext(Object context) {
	    return (PicturePanel) context;
	}

	public final String getLabel() {
		return Messages2.getString("menu.save")+" "+ "(Ctrl+S)";
	}

	public final Icon getIcon() {
		return CachedImage.loadImage("save.png").icon;
	}

	public final List getActions() {
		return null;
	}

}
