/*
 * Registers five action names against classes loaded by name. Each class is loaded on first use
 * and kept in a static field, so later instances reuse it; a missing class stops construction with
 * an error.
 */
package com.mitetec;

/**
 * Maps the file editor action names to their implementing classes.
 */
public final class FileEditorActions extends ClassRegistry {

    public FileEditorActions() {
        // While the field is null, the assignment both caches the loaded class and yields it for
        // registering; otherwise the cached class is passed.
        put("OpenFileEditorFastView", FileEditorActions.openFileEditorFastViewClass == null ?
                FileEditorActions.openFileEditorFastViewClass = FileEditorActions.loadClass("com.mitetec.ConfirmKeyAction2") :
                FileEditorActions.openFileEditorFastViewClass);
        put("ShowFileEditorFastView", FileEditorActions.showFileEditorFastViewClass == null ?
                FileEditorActions.showFileEditorFastViewClass = FileEditorActions.loadClass("com.mitetec.EditorKeyHandler") :
                FileEditorActions.showFileEditorFastViewClass);
        put("GetterSetterToFileditor", FileEditorActions.getterSetterToFileditorClass == null ?
                FileEditorActions.getterSetterToFileditorClass = FileEditorActions.loadClass("com.mitetec.GetterToSetterAction") :
                FileEditorActions.getterSetterToFileditorClass);
        put("OpenFileditor", FileEditorActions.openFileditorClass == null ?
                FileEditorActions.openFileditorClass = FileEditorActions.loadClass("com.mitetec.RefreshKeyAction2") :
                FileEditorActions.openFileditorClass);
        put("SaveFileditor", FileEditorActions.saveFileditorClass == null ?
                FileEditorActions.saveFileditorClass = FileEditorActions.loadClass("com.mitetec.ReloadKeyHandler") :
                FileEditorActions.saveFileditorClass);
    }

    /**
     * Loads a class by name, reporting a missing class as an error.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is unchecked, so the constructor needs no throws clause; only
            // the original message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by all instances; null until a constructor first loads it.
     */
    public static Class openFileEditorFastViewClass;
    public static Class showFileEditorFastViewClass;
    public static Class getterSetterToFileditorClass;
    public static Class openFileditorClass;
    public static Class saveFileditorClass;
}
