/*
 * Declares one painting callback that receives a Graphics context and a flag.
 */
package com.mitetec;

import java.awt.Graphics;

public interface Painter {
    void paint2(Graphics graphics, boolean flag);
}
