package v4;

/** Stand-in (see PendingResult). */
public interface CompletionListener<T> {
    void onComplete(PendingResult<T> task);
}
