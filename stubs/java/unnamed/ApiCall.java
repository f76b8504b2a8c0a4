/*
 * Stand-in for the EasyHttp library's ApiCall (package unnamed), which no
 * registry here serves. An RxJava 2 Observable of a request's parsed data.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Emits the parsed data once and completes, or fails (an ApiException for an answer the envelope
 * rejects; AppProgressSubscriber turns any other failure into one). Each subscription
 * sends the request; it runs on Schedulers.io() and is observed on the Android main thread.
 */
public class ApiCall<T> extends Observable<T> {

    private final ObservableSource<T> source;

    ApiCall(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
