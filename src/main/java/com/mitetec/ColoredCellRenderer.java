/*
 * Renders file table cells by returning one of a set of pre-built, shared labels instead of
 * configuring a single component. initColors fills every label array once, in static arrays
 * indexed by alignment (0 left, 1 centre, 2 right) and, for two-dimensional arrays, first by
 * shade; the first constructor call fixes the colours for every later instance.
 * getTableCellRendererComponent picks a label from the table's selection flag, the model's own
 * selection, the Settings flags and row parity, then sets its icon and text. Row overrides
 * registered with setRowOverrides win for rows that are selected in neither the table nor the
 * model.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class ColoredCellRenderer extends UiDelegatePanel implements TableCellRenderer, Lifecycle
{
  /**
   * Two background shades: index 0 is the darker stripe, index 1 the panel colour, or grey when no
   * darker shade exists. Null until initColors first runs, which is the guard that makes the
   * labels build only once.
   */
  private static Color[] colors = null;

  private final FileManagerPanel tableModel;
  /**
   * Public label sets, one per alignment, with backgrounds from ColorBarPanel;
   * getTableCellRendererComponent does not choose them itself.
   */
  public static final UiDelegatePanel[] selectedLabels = new UiDelegatePanel[3];
  public static final UiDelegatePanel[] focusedLabels  = new UiDelegatePanel[3];

  private static final SeparatorPanel[] selectedEditors = new SeparatorPanel[3];
  private static final SeparatorPanel[] focusedEditors  = new SeparatorPanel[3];

  /**
   * Indexed [shade][alignment] with shade 0 on colors[0] and shade 1 on colors[1]; used for
   * unselected rows when Settings.showHidden is on.
   */
  private static final UiDelegatePanel[][] alternateLabels = new UiDelegatePanel[2][3];

  private static final UiDelegatePanel[] plainLabels    = new UiDelegatePanel[3];
  private static final UiDelegatePanel[] folderLabels   = new UiDelegatePanel[3];

  private static final SeparatorPanel[] unselectedEditors = new SeparatorPanel[3];
                                
  private static final UiDelegatePanel[][] evenRowLabels      = new UiDelegatePanel[2][3];
  private static final UiDelegatePanel[][] selectedRowLabels  = new UiDelegatePanel[2][3];
  /**
   * Shades 0 and 1 stripe unselected rows; shade 2, the exact panel colour, fills non-sort columns
   * when striping is off.
   */
  private static final UiDelegatePanel[][] rowLabels          = new UiDelegatePanel[3][3];

  /**
   * Row whose selection was last refreshed in the model; starting at -1 makes the first selected
   * row always trigger updateSelection.
   */
  private int lastRow = -1;
  
  /**
   * Maps a row index written in decimal to the label array for that row, so keys must match
   * String.valueOf(row).
   */
  private Map   renderersByRow    = new HashMap();
  private boolean hasRowOverrides = false;

  
  /**
   * Returns at once when colors is already set, so a later call with a different panelColor
   * changes nothing. The constructor calls it, so every label exists before the first cell is
   * rendered.
   */
  public final static void initColors( Color panelColor )
  {
    if ( colors == null ) {
      // The darker shade lowers each channel by 10, clamped at 0: a panel colour of (200,210,220)
      // gives (190,200,210), and (5,0,30) gives (0,0,20).
      colors = new Color[]{
        new Color( Math.max( 0 , panelColor.getRed() - 10 ), Math.max( 0, panelColor.getGreen() - 10), Math.max(0, panelColor.getBlue() -10 )),
        panelColor
      };

      // Only an opaque black panel leaves the shade unchanged, which would make striping
      // invisible, so the pair becomes black and grey (100,100,100).
      if ( colors[0].equals( colors[1] ) ) {
        colors = new Color[]{
          panelColor, new Color(100,100,100)
        };
      }
      
      // SELECTED
      int[] a = new int[]{ SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT };

      // a maps each alignment index to its SwingConstants value, so index 0 is LEFT, 1 CENTER and
      // 2 RIGHT in every array built below.
      for ( int tmp=0; tmp < 3;tmp++ ) {
        selectedRowLabels[0][tmp] = new UiDelegatePanel();
        selectedRowLabels[1][tmp] = new UiDelegatePanel();

        selectedRowLabels[0][tmp].setForeground( Settings.selectionColor  );
        selectedRowLabels[1][tmp].setForeground( Settings.selectionColor  );

        selectedRowLabels[0][tmp].setBackground( colors[0] );
        selectedRowLabels[1][tmp].setBackground( colors[1] );

        selectedRowLabels[0][tmp].setHorizontalAlignment( a[tmp] ); 
        selectedRowLabels[1][tmp].setHorizontalAlignment( a[tmp] );
      }


      // ROW 
      for ( int tmp=0; tmp < 3;tmp++ ) {
        rowLabels[0][tmp] = new UiDelegatePanel();
        rowLabels[1][tmp] = new UiDelegatePanel();
        rowLabels[2][tmp] = new UiDelegatePanel();

        rowLabels[0][tmp].setForeground( Settings.linkColor  );
        rowLabels[1][tmp].setForeground( Settings.linkColor );
        rowLabels[2][tmp].setForeground( Settings.linkColor );

        rowLabels[0][tmp].setBackground( colors[0] );
        rowLabels[1][tmp].setBackground( colors[1] );
        rowLabels[2][tmp].setBackground( panelColor );

        rowLabels[0][tmp].setHorizontalAlignment( a[tmp] ); 
        rowLabels[1][tmp].setHorizontalAlignment( a[tmp] ); 
        rowLabels[2][tmp].setHorizontalAlignment( a[tmp] ); 
      }

      for ( int tmp=0; tmp < 3;tmp++ ) {
        selectedLabels[tmp] = new UiDelegatePanel();
        selectedLabels[tmp].setForeground( Settings.linkColor );
        selectedLabels[tmp].setBackground( ColorBarPanel.colorFor( 6 ));
        selectedLabels[tmp].setHorizontalAlignment( a[tmp] );

        focusedLabels[tmp] = new UiDelegatePanel();
        focusedLabels[tmp].setForeground( Settings.linkColor );
        focusedLabels[tmp].setBackground( ColorBarPanel.colorFor( 4 ));
        focusedLabels[tmp].setHorizontalAlignment( a[tmp] );
      }

      for ( int tmp=0; tmp < 3;tmp++ ) {
        selectedEditors[tmp] = new SeparatorPanel();
        selectedEditors[tmp].setForeground( Settings.selectionColor );
        selectedEditors[tmp].setBackground( Settings.textColor );
        selectedEditors[tmp].setHorizontalAlignment( a[tmp] );
      }

      for ( int tmp=0; tmp < 3;tmp++ ) {
        focusedEditors[tmp] = new SeparatorPanel();
        focusedEditors[tmp].setForeground( Settings.selectionColor );
        focusedEditors[tmp].setBackground( Settings.textColor );
        focusedEditors[tmp].setHorizontalAlignment( a[tmp] );
      }


      for ( int tmp=0; tmp < 3;tmp++ ) {
        alternateLabels[0][tmp] = new UiDelegatePanel();
        alternateLabels[1][tmp] = new UiDelegatePanel();

        alternateLabels[0][tmp].setBackground( colors[0] );
        alternateLabels[1][tmp].setBackground( colors[1] );

        alternateLabels[0][tmp].setHorizontalAlignment( a[tmp] ); 
        alternateLabels[1][tmp].setHorizontalAlignment( a[tmp] ); 
      } 

      for ( int tmp=0; tmp < 3;tmp++ ) {
        plainLabels[tmp] = new UiDelegatePanel();
        plainLabels[tmp].setForeground( Settings.backgroundColor );
        plainLabels[tmp].setBackground( Settings.selectionColor );
        plainLabels[tmp].setHorizontalAlignment( a[tmp] );
      } 

      for ( int tmp=0; tmp < 3;tmp++ ) {
        folderLabels[tmp] = new UiDelegatePanel();
        folderLabels[tmp].setForeground( Settings.linkColor );
        folderLabels[tmp].setBackground( Settings.panelColor );
        folderLabels[tmp].setHorizontalAlignment( a[tmp] );
      } 

      for ( int tmp=0; tmp < 3;tmp++ ) {
        unselectedEditors[tmp] = new SeparatorPanel();
        unselectedEditors[tmp].setForeground( Settings.textBackground );
        unselectedEditors[tmp].setBackground( Settings.textColor );
        unselectedEditors[tmp].setHorizontalAlignment( a[tmp] );
      }


      for ( int tmp=0; tmp < 3;tmp++ ) {
        evenRowLabels[0][tmp] = new UiDelegatePanel();
        evenRowLabels[1][tmp] = new UiDelegatePanel();
        
        evenRowLabels[0][tmp].setForeground( Settings.selectionColor );
        evenRowLabels[1][tmp].setForeground( Settings.selectionColor );

        evenRowLabels[0][tmp].setBackground( panelColor );
        evenRowLabels[1][tmp].setBackground( colors[0] );

        evenRowLabels[0][tmp].setHorizontalAlignment( a[tmp] ); 
        evenRowLabels[1][tmp].setHorizontalAlignment( a[tmp] ); 
      }
    }    
  }

  
  public ColoredCellRenderer( FileManagerPanel model, Color panelColor ) {
    tableModel = model;
    initColors( panelColor );
  }

  /**
   * Returns colors[1]: the panel colour from the first initColors call, or grey (100,100,100) when
   * that colour was opaque black.
   */
  public final Color getSelectedColor() {
    return colors[1];
  }

  public final boolean isOpaque()
  {
    if ( getBackground() != null ) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The returned label is shared by every cell and instance, so each call resets its icon and
   * text; value must be non-null because its toString becomes the text.
   */
  public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column )
  {
    JLabel editor = null;
    UiDelegatePanel[] overrideEditor = null;
    int alignIndex = 0;

    // Column 2 is centred for directories and right-aligned otherwise, column 3 is centred, and
    // every other column is left-aligned.
    switch ( column ) {
      case( 2 ):
        alignIndex = tableModel.getEntry( row ).isDirectory() ? 1:2;
      break;

      case( 3 ):
        alignIndex = 1;
      break;
      
      default:
        alignIndex = 0;
      break;
    }
    
    // override selection
    if ( !isSelected && this.hasRowOverrides && !tableModel.isSelected( row )
        && ( overrideEditor = (UiDelegatePanel[]) renderersByRow.get( String.valueOf(row))) != null ) {
      // Reached only when the row is unselected in both table and model and an array is registered
      // under its key; otherwise the normal choice below runs.
      editor = overrideEditor[alignIndex];
    } else {
      if ( isSelected ) {
        // The model's selection is refreshed once per newly selected row; further cells of the
        // same row skip it because lastRow persists between calls.
        if ( row != lastRow ) {
          tableModel.updateSelection();
          lastRow = row;
        }

        if ( tableModel.isSelected( row )) {       
          editor = Settings.showHidden ? focusedEditors[alignIndex]  : selectedEditors[alignIndex];
        } else {
          editor = unselectedEditors[alignIndex];
        }
      } else {
        if ( Settings.showHidden ) {
          if ( tableModel.isSelected( row ) ) {
            editor = plainLabels[alignIndex];
          } else {          
            if ( Settings.showToolbar ) {
              // 1 - row%2 gives shade 1 (colors[1]) for even rows and shade 0 (darker) for odd
              // rows, so row 4 gets the panel colour and row 5 the darker one.
              editor = alternateLabels[(1 - (row%2))][alignIndex];
            } else {
              // Without striping, the sort column gets the darker shade and other columns
              // Settings.panelColor.
              editor = column == tableModel.getSortColumn() ? alternateLabels[0][alignIndex] : folderLabels[alignIndex];
            }
          }
        } else {
          if ( tableModel.isSelected( row ) ) {
            if ( Settings.showToolbar ) {
              editor = selectedRowLabels[(1 - (row%2))][alignIndex];
            } else {
              editor = column == tableModel.getSortColumn() ? evenRowLabels[1][alignIndex] : evenRowLabels[0][alignIndex];
            }
          } else {
            if ( Settings.showToolbar ) {
              editor = rowLabels[(1 - (row%2))][alignIndex];
            } else {
              // Sort column darker (shade 0), other columns the exact panel colour (shade 2).
              editor = column == tableModel.getSortColumn() ? rowLabels[0][alignIndex] : rowLabels[2][alignIndex];
            }
          }
        }
      }
    }

    switch ( column ) {

      case( 0 ):
        applyIcon( editor, tableModel.getEntry( row ), row, column );
      break;

      case( 1 ):
        // Column 1 receives the same left-aligned label that column 0 decorates, so the icon set
        // there has to be removed.
        if ( editor.getIcon() != null ) {
          editor.setIcon( null );
        }
      break;

      case( 2 ):
        if ( editor.getIcon() != null ) {
          editor.setIcon( null );
        }
      break;  

      case( 3 ):
        if ( editor.getIcon() != null ) {
          editor.setIcon( null );
        }
      break;    
    }

    String tVal = value.toString();
    if ( !tVal.equals( editor.getText() )) {
      editor.setText( tVal );
    }

    return editor;
  }

  public final void releaseResources() {
  }
  public final void dispose() {
  }
  
  /**
   * Picks the icon from the text of the model's column-1 cell; when that cell is null, the label
   * keeps whatever icon it had. The row equal to tableModel.savedRow shows the open-directory icon
   * instead of its type icon.
   */
  private final void applyIcon( JLabel editor, FileEntry2 entry, int row, int column ) 
  {
    CachedTextItem item = tableModel.getCell( row , 1 );
    
    if( item != null ){
      // setting the filetype icon
      Icon newIco = (row == tableModel.savedRow )
         ? (CachedImage.loadImage( "panels/fm/fileicons/open.directory.png" )).icon
         : IconResolver.getFileIcon( entry, item.toString());

      // The icon is replaced when none is set, when the new one is null (which clears it), or when
      // the two hash codes differ.
      if ( (editor.getIcon() == null) || (newIco == null) || (editor.getIcon().hashCode() != newIco.hashCode() ) ) {
        editor.setIcon( newIco );
      }
    }
  }


  public final void clearRowOverrides() {
    this.renderersByRow.clear();
    this.hasRowOverrides = false;
  }

  /**
   * Every listed row gets the same label array, which needs at least three entries because it is
   * indexed by alignment. Existing keys are overwritten and others kept until clearRowOverrides.
   */
  public final void setRowOverrides( String[] rows, UiDelegatePanel[] labels ) {    
    for ( int tmp=0; tmp < rows.length; tmp++ ) {
      this.renderersByRow.put( rows[tmp], labels );
    }

    this.hasRowOverrides = true;
  }


  public final void finalize() throws Throwable 
  {
    super.finalize();
  }
}
