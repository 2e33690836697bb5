/*
 * Loads the email file selected in the active file panel into the composer page of the email
 * sender panel. execute takes the active panel as the source and the secondary panel as the
 * sender, and skips the parent-folder entry. loadEmail first parses the message while registered
 * on the active panel; if that fails, it shows an error dialog and stops. It then registers on the
 * secondary panel while it clears the composer and fills in recipients, subject, attachments and
 * body. Each registerPanel call is paired with unregisterPanel in a finally block.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMessage.RecipientType;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.swing.KeyStroke;

/**
 * This action handler loads the current email into
 * the email sender panel.
 *
 */
public final class EmailLoadAction implements Command
{

    /**
     * Cache of the composer class, resolved by name on the first loadEmail call and reused
     * afterwards.
     */
    public static Class composerClass;

    public final int loadEmail( final WorkspaceController controller, final EmailSenderPanel workbench, final FileManagerPanel source, final FileEntry2 selected, final FileObject2 secondary ) throws Exception
    {
        Class class1 = composerClass;
        if( class1 == null )
        {
            try
            {
                class1 = Class.forName( "com.mitetec.EmailComposerPage" );
            }
            catch( ClassNotFoundException classnotfoundexception )
            {
                // A missing composer class is rethrown as an Error rather than reported through
                // the dialog.
                throw new NoClassDefFoundError( classnotfoundexception.getMessage() );
            }
            composerClass = class1;
        }

        // The composer is looked up in the sender panel under the class's fully qualified name.
        final EmailComposerPage designer = ( EmailComposerPage ) workbench.getValue( class1.getName() );
        MimeMessage message = null;

        try
        {
            controller.registerPanel( this, controller.getActivePanel() );

            MimeMessageParser edm = null;
            final String filePath = source.fileSystem.getPathString( selected );
            new StringBuffer( "load email from: " ).append( filePath ).toString();

            edm = new MimeMessageParser();
            message = edm.loadMessage( source, selected );
        }
        catch( final Exception e )
        {
            // Any parse failure ends the load here with a return of 0, leaving the composer
            // untouched.
            controller.showDialog( new DefaultDialogOptions(), Messages2.getString( "error" ), new Object[] { Messages2.getString( "error.when.load.email" ) }, 0, 1, 1 );
            return 0;
        }
        finally
        {
            controller.unregisterPanel( this, controller.getActivePanel() );
        }

        try
        {
            controller.registerPanel( this, secondary );
            // Clears earlier content before the new message's fields are written.
            designer.reset();
            // A null recipient array, such as for a message with no CC, becomes empty text through
            // formatAddresses.
            designer.setField( "email/to", this.formatAddresses( message.getRecipients( RecipientType.TO ) ) );
            designer.setField( "email/cc", this.formatAddresses( message.getRecipients( RecipientType.CC ) ) );
            designer.setField( "email/bc", this.formatAddresses( message.getRecipients( RecipientType.BCC ) ) );
            designer.setField( "email/subject", message.getSubject() );

            final MailBody mailBody = new MailBody();
            // When the content is a String, the message itself is handed to mailBody as its only
            // part.
            if( message.getContent() instanceof String )
            {
                mailBody.addPart( message );
            }
            else if( message.getContent() instanceof MimeMultipart )
            {
                final MimeMultipart multipart = ( MimeMultipart ) message.getContent();

                final List attachments = new ArrayList();
                final FileManagerPanel tempSession = controller.currentProject;

                for( int i = 0; i < multipart.getCount(); ++i )
                {
                    final BodyPart part = multipart.getBodyPart( i );
                    // Parts without a file name are treated as body content; named parts become
                    // attachments.
                    if( part.getFileName() == null )
                    {
                        mailBody.addPart( part );
                    }
                    else
                    {
                        try
                        {
                            // Attachments are written under a session directory so they can be
                            // listed as FileEntry objects of the current project.
                            final String tempDir = PathResolver.createSessionDir( "__tmp_app__" );
                            // Only the base name, so the attachment stays inside the temporary folder
                            final String sourcePath = tempDir + new File( part.getFileName() ).getName();

                            final InputStream input = part.getDataHandler().getInputStream();
                            final OutputStream output = new FileOutputStream( sourcePath );
                            IoUtils.copyStream( input, output );
                            attachments.add( new FileEntry( tempSession, tempSession.fileSystem.fromPath( sourcePath ) ) );
                        }
                        catch( final Exception e )
                        {
                            // A failing attachment is skipped, and the remaining ones are still
                            // saved.
                            e.printStackTrace();
                        }
                    }
                }

                // setAttachments is called only for multipart content.
                designer.setAttachments( attachments );
            }

            try
            {
                // Part 1 becomes the plain body when mailBody reports plain text; otherwise part 2
                // is set as the HTML body.
                if( mailBody.hasPlainText() )
                {
                    designer.setPlainBody( mailBody.findPart( 1 ).getContent().toString() );
                }
                else
                {
                    designer.setHtmlBody( mailBody.findPart( 2 ).getContent().toString() );
                }
            }
            catch( final Exception e )
            {
                // If the body cannot be read, the recipients, subject and attachments already
                // filled in stay in place.
                e.printStackTrace();
            }
        }
        finally
        {
            controller.unregisterPanel( this, secondary );
        }

        return 0;
    }

    public final int execute( final WorkspaceController controller, final int type, final KeyEvent event, final KeyStroke stroke, final Object data ) throws Exception
    {
        // The active panel must be a FileManagerPanel and the secondary panel an EmailSenderPanel,
        // or these casts throw.
        final FileManagerPanel source = ( FileManagerPanel ) controller.getActivePanel();
        final FileObject2 secondary = controller.getSecondaryPanel();
        final EmailSenderPanel sideBar = ( EmailSenderPanel ) controller.getSecondaryPanel();

        // Nothing is loaded when the selected row is the parent-folder entry.
        if( !source.isParentEntry( source.getSelectedEntry() ) )
        {
            this.loadEmail( controller, sideBar, source, source.getSelectedEntry(), secondary );
        }

        // Always returns 0, whether or not a load took place.
        return 0;
    }

    /**
     * Formats the specified <code>Address</code> array in order to ease the user edition.
     *
     * @param array java.mail.Address array.
     *
     * @return text with the formatted content.
     */
    private String formatAddresses( final Address[] array )
    {
        // Addresses are joined with ", ". A null array returns empty text.
        String addressText = "";
        if( array != null )
        {
            for( int i = 0; i < array.length; ++i )
            {
                if( i > 0 )
                {
                    addressText = addressText + ", ";
                }

                if( array[i] instanceof InternetAddress )
                {
                    final InternetAddress email = ( InternetAddress ) array[i];
                    if( email.getPersonal() != null )
                    {
                        // An address with personal name P and address A becomes P in double
                        // quotes, a space, then A in angle brackets.
                        addressText = addressText + "\"" + email.getPersonal() + "\" " + "<" + email.getAddress() + ">";
                    }
                    else
                    {
                        InternetAddress address = null;
                        try
                        {
                            // Without a personal name, the address's string form is decoded with
                            // MimeUtility and parsed again, so encoded words come out as readable
                            // text.
                            address = new InternetAddress( MimeUtility.decodeText( email.toString() ) );
                            addressText = addressText + address.toString();
                        }
                        catch( final Exception e )
                        {
                            e.printStackTrace();
                        }

                        // If decoding or parsing failed, the bare address is written in angle
                        // brackets, or <> when there is none.
                        if( address == null )
                        {
                            if( email.getAddress() != null )
                            {
                                addressText = addressText + "<" + email.getAddress() + ">";
                            }
                            else
                            {
                                addressText = addressText + "<>";
                            }
                        }
                    }
                }
                else
                {
                    // Address types other than InternetAddress fall back to their toString.
                    addressText = addressText + array[i].toString();
                }
            }
        }

        return addressText;
    }

    public final void releaseResources()
    {
    }

    public final void dispose()
    {
        // releaseResources is empty, so dispose and finalize add nothing beyond the superclass
        // behaviour.
        this.releaseResources();
    }

    public final void finalize() throws Throwable
    {
        this.releaseResources();
        super.finalize();
    }

	@Override
	public final void setTarget(Object attributes) {
	}
}
