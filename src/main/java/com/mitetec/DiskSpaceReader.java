package com.mitetec;

import java.util.List;
import java.util.StringTokenizer;

//this is a class to read disk space
public final class DiskSpaceReader
{
    public DiskSpaceReader()
    {
    }


    public long getSpace(String path)
    {
        //read info from command line
        ProcessRunner runner = new ProcessRunner();
        List lines = runner.runCommand( MessageBundle.getInstance().getFormattedProperty("dir.space",  new String[] {"\u0001"}), path);

        if(PlatformInfo.isWindows)
            return this.parseSpaceBytes(path, runner, lines);
        else
            return this.parseSpaceLine(path, runner, lines);
    }


    private long parseSpaceLine(String s, ProcessRunner pr, List linesArray)
    {
        try
        {
            return new Long( pr.getToken(linesArray.get(1).toString(), 4) ).longValue() * 1024L;
        }
        catch(Exception e)
        {
            return 0L;
        }
    }


    private long parseSpaceBytes(String s, ProcessRunner pr, List linesArray)
    {
        long space = 0;
        String line = linesArray.get( linesArray.size() - 1 ).toString();

        StringTokenizer tokenizer = new StringTokenizer(line, " ");
        tokenizer.nextToken();
        tokenizer.nextToken();

        //get the number of bytes
        String bytes = "";
        String tmp = null;

        while(tokenizer.hasMoreTokens())
        {
            tmp = tokenizer.nextToken();
            if(tmp.startsWith("byte"))
                break;
            bytes += tmp;
        }

        //parse the string with the number of bytes to obtain a number
        StringBuffer bytesBuf = new StringBuffer();
        int len = bytes.length();

        for(int i=0; i<len; ++i)
        {
            if(Character.isDigit(bytes.charAt(i)) )
                bytesBuf.append(bytes.charAt(i));
        }

        space = new Long(bytesBuf.toString()).longValue();

        return space;
    }
}
