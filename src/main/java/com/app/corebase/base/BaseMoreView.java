package com.app.corebase.base;

/**
 * A view that shows a list with refresh or load-more state. Presenters call requestFinished once a
 * request has ended, before its data or error is handed over.
 */
public interface BaseMoreView extends BaseView {

    /**
     * Stops the refresh or load-more state. Views without such a state keep this default.
     */
    default void requestFinished() {
    }
}
