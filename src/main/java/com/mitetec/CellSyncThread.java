/*
 * Walks a table's cells on a low-priority daemon thread, calling toString on each cell while
 * holding that cell's lock and discarding the result. The walk starts after a 450 ms pause, goes
 * row by row from the start row, and stops as soon as the source panel's refresh count no longer
 * equals the value captured in the constructor.
 */
package com.mitetec;

public final class CellSyncThread
      extends Thread
      implements Lifecycle
{
    private static final short DELAY = 450;
    private final Table table;
    private final FileManagerPanel source;
    private int sourceVersion = -1;
    private int startRow = 0;

    public CellSyncThread(int startRow, FileManagerPanel source, Table table)
    {
        this.startRow = startRow;
        // A start row of zero becomes 17, so rows 0 to 16 are skipped in that case.
        if (this.startRow == 0)
        {
            this.startRow = 17;
        }
        this.sourceVersion = source.refreshCount;
        this.source = source;
        this.table = table;
        setDaemon(true);
        setPriority(Thread.MIN_PRIORITY);
    }

    public final void run()
    {
        ThreadUtils.sleep(DELAY);
        final CachedTextItem[][] cells = table.cells;
        final int rows = table.rowCount;
        final int columns = table.getColumnCount();
        for (int i = startRow, j, version; i < rows; i++)
        {
            for (j = 0; j < columns; j++)
            {
                if ((version = source.refreshCount) != sourceVersion)
                {
                    break;
                }
                synchronized (cells[j][i])
                {
                    cells[j][i].toString();
                }
                Thread.yield();
            }
            // The inner break only leaves the column loop, so this second check is needed to end
            // the row loop as well.
            if (source.refreshCount != sourceVersion)
            {
                break;
            }
        }
    }

    public final void interruptWork()
    {
    }

  public final void dispose()
  {

  }

  public final void finalize()
        throws Throwable
    {
        super.finalize();
    }
}
