package com.mitetec;

/**
 *
 * Transfer support
 *
 */

public final class TransferTask2 extends Task3 implements TypedSink {
    private final FileManagerPanel job;
    private final WorkspaceController context;
    
    private final ProgressCallback listener2;
    	
	private FileEntry2[] entries = null;
	private long bytesTotal = 0;
	private int skippedCount = 0;
	private int processedCount = 0;
    
	private FileSearchTask worker = null;

    public TransferTask2(final WorkspaceController context, final FileManagerPanel job, final ProgressCallback listener2) {
        super();

        this.context = context;
        this.job = job;
        this.listener2 = listener2;
        entries = job.getSelectedEntries();
    	
        context.registerPanel(this, (FileObject2)this.job);
    }

    public final void run() {
    	worker = new FileSearchTask();
    	worker.onEvent(new Object[] {null, entries, job.fileSystem, "*", this});
    	
    	skippedCount = 0;
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].isDirectory()) {
				skippedCount--;
			}
		}    	    	
    
		try {
			addObserver(context, worker, false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
		while (context.isTaskRunning(worker)) {
			ThreadUtils.sleep(100);
		}
		
		// report the final totals
		reportProgress();
		
    	if (worker != null && worker.finished) {
    		worker = null;
    	}    	
    }

    public final void onStop() {
        context.unregisterAll((Object) this);
    }

    public final void onStart() {
        onStop();
    }

	public final void onDetach() {
		entries = null;
		try {
            if (worker != null) {
                worker.dispose();
            }
		} catch (final Exception e) {
			//safe
		}
		worker = null;
	}    
        
    public final void onChange(final FileEntry2 entry, final byte state) {
    	bytesTotal += entry.getLength();
        // flag 2 marks an entry counted as skipped
        if ((state & 2) == 2) {
        	skippedCount++;
        } else {
        	processedCount++;
        }
	}
    
    private void reportProgress() {
    	if (listener2 != null) {
        	listener2.onProgress(bytesTotal, processedCount, skippedCount);
    	}
	}

	public final byte getMode() {
        return 3;
    }    
}
