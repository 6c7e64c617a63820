/*
 * Looks up strings by numeric key. As written it returns null for every key, so each caller gets
 * null and must cope with it.
 */
package strings;

/**
 * Hidden strings of the status saver's image side (folder names, file suffixes, the save folder,
 * toasts and share texts), looked up by numeric key. Their table is not in this source, so every
 * lookup answers null.
 */
public final class LiteralLookup {
    public static String get(long key) {
        return null;
    }
}
