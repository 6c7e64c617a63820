package v4;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in (see PendingResult): runs work on an executor and hands out its PendingResult. */
public final class TaskRunner {
    public static <T> PendingResult<T> submit(Executor executor, Callable<T> work) {
        PendingResult<T> pending = new PendingResult<>();
        executor.execute(() -> {
            try {
                pending.finish(work.call(), null);
            } catch (Exception e) {
                pending.finish(null, e);
            }
        });
        return pending;
    }
}
