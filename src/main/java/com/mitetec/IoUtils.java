/*
 * Static helpers for file and stream work: draining streams and readers into memory, copying files
 * and directory trees, counting files, and string-level path and extension handling. The copy
 * methods sit beneath the rest: copyStream uses a channel loop for file input and a plain buffered
 * loop otherwise, and always closes both ends, so callers going through it hand over both streams.
 * The path helpers prefix a synthetic root, let java.io.File normalise or split the path, then cut
 * the root off again.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public final class IoUtils 
{
  /**
   * copyStream closes both streams, but closing a ByteArrayOutputStream has no effect, so the
   * returned buffer still holds all the data.
   */
  static public final ByteArrayOutputStream readToBuffer( InputStream in ) throws Exception
  {
    ByteArrayOutputStream buffOut = new ByteArrayOutputStream();

    IoUtils.copyStream( in, buffOut );
    buffOut.close();
    
    return buffOut;
  }

  /**
   * The close has no effect on a ByteArrayInputStream, so the returned stream is still readable
   * from position 0.
   */
  static public final ByteArrayInputStream toInputStream( byte[] buffer )
  {
    ByteArrayInputStream buffered = new ByteArrayInputStream( buffer );
    try{
      buffered.close();
    } catch (Exception ook ) {
    }

    return buffered;
  }

  /**
   * Drains and closes in, then returns a fresh readable stream over a copy of the collected bytes.
   */
  static public final ByteArrayInputStream readToByteStream( InputStream in ) throws Exception 
  {
    ByteArrayOutputStream bufferOut = new ByteArrayOutputStream();

    IoUtils.copyStream( in, bufferOut );

    ByteArrayInputStream bufferIn = new ByteArrayInputStream( bufferOut.toByteArray() );
    bufferIn.close();

    return bufferIn;
  }


  /**
   * copyReader closes in, so the whole content is held in memory and the returned StringReader no
   * longer depends on it.
   */
  static public final Reader readToStringReader( Reader in ) throws Exception
  {
    CharArrayWriter buffer = new CharArrayWriter();
    IoUtils.copyReader( in, buffer );

    return new StringReader( new String( buffer.toCharArray() ) );
  }


  /**
   * Cuts at the last '?' first; with none, substring(0, -1) throws and the catch keeps the path
   * whole. Then takes the text after the last dot, or "" when there is no dot or the only dot is
   * at index 0: "a/b.html?x=1" gives "html", ".bashrc" gives "".
   */
  static public final String getExtension( String file )
  {
    String filepath = file;
    String ext = "";

    try {
      filepath = filepath.substring( 0, filepath.lastIndexOf( "?" ) );
    } catch( Exception ig ) {
    }

    try {
      if ( filepath.lastIndexOf( "." ) > 0 ) {
        ext = filepath.substring( filepath.lastIndexOf( "." ) + 1 );
      } else {
        ext = "";
      }
    } catch( Exception ne ) {
      ext = "";
    }

    return ext;
  }

  /**
   * Same dot rule as getExtension with no query handling, so "a.html?x=1" gives "html?x=1".
   */
  static public final String getExtensionNoQuery( String u ) {
    String ext;
    int ll;
    
    if (( ll = u.lastIndexOf(".")) > 0 ) {
      ext = u.substring( ll + 1 );
    } else {
      ext = "";
    }
    
    return ext;
  } 

  static public final String getFileExtension(File file)
  {
    return getExtension(file.toString());
  }


  /**
   * Drops from the last dot on unless that dot is the first character: "a.tar.gz" gives "a.tar",
   * ".profile" comes back unchanged.
   */
  static public final String stripExtension( String fileName )
  {
    int sID;
    String ret = fileName.toString();

    if (( sID = ret.lastIndexOf( "." )) > 0 ) {
      ret = ret.substring( 0, sID );
    }

    return ret;
  }


  /**
   * Removes everything from the last '?' at any position, then from the last dot past index 0:
   * "kat2/plik1.data?v=2" gives "kat2/plik1".
   */
  static public final String stripQueryAndExtension( String fileName )
  {
    int sID;
    String ret = fileName.toString();


    if (( sID = ret.lastIndexOf( "?" )) > -1 ) {
      ret = ret.substring( 0, sID );
    }

    if (( sID = ret.lastIndexOf( "." )) > 0 ) {
      ret = ret.substring( 0, sID );
    }


    return ret;
  }



  /**
   * Sync: NO
   */
  static public final int copyStream( InputStream from, OutputStream to ) throws IOException
  {
    try{

      // Close failures are swallowed so they cannot replace the copy's own result or exception.
      if ( from instanceof FileInputStream ) {
        return copyFileStream( (FileInputStream) from, to );
      } else {
        return copyStreamBuffered( from, to );
      }

    } finally{
      try{
        from.close();
      } catch ( Exception noob ) {
      }
      try{
        to.close();
      } catch ( Exception noob ) {
      }
    }
  }


  /**
   * Sync: YES
   */
  static public final int copyStreamBuffered( InputStream in, OutputStream out ) throws IOException 
  {
    // Unlike copyStream, this leaves both streams open; it locks in, then out, and stops once read
    // returns a non-positive count.
    int readed = 0;
    int total = 0;

    synchronized (in) {
      synchronized ( out ) {

        byte[] buffer = new byte[2048];

        while ((readed = in.read( buffer )) > 0 ) {
          out.write( buffer, 0, readed );
          total += readed;
        }

      }
    }

    return total;
  }


  /**
   * Sync: YES
   */
  static public final int copyFileStream( FileInputStream in, OutputStream out ) throws IOException 
  {
    int readed = 0;
    int total = 0;

    synchronized (in) {
      synchronized ( out ) {

        ByteBuffer byteBuffer = ByteBuffer.allocate( 2048 );

        ReadableByteChannel fc = in.getChannel();

        while ((readed = fc.read( byteBuffer )) > -1 ) {
          // The backing array is written from index 0, which matches the data only because the
          // buffer is cleared after every write.
          out.write( byteBuffer.array(),0, readed );
          total += readed;
          // Without this reset a full buffer makes the channel read return 0 forever, so the -1
          // end marker would never be reached.
          byteBuffer.clear();
        }

      }
    }

    return total;
  }



  /**
   * Sync: YES
   */
  static public final int copyReader( Reader in, Writer out ) throws IOException
  {
    int readed = 0;
    int total  = 0;

    try{
      synchronized (in) {
        synchronized (out) {
          char[] buffer = new char[2048];

          // Same chunked loop as copyStreamBuffered, but the finally block closes both reader and
          // writer.
          while ((readed = in.read( buffer )) > 0 ) {
            out.write( buffer, 0, readed );
            total += readed;
          }

        }
      }
    } finally{
      try{
        in.close();
      } catch ( Exception noob ) {
      }
      try{
        out.close();
      } catch ( Exception noob ) {
      }
    }

    return total;
  }


  /**
   * On Windows only the drive-letter form counts, with ':' as the second character ("C:\x" yes,
   * "\\server\x" and "x" no); elsewhere the path must start with '/'. An empty string is never
   * absolute.
   */
  static public final boolean isAbsolutePath( String fullPath ) {
    if ( PlatformInfo.isWindows ) {
      if ((fullPath.length() == 0 ) || (fullPath.length() == 1) || ((fullPath.length() > 1 ) && (fullPath.charAt(1) != ":".charAt(0)) )) {
        return false;
      }
    } else {
      if ((fullPath.length() == 0 ) || ((fullPath.length() > 0 ) && (fullPath.charAt(0) != "/".charAt(0) ))) {
        return false;
      }
    }

    return true;
  }



  /**
   * A non-blank path is put in front of a relative baseName through ensureTrailingSlash; a blank
   * path or an absolute baseName returns baseName unchanged.
   */
  static public final String resolvePath ( String path, String baseName ) {
    if ( !TextUtils.isBlank( path )) {
      if ( !isAbsolutePath( baseName ) ) {
        return new StringBuffer( TextUtils.ensureTrailingSlash( path )).append( baseName ).toString();        
      } else {
        return baseName;
      }
    } else {
      return baseName;
    }
  }



  static public final void copyDirectory( File from, File target ) throws Exception {
    copyDirectoryTree( from, from, target );
  }


  /**
   * Counts regular files in the whole tree; directories themselves add nothing, and one that
   * listFiles cannot read contributes 0.
   */
  static public final int countFiles( File directory ) {
    int tmp,result = 0;
    File[] files;

    if (( files = directory.listFiles()) != null ) {
      for ( tmp=0; tmp < files.length;tmp++ ){
        if (files[tmp].isDirectory()){
          result += countFiles( files[tmp] );
        } else if ( files[tmp].isFile() ){
          result++;
        }
      }
    }

    return result;
  }


  /**
   * base stays the copy's root while recursion descends, so each file's relative path can be
   * rebuilt under target: base /a and file /a/x/y.txt give target/x/y.txt. Only files create
   * folders, so empty directories are not copied.
   */
  static private final void copyDirectoryTree( File directory, File base, File target ) throws Exception {
    File[] files = directory.listFiles();

    if ( files != null ) {
      int idx,fl = files.length;

      for ( idx=0; idx < fl;idx++ ){
        if ( files[idx].isDirectory()){
          copyDirectoryTree( files[idx], base, target );
        } else if ( files[idx].isFile() ) {
          String cpPath  = files[idx].getCanonicalPath();
          // Skips the base path plus one separator character to leave the relative part.
          String relPath = cpPath.substring( cpPath.indexOf( base.getCanonicalPath() )  + base.getCanonicalPath().length() + 1,cpPath.length());
          File newFile   = new File( new StringBuffer( target.getCanonicalPath() ).append( PlatformInfo.fileSeparator ).append( relPath ).toString() );

          // The parent folders must exist before FileOutputStream can create the file.
          newFile.getParentFile().mkdirs();

          IoUtils.copyStream( 
            new FileInputStream( files[idx] ),
            new FileOutputStream( 
              new StringBuffer( target.getCanonicalPath() ).append( PlatformInfo.fileSeparator ).append( relPath ).toString() 
            )
          );


          System.out.println( new StringBuffer( "copy file: " ).append( relPath ).append( " to: " ).append( target.getCanonicalPath() ).append( PlatformInfo.fileSeparator ).append( relPath ).toString() );
        }
      }
    }
  }


  /**
   * Canonicalises a relative path but keeps a leading "./" or ".\": on Unix-like systems
   * "./x/../y" gives "./y", "./x/.." gives "." and "./.." gives "", since nothing climbs above the
   * synthetic root.
   */
  static public final String getCanonicalRelative( String pathName ) {
    try{
      String newPath = getCanonicalPathOf( pathName );

      if ( pathName.length() > 2 ) {
        if ( pathName.startsWith("./") || pathName.startsWith(".\\")) {
          if ( !newPath.equals( "" )) {
            newPath = new StringBuffer( pathName.substring(0,2)).append( TextUtils.removeLeadingSeparator( newPath ) ).toString();
          } else {
            if ( !pathName.startsWith("./..") && !pathName.startsWith(".\\..")) {
              newPath = ".";
            }
          }
        }
      } 

      return newPath;
    } catch( Exception e ) {
      e.printStackTrace();
      return pathName;
    }
  }


  /**
   * Prefixes "Z:/" on Windows or "/" elsewhere, takes File.getCanonicalPath to resolve '.' and
   * '..', then strips the prefix: "1/2/../" gives "1". Input already starting with '/' keeps it,
   * so "/usr/mnt/1/2/../" gives "/usr/mnt/1".
   */
  static public final String getCanonicalPathOf( String pathName ) {
    try{
      if ( PlatformInfo.isWindows ) {
        File O_o = new File(new StringBuffer("Z:/").append( TextUtils.removeTrailingSeparator( pathName )).toString());
        String newPath = O_o.getCanonicalPath();

        if ( newPath != null ) {
          if ( newPath.charAt( 0 ) == "/".charAt(0) || newPath.charAt( 0 ) == '\\' ) {
            // The canonical form normally starts "Z:\", three characters; one starting with a
            // separator has four to drop.
            return newPath.substring(4);
          } else {
            return newPath.substring(3);
          }
        } else {
          return newPath;
        }
      } else {
        File O_o = new File(new StringBuffer("/").append( TextUtils.removeTrailingSeparator( pathName )).toString());
        String newPath = O_o.getCanonicalPath();

        if ( !pathName.startsWith("/") ){
          return newPath.substring(1);
        } else {
          return newPath;
        }
      }
    } catch( Exception e ) {
      e.printStackTrace();
      return pathName;
    }
  }


  /**
   * Prefixes "Z:/" on every platform and returns File.getName, the last segment: "a/b/" gives "b".
   */
  static public final String getFileName( String pathName ) {
    try{
      File O_o = new File(new StringBuffer("Z:/").append( TextUtils.removeTrailingSeparator( pathName )).toString());
      return O_o.getName();
    } catch( Exception e ) {
      e.printStackTrace();
      return pathName;
    }
  }



  /**
   * Like getCanonicalPathOf but with File.getParent, so '..' stays literal: "1/2/../" gives "1/2",
   * and a lone segment such as "x" gives "" on Unix-like systems.
   */
  static public final String getParentPath( String pathName ) {
    try{
      if ( PlatformInfo.isWindows ) {
        File O_o = new File(new StringBuffer("Z:/").append( TextUtils.removeTrailingSeparator( pathName )).toString());
        String newPath = O_o.getParent();

        if ( newPath != null ) {
          if ( newPath.charAt( 0 ) == "/".charAt(0) || newPath.charAt( 0 ) == '\\' ) {
            return newPath.substring(4);
          } else {
            return newPath.substring(3);
          }
        } else {
          return newPath;
        }
      } else {
        File O_o = new File(new StringBuffer("/").append( TextUtils.removeTrailingSeparator( pathName )).toString());
        String newPath = O_o.getParent();

        if ( !pathName.startsWith("/") ){
          return newPath.substring(1);
        } else {
          return newPath;
        }
      }
    } catch( Exception e ) {
      e.printStackTrace();
      return pathName;
    }
  }



  /**
   * Times 10000 calls of TextUtils.replaceLast against String.replaceAll on the same text, prints
   * both in milliseconds, then prints sample results of the path helpers.
   */
  static public final void main( String args[] ) throws Exception {
    long initial = System.currentTimeMillis();

    for ( int xx=0; xx < 10000; xx++ ) {
      TextUtils.replaceLast( "D:\\cc\\dd\\ee\\ff\\gg\\hh\\jj\\jan kowal cze\u015b\u0107 okok okadfdafia\nw iwfijwfijwf D:fiwfiwfijwfwD: wfikwfikwfikw","D:","/");
    }

    long myLong = System.currentTimeMillis();
    
    for ( int xx=0; xx < 10000; xx++ ) {
      "D:\\cc\\dd\\ee\\ff\\gg\\hh\\jj\\jan kowal cze\u015b\u0107 okok okadfdafia\nw iwfijwfijwf D:fiwfiwfijwfwD: wfikwfikwfikw".replaceAll("D:","/");
    }


    long hisLong = System.currentTimeMillis();

    System.out.println( new StringBuffer( "time.my: " ).append( myLong - initial ).toString());
    System.out.println( new StringBuffer( "time.your: " ).append( hisLong - myLong ).toString());


    System.out.println( new StringBuffer( "EXT: " ).append( getExtension( "kat2/plik1.data" ) ).toString());
    System.out.println( new StringBuffer( "EXT: " ).append( getExtension( "kat2/plik2.html" ) ).toString());
    System.out.println( new StringBuffer( "EXT: " ).append( getExtension( "kat2/plik2" ) ).toString());



    System.out.println( new StringBuffer( "splash: " ).append( TextUtils.ensureTrailingSlash( "kat2/plik1.data" ) ).toString());
    System.out.println( new StringBuffer( "splash: " ).append( TextUtils.ensureTrailingSlash( "kat2/plik1.data/" ) ).toString());
    System.out.println( new StringBuffer( "splash: " ).append( TextUtils.ensureTrailingSlash( "kat2/plik1.data\\" ) ).toString());
    System.out.println( new StringBuffer( "getNoExt: " ).append( stripQueryAndExtension("kat2/plik1.data\\") ).toString());


    System.out.println( new StringBuffer( "nosplash: " ).append( TextUtils.removeTrailingSeparator( "kat2/plik1.data" ) ).toString());
    System.out.println( new StringBuffer( "nosplash: " ).append( TextUtils.removeTrailingSeparator( "kat2/plik1.data/" ) ).toString());
    System.out.println( new StringBuffer( "nosplash: " ).append( TextUtils.removeTrailingSeparator( "kat2/plik1.data\\" ) ).toString());

    System.out.println( new StringBuffer( "getCanonicalPath:").append( getCanonicalPathOf("1/2/../")).toString());
    System.out.println( new StringBuffer( "getCanonicalPath:").append( getCanonicalPathOf("E:\\kalkulatorek.zip/../")).toString());
    System.out.println( new StringBuffer( "getCanonicalPath.3:").append( getCanonicalPathOf("/usr/mnt/1/2/../")).toString());

    System.out.println( new StringBuffer( "getParentPath:").append( getParentPath("1/2/../")).toString());
    System.out.println( new StringBuffer( "getParentPath:").append( getParentPath("1/more.catalog.zip/../")).toString());

    System.out.println( new StringBuffer( "endWith:").append( "C:\\FoxServ".endsWith("\\")).toString());

    System.out.println("COPY DIRECTORY");
  }

  /**
   * Resolves "prefix+extension" against "<directory path>/../" and, while that name exists, tries
   * "_2", "_3" up to "_100": with new.txt taken and new_2.txt free it returns "new_2.txt". After
   * the last try the suffix is returned even if taken; any exception returns the bare prefix
   * without extension.
   */
  public final static String uniqueFileName( FileManagerPanel model, String prefix, FileEntry2 directory, String extension)
  {
    String base = prefix;

    try{
      String rawBase    = model.fileSystem.getPathString( directory );
      String actualBase = model.fileSystem.getPathString( model.fileSystem.getCanonicalFile2( model.fileSystem.fromPath( new StringBuffer( rawBase ).append( "/../" ).append( base ).toString()) ) );

      FileEntry2 to   = model.fileSystem.getCanonicalFile2( model.fileSystem.fromPath( new StringBuffer( rawBase ).append( "/../" ).append( base ).append( extension ).toString() ) );
      int counter     = 1;

      for ( ;((to.exists()) && (counter < 100 ));to = model.fileSystem.fromPath( new StringBuffer( actualBase ).append( "_" ).append( ++counter ).append( extension ).toString() ));

      if ( counter > 1 ) {
        base = new StringBuffer( base ).append( "_" ).append( counter ).toString(); 
      }

      base = new StringBuffer( base ).append( extension ).toString(); 

    } catch ( Exception w ) {
    }

    return base;
  }

  
  public final static void scheduleDelete( File file )
  {
    // The file is removed only when the JVM exits normally.
    file.deleteOnExit();
  }

    
  /**
   * A single read may return fewer than maxBytes; exactly the bytes read are returned. A missing
   * file, or an empty one where read gives -1 and the write throws, yields an empty array.
   */
  public final static byte[] readFirstBytes( String fileName, int maxBytes )
  {
    try {
      FileInputStream  io = new FileInputStream( fileName );
      try{
        byte[] buffer         = new byte[ maxBytes ];
        int    readed         = io.read( buffer );
        ByteArrayOutputStream out = new ByteArrayOutputStream();
    
        out.write( buffer, 0, readed );

        return out.toByteArray();
      } finally{
        try{
          io.close();
        } catch( Exception nio ) {
        }
      }
    } catch ( Exception err ) {
    }

    return new byte[0];
  }

}
