package com.mitetec;

import javax.swing.JPanel;

/**
 * Panel whose values are kept in a private ObjectRegistry, by name and by type. releaseAll
 * rebuilds the panel's content and then disposes that registry.
 */
public abstract class AbstractPropertyPanel extends JPanel implements Lifecycle, ObjectStore {		
	private final ObjectRegistry registry = new ObjectRegistry();

	//-------------------------------------------------------------
	public abstract void buildContent();

	//-------------------------------------------------------------
		/**
		 * Method setValue.
		 * @param name
		 * @param value
		 */
		public final void setValue(String name, Object value) {
			registry.setValue( name, value );
		}

		/**
		 * Method getValue.
		 * @param name
		 * @return Object
		 */
		public final Object getValue(String name) {
			return registry.getValue( name );
		}

		//-------------------------------------------------------------
		/**
		 * Method register.
		 * @param type
		 * @throws Exception
		 */
		public final void register(Class type) throws Exception {
			registry.register( type);
		}

		/**
		 * Method getValueFor.
		 * @param type
		 * @return Object
		 */
		public final Object getValueFor(Class type) {
			return registry.getValueFor( type);
		}

		//-------------------------------------------------------------
		/**
		 * Method releaseAll.
		 */
		public final void releaseAll() {					
			// removeAll runs before buildContent so the rebuilt children do not pile on the old
			// ones. A failed rebuild is only printed, so the registry is still disposed.
			try {				
				removeAll();
				buildContent();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			
			Disposer.disposeAll(registry);
		}

		/**
		 * Method dispose.
		 */
		public final void dispose() {
			// dispose and finalize both go through releaseAll, so each one rebuilds the content
			// before disposing.
			releaseAll();
		}

		/**
		 * Method finalize.
		 * @throws Throwable
		 */
		public final void finalize() throws Throwable {
			releaseAll();
			super.finalize();
		}
}
