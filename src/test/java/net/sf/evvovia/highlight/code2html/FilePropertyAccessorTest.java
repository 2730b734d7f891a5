/*
 * Tests that FilePropertyAccessor merges successive loads, closes each stream it is given even
 * when parsing fails, and answers every PropertyAccessor read and write method. JUnit builds a
 * fresh test instance per test, so each test starts with an empty accessor and feeds it text
 * through load.
 */
package net.sf.evvovia.highlight.code2html;

import static org.junit.Assert.*;

import code2html.PropertyAccessor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FilePropertyAccessorTest {
	private final FilePropertyAccessor accessor = new FilePropertyAccessor();
	/**
	 * Set only by the overridden close of the stream and reset before each load, so it reports on
	 * the latest stream alone.
	 */
	private boolean closed;

	private void load(String text) throws IOException {
		closed = false;
		accessor.loadProps(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)) {
			public void close() {
				closed = true;
			}
		});
	}

	@Test
	public void laterLoadsWinAndStreamsAreClosed() throws IOException {
		load("a=1\nb=2\n");
		assertTrue(closed);
		load("b=3\nc=caf\\u00e9\n");
		assertEquals("1", accessor.getProperty("a"));
		assertEquals("3", accessor.getProperty("b"));
		assertEquals("caf\u00e9", accessor.getProperty("c"));
		try {
			load("d=\\u00zz\n");
			fail("a malformed escape loaded");
		} catch (IllegalArgumentException e) {
			assertTrue(closed);
		}
	}

	@Test
	public void readsPlainDefaultAndFormatted() throws IOException {
		load("greet=Hello {0}, it''s {1}\n");
		PropertyAccessor props = accessor;
		assertEquals("Hello {0}, it''s {1}", props.getProperty("greet"));
		assertEquals("none", props.getProperty("missing", "none"));
		// Formatting fills {0} with Ann and {1} with 5 and turns the doubled quote into one.
		assertEquals("Hello Ann, it's 5", props.getProperty("greet", new Object[] { "Ann", 5 }));
		// Null arguments are expected to return the stored text unformatted.
		assertEquals("Hello {0}, it''s {1}", props.getProperty("greet", (Object[]) null));
		assertNull(props.getProperty(null, new Object[] { "Ann" }));
		assertNull(props.getProperty("missing", new Object[] { "Ann" }));
	}

	@Test
	public void booleansTakeExactWordsOnly() throws IOException {
		load("t1=true\nt2=yes\nt3=on\nf1=false\nf2=no\nf3=off\nodd=True\n");
		PropertyAccessor props = accessor;
		for (String key : new String[] { "t1", "t2", "t3" })
			assertTrue(props.getBooleanProperty(key));
		for (String key : new String[] { "f1", "f2", "f3" })
			assertFalse(props.getBooleanProperty(key, true));
		// True is not an exact lowercase word, so the default decides: true here, false without
		// one.
		assertTrue(props.getBooleanProperty("odd", true));
		assertFalse(props.getBooleanProperty("odd"));
		assertTrue(props.getBooleanProperty("missing", true));
	}

	@Test
	public void emptyValuesRemoveKeys() {
		PropertyAccessor props = accessor;
		props.setBooleanProperty("a", true);
		props.setBooleanProperty("b", false);
		assertEquals("true", props.getProperty("a"));
		assertEquals("false", props.getProperty("b"));
		// Both an empty value and null are expected to remove the key, not store it.
		props.setProperty("a", "");
		props.setProperty("b", null);
		assertNull(props.getProperty("a"));
		assertNull(props.getProperty("b"));
	}
}
