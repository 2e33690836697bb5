/*
 * Shows file previews in a grid of MaximizablePanel cells, placed by absolute coordinates inside a
 * scrolled black panel. resize sets the column and row counts, reusing cells already in use and
 * creating hidden ones, then calls relayout to position them. setItems sets how many cells are
 * active, and updateCells fills them with text and a cached or newly decoded thumbnail. Cells are
 * indexed [column][row] and used row by row up to capacity. releaseCells disposes every cell and
 * returns the grid to its unset state.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public final class TileGridPanel extends JPanel implements Lifecycle {
  /**
   * True until the first relayout finishes. The content panel stays hidden during that first pass
   * and is shown at its end.
   */
  private boolean firstLayout = true;
  /**
   * Number of active cells, used row by row. resize sets it to columns times rows, and setItems
   * overrides it.
   */
  private int capacity = 0;
  public int columns = -1;
  public int rows = -1;
  
  /**
   * Indexed [column][row].
   */
  private MaximizablePanel[][] cells = new MaximizablePanel[0][0];
  private JPanel content = new JPanel();
  private ScrollPane scrollPane = new ScrollPane( content );
  
  public GridModel owner = null;
  
  
  public TileGridPanel( GridModel owner ) {
    this.owner = owner;
    
    addComponentListener( new ComponentAdapter() {
      public void componentResized( ComponentEvent e ) {
      }
    });
    
    // With a null layout, the bounds set in relayout are the only positioning.
    content.setLayout( null );
    this.setLayout( new BorderLayout() );
    this.add( scrollPane, BorderLayout.CENTER );
    content.setBackground( Color.black );
  }
  
  
  /**
   * Fills active cells from entries in row order, so entries[n] goes to column n % columns of row
   * n / columns. A missing entry or failure in one cell is printed and the loop moves on.
   */
  public final void updateCells( FileEntry[] entries ) {
    if( entries == null )
      entries = new FileEntry[0];
    
    int count = 0;
    List refreshed = new ArrayList();
    DisplayDate formatter = new DisplayDate();
    
    for( int k = 0; k < rows; k++ ) {
      for( int i = 0; i < columns && count < capacity; i++, count++ ) {
        try {
          cells[i][k].setTitleText( entries[count].path.getName() );
          cells[i][k].setTooltip( entries[count].document.fileSystem.getPathString( entries[count].path ) );
          
          formatter.apply( entries[count].path );
          // Files show their size, formatted up to megabytes, and a space before the date. Other
          // entries show only the date.
          cells[i][k].setSubtitleText(
            (entries[count].path.isFile()
              ? new StringBuffer(String.valueOf( FileEntry3.formatSizeUpToMegabytes(
                  entries[count].path.getLength() )) ).append(
                " ").toString() : "" )
            + formatter.toString() );
          
          cells[i][k].image.project = entries[count].document;
          cells[i][k].image.name = entries[count].path;
          cells[i][k].image.fileSize = entries[count].path.getLastModified();
          cells[i][k].image.fileTime = entries[count].path.getLength();
          
          // Clearing first means a failed preview leaves the view empty rather than showing the
          // previous file.
          cells[i][k].contentView.clear();
          
          // Recorded before decoding, so the final pass leaves this view alone even if decoding
          // fails.
          refreshed.add( cells[i][k].contentView );
          
          try {
            // The stream factory is disposed in the finally block whether or not the preview
            // loads.
            AbstractPlugin item =
              entries[count].document.fileSystem.createStreamFactory();
              
            try {
              // decode the preview only if the view could not reuse a cached one
              if( !cells[i][k].contentView.loadFromCache( entries[count].document,
                entries[count].path ) )
                cells[i][k].contentView.setThumbnail( entries[count].document,
                  entries[count].path,
                  new ImageDecoder().decode(
                    false, entries[count].document.fileSystem.openInputStream(
                      entries[count].path, item ),
                      entries[count].document.fileSystem.getDisplayName(
                        entries[count].path ) ).getCurrentImage(),
                  owner );
              
              // The cell image takes the view's image size after the thumbnail is loaded or set.
              cells[i][k].image.setSize(
                cells[i][k].contentView.imageWidth,
                cells[i][k].contentView.imageHeight );
              cells[i][k].setPropertyText( cells[i][k].contentView.thumbnailInfo );
              
              cells[i][k].repaint();
            } finally {
              item.dispose();
            }
          } catch( Exception err ) {
            err.printStackTrace();
          }
        } catch( Exception err ) {
          err.printStackTrace();
        }
      }
      
      if( count >= capacity )
        break;
    }
    
    // Clears the views of cells not filled this time, such as cells beyond the number of entries
    // or the capacity.
    for( int j = 0; j < rows; j++ ) {
      for( int i = 0; i < columns; i++ ) {
        if( !refreshed.contains( cells[i][j].contentView ) ) {
          cells[i][j].contentView.clear();
        }
      }
    }
  }
  
  
  /**
   * Returns early until resize has set the column count. Places active cells 5 pixels from the
   * left and 10 from the top, stepping by cell size plus a 10 pixel gap.
   */
  public final void relayout( boolean resetPreview ) {
    if( columns == -1 )
      return;
    
    if( firstLayout )
      content.setVisible( false );
    
    try {
      content.removeAll();
    } catch( Exception err ) {
    }
    
    Math.min( columns, capacity );
    Math.min( columns, capacity );
    
    int cx = 0, cy = 0;
    scrollPane.getSize();
    
    int count = 0;
    int dx = 5, dy = 10;
    
    for( int j = 0; j < rows; j++ ) {
      dx = 5;
      
      for( int i = 0; i < columns && count < capacity; i++, count++ ) {
        // With resetPreview, each placed cell's property text is dropped.
        if( resetPreview )
          cells[i][j].setPropertyText( null );
        
        cells[i][j].setBounds( dx, dy, owner.cellWidth, owner.cellHeight );
        content.add( cells[i][j] );
        
        if( !cells[i][j].isVisible() )
          cells[i][j].setVisible( true );
        
        dx += owner.cellWidth + 10;
      }
      
      dy += owner.cellHeight + 10;
      
      if( count >= capacity )
        break;
    }
    
    // Sizes the content for scrolling. With 3 columns, 7 cells and 100 by 80 cells, width is
    // 3*100+3*10=330 and height is ceil(7/3)=3 rows, so 3*80+4*10=280.
    cx = Math.min( columns, count ) * owner.cellWidth
      + Math.min( columns, count ) * 10;
    cy = (int)Math.ceil( (double)count / (double)columns ) * owner.cellHeight
      + ((int)Math.ceil( (double)count / (double)columns ) + 1) * 10;
      
    
    content.setPreferredSize( new Dimension( cx, cy ) );
    
    content.updateUI();
    
    if( firstLayout ) {
      content.setVisible( true );
      firstLayout = false;
    }
  }
  
  
  /**
   * Returns at once when the size is unchanged. Otherwise the active cells are collected in row
   * order and reassigned row by row into the new array, so a cell keeps its rank but may change
   * row and column. Extra slots get new hidden cells.
   */
  public final void resize( int c, int r ) {
    if( columns == c && rows == r )
      return;
    
    int count = 0;
    
    // keep the cells currently in use so they can be reused in the new grid
    List visible = new ArrayList();
    for( int j = 0; j < rows; j++ ) {
      for( int i = 0; i < columns && count < capacity; i++, count++ ) {
        visible.add( cells[i][j] );
      }
      
      if( count >= capacity )
        break;
    }
    
    columns = c;
    rows = r;
    // Capacity becomes the full grid here, and setItems may lower it later.
    capacity = columns * rows;
    cells = new MaximizablePanel[columns][rows];
    
    int k = 0;
    for( int j = 0; j < rows; j++ ) {
      for( int i = 0; i < columns; i++ ) {
        if( k < visible.size() )
          cells[i][j] = (MaximizablePanel)visible.get( k );
        else {
          cells[i][j] = new MaximizablePanel( this );
          cells[i][j].setVisible( false );
        }
        
        k++;
      }
    }
    
    relayout( true );
    
    count = 0;
    
    // Shows the first owner.maxVisible cells in row order, capped by capacity, and hides the rest;
    // a maxVisible of 0 shows them all. For example a 3 by 2 grid with maxVisible 4 hides the last
    // two cells.
    for( int j = 0; j < rows; j++ ) {
      for( int i = 0; i < columns; i++ ) {
        if( count >= Math.min( capacity, owner.maxVisible )
            && owner.maxVisible != 0 )
          cells[i][j].setVisible( false );
        else
          cells[i][j].setVisible( true );
        
        count++;
      }
    }
  }
  
  
  public final int getRows() {
    return rows;
  }
  
  
  public final int getColumns() {
    return columns;
  }
  
  
  public final int getCapacity() {
    return capacity;
  }
  
  
  /**
   * A changed count first relays out the grid with property text reset. A max above columns times
   * rows still fills only existing cells, because the loops stop at the grid bounds.
   */
  public final void setItems( FileEntry[] items, int max ) {
    if( items == null )
      items = new FileEntry[0];
    
    boolean newMax = max != capacity;
    
    capacity = max;
    
    if( newMax )
      relayout( true );
    
    updateCells( items );
  }
  
  
  public final GridModel getOwner() {
    return owner;
  }
  
  
  /**
   * Covers every cell, not only the active ones.
   */
  public final void clearSelection() {
    for( int i = 0; i < columns; i++ ) {
      for( int j = 0; j < rows; j++ ) {
        cells[i][j].selected = false;
      }
    }
  }
  
  
  /**
   * Maps a row-order index to its cell. Index 7 in a 3-column grid is column 1, row 2. columns
   * must be set first.
   */
  public final MaximizablePanel getCell( int index ) {
    return cells[index % columns][index / columns];
  }
  
  
  /**
   * Scans active cells in row order and returns the last one marked selected, or null when none
   * is.
   */
  public final MaximizablePanel getSelectedCell() {
    int count = 0;
    int selCol = -1;
    int selRow = -1;
    
    for( int j = 0; j < rows; j++ ) {
      for( int i = 0; i < columns && count < capacity; i++, count++ ) {
        if( cells[i][j].selected ) {
          selCol = i;
          selRow = j;
        }
      }
      
      if( count >= capacity )
        break;
    }
    
    if( selCol == -1 )
      return null;
    else
      return cells[selCol][selRow];
  }
  
  
  /**
   * Disposes every cell, then drops the array and owner and sets rows and columns to -1. relayout
   * returns early afterwards, and calling this again loops over nothing.
   */
  public final void releaseCells() {
    for( int i = 0; i < rows; i++ ) {
      for( int j = 0; j < columns; j++ ) {
        Disposer.disposeAll( cells[j][i] );
      }
    }
    rows = -1;
    columns = -1;
    cells = null;
    owner = null;
  }
  
  
  public final void dispose() {
    releaseCells();
  }
  
  
  public final void finalize() throws Throwable {
    super.finalize();
    releaseCells();
  }
  
}
