/*
 * Loads each jar's main class through one shared loader, then enables plugins dependencies first.
 */
package org.bukkit.plugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plugin manager: loads every jar of a folder, then enables each plugin after those it depends on.
 */
public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<String, String[]> depends = new HashMap<String, String[]>();
	private final Set<String> enabled = new HashSet<String>();

	public Plugin[] getPlugins()
	{
		return plugins.values().toArray(new Plugin[0]);
	}

	public void enablePlugins(File folder) throws Exception
	{
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++)
			urls[i] = jars[i].toURI().toURL();
		// one loader for all jars, so that plugins see each other's classes
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (File jar : jars)
		{
			Map<String, String> yml = new HashMap<String, String>();
			try (JarFile file = new JarFile(jar); Scanner scanner = new Scanner(file.getInputStream(file.getEntry("plugin.yml"))))
			{
				while (scanner.hasNextLine())
				{
					String[] pair = scanner.nextLine().split(":", 2);
					if (pair.length == 2)
						yml.put(pair[0].trim(), pair[1].trim());
				}
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
			plugin.init(yml.get("name"), jar);
			plugins.put(plugin.getName(), plugin);
			depends.put(plugin.getName(), yml.getOrDefault("depend", "").replaceAll("[\\[\\] ]", "").split(","));
		}
		for (String name : plugins.keySet())
			enable(name);
	}

	private void enable(String name)
	{
		// Unknown depend names are skipped here, whereas Bukkit refuses to load a plugin missing a
		// hard dependency.
		if (!plugins.containsKey(name) || !enabled.add(name))
			return;
		for (String depend : depends.get(name))
			enable(depend);
		plugins.get(name).onEnable();
	}
}
