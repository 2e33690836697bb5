/*
 * Builds a popup menu with one button per ancestor folder of a file panel's current directory, and
 * moves the panel to that folder when a button is clicked. refresh rebuilds the popup and must be
 * called before getPanel returns anything but null. Each build clears and refills buttonTargets,
 * which maps every button to the folder it opens; the shared click listener reads that map. The
 * static accessors give the anonymous listener access to the popup, the file panel and the map.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public final class FolderBreadcrumb implements Lifecycle
{

    /**
     * Upper bound on the number of buttons added while walking up the folder chain.
     */
    private static final byte MAX_ENTRIES = 20;
    private PopupMenu panel = null;
    private final Map buttonTargets = new HashMap();
    private final ActionListener clickListener;
    private final FileManagerPanel session;

    public FolderBreadcrumb( FileManagerPanel session )
    {
        this.session = session;
        clickListener = new ActionListener()
        {

            @Override
            public final void actionPerformed( final ActionEvent event )
            {
                try
                {
                    // Hides the popup before navigating, and activates the file panel if it is not
                    // already active.
                    panelOf( FolderBreadcrumb.this ).setVisible( false );
                    if( !sessionOf( FolderBreadcrumb.this ).active )
                    {
                        ( ( FileObject2 ) sessionOf( FolderBreadcrumb.this ) ).activate();
                    }

                    final FileEntry2 entry = ( FileEntry2 ) buttonTargetsOf( FolderBreadcrumb.this ).get(
                                                 event.getSource() );
                    // Clicking the button for the folder already shown does nothing.
                    if( !sessionOf( FolderBreadcrumb.this ).fileSystem.getCurrentDirectory().equals( entry ) )
                    {
                        if( sessionOf( FolderBreadcrumb.this ).openDirectory( entry, ( byte ) 8 ) )
                        {
                            // The first row is selected only when openDirectory reports success.
                            sessionOf( FolderBreadcrumb.this ).selectRow( 0 );
                        }
                    }
                }
                catch( final Exception e )
                {
                    e.printStackTrace();
                }
            }
        };
    }

    private PopupMenu buildPanel()
    {
        final long initTime = System.currentTimeMillis();
        FileEntry2 entry = session.fileSystem.getCurrentDirectory();
        // Buttons from an earlier build are dropped from the map, so only the newest popup's
        // buttons resolve to folders.
        buttonTargets.clear();
        final PopupMenu b = new PopupMenu();
        int count = 0;
        final JPanel panel = new JPanel();
        final JPanel p1 = panel;
        // Right-aligned flow with 2-pixel horizontal and 5-pixel vertical gaps.
        p1.setLayout( new FlowLayout( FlowLayout.RIGHT, 2, 5 ) );
        final List parts = new ArrayList();
        if( entry != null )
        {
            try
            {
                String previousPart = "/s!@:/;/:\\|.,";
                new StringBuffer( String.valueOf( previousPart ) ).append( "s" ).toString();
                // previousPart and previousDir start from the same fixed string, so the first pass
                // compares against that string instead of null.
                String previousDir = previousPart;
                // Walk up the parent chain, one button per distinct folder
                do
                {
                    // Moves one level up. The walk stops when there is no parent, or when the
                    // parent has the same path as the folder just handled.
                    if( ( entry == null ) || ( ( entry = session.fileSystem.getParentEntry( entry ) ) == null ) || previousPart.equals( session.fileSystem.getPathString( entry ) ) )
                    {
                        break;
                    }

                    previousPart = this.session.fileSystem.getPathString( entry );

                    // The button's tooltip is the path of the folder above the one the button
                    // opens.
                    final String currentPart = this.session.fileSystem.getPathString( session.fileSystem.getParentEntry( entry ) );

                    // A folder is skipped when its parent path equals the previous one, so
                    // repeated paths do not produce repeated buttons.
                    if( !currentPart.equals( previousDir ) )
                    {
                        parts.add( this.createButton( entry.getName(), currentPart, entry ) );
                        ++count;
                    }

                    previousDir = currentPart;
                }
                while( count < MAX_ENTRIES );
            }
            catch( final Exception e )
            {
            }

            // When no ancestors were found, a single button opens the current directory itself,
            // labelled with its parent's display name.
            if( count == 0 )
            {
                try
                {
                    parts.add( this.createButton( session.fileSystem.getDisplayName( session.fileSystem.getParentEntry( session.fileSystem.getCurrentDirectory() ) ),
                                                  session.fileSystem.getDisplayName( session.fileSystem.getParentEntry( session.fileSystem.getCurrentDirectory() ) ),
                                                  session.fileSystem.getCurrentDirectory() ) );
                }
                catch( final Exception e )
                {
                }
            }
        }

        // Buttons were collected nearest-first, so adding them in reverse puts the outermost
        // folder first; a walk that collects b then a shows a, b.
        for( int i = parts.size() - 1; i >= 0; --i )
        {
            p1.add( ( Component ) parts.get( i ) );
        }

        b.add( p1 );
        return b;
    }

    private Component createButton( final String text, final String path, final FileEntry2 entry )
    {
        final ToolBarButton toolButton = new ToolBarButton();
        toolButton.setPreferredSize( new Dimension( 10, ToolBarButton.SMALL_SIZE.height + 5 ) );
        // A blank folder name falls back to the path text.
        toolButton.setText( text.trim().equals( "" ) ? path : text );
        toolButton.setToolTipText( path );
        toolButton.addActionListener( this.clickListener );
        // The click listener looks up this entry by the button that fired the event.
        this.buttonTargets.put( toolButton, entry );
        return toolButton;
    }

    public final PopupMenu getPanel()
    {
        return this.panel;
    }

    public final PopupMenu refresh()
    {
        try
        {
            // On the first call panel is still null; the resulting exception is ignored and a new
            // popup is built.
            this.panel.removeAll();
        }
        catch( final Exception e )
        {
        }
        this.panel = this.buildPanel();
        return this.panel;
    }

    public final void releaseResources()
    {
        this.buttonTargets.clear();
        try
        {
            this.panel.removeAll();
        }
        catch( final Exception e )
        {
        }

        // getPanel returns null from here until the next refresh.
        this.panel = null;
    }

    public final void dispose()
    {
        this.releaseResources();
    }

    public final void finalize() throws Throwable
    {
        this.releaseResources();
        super.finalize();
    }

    public static final PopupMenu panelOf( final FolderBreadcrumb breadcrumb )
    {
        return breadcrumb.panel;
    }

    public static final FileManagerPanel sessionOf( final FolderBreadcrumb breadcrumb )
    {
        return breadcrumb.session;
    }

    public static final Map buttonTargetsOf( final FolderBreadcrumb breadcrumb )
    {
        return breadcrumb.buttonTargets;
    }
}
