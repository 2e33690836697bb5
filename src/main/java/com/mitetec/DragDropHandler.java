/*
 * Installs Swing drag support on components and records drag-to-target actions. attach gives text
 * components one shared text transfer handler and gives tables and DroppableComponent instances
 * the image transfer handler built from the controller; detach undoes this for text components
 * only. bind records, per source component, the action name for each target class, and refresh
 * discards that record. The listeners share currentTarget: while it is set they log the component
 * under the pointer and look up the bound action, and a mouse release clears it and restores the
 * default cursor.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public final class DragDropHandler implements ComponentBinder {
    /**
     * Maps each source component to its own Hashtable of target class to action name; Hashtable
     * rejects null keys and values, so bind with a null class or action throws
     * NullPointerException.
     */
    private final Hashtable dragActions = new Hashtable();
    private final MouseAdapter mouseListener;
    private final MouseMotionAdapter motionListener;
    /**
     * Set only through setCurrentTarget; each listener branch checks it first and does nothing
     * once it is null.
     */
    private JComponent currentTarget = null;
    private TextTransferHandler textHandler = null;
    private ImageTransferHandler tableHandler = null;
  
    
    public DragDropHandler(final WorkspaceController handler) {
        super();
        this.tableHandler = new ImageTransferHandler(handler);
        
        handler.frame.addMouseMotionListener(new MouseMotionListener() {

            public final void mouseDragged(final MouseEvent e) {
                // do nothing
            }

            public final void mouseMoved(final MouseEvent me) {
                if (DragDropHandler.getCurrentTarget(DragDropHandler.this) != null) {
                    System.out.println("Moved: " + SwingUtilities.getDeepestComponentAt(me.getComponent(), me.getX(), me.getY()));

                }
            }
        });        
        
        mouseListener = new MouseAdapter() {

            public final void mouseReleased(final MouseEvent e) {
                System.out.println("Released: " + SwingUtilities.getDeepestComponentAt(e.getComponent(), e.getX(), e.getY()));
                // Clearing the target ends the drag for the entered and moved handlers before the
                // cursor is reset.
                DragDropHandler.setCurrentTarget(DragDropHandler.this, null);
                handler.showDefaultCursor();

            }

            public final void mouseEntered(final MouseEvent e) {
                if (DragDropHandler.getCurrentTarget(DragDropHandler.this) != null) {
                    System.out.println("Entered");
                    System.out.println("event.to: " + e.getComponent().getClass());

                    final Hashtable actions = getActionsFor(DragDropHandler.this, DragDropHandler.getCurrentTarget(DragDropHandler.this));
                    if (actions != null) {
                        // The lookup uses the entered component's exact runtime class, so a
                        // subclass of a bound class yields null.
                        final String action = (String) actions.get(e.getComponent().getClass());
                        System.out.println("CLASS OK: " + action);
                    }
                }
            }

            public final void mouseExited(MouseEvent e) {
                // do nothing
            }
        };
        
     
        motionListener = new MouseMotionAdapter() {
            public DragDropHandler owner;     
            
            public final void mouseDragged(final MouseEvent e) {
                // do nothing
            }
        };

    }

    /**
     * The first matching type wins, so a text component or table that is also a DroppableComponent
     * is handled as text or table; a plain DroppableComponent gets the handler with its drag
     * setting unchanged, and any other component is left alone.
     */
    public final void attach(final JComponent c) {
        if (c instanceof JTextComponent) {
            final JTextComponent jtc = (JTextComponent) c;

            jtc.setTransferHandler(getTextTransferHandler());
            jtc.setDragEnabled(true);
      
        } else if (c instanceof JTable) {
            final JTable jtc = (JTable) c;
            jtc.setTransferHandler(tableHandler);
            jtc.setDragEnabled(true);
      
        } else if (c instanceof DroppableComponent) {
    		c.setTransferHandler(tableHandler);
    	}     
    }

    public final void detach(final JComponent c) {
        if (c instanceof JTextComponent) {
            final JTextComponent jtc = (JTextComponent) c;

            jtc.setDragEnabled(false);
            jtc.setTransferHandler(null);
        }
    }

    /**
     * A second bind for the same component and class replaces the earlier action; other classes
     * bound to that component are kept.
     */
    public final void bind(final JComponent c, final Class to, final String action) {
        Hashtable actions = getActions(c);
        if (actions == null) {
            actions = new Hashtable();
            dragActions.put(c, actions);
        }
        actions.put(to, action);

        final String msg = new StringBuffer("register drag & drop function: ").append(c.getClass().getName()).append(", to: ").append(to.getName()).append(", dd action: ").append(
            action).toString();
    }

    private Hashtable getActions(final JComponent c) {
        return (Hashtable) dragActions.get(c);
    }

    /**
     * Works whether or not the component was bound, since removing a listener that was never added
     * has no effect.
     */
    public final void refresh(final JComponent c) {
        final Hashtable actions = getActions(c);
        if (actions != null) {
            actions.clear();
            dragActions.remove(c);
        }

        removeListeners(c);
    }

    private void removeListeners(final Component c) {
        c.removeMouseListener(mouseListener);
        c.removeMouseMotionListener(motionListener);
    }

    /**
     * Created on first use and then reused, so every attached text component shares one instance.
     */
    private TextTransferHandler getTextTransferHandler() {
        if (textHandler == null) {
            textHandler = new TextTransferHandler();
        }
        return textHandler;
    }

    private ImageTransferHandler getTableTransferHandler() {
        return tableHandler;
    }

    public static final JComponent getCurrentTarget(final DragDropHandler ddh) {
        return ddh.currentTarget;
    }

    public static final void setCurrentTarget(final DragDropHandler ddh, final JComponent target) {
        ddh.currentTarget = target;
    }

    public static final Hashtable getActionsFor(final DragDropHandler ddh, final JComponent target) {
        return ddh.getActions(target);
    }
}
