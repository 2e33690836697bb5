/*
 * Replaces the flat button's default border listeners with one shared mouse handler. The handler
 * highlights the border on entry, shows a pressed bevel while the button is held, restores a
 * border on release and clears it on exit. The handler is a single static instance, so its record
 * of the pressed button is shared by every button using it.
 */
package com.mitetec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.border.CompoundBorder;

public final class HoverBorderButton extends FlatButton {
	
	public HoverBorderButton() {
		removeMouseListener(SwingHelper.buttonBorderListener);
		removeMouseListener(SwingHelper.buttonResetListener);
		addMouseListener(HoverBorderButton.hoverMouseHandler);
	}

	/**
	 * Drops the default listeners without adding the hover handler, so buttons built this way get
	 * no border feedback from this class.
	 */
	public HoverBorderButton(int i) {
		removeMouseListener(SwingHelper.buttonResetListener);
		removeMouseListener(SwingHelper.buttonBorderListener);
	}

  	private static final MouseAdapter hoverMouseHandler = new MouseAdapter() {

        public final void mousePressed(final MouseEvent e) {
            final AbstractButton targetedButton = (AbstractButton) e.getSource();
            if(!targetedButton.isEnabled())
                return;
            targetedButton.setBorder(new CompoundBorder(com.mitetec.ColorBevelBorder.getInstance(), SwingHelper.buttonPressedBorder));
            hovered = targetedButton;
        }

        public final void mouseReleased(final MouseEvent e) {
            // Cleared before the enabled check, so releasing even a disabled button forgets the
            // pressed one.
            hovered = null;
            final AbstractButton targetedComponent = (AbstractButton) e.getSource();
            if(targetedComponent.isEnabled())
                targetedComponent.setSelected(false);
            if(!targetedComponent.isEnabled())
                return;
            // A button whose border was cleared on exit stays borderless; otherwise buttons with
            // an icon get the normal border and text-only ones the highlight.
            if(targetedComponent.getBorder() != null) {
                if(targetedComponent.getIcon() != null)
                    targetedComponent.setBorder(SwingHelper.buttonNormalBorder);
                else
                    targetedComponent.setBorder(HoverBevelBorder.getHighlightedInstance());
            }
        }

        public final void mouseEntered(final MouseEvent e) {
            final AbstractButton targetedButton = (AbstractButton) e.getSource();
            if(!targetedButton.isEnabled())
                return;
            // Under a UI class whose name contains "Liquid", the border is removed instead.
            if(targetedButton.getUI().getClass().getName().indexOf("Liquid") != -1) {
                targetedButton.setBorder(null);
                return;
            }
            // Re-entering the button still held down shows the pressed bevel rather than the
            // highlight.
            if(targetedButton != hovered)
                targetedButton.setBorder(HoverBevelBorder.getHighlightedInstance());
            else
                targetedButton.setBorder(com.mitetec.ColorBevelBorder.getInstance());

        }
        public final void mouseExited(final MouseEvent e) {
            final AbstractButton targetedButton = (AbstractButton) e.getSource();
            targetedButton.setBorder(null);
        }

        private AbstractButton hovered = null;

    };

}
