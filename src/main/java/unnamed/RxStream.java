package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Plain Rx timers; the caller picks the schedulers.
 */
public final class RxStream {

    private RxStream() {
    }

    /**
     * Emits 0 once after the given number of seconds.
     */
    public static Observable<Long> timer(long seconds) {
        // Runs on the computation scheduler and emits on its thread unless the caller adds
        // observeOn.
        return Observable.timer(seconds, TimeUnit.SECONDS);
    }
}
