package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx schedulers the screens use.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * The scheduler for disk and other blocking work.
     */
    public static Scheduler io() {
        // An unbounded pool that caches threads. It suits blocking work, not CPU-heavy work.
        return Schedulers.io();
    }
}
