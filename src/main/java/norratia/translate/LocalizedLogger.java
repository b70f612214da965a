/*
 * Sends a string to the server console unchanged, with no prefix.
 */
package norratia.translate;

import org.bukkit.Bukkit;

public class LocalizedLogger 
{
	public static void log(String string)
	{
		Bukkit.getServer().getConsoleSender().sendMessage(string);
	}
}
