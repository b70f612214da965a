/*
 * Sends a message to the server console behind a gold [Translate] tag, resetting color before the
 * text.
 */
package norratia.translate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class TranslateLogger 
{
	public static void log(String string)
	{
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "[Translate] " + ChatColor.RESET + string);
	}
}
