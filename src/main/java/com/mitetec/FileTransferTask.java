/*
 * Copies one file from a source FileAccess to a target FileAccess through NIO channels, optionally
 * resuming at an offset, and reports progress to a Tracker and, when one is found, to a
 * RateMonitor polled by a daemon thread. Callers set the transfer up with prepare, may then call
 * setResumeOffset, and then call run, which times transferFile. Failures are not thrown but
 * recorded in the OperationResult returned by getStatus, each with its own message key and code.
 * reset, dispose and finalize drop the references and cancel the monitor thread.
 */
package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public final class FileTransferTask implements CopyJob, Lifecycle, TransferProgress {
  private FileAccess sourceOpener = null;
  private FileEntry2 sourceFile = null;
  private FileAccess targetOpener = null;
  private FileEntry2 targetFile = null;
  // Output stream
  private FileOutputStream outputStream = null;
  // Input stream
  private FileInputStream inputStream = null;
  // Last error description
  private OperationResult errorReporter = new OperationResult();
  private int status;
  // Offset to resume the transfer from, -1 for a full transfer
  private long resumeOffset = -1;
  private Tracker listener = null;

  public final OperationResult getStatus() {
    return errorReporter;
  }

  /**
   * resumeOffset, totalSize and bytesDone are left as they are; only references, the monitor
   * thread and the error state are cleared.
   */
  public final void reset() {
    if(monitorThread != null) try{ monitorThread.cancel();  monitorThread = null; } catch(Exception ex) {}
    sourceLocation = null;
    targetLocation = null;
    rateMonitor = null;
    targetOpener = null;
    sourceOpener = null;
    sourceFile = null;
    targetFile = null;
    inputStream = null;
    outputStream = null;
    listener = null;
    inputStream = null;
    outputStream = null;
    errorReporter.reset();
  }

  /**
   * resumeOffset is set back to -1 here, so setResumeOffset must be called after prepare;
   * totalSize comes from the source entry length and is used for progress reporting.
   */
  public final void prepare(AbstractPlugin sourcePlug, FileAccess src, FileEntry2 sourceFile, AbstractPlugin targetPlug,
      FileAccess tgt, FileEntry2 targetFile, Tracker listener)
      throws Exception {
    resumeOffset = -1;
    this.listener = listener;
    totalSize = sourceFile.getLength();
    this.sourceLocation = sourcePlug;
    this.sourceOpener = src;
    this.sourceFile = sourceFile;
    this.targetOpener = tgt;
    this.targetFile = targetFile;
    this.targetLocation = targetPlug;
    this.errorReporter.reset();
  }

  public final void dispose() {
    reset();
  }

  public final void finalize() throws Throwable {
    reset();
    super.finalize();
  }

  public long totalSize = -1;

  /**
   * Only resets state: source and target references are cleared, offset is recorded as totalSize
   * and l as the listener; the streams and mask are not stored and nothing is copied.
   */
  public final void start(InputStream instream, OutputStream ostream, String fileMask, long offset, Tracker l)
      throws Exception {
    this.targetFile = null;
    this.targetOpener = null;
    this.sourceFile = null;
    this.sourceOpener = null;
    resumeOffset = -1;
    this.totalSize = offset;
    this.listener = l;
    errorReporter.reset();
  }

  /**
   * A value above zero makes the next run skip that many source bytes and open the target with the
   * resume flag set; zero or -1 means a full copy.
   */
  public final void setResumeOffset(long size) {
        resumeOffset = size;
  }

  public long bytesDone = 0;

  private long startTime = 0;
  private long endTime = 0;

  public final long getStartTime() { return startTime; }
  public final long getEndTime() { return endTime; }

  // times the transfer for getStartTime() and getEndTime()
  public final void run() {
    startTime = System.currentTimeMillis();
    try { transferFile(); } finally { endTime = System.currentTimeMillis(); }
  }

  private void transferFile() {
    if(sourceFile != null && targetFile != null) {
      // Directories are skipped without any error, but only when both entries are known.
      if(sourceFile.isDirectory() || targetFile.isDirectory()) { return; }
    }
    errorReporter.reset();
    FileAccess source = sourceOpener;
    // optional post-processing of the copied file
    Configurable sourceWrapper = null;
    // Outside Windows a post-processor is built before copying; if building it fails, none is
    // applied.
    if((!PlatformInfo.isWindows)) try { sourceWrapper = new PostProcessorFactory().create(source, sourceFile); } catch(Exception nex) {}
    // Example: a resumeOffset of 4096 resumes, while 0 or the default -1 copies the whole file.
    boolean RESUME_FAILED_TRANSFER = resumeOffset > 0;
    try { // Initializing input stream.
      // The stream must be a FileInputStream because its channel is used below; any other type
      // fails the cast and is reported with code 92.
      inputStream = (FileInputStream)source.openInputStream(sourceFile, sourceLocation);
      if(RESUME_FAILED_TRANSFER) { inputStream.skip(resumeOffset); }
    } catch(Exception ex) { errorReporter.fail(ex, "error.create.inputstream", (byte) 92); return; }
    try { // Initializing output stream.
      // The resume flag is passed to the opener together with the resolved target.
      outputStream = (FileOutputStream)targetOpener.openOutputStreamOf(targetOpener.resolve(targetFile), RESUME_FAILED_TRANSFER, this.targetLocation);
    } catch(Exception ex) {
      try {
        // on Windows a denied target file is deleted and opened again
        if(PlatformInfo.isWindows && ex.getMessage() != null && ex.getMessage().endsWith("(Access is denied)")) {
          File trg = (File)this.targetFile.getValue();
          sourceWrapper = new PostProcessorFactory().create(source, sourceFile);
          trg.delete();
          outputStream = (FileOutputStream)targetOpener.openOutputStreamOf(targetOpener.resolve(targetFile), RESUME_FAILED_TRANSFER, this.targetLocation);
        } else throw ex;
      } catch(Exception ex2) {
        errorReporter.fail(ex2, "error.create.outputstream", (byte) 93); return;
      }
    }
    // The tracker receives the total size before any data is copied.
    if(listener != null) listener.setPosition(totalSize);
    ByteBuffer buf = null;
    ReadableByteChannel src = null;
    WritableByteChannel dest = null;
    byte c = 0;
    long time = System.currentTimeMillis();
    long length;
    // obtain the rate monitor from the listener
    try { this.rateMonitor = (RateMonitor)((FileSystemHandle)listener).getMonitor().getExtraComponent(); } catch(Exception nex) {}
    // stop a previous monitor thread and start a new one
    if(this.monitorThread != null) { this.monitorThread.cancel(); this.monitorThread = null; }
    // The rate monitor is looked up from the listener's monitor, and lookup failures are ignored;
    // MonitorThread starts itself when constructed.
    if(this.rateMonitor != null) {
       this.monitorThread = new MonitorThread();
    }
    // Returns inside this try still pass through the finally block, which stops the monitor,
    // closes the channels and runs the post-processor; the earlier returns for stream failures
    // skip all of that.
    try {
        try { // Creating of transfer buffor.
          buf = ByteBuffer.allocate(1024);
        } catch(Exception ex) { errorReporter.fail(ex, "error.create.buffor", (byte) 91); return; }
        try { // Initializing of source file channel.
          src = inputStream.getChannel();
        } catch(Exception ex) { errorReporter.fail(ex, "error.create.inputstream", (byte) 92); return; }
        try { // Initializing of target file channel.
          dest = outputStream.getChannel();
        } catch(Exception ex) { errorReporter.fail(ex, "error.create.outputstream", (byte) 93); return; }
        bytesDone = 0;
        // Counting starts at the resume offset, so progress includes the bytes already copied:
        // with offset 4096 the first full 1024-byte chunk brings bytesDone to 5120.
        if(RESUME_FAILED_TRANSFER) { bytesDone = resumeOffset; }
        try { // Transference loop.
          while(true) {
            Thread.yield();
            buf.clear();
            try { // Downloading part of file.
              // A read of -1 marks the end of the source; a read error ends the copy with code 94.
              if((length = src.read(buf)) == -1) break;
            } catch(Exception ex) { errorReporter.fail(ex, "error.read.from.inputstream", (byte) 94); return; }
            buf.flip();
            try {
              // A write error is recorded with code 95 and ends the loop.
              dest.write(buf);
            } catch(Exception ex) { errorReporter.fail(ex, "error.write.to.outputstream", (byte) 95); break; }
            bytesDone = bytesDone + length;
            long current = System.currentTimeMillis();
            // The tracker is updated after 30 chunks or when more than 150 ms passed since the
            // previous chunk; time is reset on every chunk, so the 150 ms is measured between
            // chunks, not since the last update.
            if(((++c >= 30) || (current - time > 150)) && listener != null) {
              c = 0;
              listener.setLength(bytesDone);
            }
            time = current;
          }
    } catch(Exception ex) {
      errorReporter.fail(ex, "error.unexpected", (byte) 96);
    }
  } finally {
    // stop the monitor and release resources
    if(this.monitorThread != null) { this.monitorThread.cancel(); this.monitorThread = null; }
    // The channels are closed even after a failed read or write.
    try { if(buf != null) { buf.clear(); buf = null; } if(src != null) src.close(); } catch(Exception lex) {}
    try { if(dest != null) dest.close(); } catch(Exception lex) {}
    // The post-processor is applied to the target even when the copy failed.
    if(sourceWrapper != null) try { sourceWrapper.accept(targetOpener, targetFile); } catch(Exception lex) { lex.printStackTrace(); }
  }
}

  private AbstractPlugin sourceLocation = null;
  // Target location plugin
  private AbstractPlugin targetLocation = null;
  // rate monitor
  private RateMonitor rateMonitor = null;
  private MonitorThread monitorThread = null;
  private byte bufferMode;
  private short retryCount;
  private byte level;

  /**
   * Static accessors through which MonitorThread reaches the task's listener and rate monitor.
   */
  public static final Tracker getListenerOf(FileTransferTask task) {
    return task.listener;
  }
  // rate monitor
  public static final RateMonitor getRateMonitorOf(FileTransferTask task) {
    return task.rateMonitor;
  }

  public final long getTotalSize() { return totalSize; }
  public final long getBytesDone() { return bytesDone; }

  // Reports the transfer progress to the rate monitor about once a second until cancelled.
  private final class MonitorThread extends Thread {
    private boolean stopped;
    public final FileTransferTask task;

    /**
     * The thread is a low-priority daemon that starts itself, so constructing it is enough to
     * begin reporting.
     */
    MonitorThread() { // starts right after construction
      task = FileTransferTask.this;
      stopped = false;
      super.setDaemon(true);
      super.setPriority(Thread.MIN_PRIORITY);
      super.start();
    }

    public final void run() {
        while (!stopped) {
            try { synchronized(this) { wait(990); } } catch(Exception ex) {}
            if(stopped) return; // be sure thread is not cancelled
            // Progress is reported only while the listener's isOpen returns false; the rate
            // monitor receives the total size, bytes done and the listener's length, and any
            // failure is ignored.
            if(!FileTransferTask.getListenerOf(task).isOpen()) {
                try { // report progress
                  FileTransferTask.getRateMonitorOf(task).update(task.totalSize, task.bytesDone, FileTransferTask.getListenerOf(task).getLength());
                } catch(Exception ex) {}
            }
        }
    }

    /**
     * The flag is set without notifying the thread, so it ends after its current wait of up to 990
     * ms.
     */
    public final void cancel() { stopped = true; }
  }
}
