package strings;

/**
 * The first commit hides some of its own strings (the image side of the status saver: folder
 * names, file suffixes, the save folder, toasts and share texts) behind numeric keys, and the table
 * that turned keys into text is not part of the project. It is not rebuilt here: every key answers
 * null, so the code that uses these strings builds and runs, and finds no images (README).
 */
public final class LiteralLookup {
    public static String get(long key) {
        return null;
    }
}
