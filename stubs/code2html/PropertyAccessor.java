// Stand-in for the code2html library's interface, which no registry serves.
package code2html;

/**
 * String and boolean properties, read and changed by key.
 */
public interface PropertyAccessor {
	String getProperty(String key);

	String getProperty(String key, String defaultValue);

	String getProperty(String key, Object[] arguments);

	boolean getBooleanProperty(String key);

	boolean getBooleanProperty(String key, boolean defaultValue);

	void setProperty(String key, String value);

	void setBooleanProperty(String key, boolean value);
}
