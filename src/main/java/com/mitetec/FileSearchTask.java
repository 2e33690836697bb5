package com.mitetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Background task for recursive file search and result list creation.
 *
 * <p>
 * Searches for files and directories under the given roots, either
 * collecting results into lists or writing matches
 * directly to a sink (callback mode).
 * The resulting lists (files, directories, parents) are available after
 * completion via {@link #getResult()}.</p>
 */
public final class FileSearchTask extends Task3
{
    /**
     * Executes the recursive file search across all configured root entries.
     *
     * <p>
     * Initializes the result lists, matches plain roots against the search pattern and
     * walks each root for which {@code isDirectory()} holds via {@link #reportMatch}.
     * Results are collected via {@link #addResult}.</p>
     */
    public final void run()
    {
        // The old lists are the same objects an earlier getResult handed out, so clearing them
        // empties those results too.
        if (this.foundFiles != null)
            this.foundFiles.clear();
        if (this.parentFiles != null)
            this.parentFiles.clear();
        if (this.directories != null)
            this.directories.clear();

        // Allocate result lists: generous for table mode, minimal for callback mode
        if (progressListener == null)
        {
            // progressListener comes from onEvent, so onEvent must run before run for the capacity
            // choice and the callback mode to apply.
            this.foundFiles = new ArrayList<>(100);
            this.parentFiles = new ArrayList<>(100);
            this.directories = new ArrayList<>(100);
        }
        else
        {
            this.foundFiles = new ArrayList<>(2);
            this.parentFiles = new ArrayList<>(2);
            this.directories = new ArrayList<>(2);
        }

        final var directoryRoots = new ArrayList<>(
                this.entriesWithReadError == null ? 0 : this.entriesWithReadError.length);

        // Split roots into those to walk and those to match directly
        if (this.entriesWithReadError != null)
        {
            for (var i = 0; i < this.entriesWithReadError.length; i++)
            {
                // Directory roots are collected for walking and not matched by name. Other roots
                // are matched directly and recorded as their own root. Duplicate directory roots,
                // by equals, are walked once.
                if (this.entriesWithReadError[i].isDirectory())
                {
                    // Remember each root to walk once
                    if (directoryRoots.contains(this.entriesWithReadError[i]) == false)
                        directoryRoots.add(this.entriesWithReadError[i]);
                }
                else
                {
                    // Match the root's name against the search pattern
                    if (this.searchPattern == null ||
                            RegexUtil.findExactMatch(this.searchPattern, this.entriesWithReadError[i].getName()) != null)
                    {
                        addResult(this.entriesWithReadError[i], this.entriesWithReadError[i]);
                    }
                }
            }
        }

        // Walk each collected root
        for (var i = 0; i < directoryRoots.size(); i++)
        {
            try
            {
                // currentRoot must be set before walking, because addResult inside walkDirectory
                // records it as the root of each match. An exception skips only the rest of that
                // root.
                this.currentRoot = (FileEntry2) directoryRoots.get(i);
                reportMatch((FileEntry2) directoryRoots.get(i), true, 0);
            }
            catch (Exception ignored) {}
        }
        // Reverse the directory list
        try
        {
            // Directories are added in visiting order, parent before children, so after reversing
            // each directory comes before all of its ancestors.
            Collections.reverse(this.directories);
        }
        catch (Exception ignored) {}
    }

    /**
     * Lists the entries of dir and dispatches results.
     */
    private void walkDirectory(FileEntry2 dir, int depth)
    {
        // Respect depth limit (if configured)
        if (this.maxDepth == -1 || depth <= this.maxDepth)
        {
            var files = (Object[]) null;
            directories.add(dir);
            try
            {
                // A failed listing is printed, but dir stays in directories with no children
                // walked.
                files = this.fileAccess.listChildObjects(dir, (byte) 3);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Gives other threads a turn after each directory listing.
            Thread.yield();

            if (files != null)
            {
                for (var i = 0; i < files.length; i++)
                {
                    // Directory children are recursed into and never matched by name, so
                    // foundFiles only ever holds non-directory entries.
                    var entry = this.fileAccess.fromObject(files[i]);
                    try
                    {
                        // Walk further into such entries, match the others by name
                        if (entry.isDirectory())
                        {
                            reportMatch(entry, false, depth);
                        }
                        else if (this.searchPattern == null ||
                                RegexUtil.findExactMatch(this.searchPattern, entry.getName()) != null)
                        {
                            addResult(entry, this.currentRoot);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Notifies the listener with type 2 only when flags has bit 2. A root is reported only when
     * recursiveOnly is false or currentRoot.isFile() holds. The walk happens whether or not
     * anything was reported.
     */
    private final void reportMatch(FileEntry2 match, boolean isRoot, int depth)
    {
        // Report the entry to the listener if its mode includes flag 2
        if (progressListener != null &&
                (this.flags & 2) == 2)
        {
            if (!isRoot || isRoot && (this.recursiveOnly == false ||
                    this.recursiveOnly && this.currentRoot.isFile()))
            {
                progressListener.onChange(match, (byte) 2);
            }
        }
        walkDirectory(match, depth + 1);
    }

    /**
     * foundCount counts matches in both modes and is never reset by run, so it keeps growing
     * across runs.
     */
    private final void addResult(FileEntry2 match, FileEntry2 root)
    {
        this.foundCount++;
        // Dispatch to callback sink or collect into result lists
        if (this.progressListener != null && (this.flags & 1) == 1)
        {
            this.progressListener.onChange(match, (byte) 1);
        }
        else
        {
            // progressMessage is one shared object, so its count is set just before each update.
            this.progressMessage.count = this.foundCount;
            this.resultTable.update(this.fileSystem, this.progressMessage);
            this.foundFiles.add(match);
            this.parentFiles.add(root);
        }
    }

    /** {@inheritDoc} Returns {@code {foundFiles, directories, parentFiles}}. */
    public final Object getResult()
    {
        // Return all three result lists as an Object[] triplet
        return new Object[] { this.foundFiles, this.directories, this.parentFiles };
    }

    /**
     * {@inheritDoc} Payload format: {@code {fileSystem, fileRoots, dirLister, searchPattern,
     * sink}}. The searchPattern can be a String (compiled via parseGlobList) or a pre-compiled List.
     */
    public final void onEvent(Object payload)
    {
        // The payload must be an Object[]; anything else throws ClassCastException out of onEvent.
        // Slots 0 to 2 are read in separate try blocks, so a bad slot leaves that field at its
        // previous value.
        final var array = (Object[]) payload;

        // Attach the file system context
        try { this.fileSystem = (FileSystemHandle) array[0]; } catch (Exception ignored) {}
        // Root entries to search
        try { this.entriesWithReadError = (FileEntry2[]) array[1]; } catch (Exception e) { e.printStackTrace(); }
        // Directory listing access
        try { this.fileAccess = (FileAccess) array[2]; } catch (Exception e) { e.printStackTrace(); }
        try
        {
            // Glob filter: String pattern (parsed via parseGlobList) or pre-compiled List
            if (array[3] instanceof String)
            {
                var globPattern = (String) array[3];
                // A blank or whitespace-only pattern is treated as null.
                if (globPattern != null && globPattern.trim().equals("")) globPattern = null;
                new StringBuffer("SEARCH " +
                        "WITH " +
                        "PATTERN(String): ").append(globPattern).toString();

                // caseSensitive is read here, so setCaseSensitive must be called before onEvent. A
                // pre-built List pattern is used unchanged.
                var searchPattern = RegexUtil.parseGlobList(globPattern,
                        this.caseSensitive);
                this.searchPattern = searchPattern;
            }
            else if (array[3] instanceof List)
            {
                this.searchPattern = (List) array[3];
            }
            else
            {
                // Any other value, including null, clears the pattern, so every entry matches.
                this.searchPattern = null;
            }
            if (this.searchPattern != null)
                new StringBuffer("DECODE " +
                        "PATTERN: ").append(this.searchPattern.size()).append(": ").append(this.searchPattern.toString()).toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Attach the progress sink and read its mode
            this.progressListener = (TypedSink) array[4];
            // A missing slot 4, a null sink or a failing getMode leaves progressListener null,
            // which puts run into list mode.
            this.flags = this.progressListener.getMode();
        }
        catch (Exception ignored) { this.progressListener = null; }
    }

    /** {@inheritDoc} Clears the roots, file system, file access and progress listener. */
    public final void onDetach()
    {
        // The result lists, searchPattern and foundCount are kept, so getResult still works after
        // detaching.
        this.entriesWithReadError = null;
        this.fileSystem = null;
        this.fileAccess = null;
        this.progressListener = null;
    }

    /**
     * When set, root entries are reported to the progress listener only if the
     * current root is writable.
     *
     * @param recursiveOnly the new setting
     */
    public final void setRecursiveOnly(boolean recursiveOnly)
    {
        this.recursiveOnly = recursiveOnly;
    }

    /**
     * Sets the search depth (maximum tree depth).
     * Values &lt; {@link #UNLIMITED_DEPTH} are reset to UNLIMITED_DEPTH.
     *
     * @param maxDepth maximum search depth ({@link #UNLIMITED_DEPTH} = infinite)
     */
    public final void setMaxDepth(int maxDepth)
    {
        // Any negative depth becomes UNLIMITED_DEPTH: -5 is stored as -1.
        if (maxDepth < UNLIMITED_DEPTH)
            this.maxDepth = UNLIMITED_DEPTH;
        else
            this.maxDepth = maxDepth;
    }

    /**
     * Sets whether a String pattern passed to {@link #onEvent} is parsed case-sensitively.
     *
     * @param caseSensitive {@code true} = match case-sensitive, {@code false} = ignore case
     */
    public final void setCaseSensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    /** Depth value meaning no depth limit. */
    public static final int UNLIMITED_DEPTH = -1;

    /** Maximum walk depth. */
    private int maxDepth = UNLIMITED_DEPTH;

    /** Result list for matches (callback mode: initial size 2, table mode: 100). */
    private List foundFiles = null;

    /** Root entry for each match. */
    private List parentFiles = null;

    /** Directories walked. */
    private List directories = null;

    /** Root entries to search. */
    private FileEntry2[] entriesWithReadError = null;

    /** Root currently being walked. */
    private FileEntry2 currentRoot = null;

    /** File system context passed to the result table. */
    private FileSystemHandle fileSystem = null;

    /** Counter for matches (total number). */
    private int foundCount = 0;

    /** Access used for directory listing. */
    private FileAccess fileAccess = null;

    /** Compiled matching rule (null = all entries match); via {@link RegexUtil}. */
    private List searchPattern = null;

    /** Output controlled via callback (onChange), or metadata pairs via resultTable. */
    private TypedSink progressListener = null;

    /** Throttler for progress updates (resultTable in table mode). */
    private final ProgressThrottle resultTable = new ProgressThrottle();

    /** Reused progress message with label and count. */
    private final ProgressMessage progressMessage = new ProgressMessage(new StringBuffer(String.valueOf(Messages2.getString("create.filelist"))).append(":").append(" ").toString());

    /** Mode flags from progressListener.getMode(). */
    private byte flags = 0;

    /**
     * Public as well as settable, so onEvent reads whatever was assigned last by either route.
     */
    public boolean caseSensitive = false;

    public boolean recursiveOnly = false;
}
