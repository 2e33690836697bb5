package com.mitetec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

public final class SyntaxPainter {
    public static final boolean regionMatches(boolean ignoreCase, Segment segment, int length, String matchString) {
        int end = length + matchString.length();
        char[] value = segment.array;

        if (end > segment.offset + segment.count) 
            return false;

        for(int counter = 0, sPos = length; sPos < end; sPos++) {
            char v = value[sPos];
            char c = matchString.charAt(counter++);

            if (ignoreCase) {
                v = Character.toUpperCase(v);
                c = Character.toUpperCase(c);
            }

            if (v != c) 
                return false;
        }
        
        return true;
    }
    
    public static final boolean regionMatches(boolean ignoreCase, Segment segment, int length, char[] match) {
        int end = length + match.length;
        char[] value = segment.array;

        if (end > segment.offset + segment.count) 
            return false;

        for(int counter = 0, sPos = length; sPos < end; sPos++) {
            char v = value[sPos];
            char c = match[counter++];

            if (ignoreCase) {
                v = Character.toUpperCase(v);
                c = Character.toUpperCase(c);
            }

            if (v != c) 
                return false;
        }
        
        return true;
    }
    
    public static final TokenStyle[] createStyles() {
        TokenStyle[] result = new TokenStyle[11];
        result[1] = new TokenStyle(new Color(0xafafaf), true, false);
        result[2] = new TokenStyle(new Color(0xafafaf), true, false);
        result[6] = new TokenStyle(new Color(0x000099),false, true);
        result[7] = new TokenStyle(Color.black, false, true);
        result[8] = new TokenStyle(new Color(0x009600), false, false);
        result[3] = new TokenStyle(new Color(0x650099),false, false);
        result[4] = new TokenStyle(new Color(0x650099),false, true);
        result[5] = new TokenStyle(new Color(0x000099),false, true);
        result[9] = new TokenStyle(new Color(0x4848E0),false, true);
        result[10] = new TokenStyle(Color.red,false, true);
        return result;
    }

    public static final int paintTokens(Segment line, Token tokens, TokenStyle[] styles, TabExpander tabExpander, Graphics graphics, int startX, int startY) {
        Font defaultFont = graphics.getFont();
        Color defaultColor = graphics.getColor();
        int x = startX;
        
        for(;;) {
            byte id = tokens.type;
            
            // 127 marks the end of the token list
            if (id == 127) 
                break;
                
            int length = tokens.length;
            
            if (id == 0) {
                if(!defaultColor.equals(graphics.getColor()))
                    graphics.setColor(defaultColor);
                if(!defaultFont.equals(graphics.getFont()))
                    graphics.setFont(defaultFont);
            } else
                styles[id].applyTo(graphics, defaultFont);
                    
            line.count = length;
            x = Utilities.drawTabbedText(line, x, startY, graphics, tabExpander, 0);
            line.offset += length;
            tokens = tokens.next;
        }
        
        return x;
    }
}
