package org.bukkit.plugin;

import java.io.InputStream;

/**
 * Stand-in for Bukkit's plugin type, with only what the plug-in calls.
 */
public interface Plugin
{
	String getName();

	/**
	 * A file inside the plugin's own jar, or null when the jar has none.
	 */
	InputStream getResource(String filename);
}
