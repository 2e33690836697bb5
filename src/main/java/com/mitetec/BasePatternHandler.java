package com.mitetec;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;

public abstract class BasePatternHandler implements BufferedTextLoader {
    private int bufferSize = 8 * 1024;
    private final PatternMatcher matcher;
    private Map placeholders = new HashMap(7);
    private List names = new ArrayList(7);
    private ExpressionParser parser = null;
    private List patterns = new ArrayList(7);
    private Map patternNames = new HashMap(7);
    private int maxLength = -1;
    
    public BasePatternHandler(PatternMatcher patternMatcher) {
        matcher = patternMatcher;
    }
        
    private void buildPatterns(String query) throws Exception {
        placeholders.clear();
        names.clear();
    
        query = QueryMasker.maskParentheses(query, placeholders, names);
        parser = new ExpressionParser(ExpressionParser.tokenize(ExpressionParser.extendedOperators, QueryMasker.restore(query, ExpressionParser.operatorMap)));
        
        for(int i = 0; i < names.size(); ++ i) {
            String name = names.get(i).toString();
            if (parser.findToken(name) == null)
                throw new AppException("PARSER EXCEPTION: " + getClass().getName() + ": " + name + ": " + names.toString());
        }
        
        patterns.clear();
        patternNames.clear();
        maxLength = -1;
        
        for(int i = 0; i < names.size(); ++ i) {
            String name = names.get(i).toString();
            Pattern pattern = createPattern(placeholders.get(name).toString());
            patternNames.put(pattern, name);
            patterns.add(pattern);
            maxLength = Math.max(maxLength, pattern.getPattern().length() + 3);
        }
    }
    
    public final void open(String query) throws Exception {
        buildPatterns(query);
    }
    
    public abstract Pattern createPattern(String pattern) throws Exception;

    public abstract String normalize(String input);
    
    public final int read(Reader reader) throws Exception {
        parser.resetFlags();
        List resultPatterns = new ArrayList();
            
        for(int i = 0; i < patterns.size(); ++ i)
            resultPatterns.add(patterns.get(i));
            
        int startOffset = 0;
        int endOffset = 0;
        LineReader lineReader = new LineReader(reader);
        
        System.out.println("START: ");
        long beginTime = System.currentTimeMillis();
            
        try {
            while(true) {
                String data = null;
                    
                if ((data = lineReader.readLines(bufferSize)) != null) {                   
                    RegexMatch result = null;
                    
                    // the same chunk is searched again until the whole expression holds
                    while ((result = RegexUtil.findMatchResultWith(matcher, resultPatterns, normalize(data))) != null) {
                        resultPatterns.remove(result.pattern);
                        String criterion = (String)patternNames.get(result.pattern);
                        Holder holder = (Holder)parser.findToken(criterion);
                        holder.enabled = true;
                        
                        if (parser.evaluate()) {
                            endOffset = startOffset + result.match.beginOffset(0); 

                            return endOffset;
                        }
                    }   
                    startOffset += data.length();
                } else {
                    return -1;
                }
            }
        } finally {
            long endTime = System.currentTimeMillis();
            System.out.println("END milisecond: " + (endTime - beginTime));
        }
    }
}
