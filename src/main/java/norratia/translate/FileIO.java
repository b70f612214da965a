/*
 * Thin helpers over paths built as "plugins" + folder + file, so folder needs a separator at both
 * ends; the two writing methods create missing folders first and print any IOException instead of
 * throwing it.
 */
package norratia.translate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Files under plugins/ of the server's folder (the working directory); a folder is given as "/Translations/".
 */
public class FileIO
{
	public static boolean checkFile(String folder, String file)
	{
		return new File("plugins" + folder + file).exists();
	}
	
	public static void copyFile(String folder, String file, InputStream stream)
	{
		try
		{
			new File("plugins" + folder).mkdirs();
			Files.copy(stream, new File("plugins" + folder + file).toPath());
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void checkFileCreate(String folder, String file)
	{
		try
		{
			new File("plugins" + folder).mkdirs();
			// Leaves an existing file untouched, so its content is kept.
			new File("plugins" + folder + file).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
