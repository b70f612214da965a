/*
 * Binds one plugin so it can fetch its translations by id through Translate's shared manager.
 */
package norratia.translate;

import org.bukkit.plugin.Plugin;

public class PluginHook 
{
	private Plugin plugin;
	
	PluginHook(Plugin plugin)
	{
		this.plugin = plugin;
	}
	
	public String getString(String id)
	{
		return Translate.getTranslationManager().getString(plugin, id);
	}
	
	public String s(String id)
	{
		return getString(id);
	}
}
