package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Column header renderer.
 * @invariant the cursor is the shared hand cursor
 * @invariant the horizontal text position is left
 * @invariant a square icon is provided by default
 */
public final class ColumnHeaderRenderer extends JToggleButton
        implements TableCellRenderer {
    // fields //////////////////////////////////////////////////////////////////
    
    /** Icon state. */
    public static final byte STATE_NONE = 0;
    
    /** Icon state: ascending. */
    public static final byte STATE_ASCENDING = 1;

    /** Icon state: descending. */
    public static final byte STATE_DESCENDING = 2;
    
    /** The sort column. */
    private byte sortColumn = -1;
    
    /** The states (ascending, descending). */
    private final Map columnStates = new Hashtable();
    
    /**
     * Rendered for columns whose state is ascending or descending; this instance renders every
     * column without a stored state.
     */
    private final JToggleButton ascendingButton;
    private final JToggleButton descendingButton;

    /** Translation cache. */
    private static Map translationCache = new Hashtable();
    
    /** The border used. */
    private static RoundedBorder headerBorder = null;

    // constructors ////////////////////////////////////////////////////////////
    
    /**
     * Creates a column header renderer.
     */
    public ColumnHeaderRenderer() {
        
        super();
        
        // All three renderer components share this hand cursor, so every header cell shows the
        // same pointer.
        super.setCursor(SwingHelper.handCursor);
        super.setHorizontalTextPosition(SwingConstants.LEFT);
        super.setIcon(SquareIcon.getInstance());
        super.setFont(new Font(getFont().getFamily(), Font.PLAIN, 11));
        
        this.ascendingButton = new JToggleButton();
        
        // The border is static and built only by the first renderer, so its color comes from that
        // renderer's button background; later renderers reuse it.
        if (headerBorder == null) {
            //shared by all renderers
            headerBorder = new RoundedBorder(
                    ascendingButton.getBackground().darker(), false) {

                // Paints white marks at the left and right edges near the bottom of the header.
                public final void paintInterior(Graphics g,
                        int startX, int startY, int width, int height) {

                    g.setColor(Color.white);                                        
                    
                    //the bottom left vertical line
                    g.drawRect(0, height - 2, 0, height - 1);
                    
                    //the bottom right vertical line
                    g.drawRect(
                            width - 1, height - 2, width - 1, height - 1);
                }
                
                /**
                 * The bottom inset.
                 * @return 1
                 */
                public final int getBottomOffset() {
                    // One pixel of inset is kept below the header text.
                    return 1;
                }
            };
        }
        
        super.setBorder(headerBorder);
        ascendingButton.setCursor(getCursor());
        ascendingButton.setBorder(headerBorder);
        // The lighter background sets the sorted column apart from the plain headers.
        ascendingButton.setBackground(
                ColorUtil2.lighten(ascendingButton.getBackground()));
        ascendingButton.setFont(
                new Font(getFont().getFamily(), Font.BOLD, 11));
        ascendingButton.setHorizontalTextPosition(SwingConstants.LEFT);
        ascendingButton.setIcon(TriangleIcon.getUpIcon());
        ascendingButton.setPressedIcon(TriangleIcon.getUpDarkIcon());
        
        this.descendingButton = new JToggleButton();
        descendingButton.setCursor(getCursor());
        descendingButton.setBorder(headerBorder);
        // The descending button copies the ascending button's background and font, so both sort
        // directions look alike apart from the icon.
        descendingButton.setBackground(ascendingButton.getBackground());
        descendingButton.setFont(ascendingButton.getFont());
        descendingButton.setHorizontalTextPosition(SwingConstants.LEFT);
        descendingButton.setIcon(TriangleIcon.getDownIcon());
        descendingButton.setPressedIcon(TriangleIcon.getDownDarkIcon());
        
    }

    // implementation //////////////////////////////////////////////////////////

    /**
     * Sets the sort column index.
     * @param columnIndex the index
     */
    public final void setSortColumn(final int columnIndex) {
        // The index is narrowed to a byte, so only indexes up to 127 keep their value; the initial
        // -1 matches no column.
        sortColumn = (byte) columnIndex;
    }
    
    /**
     * Sets the state of the specified column.
     * @param columnIndex the column index
     * @param ascending <code>true</code> for {@link #STATE_ASCENDING},
     *  <code>false</code> for {@link #STATE_DESCENDING}
     * @pre columnIndex >= 0
     */
    public final void setColumnState(final int columnIndex, boolean ascending) {
        
        // Negative indexes are ignored and the stored state is left unchanged.
        if (columnIndex < 0) {
            return;
        }
        
        final Integer state = new Integer((ascending) ? STATE_ASCENDING
                : STATE_DESCENDING);
        
        //activate mono-directional sort
        columnStates.clear();
        // Clearing first means at most one column holds a state at any time.
        columnStates.put(new Integer(columnIndex), state);
    }
    
    /**
     * Gets the state of the specified column.
     * @param columnIndex the column index
     * @return {@link #STATE_ASCENDING} or {@link #STATE_DESCENDING}
     */
    public final int getColumnState(final int columnIndex) {
        
        Object state;
        // A column without a stored state reports descending.
        return ((state = columnStates.get(new Integer(columnIndex))) == null)
            ? (int) STATE_DESCENDING : (int) ((Integer) state);
        
    }

    /** 
     * {@inheritDoc}
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(
     *  javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public final Component getTableCellRendererComponent(
            final JTable table, Object column, boolean isSelected,
            boolean isFocused, int row, int columnIndex) {

        // Columns without a stored state are drawn by this instance itself.
        JToggleButton rendererComponent = this;

        Object obj;
        if ((obj = columnStates.get(
                new Integer(columnIndex))) != null) {
            final boolean ascending =
                    ((Integer) obj).intValue() == STATE_ASCENDING;
            if (ascending) {
                rendererComponent = ascendingButton;
            } else {
                rendererComponent = descendingButton;
            }
        }

        // A null column value gives empty text; otherwise the text is looked up under
        // "column.text." followed by the value.
        rendererComponent.setText((column == null) ? ""
                : localize("column.text." + column.toString()));

        rendererComponent.setToolTipText((column == null) ? null
                : localize("column.tooltip." + column.toString()));

        // Only the sort column is drawn selected, pressed and armed; all other columns have these
        // flags cleared.
        final boolean armed = columnIndex == sortColumn;

        //highlight the sort column
        rendererComponent.setSelected(armed);
        rendererComponent.getModel().setPressed(armed);
        rendererComponent.getModel().setArmed(armed);
        
        // Reinstalls the look-and-feel delegate on every call, so the component is painted with
        // the current look and feel.
        rendererComponent.updateUI();

        // The same three component instances are handed out for every header cell.
        return rendererComponent;

    }
    
    // private /////////////////////////////////////////////////////////////////
    
    /**
     * Gets and caches the translation for the specified key.
     * @param key the key
     * @return the translation
     */
    private String localize(final String key) {
        // The cache is static, so it is shared by all renderers and is never emptied.
        String value;
        if ((value = (String) translationCache.get(key)) == null) {
            value = Messages2.getString(key);
            translationCache.put(key, value);
        }
        return value;
    }

}
