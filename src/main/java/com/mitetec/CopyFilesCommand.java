/*
 * Asks the user for one or more target name patterns, turns each into a NameMapper, and adds a
 * CopyTask as a tool window to do the copying. Patterns are separated by semicolons. A pattern
 * with "*" keeps parts of each source name, while one without it gives every copy the same name.
 * The command returns 0 on every path.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

//this class is the action command to copy multiple files
public final class CopyFilesCommand implements Command
{
    public int execute(final WorkspaceController context, int y, KeyEvent event, KeyStroke keystroke, Object param)
    throws Exception
    {
        final FileManagerPanel view = (FileManagerPanel)context.getActivePanel();
        final FileEntry2[] objects = view.getSelectedEntries();

        // On a local file system the command stops before any dialog when the first selected entry
        // has bit 8 of its type set; objects must hold at least one entry here.
        if(view.fileSystem instanceof LocalFileSystem && (objects[0].getType() & 8) == 8)
        {
            return 0;
        }

        String message = Messages2.getString("fill.copy.data");
        String title = Messages2.getString("title.window.copy.files");
        String[] options = null;
        int index = 0;
        DialogResult result = context.showDialog(new DialogPanel(), title, new Object[] {message,"*",null}, 1, 5);
        
        // Any dialog result index other than 1 ends the command without copying.
        if(result.index != 1)
            return 0;
        
        String text = result.value.toString();

        System.out.println("TEXT: " + text);

        List niom = new ArrayList();

        // Each ";"-separated token yields one mapper, in input order; StringTokenizer skips empty
        // tokens, so "a.txt;;b.txt" gives two mappers.
        StringTokenizer tokenizer = new StringTokenizer(text, ";");

        while(tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();

            if(token.indexOf("*") > -1)
            {
                niom.add
                (
                    new NameMapper()
                    {
                        private String extension = null;
                        private String extHead = null;
                        private String extTail = null;

                        private String baseHead = null;
                        private String baseTail = null;

                        {
                            //find an extension
                            int ext = token.lastIndexOf(".");
                            String extPart = null;
                            String filePart = null;

                            // The token is split at its last dot, so "copy_*.bak" gives base
                            // pattern "copy_*" and extension "bak"; a token with no dot keeps all
                            // its text as the base and gets an empty extension.
                            if(ext > -1)
                            {
                                this.extension = token.substring(ext+1);
                                extPart = this.extension;
                                filePart = token.substring(0, ext);
                            }
                            else
                            {
                                this.extension = "";
                                extPart = this.extension;
                                filePart = token;
                            }

                            // Each part keeps only the text before its first "*" and after its
                            // last "*", so base "copy_*" gives head "copy_" and an empty tail.
                            WildcardPattern bp = new WildcardPattern(CopyFilesCommand.this, filePart);
                            this.baseTail = bp.getTail();
                            this.baseHead = bp.getHead();

                            WildcardPattern ep = new WildcardPattern(CopyFilesCommand.this, extPart);
                            this.extHead = ep.getHead();
                            this.extTail = ep.getTail();
                        }


                        public String toString()
                        {
                            return "ext: " + this.extension + ", be: " + this.extHead + ", ae: " + this.extTail + ", af: " + this.baseTail + ", be: " + this.baseHead;
                        }

                        // If IoUtils gives "txt" and "report" for "report.txt", then "copy_*.bak"
                        // maps it to "copy_report.bak" and "*-v2.*" maps it to "report-v2.txt",
                        // since a "*" in the extension takes the source extension.
                        public String map(String raw)
                        {
                            String  tail = IoUtils.getExtension(raw);

                            String name = "";

                            try
                            {
                                name = IoUtils.stripQueryAndExtension(raw);
                            }
                            catch(Exception e)
                            {
                            }

                            String base = null;
                            String ext = null;

                            // If stripping failed above, name is still empty, so base is only head
                            // plus tail.
                            base = this.baseHead + name + this.baseTail;

                            ext = this.extension.indexOf("*") > -1 ? this.extHead + tail + this.extTail : this.extHead + this.extension + this.extTail;

                            // ext is reused only to decide on a dot: an empty extension part gives
                            // a name with no trailing dot.
                            ext = ext.equals("") ? "" : ".";

                            return base + ext + (this.extension.indexOf("*") > -1 ? this.extHead + tail + this.extTail : this.extHead + this.extension + this.extTail);
                        }
                    }
                );
            }
            else
                niom.add(new LiteralNameMapper(this, token));


            System.out.println("niom:\n" + niom.get(niom.size() - 1));
        }

        // CopyTask applies every mapper to every selected entry.
        context.addToolWindow( new CopyTask(this, context, view, objects, niom) );

        return 0;
    }


    public void onStop()
    {
    }


    public void dispose()
    {
    }


    public void finalize() throws Throwable
    {
        super.finalize();
    }


	public void setTarget(Object object)
	{
	}
}
