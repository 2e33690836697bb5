/*
 * Builds the body of an overwrite confirmation: an HTML label that names the existing target file
 * and shows a two-row table comparing the date and size of the source and target, with an info
 * icon. createComponent reads the path and attribute arrays from its argument and calls
 * appendFileInfo once per row. The other editor callbacks do nothing, and getValue yields null.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public final class OverwriteConfirmPanel extends BaseEditor
{
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    /**
     * getPreferredSize hands out this same instance, so changing it changes every later result.
     */
    private Dimension preferredSize = new Dimension( 460, 130 );

    public final ComponentHolder createComponent( WorkspaceController controller, String prefix, Object argument )
    {
        // The argument must be an Object array whose index 1 is the target path and whose indexes
        // 2 and 3 are long arrays for source and target, each holding a timestamp at index 0 and a
        // byte size at index 1; index 0 is not read.
        Object[] args = ( Object[] )argument;
        String localPath = ( String )args [1];
        long[] remoteAttrs = ( long[])args[2];
        long[] localAttrs = ( long[])args[3];
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );

        StringBuffer sb = new StringBuffer( 150 );
        FieldLabel fieldLabel = null;
        sb.append( "<HTML>" );
        sb.append( Messages2.getString( "target.file" ) + ": " + "\"<B>" + localPath + "</B>\" " );
        sb.append( Messages2.getString( "exists" ) + "!" );
        sb.append( "<BR>" );

        sb.append( "<BR>" );
        sb.append( "<TABLE>" );
        sb.append( "<TR>" );
        appendFileInfo( Messages2.getString( "source.file" ), sb, remoteAttrs);
        sb.append( "</TR>" );
        sb.append( "<TR>" );
        appendFileInfo( Messages2.getString( "target.file" ), sb, localAttrs );
        sb.append( "</TR>" );
        sb.append( "</TABLE>" );

        sb.append( "<BR>" );
        sb.append( Messages2.getString( "dialog.overwrite.file" ) );
        sb.append( "</HTML>" );
        fieldLabel = new FieldLabel( sb.toString(), 8 );
        fieldLabel.setToolTipText( localPath );
        // A matte border with no icon adds insets of 12 pixels above and 8 below the text.
        fieldLabel.setBorder( BorderFactory.createMatteBorder( 12, 0, 8, 0, ( Icon )null ) );
        fieldLabel.setIcon( CachedImage.loadImage( "info.png").icon);

        panel.add( fieldLabel, BorderLayout.NORTH );
        return new ComponentHolder( panel );
    }

    private void appendFileInfo( String sourceType, StringBuffer sb, long[] attrs)
    {
        sb.append("<TD ALIGN = 'LEFT'>");
        sb.append(sourceType);
        sb.append( " " + Messages2.getString( "text.date" ) + ": ");
        sb.append("</TD>");

        sb.append("<TD>");
        DisplayDate dt = new DisplayDate();
        // attrs[0] is taken as the modification time passed to DisplayDate.setTime.
        dt.setTime(attrs[0]);
        sb.append(dt.toString() + ", ");
        sb.append("</TD>");

        sb.append("<TD ALIGN = 'CENTER'>");
        sb.append(Messages2.getString("text.size") + ": ");
        // The size appears here in formatted form and again as a raw byte count in the next cell,
        // for example "(2048 B)".
        sb.append(FileEntry3.formatSizeUpToMegabytes( attrs[1]));
        sb.append("</TD>");

        sb.append("<TD ALIGN = 'LEFT'>");
        sb.append(" (" + attrs[1] + " B)");
        sb.append("</TD>");
    }

    public final void onActivated()
    {
    }

    public final Dimension getPreferredSize()
    {
        return preferredSize;
    }

    public final void destroy()
    {
    }

    public final void attachPanel( JPanel viewPanel )
    {
    }

    public final Object getValue()
    {
        return null;
    }

    public final void onIndexChanged( int state)
    {
    }
}
