package unnamed;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Throttled click binding and main-thread timers.
 */
public final class RxClickBinder {

    private RxClickBinder() {
    }

    /**
     * Makes view's clicks reach onClick, at most one per second (the first tap of each second
     * counts). The subscription goes into rxManager, so the binding ends with the screen.
     */
    public static void bind(CompositeDisposable rxManager, View view, Consumer<Object> onClick) {
        // create runs on each subscribe, so the listener is set only once the subscription exists.
        // Disposing rxManager then runs the cancellable.
        rxManager.add(Observable.<Object>create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            // Clearing the listener on dispose stops clicks from reaching a subscriber that has
            // ended.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(1, TimeUnit.SECONDS).subscribe(onClick));
    }

    /**
     * Emits 0 once after the delay, on the main thread.
     */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Counts down once a second on the main thread: seconds, seconds - 1, ..., 1, then completes.
     */
    public static Observable<Long> countdown(long seconds) {
        // interval starts at 0, so the first value comes at once. For seconds = 3 it emits 3, 2, 1
        // at 0 s, 1 s and 2 s. For seconds = 0, take completes with no value.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
