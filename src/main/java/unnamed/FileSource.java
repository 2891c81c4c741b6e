/*
 * Abstract source of a file: it opens and closes a content stream, describes the file's type,
 * name, size, path, MIME type and description, and lists indexed items with their names.
 */
package unnamed;

import java.io.InputStream;

public abstract class FileSource
{
	public abstract InputStream openStream();
	public abstract void close();
	
	public abstract int getType();
	public abstract String getName();
	public abstract long getSize();
	public abstract String getPath();
	public abstract String getMimeType();
	public abstract String getDescription();
	public abstract int getCount();
	public abstract String getItem(int index);
	public abstract String getItemName(int index);
}
