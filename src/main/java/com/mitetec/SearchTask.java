/*
 * Runs a file search described by a SearchQuery. run turns the query into file-type flags, picks a
 * content searcher from four option bits, compiles the file-name patterns, then visits each
 * selected document: directories through a child FileSearchTask given this object as its sink,
 * single files through onChange, and recognised archives through scanFolder. Every candidate is
 * checked by name and optional filters before searchStream reads its content through a reader
 * chosen by openReader and reports hits to the result sink. onDetach sets the stop flag, stops the
 * child task, disposes the cached stream factories and drops the shared references.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.oro.text.GlobCompiler;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public final class SearchTask
  extends Task3
  implements TypedSink
{
  private byte statusA, statusB, statusC, statusD;
  private int mode;
  private List patterns = null;
  private final PatternMatcher matcher = new Perl5Matcher();
  private Map cache = new HashMap();
  private AbstractPlugin cachedData = null;
  private ResultSink resultSink;
  private ItemList documents = null;
  private SearchQuery query = null;
  private WorkspaceController context = null;
  private LocalFileSystem currentFolder = null;
  private FileManagerPanel currentSource = null;
  private FileAccess currentStore = null;
  private FileSearchTask currentTask = null;
  private boolean hasFilters = false;
  private List filters = null;

  private boolean hasSpreadsheet = false;
  private boolean hasPresentation = false;
  private boolean hasEmail = false;
  private boolean hasMp3 = false;
  private boolean hasXml = false;
  private boolean hasText = false;
  private boolean hasWordDoc = false;
  private boolean hasArchive = false;

  private boolean stopped = false;
  private int matchCount = 0;
  private int sequence;
  private BufferedTextLoader searcher = null;
  private List fileTypes = new ArrayList();
  /**
   * Decides in processItem whether an item needs an explicit progress report.
   */
  private final ProgressThrottle itemHandler = new ProgressThrottle();
  /**
   * One reused event object: level holds the 1-based index of the current document, while
   * container and element are overwritten for each item.
   */
  private final ProfileEntry eventArgs = new ProfileEntry();
  private int searchMode = -1;
  /**
   * Bit 1 selects files and bit 2 directories; getMode hands this value out.
   */
  private byte flags = 3;
  private boolean caseSensitive = false;

  public SearchTask(WorkspaceController context, ContentPanel panel, ResultSink resultSink, ItemList documents, SearchQuery query)
  {
    this.context = context;
    this.resultSink = resultSink;
    this.documents = documents;
    this.query = query;
  }

  public final int getPriority()
  {
    return 7;
  }

  public final void run()
  {
    // fileTypes is rebuilt on every run from the values of the checked panels; each value is later
    // treated as a ByteChunk carrying a type code and signature bytes.
    fileTypes.clear();

    for(int i = 0; i < query.documentTypes.size(); i++)
    {
      Object obj = query.documentTypes.get(i);
      fileTypes.add( ( (LabeledCheckPanel) obj).value);
    }

    hasEmail = hasMp3 =
        hasXml =
            hasText =
                hasWordDoc =
                    hasArchive =
                       hasSpreadsheet =
                           hasPresentation = false;

    for(int i = 0; i < fileTypes.size(); i++)
    {
      ByteChunk value = (ByteChunk)fileTypes.get(i);
      // Type codes 0 to 7 each set one flag; any other code sets none.
      switch(value.type)
      {
        case 2:hasPresentation = true;
          break;
        case 4:hasSpreadsheet = true;
          break;
        case 5:hasEmail = true;
          break;
        case 6:hasMp3 = true;
          break;
        case 7:hasXml = true;
          break;
        case 1:hasText = true;
          break;
        case 0:hasWordDoc = true;
          break;
        case 3:hasArchive = true;
          break;
      }
    }

    // Example: withFiles alone gives 1, withDirs alone gives 2, both give 3, and neither is
    // widened to 3 below.
    flags = 0;
    if(query.withFiles)
      flags |= 1;

    if(query.withDirs)
      flags |= 2;
    if (flags == 0) {  // nothing selected: use both
      flags = 3;
    }

    searchMode = query.searchLevel;
    caseSensitive = query.caseSensitiveFilePattern;

    // The four options are summed into a selector: the two low bits choose the searcher class and
    // bit 8 switches from the glob compiler to the Perl5 compiler. Example: case sensitive plus
    // whole words gives 1 + 2 = 3, a ComboSearcher; regular expression alone gives 8.
    int BIT_CASE_SENSITIVE = 1;
    int BIT_WHOLE_WORDS = 2;
    int BIT_AND_OR = 4;
    int BIT_REGULAR = 8;

    int value = -1;
    searcher = null;
    boolean userRegex = query.regularExpressionFilePattern;
    filters = null;
    filters = query.advanced;
    hasFilters = filters.size() > 0;

    // With empty containing text, searcher stays null and value stays -1, so only names and
    // filters decide hits and no file content is read.
    if(!query.containingText.equals(""))
    {
      value = 0;
      if(query.caseSensitive)
        value += BIT_CASE_SENSITIVE;
      if(query.wholeWords)
        value += BIT_WHOLE_WORDS;
      if(query.andOrExpression)
        value += BIT_AND_OR;
      if(query.regularExpression)
        value += BIT_REGULAR;

      switch(value)
      {
        case 0:
        {
          searcher = new LowerCaseConverter();
          break;
        }
        case 1:searcher = new IdentityTextFilter();
          break;
        case 2:searcher = new LowerCaseTransform();
          break;
        case 3:searcher = new ComboSearcher();
          break;
          // wildcard (and + ignore case)
        case 4:searcher = new OroPatternProvider(new GlobCompiler(), new Perl5Matcher());
          break;
        case 5:searcher = new OroPatternCompiler(new GlobCompiler(), new Perl5Matcher());
          break;
        case 6:searcher = new PatternBuilder(new GlobCompiler(), new Perl5Matcher());
          break;
        case 7:searcher = new TokenPatternBuilder(new GlobCompiler(), new Perl5Matcher());
          break;
          // regexp
        case 8:searcher = new OroPatternProvider(new Perl5Compiler(), new Perl5Matcher());
          break;
        case 9:searcher = new OroPatternCompiler(new Perl5Compiler(), new Perl5Matcher());
          break;
        case 10:searcher = new PatternBuilder(new Perl5Compiler(), new Perl5Matcher());
          break;
        case 11:searcher = new TokenPatternBuilder(new Perl5Compiler(), new Perl5Matcher());
          break;

      }
      // init
      System.out.println("SEARCH.VALUE: " + value + ": " + searcher.getClass().getName());
      try
      {
        // A malformed expression shows an error dialog and ends the run before any document is
        // visited; any other failure only prints its stack trace and ends it.
        searcher.open(query.containingText);
      }
      catch(MalformedPatternException ex)
      {
        context.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
                           new Object[]
                           {Messages2.getString("error.wrong.expression")}, 0,
                           1);
        return;
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        return;
      }
    }

    // info
    StringBuffer buff = new StringBuffer();
    buff.append("search launch\n\tdocuments selected: ");
    buff.append(query.documentTypes.size());
    buff.append("\n\tVALUE: ");
    buff.append(value);
    buff.append("\n\tMESSAGE: ");
    buff.append(value == -1 ? "NO INIT" : searcher.getClass().getName());
    buff.toString();

    // prepare
    matchCount = 0;
    patterns = null;

    // File-name patterns come either from a glob list or from one Perl5 expression compiled
    // case-insensitively unless caseSensitive is set; a compile failure ends the run.
    if(!userRegex)
    {
      patterns = RegexUtil.parseGlobList(query.filePattern, caseSensitive);
    }
    else
    {
      try
      {
        Pattern pt1 = RegexUtil.compilePatternWithOptions(new Perl5Compiler(), query.filePattern,
            (caseSensitive) ? 0 : Perl5Compiler.CASE_INSENSITIVE_MASK);
        patterns = Arrays.asList(new Pattern[]
                                 {pt1});
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        return;
      }
    }

    int cnt;
    int i;

    if(query.searchInArchive)
    {
      StringBuffer ext = new StringBuffer();
      for(i = 0; i < LocalFileSystem.archiveExtensions.size(); i++)
      {
        ext.append("*").append(LocalFileSystem.archiveExtensions.get(i).toString()).append(";");
      }
    }

    cnt = 0;

    // The progress range is the document count plus 2.
    setProgress(documents.size() + 2);

    for(int j = 0; j < documents.size(); j++)
    {
      eventArgs.level = j + 1;
      FileEntry doc = (FileEntry) documents.get(j);
      currentSource = doc.document;
      currentStore = doc.document.fileSystem;
      cachedData = null;
      try
      {
        // Stream factories are cached per FileAccess across documents, created on first use and
        // disposed in onDetach.
        cachedData = (AbstractPlugin) cache.get(currentStore);
      }
      catch(Exception ex)
      {
      }
      if(cachedData == null)
      {
        cachedData = currentStore.createStreamFactory();
        cache.put(currentStore, cachedData);
      }

      currentFolder = null;
      if(currentStore instanceof LocalFileSystem)
      {
        currentFolder = (LocalFileSystem) currentStore;
      }

      boolean processed = false;
      // Archive handling applies only to local file systems with archive search on and a
      // LocalFileEntry path; if handleAttachment finds no archive format, the document falls
      // through to normal handling.
      if(currentFolder != null && query.searchInArchive &&
         (doc.path instanceof LocalFileEntry))
      {
        LocalFileEntry zipEntry = (LocalFileEntry) doc.path;

        if(!handleAttachment(zipEntry))
        {
          processed = false;
        }
        else
          processed = true;
      }

      if(!processed)
      {
        // A path that is not a file is searched by a child FileSearchTask over that path with
        // pattern "*"; searchMode sets its maximum depth, and mode 0 also clears recursiveOnly.
        if(!doc.path.isFile())
        {
          eventArgs.container = currentStore;

          currentTask = new FileSearchTask();
          currentTask.recursiveOnly = true;
          if(searchMode == 0)
            currentTask.recursiveOnly = false;
          currentTask.setMaxDepth(searchMode);
          currentTask.caseSensitive = caseSensitive;
          currentTask.onEvent(new Object[]
                              {
                              null, new FileEntry2[]
                              {doc.path}, currentStore, "*", this});

          try
          {
            addObserver(context, currentTask, false);
          }
          catch(Exception ex)
          {
            ex.printStackTrace();
          }

          // Polls every 100 ms until the context no longer reports the child task as running.
          while(context.isTaskRunning(currentTask))
          {
            ThreadUtils.sleep(100);
          }

          buff = new StringBuffer();
          buff.append("search end\n\tVALUE: ");
          buff.append(matchCount);
          buff.append("\n\tMESSAGE: ");
          buff.append(value == -1 ? "NO INIT" : searcher.getClass().getName());
          buff.toString();

          // stopped is set by onDetach, which ends the run here and again after each document.
          if(stopped)
          {
            return;
          }

          // The observer is removed only when the child task reports itself finished.
          if(currentTask.finished)
          {
            removeObserver(currentTask);
          }
          currentTask = null;

        }
        else
        {
          final FileEntry2 entry = doc.path;

          // A single file goes straight to the same per-item handling the child task uses, with
          // kind 1.
          onChange(entry, (byte) 1);
        }
      }

      if(stopped)
      {
        return;
      }
    }
  }

  /**
   * detectFormat returns -1 for anything that is not a recognised archive, and false is returned
   * then. Otherwise the archive itself is reported when its name matches, its contents are scanned
   * from a folder path marked by ArchivePath, and true tells the caller the archive is handled.
   */
  private boolean handleAttachment(LocalFileEntry zipEntry)
  {
    final int result = ArchivePath.detectFormat(currentSource, zipEntry);
    if(result != -1)
    {
      if(matchesPath(zipEntry.getName()))
      {
        resultSink.addResult(createEntry(currentSource, zipEntry));
      }
      ArchivePath folder = ArchivePath.markFolder(currentSource, currentFolder.getPathString(zipEntry));
      scanFolder(currentFolder, folder.toString());
      return true;
    }
    return false;
  }

  /**
   * Opens the archive named by PM, through the remote root when the archive state has no stream
   * and through the local root reading that stream otherwise. Entries come from createSession
   * until it returns null; each file entry gets the path PM plus its name, a progress update, a
   * name check and a content search, and entries whose extension marks them as archives are
   * scanned recursively.
   */
  private void scanFolder(LocalFileSystem fs, final String PM)
  {
    final ArchivePath path = ArchivePath.parse(PM);
    final FileEntry2 file = currentStore.fromPath(path.toString());
    processItem(fs, file);

    final ArchiveSource desc = fs.openArchiveState(PM);
    Connector fh = null;
    Object file1 = null;
    try
    {
      if(desc.stream == null)
      {
        fh = desc.provider.getRemoteRoot();
        file1 = fh.open(desc.path, desc.path);
      }
      else
      {
        final ArchivePath path1 = ArchivePath.parse(PM);
        final ArchivePath last = path1.getLastChild();
        fh = desc.provider.getLocalRoot();
        file1 = fh.open(last.name, desc.stream);
      }

      ArchiveEntry2 nextEntry = null;
      FileEntry2 pickedFile = null;
      ArchivePath newPath = null;

      while( (nextEntry = fh.createSession(file1)) != null)
      {
        if(!nextEntry.isFile())
        {
          continue;
        }

        // zip PATH
        newPath = ArchivePath.parse(PM);
        newPath.addChild(nextEntry.name);

        pickedFile = currentStore.fromPath(newPath.toString());
        processItem(fs, pickedFile);

        if(matchesPath(pickedFile.getName()))
        {
          InputStream sream = null;

          try
          {
            if(searcher != null)
            {
              // The entry stream is opened only when a content searcher exists; without one the
              // null stream is never read.
              sream = fh.readStream(file1, nextEntry);
            }
          }
          catch(Exception ex1)
          {
            ex1.printStackTrace();
          }
          searchStream(currentSource, pickedFile, newPath.toString(), sream);
        }
        ArchivePath last = newPath.getLastChild();
        if(last.name != null)
        {
          int archType = ArchivePath.matchByExtension(newPath.getChildCount(),
                                                      currentStore.supportsArchives(),
                                                      newPath.toString(),
                                                      currentStore.getArchiveExtensions());
          if(archType != -1)
          {
            // The last path segment is made to end with '>' before recursing into the nested
            // archive.
            last.name = TextUtils.ensureEndsWith(last.name, ">".charAt(0));
            scanFolder(fs, newPath.toString());
          }
        }
      }

    }
    catch(Exception ex)
    {
      System.out.println("error for: " + PM);
      ex.printStackTrace();
    }
    finally
    {
      // Release runs even after a failure, and its own exceptions are ignored, including one
      // raised when fh was never set.
      try
      {
        fh.release(file1);
      }
      catch(Exception ex2)
      {
      }
    }
  }

  /**
   * A null pattern list accepts every name; otherwise a name matches only when findExactMatchWith
   * returns a pattern for it.
   */
  private boolean matchesPath(String name)
  {
    if((patterns != null) &&
       (RegexUtil.findExactMatchWith(matcher, patterns, name) == null))
    {
      return false;
    }
    return true;
  }

  public final void onEvent(Object object)
  {
  }

  public final Object getResult()
  {
    return null;
  }

  public final void onDetach()
  {
    // Set first so that run stops after its current document or child task.
    this.stopped = true;
    try
    {
      if(currentTask != null)
      {
        currentTask.notifyStopped();
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    currentTask = null;

    // Each cached factory is disposed and the cache emptied, so a later run would create fresh
    // factories.
    for(Iterator i = cache.values().iterator(); i.hasNext(); )
    {
      ( (AbstractPlugin) i.next()).dispose();
    }
    cache.clear();
    this.currentFolder = null;
    this.resultSink = null;
    this.context = null;
    this.documents = null;
    this.query = null;
    this.currentSource = null;
    this.currentStore = null;
  }

  /**
   * Handles one candidate item: reports progress, then requires a name match and, when advanced
   * filters exist, their acceptance before archive handling or a content search.
   */
  public final synchronized void onChange(FileEntry2 item, byte kind)
  {
    if(item != null && currentStore != null)
    {
      if(item.isDirectory())
      {
        System.out.println("YOYO: " + item.isDirectory());
      }

      processItem(currentStore, item);

      if(!matchesPath(item.getName()))
      {
        return;
      }

      // Filters are consulted only when the query's advanced list is non-empty.
      if(hasFilters && !matchesFilters(item.getLastModified(), item.getLength()))
      {
        return;
      }

      boolean processed = false;
      try
      {
        if(currentFolder != null && query.searchInArchive &&
           (item instanceof LocalFileEntry))
        {
          LocalFileEntry zipEntry = (LocalFileEntry) item;

          if(!handleAttachment(zipEntry))
          {
            processed = false;
          }
          else
            processed = true;
        }

        if(!processed)
        {
          if(!query.searchInArchive || query.searchInArchive &&
             matchesPath(item.getName()))
          {
            FileAccess fileAccess = currentStore;
            InputStream is = null;
            // The input stream is opened only when a content searcher exists; it is closed in the
            // finally below, and close errors are ignored.
            if(searcher != null)
            {
              is = fileAccess.openInputStream(item, cachedData);
            }
            try
            {
              searchStream(currentSource, item,
                           fileAccess.getLocationPath(item),
                           is);
            }
            finally
            {
              if(is != null)
              {
                try
                {
                  is.close();
                }
                catch(Exception ex2)
                {
                }
              }
            }
          }
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  /**
   * When the throttle's update returns false, items larger than 5 * 1024 * 1024 = 5,242,880 bytes
   * get an explicit progress report naming their location and the current document index.
   */
  private void processItem(FileAccess fs, FileEntry2 filex)
  {
    eventArgs.container = fs;
    eventArgs.element = filex;
    if(!itemHandler.update(this, eventArgs))
    {
      long size = filex.getLength();
      if(size > 5 * 1024 * 1024)
      {
        String name = currentStore.getLocationPath(filex);
        reportProgress(eventArgs.level, name);
      }
    }
  }

  private void searchStream(FileManagerPanel container, FileEntry2 filex, String name,
                            InputStream sream)
  {
    // Counts every candidate searched, whether it hits or not.
    matchCount++;
    boolean hit = true;
    // Without a searcher every candidate that reached this point is a hit; with one, hit stays
    // false unless the search succeeds, and an exception leaves it false.
    if(searcher != null)
    {
      hit = false;
      StringBuffer buff = new StringBuffer();
      buff.append("search engine activate\n\tFILE: ");
      buff.append(name);
      buff.append("\n\tTEXT: ");
      buff.append(query.containingText);

      try
      {
        int result = -1;
        // XML files are matched by XpathMatcher when the XML type is selected; any non-null result
        // becomes the stand-alone hit value 999, and a null one leaves result at -1.
        if(hasXml && name.toLowerCase().endsWith(".xml"))
        {
          XpathMatcher xpath = new XpathMatcher(query.caseSensitive, query.containingText);
          if(xpath.readText(sream) != null)
            result = 999;
        }
        else
          result = searcher.read(openReader(name, sream));

        if(result != -1)
        {
          hit = true;
          buff = new StringBuffer();
          buff.append("search engine");
          buff.append("    ");
          buff.append("[OK] value: ");
          buff.append(result);
        }
        else
        {
          buff = new StringBuffer();
          buff.append("search engine");
          buff.append(" ");
          buff.append("[NOT FIND] value: ");
          buff.append(result);
        }
      }
      catch(Exception ex)
      {
        buff = new StringBuffer();
        buff.append("search engine: ");
        buff.append(name);
      }
    }

    if(hit)
    {
      resultSink.addResult(createEntry(container, filex));
    }
  }

  private FileEntry createEntry(FileManagerPanel container, FileEntry2 filex)
  {
    return new Entry(container, filex);
  }

  /**
   * Chooses a reader by checks in this order: MP3 and EML by extension when those types are
   * selected, then header signatures when any file types are selected, and otherwise a plain
   * InputStreamReader using the platform's default charset.
   */
  private Reader openReader(String name, InputStream sream)
  {
    final String path = name; // file names keep their case outside Windows
    name = name.toLowerCase();
    if(hasMp3 && name.endsWith(".mp3"))
    {
      try
      {
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try
        {
          return new RandomAccessFileReader(file);
        }
        finally
        {
          file.close();
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
    else if(hasEmail && name.endsWith(".eml"))
    {
      try
      {
        return new ContentReader(sream);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
    else
    {
      if(fileTypes.size() > 0)
      {
        // Reads up to 25 header bytes and pushes them back, so whichever reader is chosen still
        // sees the stream from its first byte.
        PushbackInputStream stream = new PushbackInputStream(sream, 25);
        try
        {
          int readed;

          byte[] trimmed = new byte[25];
          byte[] view;
          readed = stream.read(trimmed);
          stream.unread(trimmed, 0, readed);
          ByteChunk sign = null;
          byte[] signature;

          type_found:
          {
            view = new byte[trimmed.length];
            // Bytes beyond what was actually read stay zero in this copy.
            for(int i = 0; i < view.length; i++)
            {
              view[i] = trimmed[i];
            }
            for(int j = 0; j < fileTypes.size(); j++)
            {
              sign = (ByteChunk) fileTypes.get(j);
              signature = sign.data;
              if(signature == null)
              {
                continue;
              }
              byte[] part = new byte[signature.length];
              // Each signature is compared with the same number of leading header bytes.
              System.arraycopy(view, 0, part, 0, signature.length);
              if(Arrays.equals(signature, part))
              {
                // an unmatched case falls through to the next ones
                switch(sign.type)
                {
                  case 0:
                  { // DOC
                    if(hasSpreadsheet)
                    {
                      if(name.endsWith(".xls"))
                      {
                        return new XlsReader(stream);
                      }
                    }
                    //     presentation
                    if(hasPresentation)
                    {
                      if(name.endsWith(".ppt") || name.endsWith(".pps"))
                      {
                        return new StreamStringReader(stream);
                      }
                    }
                    if(hasWordDoc)
                    {
                      return new DecodingStringReader(stream);
                    }
                  }
                  case 1:
                  { // RTF
                    if(hasText)
                    {
                      // RTF content is spooled to a temporary file; if DecodedStreamReader fails,
                      // the file is reopened, 25 bytes are peeked, and WrapReader gets the stream
                      // together with the text RtfReader extracts from them.
                      TempFileHandle temp = new TempFileHandle(stream);
                      InputStream input = temp.openStream();
                      try
                      {
                        return new DecodedStreamReader(input);
                      }
                      catch(Exception ex)
                      {
                        try
                        {
                          input.close();
                        }
                        catch(Exception e)
                        {
                        }
                        InputStream stream1 = temp.openStream();
                        PushbackInputStream pushback2 = new PushbackInputStream(stream1, 25);
                        byte[] expand = new byte[25];
                        int size = pushback2.read(expand);
                        pushback2.unread(expand, 0, size);
                        return new WrapReader(pushback2, RtfReader.extractText(new String(expand, 0, size)));
                      }
                    }
                  }
                  case 2:
                  {
                    if(hasSpreadsheet)
                    {
                      if(name.endsWith(".xls"))
                      {
                        return new XlsReader(stream);
                      }
                    }
                    //     presentation
                    if(hasPresentation)
                    {
                      return new StreamStringReader(stream);
                    }
                  }
                  case 3:
                  {
                    if(hasArchive)
                    {
                      //      archive
                      return new DecodedStringReader(stream);
                    }
                  }
                  case 4:
                  { // XLS
                    if(hasSpreadsheet)
                    {
                      return new XlsReader(stream);
                    }

                  }
                }
              }
            }
          }
          // Reached when no signature matches, or when a signature matches but none of the
          // following enabled cases returned a reader.
          return null;
        }
        catch(Exception ex)
        {
        }
        return null;
      }
    }
    // no lookup mime types
    return new InputStreamReader(sream);
  }

  public final byte getMode()
  {
    return this.flags;
  }

  /**
   * An empty filter list accepts everything; otherwise every filter must accept the pair of values
   * passed in.
   */
  private boolean matchesFilters(long size, long modified)
  {
    for(int i = 0; i < filters.size(); i++)
    {
      if(!( (Filter) filters.get(i)).accept(size, modified))
        return false;
    }
    return true;
  }

}
