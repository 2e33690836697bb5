/*
 * Turns a selected entry into a local file system path. Plain entries (type bit 2) are used where
 * they are. Archive entries (bit 8) are extracted, and bit-16 entries are copied, into a session
 * temporary directory. The extraction or copy runs through a Disposable that is executed with the
 * controller and handle. That Disposable is asked for its ErrorInfo when anything throws and is
 * disposed in every case. Null is returned on failure and for entries with none of these three
 * type bits.
 */
package com.mitetec;

public final class FileDownloader {

    /**
     * When recreateTree is set, the folder around the selected entry is processed so its directory
     * structure is rebuilt under the temporary directory, and the returned path points at the
     * entry inside that tree.
     */
    public final String download(final WorkspaceController controller,
            final FileSystemHandle handle,
            final FileEntry2 selected,
            final FileManagerPanel panel,
            final boolean recreateTree) {
        
        final StringBuffer sb = new StringBuffer("file downloader");
        sb.append("\n\tfrom: ");
        sb.append(panel.fileSystem.getPathString(selected));
        
        // Holds the running extractor or copier so the catch block can read its error and the
        // finally block can dispose it; it stays null for plain files.
        Disposable de = null;
        
        String path = null;
        
        try {
            
            // The bits are tested in this order, so an entry with bit 2 set is used in place even
            // if bit 8 or 16 is also set.
            if (((selected.getType() & 2) == 2)) {
                
                path = panel.fileSystem.getPathString(selected);
                
            //virtual file inside an archive
            } else if (((selected.getType() & 8) == 8)) {
                
                final ArchivePath archivePath = ArchivePath.parse(
                        panel.fileSystem.getPathString(selected));
                
                // Taken before extraction because its name is needed afterwards to build the path
                // of the extracted file.
                final ArchivePath lastChild = archivePath.getLastChild();
                
                //target path
                path = PathResolver.createSessionDir("__tmp_MiteTec__");
                
                if (recreateTree) {
                    
                    //parent path of the archived file entries
                    String source = panel.fileSystem.getPathString(
                            selected);
                    
                    // For a file, "/../" is appended so that, once resolved by getCanonicalFile2,
                    // the source refers to its parent folder and the surrounding tree is
                    // extracted; a directory is used as it is.
                    source = TextUtils.removeTrailingSeparator(
                            source
                            + (selected.isDirectory()
                                ? "" : "/../"));
                    
                    final FileEntry2 fentry =
                        panel.fileSystem
                        .getCanonicalFile2(
                                panel.fileSystem
                                    .fromPath(source));
                    
                    //extract (recreate tree structure)
                    de = new ArchiveExtractor(panel,
                        controller.currentProject,
                        fentry,
                        1,
                        new StreamCopier((byte) 1),
                        new GlobFilter("*", path),
                        true);
                    
                } else {
                    
                    //extract entire path
                    de = new ArchiveExtractor(panel,
                            controller.currentProject,
                            selected,
                            1,
                            new StreamCopier(),
                            new GlobFilter("*", path));
                    
                }
                
                // Runs the extraction into the session directory; an exception here skips the path
                // building below and goes straight to the catch block.
                de.execute(controller, handle);
                
                //where does the extracted file(s) reside?

                if (recreateTree) {
                    
                    // Cuts the first pathFrom.length() characters off the entry name to get its
                    // path relative to the extracted folder; for example a name "docs/a.txt" with
                    // a pathFrom of length 5 appends "a.txt" to the temporary directory.
                    try {
                        
                        //the partial, relative path to a single file
                        path = path + lastChild.name.substring(
                                ((ArchiveExtractor) de)
                                .pathFrom.length());
                        
                    } catch (final Exception e) {
                        
                        e.printStackTrace();

                        // Falls back to the full entry name when the prefix cannot be cut, for
                        // instance when pathFrom is longer than the name.
                        path = path + lastChild.name;
                        
                    }
                    
                } else {
                    
                    // Without the tree, the result is the temporary directory plus the entry's
                    // bare file name.
                    path = path + IoUtils.getFileName(lastChild.name);
                    
                }
                
            } else if ((selected.getType() & 0x10) == 16) {
                
                //copy to a temporary location
                path = PathResolver.createSessionDir("__tmp_MiteTec__");
                
                if (recreateTree) {
                    
                    //parent path
                    String source = panel.fileSystem.getPathString(
                            selected);
                    
                    // Same parent-folder resolution as in the archive branch, so a copied file
                    // keeps its surrounding folder.
                    source = TextUtils.removeTrailingSeparator(
                            source
                            + (selected.isDirectory()
                                ? "" : "/../"));
                    
                    FileEntry2 fentry =
                        panel.fileSystem
                        .getCanonicalFile2(
                                panel.fileSystem
                                    .fromPath(source));
                    
                    de = new FileCopier(panel,
                        controller.currentProject,
                        fentry,
                        (byte) 9,
                        new StreamCopier(
                                panel.getMaxNameLength()),
                        new GlobFilter("*", path));
                    
                } else {

                    de = new FileCopier(panel,
                        controller.currentProject,
                        selected,
                        (byte) 9,
                        new StreamCopier(
                                panel.getMaxNameLength()),
                        new GlobFilter("*", path));
                    
                }
                
                de.execute(controller, handle);
                
                // A copied directory is returned as the temporary directory itself; for a file its
                // name is appended.
                if (!selected.isDirectory())
                {
                    
                    path = path + selected.getName();

                }

            }
            
        } catch (final Exception e) {
            
            e.printStackTrace();
            
            // Discards any partly built path so callers get null on every failure.
            path = null;

            // A dialog is shown only if the extractor or copier was created and recorded an
            // ErrorInfo; otherwise the failure is only printed.
            final ErrorInfo error = (de == null)
                ? null : de.getResult();
            
            if (error != null) {

                controller.showDialog(new DefaultDialogOptions(), 
                    Messages2.getString("error"),
                    new Object[]{Messages2.getString(error.messageKey)},
                    0, 1);

            }

        } finally {
            
            // Runs on success and on failure; for plain files de is still null at this point.
            Disposer.disposeAll(de);
            
        }
        
        return path;
        
    }

}
