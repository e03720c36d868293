// Stand-in for SQLCipher's Cursor (native SQLCipher can't load on the JVM): a plain android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
