package com.mitetec;

import java.util.logging.LogManager;

//this is the place where the jdk14 logging stuff is initialized
public final class AppBootstrap
{
	static
    {
        System.setProperty("swing.aatext", "false");

        // Failure to read the logging configuration is printed and ignored, so class loading still
        // completes.
        try
        {
            LogManager.getLogManager().readConfiguration();
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
	}


    public static Class logClass;


    public AppBootstrap() throws Exception
    {
    }
}
