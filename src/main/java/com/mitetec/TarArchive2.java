/*
 * Exposes a tar file as a browsable archive. queueEntries or writeEntries reads every entry header
 * into a caller-supplied list and sorts it. listNames turns that flat list into the immediate
 * children of one folder level. openStream or wrapStream scan the archive again to return a stream
 * positioned at one entry's data, and the two connectors step through entries one at a time.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

public final class TarArchive2 implements FileSystemProvider
{
    /**
     * Returns ArchiveEntry2 items for the distinct first path segments below search, or below the
     * root when search is null; list records the segments already emitted so each appears once,
     * and fileEntries must hold TarEntry objects.
     */
    public final List listNames( List fileEntries, String urlPrefix,
                                 String search )
    {
        List list = new ArrayList( fileEntries.size() );
        List fileList = new ArrayList( fileEntries.size() );
        String currPath = null;
        String currName = null;
        StringTokenizer st = null;
        if( search != null )
        {
            System.out.println( "SEARCH tar by fragment: " + search );
            // Names are compared both with search as given and with this copy after the same
            // replaceLast call that is applied to entry names below.
            String searchPath = TextUtils.replaceLast( search, "\\", "/" );
            for( int i = 0; i < fileEntries.size(); i++ )
            {
                TarEntry entry = ( TarEntry )fileEntries.get( i );
                currName = entry.getName();
                currName = TextUtils.replaceLast( currName, "\\", "/" );
                // The length test skips an entry equal to search itself. For search "a/" and entry
                // "a/b/c.txt", the remainder "b/c.txt" yields segment "b", which is listed with
                // path "a/b".
                if( currName.length() > search.length() && ( currName.startsWith( search ) || currName.startsWith( searchPath ) ) )
                {
                    st = new StringTokenizer( currName.substring( search.length() ), "/" );
                    currPath = st.nextToken();
                    if( !list.contains( currPath ) )
                    {
                        System.out.println( "\t\tADD: " + currPath + ", name: " + new File( entry.getName() ).getName() + ", path: " + ( search + currPath ) + ", isDir: " + !entry.getName().endsWith( currPath ) + ", isDir.TAR: " + entry.isDirectory() );
                        // A segment counts as a folder when the entry name does not end with it or
                        // when more segments follow it; new File(...).getName() keeps only the
                        // last part of search plus the segment.
                        fileList.add( new ArchiveEntry2(
                                new File( search + currPath ).getName(),
                                urlPrefix + search + currPath,
                                entry.getSize(),
                                entry.getModTime().getTime(),
                                !entry.getName().endsWith( currPath ) || st.hasMoreTokens(), false
                        ) );
                        list.add( currPath );
                    }
                }
            }
        }
        else
        {
            for( int i = 0; i < fileEntries.size(); i++ )
            {
                TarEntry entry = ( TarEntry )fileEntries.get( i );
                currName = entry.getName();
                // Here separators of either kind split the name. Entries "a/b.txt", "a/c.txt" and
                // "d.txt" give folder "a" once and file "d.txt", each with the size and time of
                // the first entry seen for it.
                st = new StringTokenizer( currName, "/\\" );
                currPath = st.nextToken();
                if( !list.contains( currPath ) )
                {
                    fileList.add( new ArchiveEntry2(
                            currPath,
                            urlPrefix + currPath,
                            entry.getSize(),
                            entry.getModTime().getTime(),
                            !entry.getName().endsWith( currPath ) || st.hasMoreTokens() ,
                            false));
                    list.add( currPath );
                }
            }
        }
        return fileList;
    }

    public final boolean exists( String filePath )
    {
        return true;
    }

    public final List queueEntries( List fileEntries, String filePath, long timestamp ) throws Exception
    {
        FileInputStream fileInput = null;
        try
        {
            // The file stream is closed in the finally block whatever writeEntries does, and any
            // error from that close is dropped.
            fileInput = new FileInputStream( filePath );
            return writeEntries( fileEntries, filePath, timestamp, fileInput );
        }
        finally
        {
            try
            {
                fileInput.close();
            }
            catch( Exception e )
            {
            }
        }
    }

    public final InputStream openStream( ArchiveSource source, String filePath, String entryName ) throws Exception
    {
        FileInputStream fileInput = null;
        // On success the open file lives on inside the returned stream, so the caller must close
        // that stream.
        fileInput = new FileInputStream( filePath );
        return wrapStream( source, fileInput, entryName );
    }

    public final List writeEntries( List fileEntries, String filePath, long attrTimestamp, InputStream fileInput ) throws Exception
    {
        // The passed list is emptied and refilled in place, and that same list is returned.
        fileEntries.clear();
        TarInputStream tarInput = new TarInputStream( new BufferedInputStream( fileInput, 1024 ) );
        try
        {
            TarEntry tarEntry;
            int i = 0;
            // getNextEntry moves past each entry's data, so the whole archive is traversed once to
            // collect headers.
            while( ( tarEntry = tarInput.getNextEntry() ) != null )
            {
                fileEntries.add( tarEntry );
                i++;
            }
            System.out.println( "**ENTRIES TAR: " + i );
        }
        finally
        {
            try
            {
                tarInput.close();
            }
            catch( Exception e )
            {
            }
        }
        // Sorts by each entry's toString value so listings come out in a repeatable order.
        Collections.sort( fileEntries, new Comparator()
        {
            public final int compare( Object t1, Object t2 )
            {
                String fn1 = t1.toString();
                String fn2 = t2.toString();
                return fn1.compareTo( fn2 );
            }
        } );
        return fileEntries;
    }

    public final InputStream wrapStream( ArchiveSource source, InputStream fileInput, String entryName ) throws Exception
    {
        TarInputStream tarInput = new TarInputStream( new BufferedInputStream( fileInput, 1024 ) );
        String currName = null;
        TarEntry tarEntry = null;
        // This is a linear scan, so finding an entry near the end reads most of the archive.
        while( ( tarEntry = tarInput.getNextEntry() ) != null )
        {
            currName = tarEntry.getName();
            currName = TextUtils.replaceLast( currName, "\\", "/" );
            // The match is exact and case-sensitive; if no entry matches, the loop ends and null
            // is returned.
            if( currName.equals( entryName ) )
            {
                source.lastModified = tarEntry.getModTime().getTime();
                tarEntry.getSize();
                System.out.println( "**ENTRY TAR FIND OK: " + tarEntry );
                // The returned stream is positioned at the matching entry, so reads yield that
                // entry's bytes.
                return tarInput;
            }
        }
        return null;
    }

    public final Connector getLocalRoot()
    {
        // Each call returns a new connector that wraps the stream given to open; createSession
        // advances to the next entry and returns null after the last one, so callers loop until
        // null.
        return new Connector()
        {
            public final Object open( String prefix, Object inputStream ) throws Exception
            {
                TarInputStream in = new TarInputStream( new BufferedInputStream(
                        ( InputStream )inputStream, 1024 ) );
                return in;
            }

            public final ArchiveEntry2 createSession( Object reader ) throws Exception
            {
                TarInputStream in = ( TarInputStream )reader;
                TarEntry tarEntry = null;
                if( ( tarEntry = in.getNextEntry() ) != null )
                {
                    return new ArchiveEntry2(
                            tarEntry.getName(),
                            tarEntry.getName(),
                            tarEntry.getSize(),
                            tarEntry.getModTime().getTime(),
                            tarEntry.isDirectory(), false
                    );
                }
                return null;
            }

            public final void release( Object reader )
            {
                TarInputStream in = null;
                try
                {
                    in = ( TarInputStream )reader;
                    in.close();
                }
                catch( Exception e )
                {
                }
            }

            // Reading the tar stream itself yields the bytes of the entry most recently returned
            // by createSession, so the archiveEntry argument is not needed.
            public final InputStream readStream( Object reader, ArchiveEntry2 archiveEntry )
            {
                return ( InputStream )reader;
            }
        };
    }

    public final Connector getRemoteRoot()
    {
        // Steps through entries the same way as getLocalRoot, except that open treats its argument
        // as a file path via toString and opens the file itself.
        return new Connector()
        {
            public final Object open( String prefix, Object root ) throws Exception
            {
                TarInputStream in = new TarInputStream( new BufferedInputStream(
                        new FileInputStream( root.toString() ), 1024 ) );
                return in;
            }

            public final ArchiveEntry2 createSession( Object reader ) throws Exception
            {
                TarInputStream in = ( TarInputStream )reader;
                TarEntry tarEntry = null;
                if( ( tarEntry = in.getNextEntry() ) != null )
                {
                    return new ArchiveEntry2(
                            tarEntry.getName(),
                            tarEntry.getName(),
                            tarEntry.getSize(),
                            tarEntry.getModTime().getTime(),
                            tarEntry.isDirectory(), false
                    );
                }
                return null;
            }

            public final void release( Object reader )
            {
                TarInputStream in = null;
                try
                {
                    in = ( TarInputStream )reader;
                    in.close();
                }
                catch( Exception e )
                {
                }
            }

            public final InputStream readStream( Object reader, ArchiveEntry2 archiveEntry )
            {
                return ( InputStream )reader;
            }
        };
    }
}
