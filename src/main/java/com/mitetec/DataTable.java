/*
 * A single-selection JTable for file listings. It works with a FileManagerPanel, which maps model
 * columns to view columns and supplies row entries. One ColoredCellRenderer paints every cell. A
 * static mouse-motion listener, shared by all instances, keeps the hovered cell in static fields
 * and sets a new tooltip only when the pointer enters a different cell: extra detail for certain
 * columns, otherwise the full text when it would be cut off. updateUI installs a UI whose renderer
 * pane paints cells directly, and column widths come from an int array, with column 0 taking
 * whatever is left of the total width.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public final class DataTable extends JTable {
   /**
    * Class tokens filled once by the static initializer, in the order Labeled, SortableText,
    * FileEntry3, DisplayDate.
    */
   public static final Class[] rowClasses;
   /**
    * Same classes as rowClasses except that index 0 is DisplayNameProvider.
    */
   public static final Class[] cellClasses;
   /**
    * Default widths in pixels for columns 1 to 3; applyColumnWidths never reads index 0, because
    * the first column takes the remaining width.
    */
   public static final int[] columnWidths;
   /**
    * Array of the columns present when the constructor ran; it stays null when the model started
    * with no columns and is not updated by later model changes.
    */
   public TableColumn[] columns = null;
   public final ColoredCellRenderer renderer;
   public final FileManagerPanel dataModel;
   /**
    * These fields cache the classes loaded in the static initializer, and a class is looked up by
    * name only while its field is still null.
    */
   public static Class bbmClass;
   public static Class bqgClass;
   public static Class mpClass;
   public static Class aecClass;
   public static Class afhClass;
   /**
    * These fields are static, so every DataTable shares one hovered cell; -1 means no cell, so the
    * next mouse move always rebuilds the tooltip.
    */
   private static int hoverRow = -1;
   private static int hoverColumn = -1;
   // Sets a tooltip for the hovered cell: extra details for some columns, otherwise the full text when it does not fit.
   private static final MouseMotionAdapter hoverListener = new MouseMotionAdapter() {
      // This is scratch state of the single shared listener instance; metrics is measured once,
      // from the first table handled, and reused for every later table and font.
      private int row = -1;
      private int column = -1;
      private Object value;
      private String text;
      private FontMetrics metrics = null;
      private int width;

      public final void mouseMoved(MouseEvent e) {
         DataTable table = (DataTable)e.getComponent();
         this.row = table.rowAtPoint(e.getPoint());
         this.column = table.columnAtPoint(e.getPoint());
         // The hover fields are updated before the try, so a cell whose tooltip lookup throws is
         // not retried until the pointer leaves it or resetHover is called.
         if(DataTable.getHoverRow() != this.row || DataTable.getHoverColumn() != this.column) {
            DataTable.setHoverRow(this.row);
            DataTable.setHoverColumn(this.column);

            // Any exception in the lookups below is swallowed, which leaves the previous tooltip
            // in place.
            try {
               // toViewColumn maps model column 1 to its current view index; for a ValueHolder3
               // entry in a VirtualFolderBrowser, the tooltip is the help text and the icon name
               // joined by '@'.
               if(table.dataModel instanceof VirtualFolderBrowser && this.column == table.dataModel.toViewColumn(1) && table.dataModel.getEntry(this.row) instanceof ValueHolder3) {
                  table.setToolTipText((new StringBuffer(String.valueOf(((ValueHolder3)table.dataModel.getEntry(this.row)).content.getHelp()))).append("@").append(((ValueHolder3)table.dataModel.getEntry(this.row)).content.getIconName()).toString());
                  return;
               }

               if(this.column == table.dataModel.toViewColumn(2)) {
                  // The length is read from the Labeled value in view column 0 and shown three
                  // ways, in megabytes, kilobytes and bytes, separated by commas.
                  long millis = ((Labeled)table.getValueAt(this.row, 0)).entry.getLength();
                  table.setToolTipText((new StringBuffer(String.valueOf(FileEntry3.formatMegabytes(millis)))).append(",").append(" ").append(FileEntry3.formatKilobytes(millis)).append(",").append(" ").append(FileEntry3.formatBytes(millis)).toString());
                  return;
               }

               if(this.column == table.dataModel.toViewColumn(3)) {
                  // Style 1 is DateFormat.LONG for both date and time, in the default locale,
                  // applied to the entry's last-modified milliseconds.
                  table.setToolTipText(DateFormat.getDateTimeInstance(1, 1, Locale.getDefault()).format(new Date(((Labeled)table.getValueAt(this.row, 0)).entry.getLastModified())));
                  return;
               }

               this.value = table.getValueAt(this.row, this.column);
               this.text = this.value.toString();
               if(this.metrics == null) {
                  this.metrics = table.getFontMetrics(table.getFont());
               }

               // The width adds 3 pixels of padding, plus 16 when the value's class is
               // FileManagerPanel's first renderer class; for example, plain text measuring 120
               // needs 123, so a 123-pixel column already shows the tooltip because the test is
               // >=.
               this.width = this.metrics.stringWidth(this.text) + 3 + (this.value.getClass().equals(FileManagerPanel.cellRendererClasses[0])?16:0);
               if(this.width >= table.getColumnModel().getColumn(this.column).getWidth()) {
                  table.setToolTipText(this.text);
               } else {
                  table.setToolTipText((String)null);
               }
            } catch (Exception ex) {
            }

         }
      }
   };

   static {
      // Each Class.forName result is cached; a missing class fails class initialization with
      // NoClassDefFoundError, so DataTable cannot load unless all five classes exist.
      Class[] classes = new Class[4];
      Class cls;
      if((cls = bbmClass) == null) {
         try {
            cls = Class.forName("com.mitetec.Labeled");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         bbmClass = cls;
      }

      classes[0] = cls;
      if((cls = bqgClass) == null) {
         try {
            cls = Class.forName("com.mitetec.SortableText");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         bqgClass = cls;
      }

      classes[1] = cls;
      if((cls = mpClass) == null) {
         try {
            cls = Class.forName("com.mitetec.FileEntry3");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         mpClass = cls;
      }

      classes[2] = cls;
      if((cls = aecClass) == null) {
         try {
            cls = Class.forName("com.mitetec.DisplayDate");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         aecClass = cls;
      }

      classes[3] = cls;
      rowClasses = classes;
      classes = new Class[4];
      if((cls = afhClass) == null) {
         try {
            cls = Class.forName("com.mitetec.DisplayNameProvider");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         afhClass = cls;
      }

      classes[0] = cls;
      if((cls = bqgClass) == null) {
         try {
            cls = Class.forName("com.mitetec.SortableText");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         bqgClass = cls;
      }

      classes[1] = cls;
      if((cls = mpClass) == null) {
         try {
            cls = Class.forName("com.mitetec.FileEntry3");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         mpClass = cls;
      }

      classes[2] = cls;
      if((cls = aecClass) == null) {
         try {
            cls = Class.forName("com.mitetec.DisplayDate");
         } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
         }

         aecClass = cls;
      }

      classes[3] = cls;
      cellClasses = classes;
      columnWidths = new int[]{-1, 43, 67, 105};
   }

   /**
    * dataModel supplies entries and the column mapping for tooltips, while tableModel is what the
    * JTable displays. Both fields are assigned only after super(tableModel) returns.
    */
   public DataTable(FileManagerPanel dataModel, ColoredCellRenderer renderer, TableModel tableModel) {
      super(tableModel);
      this.dataModel = dataModel;
      this.renderer = renderer;
      this.renderer.setFont(this.getFont());
      if(this.getColumnModel().getColumnCount() > 0) {
         this.columns = new TableColumn[this.getColumnModel().getColumnCount()];

         for(int i = 0; i < this.columns.length; ++i) {
            this.columns[i] = this.getColumnModel().getColumn(i);
         }
      }

      // This adds the single static listener, so the tooltips of all tables are handled by the
      // same instance.
      this.installHoverListener();
      // 0 is SINGLE_SELECTION, and with the calls below only whole rows are selected, never single
      // cells.
      this.setSelectionMode(0);
      this.setShowGrid(false);
      this.setShowVerticalLines(false);
      this.setColumnSelectionAllowed(false);
      this.setRowSelectionAllowed(true);
      this.setRequestFocusEnabled(false);
      this.setGridColor(Color.lightGray.darker());
      this.setIntercellSpacing(new Dimension(0, 0));
      // 2 is AUTO_RESIZE_SUBSEQUENT_COLUMNS: resizing a column takes width from, or gives it to,
      // the columns to its right.
      this.setAutoResizeMode(2);
      this.getTableHeader().setReorderingAllowed(false);
      // Selected rows swap the pair used elsewhere, painting Settings.textBackground text on
      // Settings.textColor.
      this.setBackground(renderer.getSelectedColor());
      this.setForeground(Settings.linkColor);
      this.setSelectionForeground(Settings.textBackground);
      this.setSelectionBackground(Settings.textColor);
   }

   private void installHoverListener() {
      this.addMouseMotionListener(hoverListener);
   }

   /**
    * Every cell, whatever its row, column or value class, goes through the same renderer instance.
    */
   public final TableCellRenderer getCellRenderer(int row, int column) {
      return this.renderer;
   }

   public final void setFont(Font font) {
      super.setFont(font);
      // The JTable constructor installs the look-and-feel font through setFont before renderer is
      // assigned, so renderer is still null on that first call.
      if(this.renderer != null) {
         this.renderer.setFont(font);
      }

   }

   public final void updateUI() {
      // super.updateUI installs the look-and-feel UI, which is then replaced by a BasicTableUI
      // subclass; this replacement happens again on each look-and-feel change.
      super.updateUI();
      this.setUI(new BasicTableUI() {
         public final void installUI(JComponent c) {
            super.installUI(c);
            // This swaps the pane that BasicTableUI created for the custom one; removing the old
            // pane before adding the new one leaves exactly one pane as a child of the table.
            c.remove(this.rendererPane);
            // Renderer pane that paints cells directly and ignores repaint requests.
            this.rendererPane = new CellRendererPane() {
               private Rectangle clip = new Rectangle();

               public final void paintComponent(Graphics g, Component comp, Container parent, int x, int y, int w, int h, boolean shouldValidate) {
                  Color oldcolor = g.getColor();
                  // When there is no component, the cell area is filled with the parent's
                  // background.
                  if(comp == null) {
                     if(parent != null) {
                        g.setColor(parent.getBackground());
                        g.fillRect(x, y, w, h);
                        g.setColor(oldcolor);
                     }

                  } else {
                     // The renderer must be a child of this pane while painting, and it is added
                     // only when it is not one already.
                     if(comp.getParent() != this) {
                        this.add(comp);
                     }

                     comp.setBounds(x, y, w, h);
                     boolean dbuf = false;
                     JComponent persistentBuffer;
                     // Double buffering is turned off for this paint and turned back on afterwards
                     // only if it was on before.
                     if((persistentBuffer = comp instanceof JComponent?(JComponent)comp:null) != null && persistentBuffer.isDoubleBuffered()) {
                        dbuf = true;
                        persistentBuffer.setDoubleBuffered(false);
                     }

                     // The clip is saved into a reused Rectangle, narrowed to the cell, and the
                     // Graphics is translated so the component paints at its own origin. Both the
                     // clip and the translation are undone, so later cells are not confined to
                     // this one.
                     Rectangle cb = g.getClipBounds(this.clip);
                     g.clipRect(x, y, w, h);
                     g.translate(x, y);
                     comp.paint(g);
                     g.translate(-x, -y);
                     g.setClip(cb.x, cb.y, cb.width, cb.height);
                     if(dbuf) {
                        persistentBuffer.setDoubleBuffered(true);
                     }

                     // This moves the component to a zero-size spot off the table, so it is
                     // neither shown nor hit between paints.
                     comp.setBounds(-w, -h, 0, 0);
                     g.setColor(oldcolor);
                  }
               }

               // The repaint overrides are empty, so renderer components configured for a cell do
               // not schedule repaints of the table.
               public final void repaint() {
               }

               public final void repaint(int x, int y, int width, int height) {
               }
            };
            c.add(this.rendererPane);
         }
      });
   }

   public final void resetColumnWidths() {
      this.applyColumnWidths(columnWidths);
   }

   /**
    * Returns the constructor's array, which is null if the model had no columns.
    */
   public final TableColumn[] getColumns() {
      return this.columns;
   }

   public final void setModel(TableModel dataModel) {
      super.setModel(dataModel);
   }

   // The first column takes whatever width the other columns leave.
   public final void applyColumnWidths(int[] columnWidths) {
      // columnWidths needs an entry for every view column. For example, a total of 500 with 4
      // columns leaves 500 - (43+67+105) = 285 for column 0.
      int fixedWidth = 0;

      int i;
      for(i = 1; i < this.getColumnCount(); ++i) {
         fixedWidth += columnWidths[i];
      }

      // The total is read before any width changes; TableColumn raises a width below the column's
      // minimum, such as a negative remainder, to that minimum.
      this.setColumnWidth(this.getColumnModel().getColumn(0), this.getColumnModel().getTotalColumnWidth() - fixedWidth);

      for(i = 1; i < this.getColumnCount(); ++i) {
         this.setColumnWidth(this.getColumnModel().getColumn(i), columnWidths[i]);
      }

   }

   private void setColumnWidth(TableColumn tableColumn, int width) {
      // This sets both the preferred and the current width, so auto-resizing starts from the
      // requested value.
      tableColumn.setPreferredWidth(width);
      tableColumn.setWidth(width);
   }

   /**
    * Also raises the minimum to the width, so the column cannot be dragged or squeezed narrower.
    */
   private void setColumnWidthAndMin(TableColumn tableColumn, int width) {
      this.setColumnWidth(tableColumn, width);
      tableColumn.setMinWidth(width);
   }

   /**
    * Forces the next mouse move to rebuild the tooltip, even when it lands in the same cell.
    */
   public static final void resetHover() {
      hoverRow = -1;
      hoverColumn = -1;
   }

   public final FileManagerPanel getDataModel() {
      return this.dataModel;
   }

   public final ColoredCellRenderer getRenderer() {
      return this.renderer;
   }

   public static final int getHoverRow() {
      return hoverRow;
   }

   public static final int getHoverColumn() {
      return hoverColumn;
   }

   public static final void setHoverRow(int row) {
      hoverRow = row;
   }

   public static final void setHoverColumn(int column) {
      hoverColumn = column;
   }
}
