/*
 * Adds an ItemInfo to a TooltipList by rebuilding the list's whole model. Existing items are
 * copied, and the new item is appended if no item with the same key exists. Equal items are then
 * dropped, and the fresh model replaces the old one with the last row selected. The mode bit mask
 * and the item's isAvailable flag decide whether the item is accepted at all.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;

public final class ListItemAdder implements Lifecycle
{
    public static final byte UNSELECTED_ONLY = 1;
    public static final byte SELECTED_ONLY = 2;
    /**
     * Both bits are set (value 3), so every item passes the filter.
     */
    public static final byte ALL = UNSELECTED_ONLY | SELECTED_ONLY;

    private final byte mode;
    private WorkspaceController workspace;

    public ListItemAdder()
    {
        this( ALL );
    }

    public ListItemAdder( final byte mode )
    {
        super();
        this.mode = mode;
    }

    /**
     * Synchronized on the adder, so calls through the same instance do not interleave.
     */
    public final synchronized void addItem( final WorkspaceController controller, final TooltipList list, DefaultListModel model, final ItemInfo item )
    {
        if( item == null )
        {
            return;
        }

        int index = 0;
        final List result = new ArrayList( ( int ) ( ( model != null ? model.size() : 1 ) ) );

        // The list's own model is used only when it is a DefaultListModel; otherwise the rebuilt
        // list holds just the new item.
        if( ( model == null ) && ( list.getModel() instanceof DefaultListModel ) )
        {
            model = ( DefaultListModel ) list.getModel();
        }

        if( model != null )
        {
            for( index = 0; index < model.size(); ++index )
            {
                result.add( model.get( index ) );
            }
        }

        // With SELECTED_ONLY (2), an unavailable item fails both tests, since 2 & 1 is 0, and the
        // list is left unchanged.
        if( ( ( ( this.mode & ListItemAdder.UNSELECTED_ONLY ) == ListItemAdder.UNSELECTED_ONLY ) && ( !item.isAvailable() ) ) || ( ( ( this.mode & ListItemAdder.SELECTED_ONLY ) == ListItemAdder.SELECTED_ONLY ) && ( item.isAvailable() ) ) )
        {
            final boolean isNotDuplicate = this.isNotDuplicate( result, item );

            if( isNotDuplicate )
            {
                result.add( item );
            }

            // Runs even when the new item was not appended, so equal entries already in the list
            // are removed as well.
            this.removeDuplicates( result );
            final DefaultListModel listModel = new DefaultListModel();
            final DefaultListModel model2 = listModel;
            for( index = 0; index < result.size(); ++index )
            {
                model2.addElement( result.get( index ) );
            }

            list.setModel( model2 );
            if( model2.size() > 0 )
            {
                // Selects the last row, which is the new item whenever it was appended.
                list.setSelectedIndex( model2.size() - 1 );
            }

            if( ( list.getParent() != null ) && ( list.getParent() instanceof JComponent ) )
            {
                ( ( JComponent ) list.getParent() ).updateUI();
            }
        }
    }

    /**
     * Local file sources are keyed by title alone. Others are keyed by title, help and icon name:
     * title "Docs", help "Open" and icon "dir" give "DocsOpen@dir".
     */
    public static final String keyOf( final ItemInfo source )
    {
        if( source instanceof LocalFileSource )
        {
            return source.getTitle();
        }
        else
        {
            return source.getTitle() + source.getHelp() + "@" + source.getIconName();
        }
    }

    /**
     * Returns false when any existing item has the same key as item. Here keys decide what counts
     * as a duplicate, while removeDuplicates uses equals.
     */
    private boolean isNotDuplicate( final List result, final ItemInfo item )
    {
        boolean isNotDuplicate = true;
        final String id = ListItemAdder.keyOf( item );

        int i = 0;
        final int itemParts = TextUtils.countPathSeparators( id );
        for( i = 0; i < result.size(); ++i )
        {
            final String nextId = ListItemAdder.keyOf( ( ItemInfo ) result.get( i ) );
            final int nextItemParts = TextUtils.countPathSeparators( nextId );

            if( nextId.equals( id ) )
            {
                isNotDuplicate = false;
            }
        }
        return isNotDuplicate;
    }

    /**
     * Keeps the first of each group of equal elements and preserves their order.
     */
    private void removeDuplicates( final List result )
    {
        final List validPaths = new ArrayList( result.size() );

        for( int i = 0; i < result.size(); ++i )
        {
            final Object candidate = result.get( i );
            if( !validPaths.contains( candidate ) )
            {
                validPaths.add( candidate );
            }
        }

        result.clear();
        for( int i = 0; i < validPaths.size(); ++i )
        {
            result.add( validPaths.get( i ) );
        }
    }

	public final void releaseResources() {
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void finalize() throws Throwable {
		super.finalize();
		
	}
}
