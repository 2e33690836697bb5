package com.mitetec;

import java.util.Iterator;
import java.util.Map;

/**
 * The environment handed to the programs the application starts.
 */
public final class EnvProvider {

	/**
	 * Returns the environment of this process as name=value pairs.
	 *
	 * @return the environment for Runtime.exec
	 */
	public static final String[] getEnvironment() {
		Map environment = System.getenv();
		String[] result = new String[environment.size()];
		int i = 0;
		for (Iterator it = environment.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			result[i++] = entry.getKey() + "=" + entry.getValue();
		}
		return result;
	}
}
