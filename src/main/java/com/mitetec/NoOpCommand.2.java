package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class NoOpCommand implements Command
{

  
    public final void setData(Object obj)
    {
    }

    public final int execute(WorkspaceController workspace, int i, KeyEvent keyevent, KeyStroke keystroke, Object obj)
        throws Exception
    {
        return 0;
    }

    
    public final void release()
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
