/*
 * Fills a ClassRegistry with thirteen fixed command keys, each mapped through the inherited put to
 * a class looked up by name with Class.forName. Each looked-up Class is cached in its own public
 * static field, shared by every instance, so only the first construction loads classes and later
 * ones reuse them. Because the fields are public, a Class assigned to one beforehand is registered
 * as is and no lookup happens for that key. A class that cannot be found aborts construction with
 * NoClassDefFoundError.
 */
package com.mitetec;

public final class PanelClassRegistry extends ClassRegistry {
    /**
     * Cache slot for the ChangePanelInternalState key; null means not yet loaded. The fields below
     * follow the same rule, one per key, in the order the constructor registers them.
     */
    public static Class changePanelInternalStateClass;
    public static Class changePanelStateClass;
    public static Class changePanelStateOneClass;
    public static Class listAllNetworksClass;
    public static Class listAllVirtualClass;
    public static Class showMenuFileClass;
    public static Class changeTabClass;
    public static Class changeToNextPanelClass;
    public static Class closePanelClass;
    public static Class maximizeClass;
    public static Class minimizeClass;
    public static Class moveToHideawayClass;
    public static Class swapPanelsClass;

    public PanelClassRegistry() {
        // cls is reused by every block: set either by the lookup or from the cache, then passed to
        // put.
        Class cls;
        // First construction: the field is null, so forName loads the class, the field stores it
        // and put registers it; a later construction finds the field set and puts the same Class
        // without a lookup.
        if (changePanelInternalStateClass == null) {
            try {
                cls = Class.forName("com.mitetec.ToggleCheckAction");
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException is rethrown as an Error carrying only its
                // message, so callers of the constructor need not declare it; the same conversion
                // repeats in every block.
                throw new NoClassDefFoundError(e.getMessage());
            }
            changePanelInternalStateClass = cls;
        } else {
            cls = changePanelInternalStateClass;
        }
        // Keys are fixed strings and the class behind each is whatever forName resolves for the
        // literal name beside it.
        put("ChangePanelInternalState", cls);
        if (changePanelStateClass == null) {
            try {
                cls = Class.forName("com.mitetec.EnableAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changePanelStateClass = cls;
        } else {
            cls = changePanelStateClass;
        }
        put("ChangePanelState", cls);
        if (changePanelStateOneClass == null) {
            try {
                cls = Class.forName("com.mitetec.SetFlagAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changePanelStateOneClass = cls;
        } else {
            cls = changePanelStateOneClass;
        }
        put("ChangePanelStateOne", cls);
        if (listAllNetworksClass == null) {
            try {
                cls = Class.forName("com.mitetec.ConnectionMenuAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            listAllNetworksClass = cls;
        } else {
            cls = listAllNetworksClass;
        }
        put("ListAllNetworks", cls);
        if (listAllVirtualClass == null) {
            try {
                cls = Class.forName("com.mitetec.VirtualFolderListAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            listAllVirtualClass = cls;
        } else {
            cls = listAllVirtualClass;
        }
        put("ListAllVirtual", cls);
        if (showMenuFileClass == null) {
            try {
                cls = Class.forName("com.mitetec.ShowFileMenuCommand");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            showMenuFileClass = cls;
        } else {
            cls = showMenuFileClass;
        }
        put("ShowMenuFile", cls);
        if (changeTabClass == null) {
            try {
                cls = Class.forName("com.mitetec.NumberKeySelectAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeTabClass = cls;
        } else {
            cls = changeTabClass;
        }
        put("ChangeTab", cls);
        if (changeToNextPanelClass == null) {
            try {
                cls = Class.forName("com.mitetec.NextPanelCommand");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeToNextPanelClass = cls;
        } else {
            cls = changeToNextPanelClass;
        }
        put("ChangeToNextPanel", cls);
        if (closePanelClass == null) {
            try {
                cls = Class.forName("com.mitetec.ExecuteKeyAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            closePanelClass = cls;
        } else {
            cls = closePanelClass;
        }
        put("ClosePanel", cls);
        if (maximizeClass == null) {
            try {
                cls = Class.forName("com.mitetec.WindowStateToggle");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            maximizeClass = cls;
        } else {
            cls = maximizeClass;
        }
        put("Maximize", cls);
        if (minimizeClass == null) {
            try {
                cls = Class.forName("com.mitetec.CheckStateAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            minimizeClass = cls;
        } else {
            cls = minimizeClass;
        }
        put("Minimize", cls);
        if (moveToHideawayClass == null) {
            try {
                cls = Class.forName("com.mitetec.HideawayAddAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            moveToHideawayClass = cls;
        } else {
            cls = moveToHideawayClass;
        }
        // If any lookup fails, the keys put before it are already in this instance and their
        // classes stay cached, but the throw means the instance is never returned; a later
        // construction retries only the keys whose fields are still null.
        put("MoveToHideaway", cls);
        if (swapPanelsClass == null) {
            try {
                cls = Class.forName("com.mitetec.ConfirmKeyAction");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            swapPanelsClass = cls;
        } else {
            cls = swapPanelsClass;
        }
        // SwapPanels is the last of the thirteen keys; after it, every static field is non-null.
        put("SwapPanels", cls);
    }
}
