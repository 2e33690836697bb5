/*
 * Selects a tab on the active side from a number key: 1 picks the first tab, 2 the second, and so
 * on.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class NumberKeySelectAction implements Command {

    public final void setTarget(Object source) {
    }

    public final int execute(WorkspaceController controller, int type, KeyEvent event, KeyStroke stroke, Object target)
                        throws Exception {
        try {
            // Digit key codes are consecutive, so VK_3 gives idx 2, while VK_0 gives -1 and is
            // rejected, as is any index at or past the tab count.
            int idx = stroke.getKeyCode() - KeyEvent.VK_1;
            int side = controller.getActiveSide();
            if ((idx < controller.getTabCount2( side)) &&
                    (idx > -1))
                controller.selectTabAt(side, idx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        
        return (0);
    }

    public final void detach() {
    }

    public final void dispose() {
    } 

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
