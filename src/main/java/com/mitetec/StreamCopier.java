/*
 * Copies bytes from an input stream to an output stream in chunks of a fixed buffer size. It
 * counts the bytes, reports progress to a Tracker and records failures in an OperationResult
 * instead of throwing them. A caller first fills the state in one of two ways: prepare opens the
 * source from file-system entries, while start takes both streams as given. setSkipOffset may
 * follow to resume a partial copy, and run then times copy. copy opens the destination when none
 * is set, hands both streams to copyStream and afterwards closes each stream unless a bit in
 * options keeps it open; bytesCopied, sourceSize and the status stay readable afterwards.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier implements CopyJob, Lifecycle {

    public short mode;
    
    /**
     * These values match the bits that copy tests in options: bit 1 keeps the source open and bit
     * 2 keeps the destination open after the copy, while 0 closes both.
     */
    public static final byte MODE_CLOSE_BOTH = 0;
    public static final byte MODE_KEEP_SOURCE = 1;
    public static final byte MODE_KEEP_DEST = 2;
    
    private byte state;
    public OperationResult errorReporter = new OperationResult();
    private InputStream  source = null;
    private OutputStream destination = null;
    private byte options = 0;
    public Tracker progressListener = null;
    /**
     * Stays -1 until prepare or start supplies the total length, which is then handed to the
     * progress listener as the total.
     */
    private long sourceSize = -1;
    /**
     * On resume this starts at the skip offset, so the count covers the whole file and not just
     * this run.
     */
    private long bytesCopied = 0;
    private AbstractPlugin sourceSpec = null;
    private FileAccess sourceFileSystem = null;
    private FileEntry2 sourceItem = null;
    private AbstractPlugin destSpec = null;
    private FileAccess destFileSystem = null;
    private FileEntry2 destItem = null;
    /**
     * This is the default chunk size, which the int constructors replace; copyStream also derives
     * its pause threshold from it.
     */
    private int bufferSize = 512;
    /**
     * Holds the byte offset to resume from; any value at or below 0 means a fresh copy. prepare
     * and start set it back to -1, so setSkipOffset must be called after them.
     */
    private long skipOffset = -1;
    
    public StreamCopier() {}    
    
    public StreamCopier(int bufferSize) {
        this.bufferSize = bufferSize;
    }    
    
    public StreamCopier(byte options) {
        this.options = options;
    }    
    
    public StreamCopier(int bufferSize, byte options) {
        this.bufferSize = bufferSize;
        this.options = options;
    }
    
    /**
     * Drops every stream, file-system and item reference and clears the status, but leaves
     * options, buffer size, counters and skip offset unchanged. It closes nothing, so open streams
     * must be closed by copy or by the caller first.
     */
    public final void reset() {
        this.sourceSpec     = null;
        this.sourceFileSystem       = null;
        this.sourceItem     = null;
        this.destSpec       = null;
        this.destFileSystem = null;
        this.destItem       = null;
        this.destination    = null;
        this.source         = null;
        this.progressListener = null;
        this.errorReporter.reset();
    }
    
    public final void dispose() {
        reset();
    }
    
    public final void finalize() throws Throwable {
        reset();
        super.finalize();       
    }  
    
    public final OperationResult getStatus() {
        return this.errorReporter;
    }    
    
    /**
     * Reads until read returns -1, writing each non-empty chunk straight to dest. A read failure
     * is recorded with code 94 and a write or progress failure with code 95; either one ends the
     * loop without rethrowing, and neither stream is closed here.
     */
    public final void copyStream(InputStream source, OutputStream dest) {
        long period = 0;        
        byte[] BUFFER = new byte[this.bufferSize];
        int readData = 0;        
        byte updateCounter = 0;
        long previousTime = System.currentTimeMillis();
        long currentTime = 0;
        int yieldCounter = 0;
        // Sets the number of chunks between pauses: 32 MiB divided by the buffer size, but never
        // below 60. With the default 512-byte buffer that is 65536 chunks; with a 1 MiB buffer the
        // quotient 32 is raised to 60.
        int threshold = 32 * 1024 * 1024 / this.bufferSize < 60 ? 60 : 32 * 1024 * 1024 / this.bufferSize;
        
        while (true) {            
            // The counter is raised before the read, so the final read that returns -1 is counted
            // too.
            yieldCounter++;         
            
            try {
                if (((readData = source.read(BUFFER)) == -1)) {
                    System.out.println("COPY: " + this.bytesCopied + " from " + this.sourceSize);
                    break;
                }
            } catch (Exception e) {
                errorReporter.fail(e, "error.read.from.inputstream", (byte) 94);                
                return;
            }
            
            try {
                if (readData > 0)
                    try {                    
                        // On every threshold-th chunk the counter restarts and a timed wait of up
                        // to 3000 ms is attempted; any exception from it is ignored and the write
                        // goes ahead.
                        if (yieldCounter == threshold) {
                            yieldCounter = 0;
                            try {
                                wait(3000);
                            } catch (Exception e) {                            
                            }                            
                        }
                        
                        dest.write(BUFFER, 0, readData);                        
                    } catch (Exception e) {
                        System.out.println("Error: " + readData + ": " + BUFFER.length + ": " + this.bytesCopied);
                        throw e;
                    }
                
                this.bytesCopied += readData;
                updateCounter++;
                currentTime = System.currentTimeMillis();
                
                // Progress is pushed after 30 chunks, or when more than 150 ms have passed since
                // the previous chunk. The chunk counter only restarts when a listener is set.
                if (updateCounter >= 30 || currentTime - previousTime > 150)
                    if (progressListener != null) {
                        updateCounter = 0;
                        this.progressListener.setLength(this.bytesCopied);
                    }                
            } catch (Exception e) {
                ("error.write.to.outputstream: " + dest + ": " + BUFFER + ": " + readData).toString();
                System.out.println("DESTINATION: " + dest + ", BUFFER: " + BUFFER + ", readData: " + readData);
                e.printStackTrace();
                errorReporter.fail(e, "error.write.to.outputstream", (byte) 95);               
                return;
            }
            
            // previousTime advances on every chunk, so the 150 ms test measures the gap between
            // consecutive chunks, not the time since the last report.
            previousTime = currentTime;
            Thread.yield();
        }
    }
    
    private long startTime = 0;
    private long endTime = 0;

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    // times the copy for getStartTime() and getEndTime()
    public final void run() {
        this.startTime = System.currentTimeMillis();
        // The finally block sets the end time even when copy throws.
        try {
            copy();
        } finally {
            this.endTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns without touching the status when either prepared item is a directory or no source
     * stream is set. Otherwise it clears the status, applies the resume offset, opens a missing
     * destination, resets progress and runs copyStream. Closing sits in a finally block, so it
     * also follows a failed copy.
     */
    private void copy() {
        if (this.sourceItem != null && this.destItem != null && (this.sourceItem.isDirectory() || this.destItem.isDirectory()))
            return;        
        else if (this.source == null)
            return;
        
        errorReporter.reset();
        
        boolean resuming = this.skipOffset > 0;
        
        try {
            // The skip must happen before anything is read; if it fails, code 92 is recorded and
            // the copy stops before any destination is opened.
            if (resuming)
                this.source.skip(this.skipOffset);
        } catch (Exception e) {
            errorReporter.fail(e, "error.create.inputstream", (byte) 92);            
            return;
        }
            
        if (this.destination == null) {
            try {
                // The resume flag is passed along with the destination path. When start supplied
                // the stream, destination is already set and this open is skipped.
                this.destination = this.destFileSystem.openOutputStream(this.destFileSystem.getPathString(this.destItem), resuming, this.destSpec);
            } catch (Exception e) {
                e.printStackTrace();
                errorReporter.fail(e, "error.create.outputstream", (byte) 93);                
                return;
            }
        }
        
        // For example, resuming at 4096 of a 10000-byte source starts the count at 4096, so
        // progress ends at 10000.
        if (resuming)
            this.bytesCopied = this.skipOffset;
        else
            this.bytesCopied = 0;
        
        // The listener receives the total as its position and 0 as its length; copyStream then
        // raises the length as bytes arrive.
        if (this.progressListener != null) {
            this.progressListener.setPosition(this.sourceSize);
            this.progressListener.setLength(0);
        }
        
        // czytanie z inputstream
        try {
            try {
                copyStream(this.source, this.destination);                
            } finally {
                // zamkniecie
                if ((this.options & 0x2) != 0x2) {
                    try {
                        if (this.destination != null) {
                            try {
                                this.destination.flush();
                            } catch (Exception e) {
                            }
                            
                            this.destination.close();
                            releaseItem(this.destFileSystem, this.destItem);
                            System.out.println("CLOSE STREAM OUTPUT DEST");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorReporter.fail(e, "error.write.to.outputstream", (byte) 95);
                    }
                }
                
                // When bit 1 is clear, the source item is released before the source stream is
                // closed; failures here are only printed.
                if ((this.options & 0x1) != 0x1) {
                    try {                        
                        if (this.source != null) {
                            releaseItem(this.sourceFileSystem, this.sourceItem);
                            source.close();
                            System.out.println("CLOSE STREAM INPUT SOURCE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorReporter.fail(e, "error.unexpected", (byte) 96);
        }
    }
    
    /**
     * Does nothing without a file system and swallows any exception from closeLocation, so
     * releasing never interrupts the closing steps in copy.
     */
    private void releaseItem(FileAccess fsys, FileEntry2 fileEntry) {
        if (fsys != null)
            try {                
                fsys.closeLocation(fileEntry);
            } catch (Exception e) {
            }            
    }
    
    public final void setProgressListener(Tracker progressListener) {
        this.progressListener = progressListener;
    }
    
    /**
     * Stores both sides and the tracker and takes the total from the source item's length. If
     * either item is a directory, no stream is opened and copy will return at once; an open
     * failure is recorded with code 94 and rethrown.
     */
    public final void prepare(AbstractPlugin sourceSpec, FileAccess sourceFileSystem, FileEntry2 sourceItem, 
                              AbstractPlugin destSpec, FileAccess destFileSystem, FileEntry2 destItem, Tracker tr) throws Exception {

        skipOffset = -1;
        this.destination = null;
        errorReporter.reset();        
      
        this.sourceSpec = sourceSpec;
        this.sourceFileSystem = sourceFileSystem;        
        this.sourceItem = sourceItem;
        this.destSpec = destSpec;
        this.destFileSystem = destFileSystem;
        this.destItem = destItem;
        this.progressListener = tr;      
        
        this.sourceSize = sourceItem.getLength();
        
        if ((sourceItem.isDirectory() || destItem.isDirectory()))
            return;
  
        try {
            this.source  = sourceFileSystem.openInputStream(sourceItem, this.sourceSpec);
        } catch (Exception e) {
            errorReporter.fail(e, "error.read.from.inputstream", (byte) 94);            
            throw e;
        }
    }    
    
    /**
     * Uses the caller's streams, so copy opens no destination itself. destItem is cleared, which
     * makes copy skip its directory check, and size becomes the progress total.
     */
    public final void start(InputStream source, OutputStream dest, String fileName, long size, Tracker progressListener) throws Exception {
        skipOffset = -1;
        errorReporter.reset();        
      
        this.sourceSpec = null;
        this.destSpec = null;
 
        this.sourceSize = size;        
        this.destination = dest;       
        this.destItem = null;
        this.destFileSystem = null;
        this.progressListener = progressListener;        
        this.source = source;
        
        if (this.source != null && this.destination != null)
            return;        
    }    
        
    public final long getSourceSize() {
        return this.sourceSize;
    }    
    
    public final long getBytesCopied() {
        return this.bytesCopied;
    }
    
    /**
     * Call this after prepare or start and before run, because both of them clear the offset;
     * values of 0 or below mean no resume.
     */
    public final void setSkipOffset(long offset) {
        this.skipOffset = offset;       
    }
}
