package v4;

/** Stand-in (see PendingResult). */
public interface CancelListener {
    void onCanceled();
}
