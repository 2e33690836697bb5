/*
 * Copies each selected entry once per name mapper into that entry's own parent folder, under the
 * mapped name, then refreshes the panels. Only a local file system is handled; on any other the
 * task only registers itself. Files go through Transfer one by one and directories through a
 * FileCopier. A failing pair is printed and skipped, but a file transfer status of 32 ends both
 * loops.
 */
package com.mitetec;

import java.util.List;

public final class CopyTask extends Task3
{
    private final WorkspaceController view;
    private final FileManagerPanel document;
    private final FileEntry2[] selectedItems;
    private final List mappers;


    public CopyTask(CopyFilesCommand owner, WorkspaceController view, FileManagerPanel document, FileEntry2[] selectedItems, List mappers)
    {
        this.view = view;
        this.document = document;
        this.selectedItems = selectedItems;
        this.mappers = mappers;
    }


    public void run()
    {
        this.view.registerPanel(this, this.document);

        Transfer transfer = new Transfer();

        if(this.document.fileSystem instanceof LocalFileSystem)
        {
            boolean error = false;
            LocalFileSystem fs = (LocalFileSystem)this.document.fileSystem;
            AbstractPlugin progressListener = fs.createStreamFactory();

            NameMapper mapper = null;

            FileEntry2 entry = null;
            String unmapped = null;
            String path = "";
            String parent = "";

            // Entries form the outer loop and mappers the inner one, so two selected entries and
            // two patterns give four copy attempts.
            for(int k=0; k<this.selectedItems.length; ++k)
            {
                for(int i=0; i<this.mappers.size(); ++i)
                {
                    try
                    {
                        mapper = (NameMapper)this.mappers.get(i);

                        unmapped = this.selectedItems[k].getName();
                        path = mapper.map(unmapped);

                        // The target is the source's parent path with a trailing slash ensured,
                        // followed by the mapped name.
                        parent = TextUtils.ensureTrailingSlash( fs.getParentPath(this.selectedItems[k]) );

                        entry = this.document.fileSystem.fromPath(parent + path);
                        // The target takes the source's directory and file state, so it is the
                        // same kind of entry as the source.
                        entry.setDirectoryState(this.selectedItems[k].getDirectoryState());
                        entry.setFileState(this.selectedItems[k].getFileState());

                        System.out.println("FOR: " + mapper + ": " + entry.getName() + ": " + this.selectedItems[k].isDirectory() + ": " + entry.isDirectory());

                        String sourcePath = null;
                        int status = -1;

                        //write to target
                        if(this.selectedItems[k].isFile())
                        {
                            sourcePath = fs.getPathString(this.selectedItems[k]);
                            status = transfer.copyOrMoveFile(this.view, null, new FileTransferTask(), 9, sourcePath, progressListener, this.selectedItems[k], fs,
                                                             progressListener, entry, fs);

                            // Status 32 breaks this loop and, through the check after it, the
                            // entry loop; other statuses are not checked.
                            if(status == 32)
                                error = true;
                        }
                        else
                        {
                            FileCopier copier = new FileCopier
                                                    (
                                                        this.document,
                                                        this.document,
                                                        this.selectedItems[k],
                                                        (byte)9,
                                                        new FileTransferTask(),
                                                        new GlobFilter("*", this.document.fileSystem.getPathString(entry))
                                                    );
                            copier.execute(this.view, this);
                        }
                    }
                    catch(Exception e)
                    {
                        // The exception is only printed and the next mapper runs, so one failed
                        // target does not stop the rest.
                        e.printStackTrace();
                    }

                    if(error)
                        break;
                }

                if(error)
                    break;
            }

            // Clearing the selection and refreshing this panel and a file manager secondary panel
            // makes the new copies show up.
            this.document.resetSelection();
            this.document.updateStatusAndSelection();
            this.document.refresh((byte)3);

            if(this.view.getSecondaryPanel() instanceof FileManagerPanel)
                ((FileManagerPanel)this.view.getSecondaryPanel()).refresh((byte)3);
        }
    }
}
