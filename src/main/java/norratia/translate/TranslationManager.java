package norratia.translate;

import java.util.HashMap;

import org.bukkit.plugin.Plugin;

public class TranslationManager
{	
	/**
	 * Maps plugin name to (id to text). Loading a plugin again replaces its table.
	 */
	private HashMap<String, HashMap<String, String>> translations = new HashMap<String, HashMap<String, String>>();
	
	public void loadTranslation(Plugin plugin)
	{
		HashMap<String, String> pluginTranslation = TranslationParser.loadTranslation(plugin);
		this.translations.put(plugin.getName(), pluginTranslation);
	}
	
	public String getString(Plugin plugin, String id)
	{
		// Ids are upper-cased here, as TranslationParser stores them, so any case matches. An
		// unloaded plugin throws NullPointerException.
		String CapsId = id.toUpperCase();
		String string = this.translations.get(plugin.getName()).get(CapsId);
		
		if (string != null)
			return string;
		else
			return "(Missing translation) ID: " + id;
	}
}
