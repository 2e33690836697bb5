package com.mitetec;

/**
 * Finds the class of a key command while the key bindings are read: the
 * registry named by the prefix of the binding is asked first, then all the
 * key command registries in turn.
 * Prefixes: "fm" file panel, "panel" tabs and windows, "picture" picture
 * viewer, "fileditor" text editor, "emailsender" e-mail, "searchfile" search
 * results, "virtf" virtual folders, "keyctrl" ctrl+arrow keys, "getter"
 * getter/setter generation.
 */
public final class ActionRegistry {

	private static final Class[] REGISTRIES = { ActionClassRegistry.class, PanelClassRegistry.class, ImageActionMap.class,
			FileEditorActions.class, EmailActionMap.class, ActionClassRegistry2.class, ActionRegistry3.class,
			SearchResultClasses.class, VirtualActionMap.class, KeyCtrlClassMap.class, GetterToSetterRegistry.class };

	private static final String[] PREFIXES = { "fm", "panel", "picture", "fileditor", "emailsender", "emailsender",
			"emailsender", "searchfile", "virtf", "keyctrl", "getter" };

	private final ClassResolver[] resolvers = new ClassResolver[REGISTRIES.length];

	private EntryMap menuClasses = null;

	public ActionRegistry() {
		for (int i = 0; i < REGISTRIES.length; i++) {
			try {
				resolvers[i] = (ClassResolver) REGISTRIES[i].newInstance();
			} catch (Throwable e) {
				// a registry whose classes cannot be loaded is left out
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param prefix the prefix of the key binding
	 * @param name the command name of the key binding
	 * @return the command class
	 * @throws ClassNotFoundException if no registry knows the name
	 */
	public final Class getActionClass(final String prefix, final String name) throws ClassNotFoundException {
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < resolvers.length; i++) {
				if (resolvers[i] != null && (pass == 1 || PREFIXES[i].equals(prefix))) {
					final Class actionClass = resolvers[i].resolveClass(name);
					if (actionClass != null) {
						return actionClass;
					}
				}
			}
		}
		// a menu command that is also a key command (View > Full screen)
		if (menuClasses == null) {
			menuClasses = new EntryMap();
		}
		final Object menuClass = menuClasses.get(name);
		if (menuClass instanceof Class && Command.class.isAssignableFrom((Class) menuClass)) {
			return (Class) menuClass;
		}
		throw new ClassNotFoundException(prefix + name);
	}
}
