package net.sf.evvovia.highlight.code2html;

import code2html.PropertyAccessor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Holds string properties loaded from a stream. Setters never store a null or empty value, so a
 * null from a getter means the key is absent.
 */
public class FilePropertyAccessor implements PropertyAccessor {
	private Properties props = new Properties();
	
	// ======== package methodes ================================================
	
	void loadProps(InputStream in) throws IOException {
		in = new BufferedInputStream(in);
		// Properties.load reads ISO 8859-1 text with backslash escapes. Keys already present are
		// overwritten, so later loads win.
		try {
			props.load(in);
		} finally {
			// The stream is closed whether loading succeeds or throws.
			in.close();
		}
	}
	
	// ======== Property Access =================================================

	/**
	 * Returns the property with the specified key in this property list.
	 * 
	 * @see java.util.Properties#getProperty(String)
	 */
	public final String getProperty(String key) {
		return props.getProperty(key);		
	}
	
	/**
	 * Returns the property with the specified key in this property list.
	 * 
	 * @see java.util.Properties#getProperty(String,String)
	 */
	public final String getProperty(String key, String defaultValue) {
		return props.getProperty(key, defaultValue);
	}
	
	/**
	 * Returns the property with the specified key in this property list.
	 * The arguments will be formatted and inserted at the specified positions
	 * of the property. See the java.text.MessageFormat class for details.
	 * 
	 * @see java.util.Properties#getProperty(String)
	 */
	public final String getProperty(String key, Object[] arguments) {
		// The null check comes before both lookups, so a null key returns null here instead of
		// reaching Properties.
		if (key == null) return null;
			
		// Without arguments the raw property is returned unformatted
		if (arguments == null) return props.getProperty(key);

		String format = props.getProperty(key);
		if (format == null) return null;
		
		// MessageFormat treats a single quote as an escape character. A pattern such as "it's {0}"
		// must therefore write the quote twice.
		return MessageFormat.format(format, arguments);
	}

	/**
	 * Returns the boolean property with the specified key in this property list.
	 * <code>return getBooleanProperty(key, false)</code>
	 * 
	 * @see #getProperty(String)
	 * @see #getBooleanProperty(String,boolean)
	 */
	public final boolean getBooleanProperty(String key) {
		return getBooleanProperty(key, false);
	}
	
	/**
	 * Returns the boolean property with the specified key in this property list.
	 * "true", "yes" and "on" are read as true, "false", "no" and "off" as
	 * false; anything else yields the default value.
	 * 
	 * @see #getProperty(String)
	 */
	public final boolean getBooleanProperty(String key, boolean defaultValue) { 
		String value = getProperty(key);
		if (value == null) return defaultValue;
		// The match is exact and case sensitive, so "True" or " yes" falls through to the default.
		if (value.equals("true") || value.equals("yes") || value.equals("on")) return true;
		if (value.equals("false") || value.equals("no") || value.equals("off")) return false;
		return defaultValue;
	}
	
	/** 
	 * Sets a property with the specified key and value. The keys and values of 
	 * this property list are both strings and can later be retrieved using 
	 * <code>getProperty(String)</code>. A null or empty value removes the key.
	 * 
	 * @see java.util.Properties#setProperty(String,String)
	 */
	public final void setProperty(String key, String value) {
		// Removing the key on an empty value keeps getBooleanProperty and the other getters on
		// their default path.
		if (value == null || value.length() == 0)
			props.remove(key);
		else
			props.put(key, value);
	}
	
	/**
	 * Sets a boolean property with the specified key and value. The value
	 * is stored as "true" or "false".
	 * 
	 * @see #getBooleanProperty(String,boolean)
	 */
	public final void setBooleanProperty(String key, boolean value) {
		setProperty(key, value ? "true" : "false");
	}

}
