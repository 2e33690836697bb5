package com.mitetec;

import com.sun.jimi.core.Jimi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Toolbar action that saves the edited image (Ctrl+S)
 * 
 */
public final class SaveAction extends PluginMenuFactory {

	public final JComponent createButton(MenuManager context) {
		final Object target = context.target;
		AbstractButton button = new HoverBorderButton();
	    button.setIcon(getIcon());
	    button.setToolTipText(getLabel());
	    button.addActionListener(new ActionListener() {
	        public final void actionPerformed(ActionEvent event) {
	            try {
	    		     PicturePanel panel = asContext(target);
	    		     saveImage(panel);
	            } catch (Exception ex) {
	                return;
	            }
	        }
	    });
		
		return button;
	}

	public final void saveImage(PicturePanel panel) throws Exception {
		
	    axb filePanel = (axb) panel.findComponent(axb.class.getName());
	    CacheEntry entry = filePanel.viewer.strategy.getComponent().entry;
	    
	    Jimi.putImage(filePanel.display.canvas.image, entry.getPath());
	    
	    ThumbnailCache.invalidate(entry.getPath(), filePanel.display.canvas.image.getWidth(null), filePanel.display.canvas.image.getHeight(null));
	    
	    filePanel.viewer.update(true);
		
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
