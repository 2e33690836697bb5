/*
 * Shows an editor with a date field and a time field. The fields are filled from a millisecond
 * timestamp passed to createComponent, and getValue reads them back as milliseconds. The
 * constructor only lays out the panels, so createComponent must run before getValue: it stores the
 * starting timestamp and fills both fields. The fields are written with the patterns yyyy-MM-dd
 * and HH:mm:ss, then read back by joining them with a space and parsing yyyy-MM-dd HH:mm:ss, so
 * these patterns must stay in step. A button resets both fields to the current time through
 * setDateOf.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public final class DateTimePanel extends BaseEditor
{

    private String dateString;
    private String timeString;
    private String dateTimeString;
    /**
     * Returned as-is by getPreferredSize. Its width less 60 also sets the width of the date/time
     * column.
     */
    private Dimension panelSize = new Dimension( 320, 160 );
    private FieldLabel titleLabel = new FieldLabel( " ", 13 );
    private JPanel contentPanel = new JPanel();
    private ContextMenuTextField dateField = new ContextMenuTextField();
    private ContextMenuTextField timeField = new ContextMenuTextField();
    /**
     * Timestamp last given to createComponent. getValue falls back to it when the fields cannot be
     * parsed.
     */
    private long lastTimestamp = 0;

    public DateTimePanel()
    {
        super();

        // Field initializers have already run, so dateField exists here. Its preferred size
        // becomes the preferred size of each label-plus-field row.
        final int txWidth = dateField.getPreferredSize().width;
        final int txHeight = dateField.getPreferredSize().height;
        final Dimension dateFieldSize = new Dimension( txWidth, txHeight );
        this.titleLabel.setText( Messages2.getString( "give.new.date.and.time" ) );
        this.titleLabel.setIcon( CachedImage.loadImage( "info.png" ).icon );

        // Date panel:
        final JPanel datePanel = new JPanel();
        final JPanel datePlaceholder = datePanel;
        datePlaceholder.setLayout( new GridLayout( 1, 2 ) );
        final FieldLabel dateFieldLabel = new FieldLabel( Messages2.getString( "fill.date.file" ) + ":" );
        datePlaceholder.add( wrapInPanel( dateFieldLabel ) );
        datePlaceholder.add( this.dateField );
        // The row gets the size of a single text field, so the one-by-two grid splits that width
        // between the label and the field.
        datePlaceholder.setPreferredSize( dateFieldSize );
        final JPanel dateBorderPanel = new JPanel();
        final JPanel dateLayout = dateBorderPanel;
        dateLayout.setLayout( new BorderLayout() );
        // The date row sits at the bottom of its cell and the time row at the top of its cell,
        // which pulls the two rows toward the gap between them.
        dateLayout.add( datePlaceholder, BorderLayout.SOUTH );

        // Time panel:
        final JPanel timePanel = new JPanel();
        final JPanel timePlaceholder = timePanel;
        timePlaceholder.setLayout( new GridLayout( 1, 2 ) );
        final FieldLabel timeFieldLabel = new FieldLabel( Messages2.getString( "fill.time.file" ) + ":" );
        timePlaceholder.add( wrapInPanel( timeFieldLabel ) );
        timePlaceholder.add( this.timeField );
        timePlaceholder.setPreferredSize( dateFieldSize );
        final JPanel timeBorderPanel = new JPanel();
        final JPanel timeLayout = timeBorderPanel;
        timeLayout.setLayout( new BorderLayout() );
        timeLayout.add( timePlaceholder, BorderLayout.NORTH );

        // Date/time container panel:
        final JPanel dateTimePanel = new JPanel();
        final JPanel dateTimeLayout = dateTimePanel;
        dateTimeLayout.setLayout( new GridLayout( 2, 1, 0, 10 ) );
        // The matte border adds 10 pixels of inset at the bottom and on the right.
        dateTimeLayout.setBorder( BorderFactory.createMatteBorder( 0, 0, 10, 10, ( Icon ) null ) );
        // Width is 320 - 60 = 260. The height of 0 does not matter, because this panel lands in a
        // BorderLayout EAST slot, which stretches it vertically.
        dateTimeLayout.setPreferredSize( new Dimension( this.panelSize.width - 60, 0 ) );
        dateTimeLayout.add( dateBorderPanel );
        dateTimeLayout.add( timeBorderPanel );

        // Button panel:
        final ToolBarButton buttonInstance = new ToolBarButton( Messages2.getString( "text.current" ), null );
        buttonInstance.addActionListener( new ActionListener()
        {

            public final void actionPerformed( final ActionEvent e )
            {
                // Replaces both fields with the current time. lastTimestamp is not changed, so a
                // later parse failure still falls back to the value from createComponent.
                setDateOf( DateTimePanel.this, new Date() );
            }
        } );

        final JPanel innerButtonPanel = new JPanel();
        final JPanel innerButtonLayout = innerButtonPanel;
        innerButtonLayout.setLayout( new BorderLayout() );
        innerButtonLayout.add( buttonInstance, BorderLayout.NORTH );
        final JPanel donePanel = new JPanel();
        final JPanel doneLayout = donePanel;
        doneLayout.setLayout( new BorderLayout() );
        doneLayout.setBorder( SwingHelper.sideMatteBorder );
        doneLayout.add( innerButtonPanel, BorderLayout.EAST );

        // Panel stack:
        final JPanel inputStack = new JPanel();
        final JPanel inputLayout = inputStack;
        inputLayout.setLayout( new BorderLayout() );
        inputLayout.add( dateTimePanel, BorderLayout.EAST );
        inputLayout.add( donePanel, BorderLayout.NORTH );

        // Content:
        this.contentPanel.setLayout( new BorderLayout() );
        this.contentPanel.add( this.titleLabel, BorderLayout.NORTH );
        // Placed EAST, so the input stack keeps its preferred width while the title label spans
        // the top.
        this.contentPanel.add( inputLayout, BorderLayout.EAST );
    }

    private JPanel wrapInPanel( final FieldLabel label )
    {
        final JPanel dateFieldLabelPlaceholder = new JPanel();
        final JPanel dateFieldPlaceholderLayout = dateFieldLabelPlaceholder;
        // Alignment 2 is FlowLayout.RIGHT, which pushes the label against the field beside it.
        final FlowLayout flowLayout = new FlowLayout( 2 );
        dateFieldPlaceholderLayout.setLayout( flowLayout );
        dateFieldPlaceholderLayout.add( label );
        return dateFieldPlaceholderLayout;
    }

    public final void onIndexChanged( final int index )
    {
    }

    public final void onActivated()
    {
    }

    public final ComponentHolder createComponent( final WorkspaceController controller, final String key, final Object attributes )
    {
        // attributes must be an Object array whose first element is a Long; anything else throws
        // ClassCastException.
        this.lastTimestamp = ( ( Long ) ( ( Object[] ) attributes )[0] ).longValue();
        this.setDisplayedDate( new Date( this.lastTimestamp ) );
        // Every call wraps the same contentPanel instance.
        return new ComponentHolder( this.contentPanel );
    }

    private void setDisplayedDate( final Date date )
    {
        this.dateField.setText( DateFormatUtil.formatDate( date, "yyyy-MM-dd" ) );
        this.timeField.setText( DateFormatUtil.formatDate( date, "HH:mm:ss" ) );
    }

    public final void attachPanel( final JPanel panel )
    {
    }

    public final Dimension getPreferredSize()
    {
        return this.panelSize;
    }

    /**
     * @return the entered date and time in milliseconds, or null if it can't be parsed.
     */
    public final Object getValue()
    {
        Long result = null;
        // A new formatter is built on each call, so it keeps the default lenient parsing of
        // SimpleDateFormat.
        final SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        try
        {
            // Both fields are trimmed and joined with one space to match the pattern above.
            result = new Long( sdf.parse( this.dateField.getText().trim() + " " + this.timeField.getText().trim() ).getTime() );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // Any failure, such as a time field holding letters, returns the timestamp from
            // createComponent instead of the edited value.
            result = new Long( this.lastTimestamp );
        }

        return result;
    }

    public final void destroy()
    {
    }

    /**
     * Static entry point used by the Current button's listener. It updates only the visible
     * fields.
     */
    public static final void setDateOf( final DateTimePanel panel, final Date date )
    {
        panel.setDisplayedDate( date );
    }
}
