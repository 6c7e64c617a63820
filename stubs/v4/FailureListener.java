package v4;

/** Stand-in (see PendingResult). */
public interface FailureListener {
    void onFailure(Exception e);
}
