/*
 * Lazily prepares a plugin value: get runs the subclass's init before the first getValue and again
 * after any reset, while reset, close, dispose and finalize call release only when init has
 * completed since the last reset. The private flag initialized is true while init is pending and
 * false once it has run.
 */
package com.mitetec;

public abstract class AbstractPlugin implements Lifecycle
{
	 /**
	  * Cleared only after init returns, so an init that throws is retried by the next get and is
	  * never followed by release.
	  */
	 private boolean initialized = true;
	
     public boolean enabled = true;
	
	// ///////////////////////////////////////////////////////////////////////
	
	public abstract Object getValue();
	
    public final Object get() throws Exception
    {
    	if (initialized)
    		ensureInit();
    	
    	return getValue();
    }
    
    // ///////////////////////////////////////////////////////////////////////
    
    public abstract void init() throws Exception;

    // ///////////////////////////////////////////////////////////////////////
    
    private final void ensureInit() throws Exception
    {
        if (!initialized)
        	reset();
        
		init();
		
		initialized = false;
    }
    
    // ///////////////////////////////////////////////////////////////////////
    
    public abstract void release();
    
    public final void reset()
    {
        if (!initialized)
            release();
        
		initialized = true;
    }
    
    // ///////////////////////////////////////////////////////////////////////
    
    public final void close()
    {
        reset();
    }
    
    public final void dispose()
    {
        close();
    }
    
    public final void finalize() throws Throwable
    {
        close();
        
        super.finalize();
    }
    
    // ///////////////////////////////////////////////////////////////////////
    
    public final void setEnabled(final boolean given)
    {
    	enabled = given;
    }
}
